/*
 * The portrait table's Sit & Go rank panel in the action area (layout port_table_sng_rank_panel):
 * the user's place and what he won, and when the Sit & Go may be played again its buy-in (the
 * fee it includes in brackets, then the amount in the balance currency) with the play button;
 * close answers no.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.text.MessageFormat;

/**
 * The won line and the buy-in line each combine several setter values, so every setter stores its
 * text and calls update, which rebuilds both lines from the stored fields. The setters can
 * therefore come in any order.
 */
public class PortTableSngRankPanelView extends LinearLayout implements IPokerActionRankView, View.OnClickListener {

    private Listener listener;
    private String screenName;
    private String wonAmount;
    private String buyIn;
    private String fee;
    private String conversionText;

    public PortTableSngRankPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both buttons use this view as their click listener, and onClick tells them apart by id.
        findViewById(R.id.port_sng_rank_play).setOnClickListener(this);
        findViewById(R.id.port_sng_rank_close).setOnClickListener(this);
        ((TextView) findViewById(R.id.port_sng_rank_close)).setText(ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_close_button));
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The rank is formatted with MessageFormat into the localised place string, as its first
     * argument.
     */
    @Override
    public void setRank(int rank) {
        ((TextView) findViewById(R.id.port_sng_rank_place)).setText(MessageFormat.format(ResourcesManager.getString(RR_basepokerapp.string.sngjp_place), rank));
    }

    @Override
    public void setWonAmount(String wonAmount) {
        this.wonAmount = wonAmount;
        update();
    }

    @Override
    public void setScreenName(String screenName) {
        this.screenName = screenName;
        update();
    }

    /**
     * No buy-in: nothing to play again, only close.
     */
    @Override
    public void setBuyIN(String buyIn) {
        this.buyIn = buyIn;
        update();
    }

    @Override
    public void setFee(String fee) {
        this.fee = fee;
        update();
    }

    @Override
    public void setMultiCurrency(String conversionText) {
        this.conversionText = conversionText;
        update();
    }

    /**
     * The lines are built from the current fields each time, so a text set to null drops only its
     * own part.
     */
    private void update() {
        ((TextView) findViewById(R.id.port_sng_rank_won)).setText(screenName + ": " + (wonAmount != null ? wonAmount : ""));
        TextView buyInView = (TextView) findViewById(R.id.port_sng_rank_buy_in);
        // For example, with buy-in "$10", fee "$1" and conversion "≈ €9", the line reads: the
        // buy-in-for text, then " $10 ($1) ≈ €9". A null fee or a null conversion leaves out its
        // part.
        buyInView.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for) + " " + buyIn
                + (fee != null ? " (" + fee + ")" : "") + (conversionText != null ? " " + conversionText : ""));
        // A null buy-in hides the whole buy-in line, whatever fee or conversion is set.
        buyInView.setVisibility(buyIn != null ? View.VISIBLE : View.GONE);
        TextView play = (TextView) findViewById(R.id.port_sng_rank_play);
        play.setText(ResourcesManager.getString(RR_basepokerapp.string.mtt_replay_dialog_question));
        // INVISIBLE, unlike GONE, keeps the play button's space in the layout while it is hidden.
        play.setVisibility(buyIn != null ? View.VISIBLE : View.INVISIBLE);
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
    public void onClick(View v) {
        // Taps that come before a listener is set are dropped.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.port_sng_rank_play) {
            listener.onRankResponseClicked(this);
        } else {
            listener.onRankCancelClicked(this);
        }
    }
}
