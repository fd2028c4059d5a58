/*
 * The table's info panel at the top of the landscape table (layout table_info_panel): the menu
 * container of the tournament kind the table plays (multi-table tournament, sit & go, Spins)
 * shows while a handler asks for it, the others stay hidden.
 */
package com.zenrino.poker.table.ui.view.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPokerTableInfoPanelView;

public class PokerTableInfoPanelView extends LinearLayout implements IPokerTableInfoPanelView {

    public PokerTableInfoPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(View.GONE);
    }

    @Override
    public void makeVisibleMenuContainer(MtctCategory category, boolean visible) {
        int id = category == MtctCategory.MTCT ? R.id.table_info_panel_mtct_menu
                : category == MtctCategory.SNG ? R.id.table_info_panel_sng_menu : R.id.table_info_panel_sng_jp_menu;
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
