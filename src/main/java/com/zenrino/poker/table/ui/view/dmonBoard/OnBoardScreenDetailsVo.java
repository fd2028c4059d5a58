/*
 * One onboarding page: title, body text and its picture frames (an int[] of drawable ids).
 */
package com.zenrino.poker.table.ui.view.dmonBoard;

public class OnBoardScreenDetailsVo {
    private String title;
    private String body;
    private Object image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }
}
