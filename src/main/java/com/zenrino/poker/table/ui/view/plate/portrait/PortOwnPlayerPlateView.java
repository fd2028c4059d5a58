/*
 * The own player's plate at the bottom of the portrait table: a portrait plate whose pocket cards
 * stay face up, with the time bank, the rabbit-hunt area, the chat bubble, the blinds the own
 * stack plays at, and the options panel (I am back / show play now) that the table inflates from
 * the plate's stubs. While that panel shows, the table aims its animations at the plate's other
 * reference point.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.portrait.ITableActionView;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PortOwnPlayerPlateView extends PortPlayerPlateView {

    private ITableActionView viewListener;
    private TextView blindsView;

    public PortOwnPlayerPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        blindsView = (TextView) findViewById(R.id.ptm_own_plate_blinds);
    }

    public void setViewListener(ITableActionView viewListener) {
        this.viewListener = viewListener;
    }

    /** The own cards stay on the plate when folded; the state dims them instead. */
    @Override
    public void foldPocketCards() {
    }

    /** The own cards show face up, so the own plate never covers them with card backs. */
    @Override
    public void setOpponentBackCardVisible(boolean isOpponentBackCardVisible) {
        super.setOpponentBackCardVisible(false);
    }

    public PortTimeBankLayout getTimeBankLayout() {
        return (PortTimeBankLayout) findViewById(R.id.ptm_own_plate_time_bank);
    }

    public PortRabbitHuntLayout getRabbitView() {
        return (PortRabbitHuntLayout) findViewById(R.id.ptm_own_plate_rabbit_hunt);
    }

    /** Null once the table has inflated it (the panel then has the id ptm_own_plate_iam_back). */
    public ViewStub getIamBackViewStub() {
        return (ViewStub) findViewById(R.id.ptm_own_plate_iam_back_stub);
    }

    public ViewStub getShowPlayNowViewStub() {
        return (ViewStub) findViewById(R.id.ptm_own_plate_show_play_now_stub);
    }

    /** True while the I am back or the show play now panel shows over the plate. */
    public boolean isOptionsPanelVisible() {
        return isShown(R.id.ptm_own_plate_iam_back) || isShown(R.id.ptm_own_plate_show_play_now);
    }

    private boolean isShown(int panelId) {
        View panel = findViewById(panelId);
        return panel != null && panel.getVisibility() == VISIBLE;
    }

    /** Shows the big blind and ante the table plays at; nothing before the first blinds. */
    public void updateBigBlinds(long bigBlind, long ante) {
        if (blindsView == null)
            return;
        if (bigBlind <= 0 && ante <= 0) {
            blindsView.setVisibility(GONE);
            return;
        }
        String text = ResourcesManager.getString(RR_basepokerapp.string.common_big_blind_short) + " " + new PokerLong(bigBlind, null).portTableFormat();
        if (ante > 0)
            text += " / " + ResourcesManager.getString(RR_basepokerapp.string.ptm_common_antes_short) + " " + new PokerLong(ante, null).portTableFormat();
        blindsView.setText(text);
        blindsView.setVisibility(VISIBLE);
    }
}
