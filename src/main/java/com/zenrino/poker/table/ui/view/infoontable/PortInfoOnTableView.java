/*
 * Shows tournament details as a panel on the table. The three text views are bound once inflation
 * finishes. After that, the panel only shows or hides itself and updates two of its labels. Of the
 * interface's setters, only setTournamentInfo and setPortGameNameAndBuyIN do anything; the others
 * are empty, so calling them has no effect. The label fields stay null until onFinishInflate runs,
 * so the two working setters need an inflated instance.
 */
package com.zenrino.poker.table.ui.view.infoontable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerActionInfoOnTableView;
import com.zenrino.utils.StringUtils;

public class PortInfoOnTableView extends LinearLayout implements IPokerActionInfoOnTableView {
    
    private TextView gameNameTV;
    private TextView nextLevelInfoTV;
    private TextView tournamentInfo;

    public PortInfoOnTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public PortInfoOnTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PortInfoOnTableView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init runs after super.onFinishInflate so the child views from the layout are attached
        // and findViewById can resolve them.
        init();
    }    

    private void init() {
        gameNameTV = (TextView) findViewById(R.id.ptm_game_name_blind_value);
        nextLevelInfoTV = (TextView)findViewById(R.id.next_level_info);
        tournamentInfo = (TextView)findViewById(R.id.info_on_table_tournament_info);
    }

    // -----------------------------------------------------------------------------------------------------------------
    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // INVISIBLE rather than GONE, so the panel keeps its place in the parent layout while
        // hidden.
        setVisibility(INVISIBLE);
    }
    
    @Override
    public void setSngJpValues(String hand, String pot) {
        //Not used
    }

    @Override
    public void regulationDisplayTime(String time) {
        //Not used
    }
    @Override
    public void setBlinds(String blindValue) {
        //Not used
    }
    @Override
    public void setNextLevelTime(String nextLevelTime) {
        //Not used
    }

    @Override
    public void setTournamentInfo(String tournamentInfoText) {
        tournamentInfo.setText(tournamentInfoText);
        // The text is written even when it is null or empty; in that case the label is hidden with
        // INVISIBLE and still keeps its space.
        tournamentInfo.setVisibility(StringUtils.isNullOrEmpty(tournamentInfoText) ? INVISIBLE : VISIBLE);
    }
    
    @Override
    public void setPortGameNameAndBuyIN(String portGameNameAndBuyIn){
        // Null removes the game name with GONE. An empty string changes nothing, so if "Game A"
        // was shown before, passing "" leaves "Game A" visible. Only non-empty text replaces the
        // label and makes it visible.
        if(portGameNameAndBuyIn == null){
            gameNameTV.setVisibility(GONE);
        } else {
            if(portGameNameAndBuyIn.length() > 0){
                gameNameTV.setText(portGameNameAndBuyIn);
                gameNameTV.setVisibility(VISIBLE);
            }
        }
    }
    
    @Override
    public void setupTitles(String handText, String potText){
        //Not used
    }
    @Override
    public void setHandNumber(String handNumber){
        //Not used
    }
    @Override
    public void setPlayers(String playersInfo){
        //Not used
    }
    @Override
    public void setPortNextLevelAndBlinds(String blindsvalue){
        //Not used
    }
}
