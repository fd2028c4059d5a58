/*
 * The drawer menu view: its rows, opening and closing, the user name in its header, and the
 * state that hears row taps.
 */
package com.zenrino.drawermenu.container;

import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.drawermenu.state.IDrawerMenuState;

import java.util.List;

public interface IDrawerMenuContainer {
    void setItems(List<DrawerMenuItem> items);

    void showDrawerMenu(boolean show);

    void setUserName(String userName);

    void attachToState(IDrawerMenuState state);
}
