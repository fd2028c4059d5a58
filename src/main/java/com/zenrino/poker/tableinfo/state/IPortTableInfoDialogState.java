/*
 * The state behind a portrait table-info dialog: it attaches to the dialog's tab container and
 * hears which tab the user selects.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;

public interface IPortTableInfoDialogState extends ITableInfoTabMenuContainer.Listener {

    void attachToContainer(ITableInfoTabMenuContainer container);

    void detachFromContainer();
}
