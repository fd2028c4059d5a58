/*
 * Binds one sit-and-go lobby entry to a list row: the constructor looks up the row's views and
 * sets the fixed labels, then bindData fills the players, buy-in, prize pool, game-type and icon
 * views from a PGMtctLobbyEntry. Some fields are handed to PortLobbyMtctItemViewHelper, which gets
 * this holder as its ItemView and calls back into its setters. Most of those callbacks do nothing
 * here. The holder keeps the last bound entry so updateTimeInformation can refresh the state label
 * later without a rebind.
 */
package com.zenrino.lobby.mtct;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.text.HtmlCompat;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.mtct.utils.PortLobbyMtctItemViewHelper;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.port_view.PortLobbyDetailsTourneyTypeIconsView;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.Tuple;

import java.util.concurrent.TimeUnit;

/**
 * The Integer type arguments mean the helper passes colour and drawable resource IDs to this view,
 * not resolved colours or drawables.
 */
public class PortLobbySngItemViewHolder extends LobbyBaseViewHolder<PGMtctLobbyEntry> implements PortLobbyMtctItemViewHelper.ItemView<Integer, Integer> {
    PortLobbySngItemViewHolder dllNext;
    PortLobbySngItemViewHolder dllPrev;
    PortLobbyMtctItemViewHelper.ItemViewColors<Integer, Integer> colors;
    PortLobbyMtctItemViewHelper<Integer, Integer> helper;
    /**
     * Holds the last title passed to setTableNameText, so the title view is only reset when a
     * different String object arrives.
     */
    private String lastUsedTitle;
    private TextView tableNameTextView;
    private TextView buyInTextView;
    private ImageView flagIcon;
    private ImageView ticketIcon;
    private TextView participantsCountTV;
    private TextView gameTypeTV;
    private TextView gamePrizeValueTv;
    private TextView stateTv;
    private TextView playersLabel;
    private TextView startingStackLabel;
    private TextView startingStackValue;
    private TextView buyInLabel;
    private TextView prizePoolLabel;
    /**
     * Starts false and is only read inside bindData, so setStartingStackAndBBEnabled must be
     * called before a bind for that bind to show or hide the starting stack.
     */
    private boolean isStartingStackAndBBEnabled;

    private View rootView;
    private PortLobbyDetailsTourneyTypeIconsView cvLobbyDetailsTourneyTypeIcons;
    private AppContext appContext = BaseApplicationController.instance().appContext();
    private PGMtctLobbyEntry pgMtctLobbyEntry;
    private Tuple.T2<TimeUnit, Integer> lastUsedTimeUnit;

    public PortLobbySngItemViewHolder(View view) {
        super(view);
        rootView = view;
        tableNameTextView = (TextView) itemView.findViewById(R.id.lobby_mtt_cell_tablename);
        // Lets a long title scroll inside its TextView; setTableNameText scrolls back to the start
        // whenever the title changes.
        tableNameTextView.setMovementMethod(new ScrollingMovementMethod());
        buyInTextView = (TextView) itemView.findViewById(R.id.ptm_lobby_mtct_cell_game_buyin_value_tv);
        gameTypeTV = (TextView) view.findViewById(R.id.ptm_lobby_mtct_cell_gametype_tv);
        participantsCountTV = itemView.findViewById(R.id.lobby_mtt_players_value);
        ticketIcon = itemView.findViewById(R.id.ptm_lobby_mtct_cell_ticket_iv);
        gamePrizeValueTv = (TextView) view.findViewById(R.id.ptm_lobby_mtct_cell_game_prize_value_tv);
        stateTv = (TextView) view.findViewById(R.id.ptm_lobby_mtct_cell_state_tv);
        playersLabel = view.findViewById(R.id.lobby_mtt_players_label);
        startingStackLabel = view.findViewById(R.id.lobby_mtt_starting_stack_label);
        startingStackValue = view.findViewById(R.id.ptm_lobby_mtct_cell_starting_chips_tv);
        buyInLabel = view.findViewById(R.id.lobby_mtt_buy_in_label);
        prizePoolLabel = view.findViewById(R.id.lobby_mtt_prizepool_label);
        cvLobbyDetailsTourneyTypeIcons = view.findViewById(R.id.ptm_lobby_details_tourney_type);


        // These label texts never depend on the entry, so they are set once here rather than on
        // every bind.
        playersLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_toaster_players));
        startingStackLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_mtct_starting_stack));
        buyInLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for));
        prizePoolLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_prize_pool));

        // Colour and drawable resource IDs for the helper, passed in the order the ItemViewColors
        // constructor expects; the late-registration and complete/paused colours each appear
        // twice.
        colors = new PortLobbyMtctItemViewHelper.ItemViewColors<>(
                R.color.lobby_circle_progress_view_background_color,
                R.color.lobby_circle_progress_view_color,
                R.color.lobby_circle_progress_view_late_reg_color,
                R.color.lobby_circle_progress_view_complete_paused_color,
                R.color.lobby_circle_progress_view_text_color,
                R.color.lobby_circle_progress_view_late_reg_color,
                R.color.lobby_circle_progress_view_complete_paused_color,
                R.drawable.lobby_sng_cell_ticket_icon,
                R.drawable.lobby_mtct_cell_progressive_bounty_icon,
                R.drawable.lobby_mtct_cell_regular_bounty_icon
        );
        // The helper keeps this holder as its ItemView and calls back into methods such as
        // setTableNameText and setTicketVisible.
        helper = new PortLobbyMtctItemViewHelper<>(this, colors);
    }

    @Override
    public void bindData(final PGMtctLobbyEntry entry, final NumberFormatterMap formatterMap) {
        // Stored so updateTimeInformation can read it, which means a bind must happen before any
        // call to updateTimeInformation.
        pgMtctLobbyEntry = entry;
        boolean isPlayMoney = (entry.getMoneyType() == PokerGameMoneyType.PLAY);
        // The formatter depends on both the currency code and whether the entry uses play money.
        NumberFormatter numberFormatter = formatterMap.formatterForEntry(entry.getGameCurrencyCode(), isPlayMoney);

        helper.setupViewWithData(entry, numberFormatter);
        // For example, 3 of 6 participants gives "<b>3</b>/6", which shows the current count in
        // bold.
        String players = "<b>" + entry.getNoOfParticipants() + "</b>" + "/" + entry.getMaxParticipantCount();
        participantsCountTV.setText(HtmlCompat.fromHtml(players, HtmlCompat.FROM_HTML_MODE_COMPACT));

        setBuyIn(entry, numberFormatter);

        // A prize pool of zero or less shows the "--" placeholder instead of a formatted amount.
        String prizePoolValue = entry.getTotalPrizePool() > 0 ? numberFormatter.format(entry.getTotalPrizePool()) : "--";

        // Background and text colour both follow the placeholder: "--" gets no background and
        // black text, while a real amount gets the prize-pool drawable and white text.
        gamePrizeValueTv.setBackground(prizePoolValue.equals("--") ? null : AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ptm_lobby_mtt_cell_prizepool_bgm));
        gamePrizeValueTv.setTextColor(prizePoolValue.equals("--") ? Color.BLACK : Color.WHITE);
        gamePrizeValueTv.setText(prizePoolValue);

        setSeatCount(entry.getMaxSeats());
        setGameSpeed(entry.getGameSpeedType());
        cvLobbyDetailsTourneyTypeIcons.showRealNameIcon(entry.isRealNameGame());
        setBountyIcon(entry.getMtctBountyType());
        // Only mix-max types 1 and 3 show the icon; every other value hides it.
        boolean mixMaxVisible = entry.getMixMaxInfo().getMixmaxType() == 1 || entry.getMixMaxInfo().getMixmaxType() == 3;
        cvLobbyDetailsTourneyTypeIcons.showMixMaxIcon(mixMaxVisible);
        String gameTypeWithLimit = entry.getShortFormOfGameTypeWithLimit();
        gameTypeTV.setText(gameTypeWithLimit);

        setGameTypebg(gameTypeWithLimit);

        // The starting stack comes from the template's defaultChips and is formatted with
        // NumberFormatter.EMPTY, so no currency is applied.
        if (isStartingStackAndBBEnabled) {
            startingStackValue.setText(NumberFormatter.EMPTY.formatShortValue(entry.getTemplate().defaultChips, true));
            startingStackLabel.setVisibility(View.VISIBLE);
            startingStackValue.setVisibility(View.VISIBLE);
        } else {
            startingStackLabel.setVisibility(View.GONE);
            startingStackValue.setVisibility(View.GONE);
        }

        // Runs last so the state label always matches the entry that was just stored.
        updateTimeInformation();
    }

    /**
     * A code other than these four clears the background, so nothing is kept from an earlier bind
     * of a recycled row.
     */
    private void setGameTypebg(String gameTypeWithLimit) {
        switch (gameTypeWithLimit) {
            case "PLH":
                gameTypeTV.setBackgroundResource(R.drawable.mtct_cell_plh_bg);
                break;

            case "PLO":
                gameTypeTV.setBackgroundResource(R.drawable.mtct_cell_plo_bg);
                break;

            case "FLH":
                gameTypeTV.setBackgroundResource(R.drawable.mtct_cell_flh_bg);
                break;

            case "NLH":
                gameTypeTV.setBackgroundResource(R.drawable.mtct_cell_nlh_bg);
                break;

            default:
                gameTypeTV.setBackgroundResource(0);
                break;
        }
    }

    private void setBuyIn(PGMtctLobbyEntry entry, NumberFormatter numberFormatter) {
        TextPaint paint = buyInTextView.getPaint();
        String valueT = entry.makeBuyInText(numberFormatter, false);
        // The measured width only places the gradient's x position. The four colours are spread
        // evenly because positions is null, and CLAMP keeps the end colours past y = 0 and y =
        // textSize.
        float width = paint.measureText(valueT);
        // vertical gradient across the text height, centred horizontally
        Shader textShader = new LinearGradient(width / 2, 0, width / 2, buyInTextView.getTextSize(),
                new int[]{
                        Color.parseColor("#A50C0C"),
                        Color.parseColor("#BF4646"),
                        Color.parseColor("#BC271F"),
                        Color.parseColor("#5A0F05"),
                }, null, Shader.TileMode.CLAMP);
        // The shader stays on the TextView's paint, so each bind replaces the one set by the
        // previous bind.
        buyInTextView.getPaint().setShader(textShader);
        buyInTextView.setText(valueT);
    }

    private void setGameSpeed(PokerGameSpeedType pokerGameSpeedType) {
        // A null speed hides both the turbo and hyper icons, so none survives from an earlier bind.
        if (pokerGameSpeedType == null) {
            cvLobbyDetailsTourneyTypeIcons.showTurboIcon(false);
            cvLobbyDetailsTourneyTypeIcons.showHyperIcon(false);
            return;
        }
        // On an enum, compareTo returning 0 means the same constant, so each icon is shown only
        // for an exact speed match.
        cvLobbyDetailsTourneyTypeIcons.showTurboIcon(pokerGameSpeedType.compareTo(PokerGameSpeedType.TURBO) == 0);
        cvLobbyDetailsTourneyTypeIcons.showHyperIcon(pokerGameSpeedType.compareTo(PokerGameSpeedType.HYPER_TURBO) == 0);
    }

    /**
     * Clearing every sitter icon first means exactly one icon shows for 2, 3, 4, 6, 7, 8, 9 or 10
     * seats. Any other count, such as 5, shows none, and no icon survives from an earlier bind.
     */
    private void setSeatCount(int seatCount) {
        cvLobbyDetailsTourneyTypeIcons.showSitter2Icon(false);
        cvLobbyDetailsTourneyTypeIcons.showSitter3Icon(false);
        cvLobbyDetailsTourneyTypeIcons.showSitter4Icon(false);
        cvLobbyDetailsTourneyTypeIcons.showSitter6Icon(false);
        cvLobbyDetailsTourneyTypeIcons.showSitter7Icon(false);
        cvLobbyDetailsTourneyTypeIcons.showSitter8Icon(false);
        cvLobbyDetailsTourneyTypeIcons.showSitter9Icon(false);
        cvLobbyDetailsTourneyTypeIcons.showSitter10Icon(false);
        switch (seatCount) {
            case 2:
                cvLobbyDetailsTourneyTypeIcons.showSitter2Icon(true);
                break;
            case 3:
                cvLobbyDetailsTourneyTypeIcons.showSitter3Icon(true);
                break;
            case 4:
                cvLobbyDetailsTourneyTypeIcons.showSitter4Icon(true);
                break;
            case 6:
                cvLobbyDetailsTourneyTypeIcons.showSitter6Icon(true);
                break;
            case 7:
                cvLobbyDetailsTourneyTypeIcons.showSitter7Icon(true);
                break;
            case 8:
                cvLobbyDetailsTourneyTypeIcons.showSitter8Icon(true);
                break;
            case 9:
                cvLobbyDetailsTourneyTypeIcons.showSitter9Icon(true);
                break;
            case 10:
                cvLobbyDetailsTourneyTypeIcons.showSitter10Icon(true);
                break;
        }
    }

    private void setBountyIcon(MtctBountyType bountyType) {
        // A null bounty type returns early and leaves both bounty icons as they were.
        if (bountyType == null) return;
        cvLobbyDetailsTourneyTypeIcons.showProgressiveBountyIcon(bountyType == MtctBountyType.PROGRESSIVE);
        // A REGULAR bounty is shown through the progressive-kickout icon.
        cvLobbyDetailsTourneyTypeIcons.showProgressiveKickoutIcon(bountyType == MtctBountyType.REGULAR);
    }

    /**
     * This and the other empty ItemView callbacks do nothing here, so whatever the helper passes
     * to them has no effect on this row.
     */
    @Override
    public void setTimeInformationText(String text) {

    }

    @Override
    public void setTimeProgressText(String text) {

    }

    @Override
    public void setTimeProgressTextColor(Integer color) {

    }

    @Override
    public void setTimeProgressValue(float progress) {

    }

    @Override
    public void setIcon(Integer toAdd) {

    }

    @Override
    public void setTimeProgressLineColors(Integer fromRes, Integer toRes) {

    }

    /**
     * The whole row is the click target and also serves as the selection indicator.
     */
    @Override
    public View clickableView() {
        return rootView;
    }

    @Override
    public View getSelectionIndicatorView() {
        return rootView;
    }

    @Override
    public void setIconVisible(boolean visible) {

    }

    @Override
    public void setBuyInText(String text) {

    }

    @Override
    public void setTableNameText(String text) {
        // The check is by reference: passing the same String instance skips the reset, while any
        // other instance, even with equal text, scrolls back to 0,0 and sets the text again.
        if (lastUsedTitle != text) {
            lastUsedTitle = text;
            tableNameTextView.scrollTo(0, 0);
            tableNameTextView.setText(lastUsedTitle);
        }
    }


    @Override
    public void setParticipantText(String text) {

    }

    @Override
    public void setTicket(Integer ticket) {

    }

    @Override
    public void setTicketVisible(boolean visible) {
        // GONE also removes the ticket icon's space from the layout, not just its image.
        ticketIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGameTypeText(String text, boolean visible) {

    }

    public void updateTimeInformation() {
        // "Late reg" is shown only when the tournament is running and late registration is on.
        // Every other status, including not running, falls through to "registering".
        if (pgMtctLobbyEntry.getMtctStatus().isRunning() && pgMtctLobbyEntry.isLateRegistration()) {
            stateTv.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_cell_late_reg));
        } else {
            stateTv.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_cell_registering));
        }
    }

    @Override
    public void setSubLiquidityType(int type) {

    }

    /**
     * Affects only later bindData calls; rows that are already bound keep their current visibility
     * until they are bound again.
     */
    public void setStartingStackAndBBEnabled(boolean enabled) {
        this.isStartingStackAndBBEnabled = enabled;
    }
}
