/*
 * Combines the table-info dialog state with navigation-control event handling, and adds a setter
 * taking an MtctRebuyAddonStatus.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;
import com.zenrino.poker.tableinfo.container.tabs.INavigationControlContainer;

public interface IPortLobbyDetailsTableInfoDialogState extends IPortTableInfoDialogState, INavigationControlContainer.NavigationControlEventListener {

    void setMtctStatus(MtctRebuyAddonStatus status);
}
