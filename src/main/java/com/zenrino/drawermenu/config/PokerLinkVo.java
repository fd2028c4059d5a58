/*
 * A link of the drawer's poker links section as the app config lists it: its title and URL.
 */
package com.zenrino.drawermenu.config;

import com.google.gson.annotations.SerializedName;
import com.zenrino.config.PokerAppConfig;

public class PokerLinkVo {
    @SerializedName("title")
    String title;
    @SerializedName("url")
    String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return PokerAppConfig.atWebBase(url);
    }
}
