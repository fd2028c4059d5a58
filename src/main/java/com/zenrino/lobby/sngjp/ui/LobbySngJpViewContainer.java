/*
 * Android lobby screen that shows a grid of sit-and-go jackpot entries, a header with prize,
 * buy-in, tournament and promotion text, play buttons, and an overlay info panel listing
 * tournament parameters. A caller fills the screen through the setter methods, while every button
 * click is forwarded to the listener held by the base class, cast to
 * ILobbySngJpViewContainer.Listener. All view fields are resolved in onFinishInflate, so no setter
 * may be called before inflation finishes or while in layout-editor mode, where the lookups are
 * skipped. Selecting a grid position also decides which play buttons are enabled, based on the
 * selected entry's card type.
 */
package com.zenrino.lobby.sngjp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.sngjp.LobbySngJpItemArrayAdapter;
import com.zenrino.lobby.sngjp.ui.container.ILobbySngJpViewContainer;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.view.GridListView;
import com.zenrino.utils.StringUtils;

/**
 * The activity id and orientation tags are read elsewhere; this class only carries them.
 */
@ActivityIdTag("LobbySngJpActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbySngJpViewContainer extends LobbyBaseViewContainer<PGSngJpLobbyEntry> implements ILobbySngJpViewContainer<PGSngJpLobbyEntry> {

    /**
     * Grid holding the entries; its adapter is expected to be a LobbySngJpItemArrayAdapter, which
     * setSelectedListPosition casts to without checking.
     */
    private GridListView gridListView;
    private View sngJpContainer;
    private ViewGroup sngJpInfoContainer;
    private TextView sngJpInfoTournamentName;
    /**
     * Spacer inside the info panel; it is only ever made visible, by setSngJpInfoLeftMargin, and
     * never hidden again here.
     */
    private View leftMarginView;

    /**
     * Round flag shown beside the entry; its drawable and visibility come from
     * setSngJpFlagWithSubLiquidityType.
     */
    private ImageButton flagImageView;

    private TextView winUpToLabelTextView;
    private TextView winUpToValueTextView;
    private TextView buyInLabelTextView;
    private TextView tourneyNameTextView;
    private TextView packageTextView;
    private TextView promotionTitleTextView;
    private TextView promotionSubTitleTextView;

    private Button playNowButton;
    private Button playUltraButton;
    private TextView sngJpInfoPrizePoolTitle;
    private TextView sngJpInfoSeatsTitle;
    private TextView sngJpInfoBountyTitle;
    private TextView sngJpInfoBuyInTitle;
    private TextView sngJpInfoSpeedTitle;
    private TextView sngJpInfoPrizePoolValue;
    private TextView sngJpInfoSeatsValue;
    private TextView sngJpInfoBountyValue;
    private TextView sngJpInfoBuyInValue;
    private TextView sngJpInfoSpeedValue;
    private TextView sngJpInfoMoreInfo;
    private TextView sngJpInfoText;

    /**
     * Application context taken from the global controller; it supplies the app config that gates
     * the ultra button.
     */
    private AppContext mContext;

    public LobbySngJpViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The wrapper gets the same kind of adapter that getRecyclerViewAdapter builds, with this
     * container as the item listener, so item callbacks come back to the base class.
     */
    @Override
    protected LobbyBaseViewContainer.ILobbyListWrapper<PGSngJpLobbyEntry> createListWrapper(View listView) {
        return new GridListViewWrapper((GridListView) listView, getRecyclerViewAdapter(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fetched before the edit-mode check, so it is set even in the layout editor, where the
        // view lookups below never run.
        mContext = BaseApplicationController.instance().appContext();

        // In the layout editor all later fields stay null, and any setter would then throw a
        // NullPointerException.
        if (isInEditMode()) {
            return;
        }

        gridListView = (GridListView) findViewById(R.id.lobby_items_list);

        sngJpContainer = findViewById(R.id.lobby_sng_jp_container);
        sngJpInfoContainer = (ViewGroup) findViewById(R.id.sng_jp_info_container);

        // The close button and the detail fields are looked up inside the info panel rather than
        // the whole view, so their ids only have to be unique within that panel.
        ImageButton sngJpInfoCloseButton = (ImageButton) sngJpInfoContainer.findViewById(R.id.lobby_sng_jp_info_close_btn);
        sngJpInfoCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onInfoCloseButtonClick();
            }
        });
        sngJpInfoTournamentName = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sng_jp_info_tourney_name);
        sngJpInfoText = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sng_jp_info_text);
        sngJpInfoPrizePoolTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_prize_pool_title);
        sngJpInfoSeatsTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_seats_title);
        sngJpInfoBountyTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_bounty_title);
        sngJpInfoBuyInTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_buyin_title);
        sngJpInfoSpeedTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_speed_title);
        sngJpInfoPrizePoolValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_prize_pool_value);
        sngJpInfoSeatsValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_seats_value);
        sngJpInfoBountyValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_bounty_value);
        sngJpInfoBuyInValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_buyin_value);
        sngJpInfoSpeedValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_speed_value);
        sngJpInfoMoreInfo = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_more_info);
        sngJpInfoMoreInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ILobbySngJpViewContainer.Listener) listener).onMoreInfoButtonClick();
                // After the more-info click is reported, the listener is also told to close the
                // panel, in that order.
                onInfoCloseButtonClick();
            }
        });

        leftMarginView = findViewById(R.id.lobby_sng_jp_info_padding_container);
        flagImageView = (ImageButton) findViewById(R.id.lobby_sng_jp_flag_btn);

        winUpToLabelTextView = (TextView) findViewById(R.id.lobby_sng_jp_win_up_to_text);
        winUpToValueTextView = (TextView) findViewById(R.id.lobby_sng_jp_win_up_value);
        buyInLabelTextView = (TextView) findViewById(R.id.lobby_sng_jp_select_buyin_text);
        tourneyNameTextView = (TextView) findViewById(R.id.lobby_sng_jp_tourney_name);
        packageTextView = (TextView) findViewById(R.id.lobby_sng_jp_package_value);
        promotionTitleTextView = (TextView) findViewById(R.id.lobby_sng_jp_promotion_title);
        promotionSubTitleTextView = (TextView) findViewById(R.id.lobby_sng_jp_promotion_subtitle);

        // Unlike the other buttons, the info button only reports the click and does not request a
        // close.
        ImageButton infoButton = (ImageButton) findViewById(R.id.lobby_sng_jp_info_btn);
        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ILobbySngJpViewContainer.Listener) listener).onInfoButtonClick();
            }
        });

        playNowButton = (Button) findViewById(R.id.lobby_sng_jp_play_now_btn);
        playNowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ILobbySngJpViewContainer.Listener) listener).onPlayNowButtonClick();
                // Starting play also asks the listener to close the info panel, so the panel does
                // not stay over the screen after play begins.
                onInfoCloseButtonClick();
            }
        });
        playUltraButton = (Button) findViewById(R.id.lobby_sng_jp_play_ultra_btn);
        // The button is only made visible here; when the flag is off its visibility stays as the
        // layout defines it, and its click listener is attached either way.
        if (mContext.appConfig().isSpinsUltraEnabled()) {
            playUltraButton.setVisibility(View.VISIBLE);
        }
        playUltraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ILobbySngJpViewContainer.Listener) listener).onPlayUltraButtonClick();
                onInfoCloseButtonClick();
            }
        });
    }

    /**
     * Closing only notifies the listener; the panel itself is hidden only if the listener later
     * calls setSngJpInfoContainerVisible(false).
     */
    private void onInfoCloseButtonClick() {
        ((ILobbySngJpViewContainer.Listener) listener).onInfoCloseButtonClick();
    }

    /**
     * Supplies the adapter for both the wrapper and the grid, so item selection state lives in
     * LobbySngJpItemArrayAdapter.
     */
    @Override
    protected LobbyItemArrayAdapter<PGSngJpLobbyEntry> getRecyclerViewAdapter(LobbyItemViewHolder.Listener<PGSngJpLobbyEntry> listener) {
        return new LobbySngJpItemArrayAdapter(listener);
    }

    @Override
    public void setWinUpToLabelText(String text) {
        winUpToLabelTextView.setText(text);
    }

    @Override
    public void setWinUpToValueText(String text) {
        winUpToValueTextView.setText(text);
    }

    @Override
    public void setSelectBuyInLabelText(final String text) {
        buyInLabelTextView.setText(text);
    }

    @Override
    public void setTourneyName(String text) {
        tourneyNameTextView.setText(text);
    }

    @Override
    public void setPackageText(String text) {
        // A null or empty string collapses the view with GONE, so it takes no layout space, and
        // any other text shows it again.
        packageTextView.setVisibility(StringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
        packageTextView.setText(text);
    }

    @Override
    public void setPromotionTitle(String text) {
        promotionTitleTextView.setVisibility(StringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
        promotionTitleTextView.setText(text);
    }

    @Override
    public void setPromotionSubTitle(String text) {
        promotionSubTitleTextView.setVisibility(StringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
        promotionSubTitleTextView.setText(text);
    }

    @Override
    public void setPlayNowButtonText(String text) {
        playNowButton.setText(text);
    }

    @Override
    public void setPlayUltraButtonText(String text) {
        playUltraButton.setText(text);
    }

    /**
     * INVISIBLE keeps the container's space in the layout, so hiding it does not shift the
     * surrounding views, unlike the GONE used for empty text fields.
     */
    @Override
    public void setSngJpContainerVisible(boolean visible) {
        sngJpContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setSngJpInfoContainerVisible(boolean visible) {
        sngJpInfoContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Marks the item as selected in the adapter first, then reads the same position back to pick
     * the button states; an out-of-range position fails inside the adapter.
     */
    @Override
    public void setSelectedListPosition(int position) {
        LobbySngJpItemArrayAdapter adapter = (LobbySngJpItemArrayAdapter) gridListView.getAdapter();
        adapter.onItemSelected(position);

        PGSngJpLobbyEntry item = adapter.getItem(position);

        // With the ultra flag off, both play buttons keep whatever enabled state they already had.
        // For example, a SPINS_ULTRA entry enables ultra and disables play-now, while any type
        // other than SPINS_BOTH or SPINS_ULTRA enables only play-now.
        if (mContext.appConfig().isSpinsUltraEnabled()) {
            if (item.getCardType() == CardType.SPINS_BOTH) {
                enableButton(playUltraButton);
                enableButton(playNowButton);
            } else if (item.getCardType() == CardType.SPINS_ULTRA) {
                enableButton(playUltraButton);
                disableButton(playNowButton);
            } else {
                enableButton(playNowButton);
                disableButton(playUltraButton);
            }
        }
    }

    /**
     * The pressed state is set to match the enabled state, so an enabled button is also drawn in
     * its pressed look.
     */
    private void enableButton(Button b) {
        b.setEnabled(true);
        b.setPressed(true);
    }

    /**
     * Clears the pressed state as well, so the button loses any pressed look left from
     * enableButton.
     */
    private void disableButton(Button b) {
        b.setEnabled(false);
        b.setPressed(false);
    }

    @Override
    public void sendBannerImage(byte[] imageBytes) {

    }

    /**
     * Fills the name and description, then shows or hides each parameter row, and only then makes
     * the panel visible, so it appears with its rows already updated.
     */
    @Override
    public void showSngJpInfoWithData(String tournamentName, String tournamentInfo, String bounty,
                                      String seats, String speed, String buyIn, String prizePool) {

        sngJpInfoTournamentName.setText(tournamentName);
        sngJpInfoText.setText(tournamentInfo);

        updateSngJpInfoParams(bounty, seats, speed, buyIn, prizePool);

        // Shows the panel directly rather than through setSngJpInfoContainerVisible; both only
        // toggle its visibility.
        sngJpInfoContainer.setVisibility(VISIBLE);
    }

    /**
     * Passing empty strings for every parameter makes updateSngJpInfoParams hide all five title
     * and value rows, leaving only the name and description.
     */
    @Override
    public void showSngJpInfoWithData(String tournamentName, String tournamentInfo) {
        showSngJpInfoWithData(tournamentName, tournamentInfo, "", "", "", "", "");

    }

    /**
     * Sets only the label texts; whether each title is shown is decided later per call to
     * showSngJpInfoWithData.
     */
    @Override
    public void setSngJpInfoTitles(String moreInfo, String seatsTitle, String speedTitle, String buyInTitle,
                                   String poolTitle, String bountyTitle) {
        sngJpInfoBountyTitle.setText(bountyTitle);
        sngJpInfoBuyInTitle.setText(buyInTitle);
        sngJpInfoSeatsTitle.setText(seatsTitle);
        sngJpInfoSpeedTitle.setText(speedTitle);
        sngJpInfoPrizePoolTitle.setText(poolTitle);
        sngJpInfoMoreInfo.setText(moreInfo);
    }

    /**
     * The height is derived from dimension resources. For example, with a cell size of 90 px, a
     * margin of 6 px and 2 rows, the height is (90 + 12) * 2 + 30 = 234 px.
     */
    @Override
    public void setMaxVisibleRows(final int maxVisibleRows) {
        double cellSize = getResources().getDimensionPixelSize(R.dimen.lobby_sng_jp_cell_size);
        double cellMargin = getResources().getDimensionPixelSize(R.dimen.lobby_sng_jp_cell_margin);
        // Adds a third of a cell below the full rows.
        double listHeightPadding = cellSize / 3.0;
        // Each row takes a cell plus its margins on both sides
        int listHeight = (int) ((cellSize + 2.0 * cellMargin) * maxVisibleRows + listHeightPadding);
        ViewGroup.LayoutParams params = gridListView.getLayoutParams();
        params.height = listHeight;
    }

    @Override
    public void setSngJpInfoLeftMargin() {
        leftMarginView.setVisibility(VISIBLE);
    }

    /**
     * Only the values 2 and 5 select a flag drawable; any other value hides the flag with GONE.
     */
    @Override
    public void setSngJpFlagWithSubLiquidityType(int subLiquidityType) {
        if (subLiquidityType == 2) {
            flagImageView.setVisibility(VISIBLE);
            flagImageView.setBackgroundResource(R.drawable.fr_flag_round);
        } else if (subLiquidityType == 5) {
            flagImageView.setVisibility(VISIBLE);
            flagImageView.setBackgroundResource(R.drawable.eu_flag_round);
        } else {
            flagImageView.setVisibility(GONE);
        }
    }

    /**
     * Each parameter toggles its value and its title together, so a title never shows without its
     * value; null or empty hides both with GONE.
     */
    private void updateSngJpInfoParams(String bounty, String seats, String speed, String buyIn, String prizePool) {
        // Null is passed through to setText unchanged; only visibility depends on the emptiness
        // check.
        int prizePoolVisibility = StringUtils.isNullOrEmpty(prizePool) ? GONE : VISIBLE;
        sngJpInfoPrizePoolValue.setText(prizePool);
        sngJpInfoPrizePoolValue.setVisibility(prizePoolVisibility);
        sngJpInfoPrizePoolTitle.setVisibility(prizePoolVisibility);

        int bountyVisibility = StringUtils.isNullOrEmpty(bounty) ? GONE : VISIBLE;
        sngJpInfoBountyValue.setText(bounty);
        sngJpInfoBountyValue.setVisibility(bountyVisibility);
        sngJpInfoBountyTitle.setVisibility(bountyVisibility);

        int seatsVisibility = StringUtils.isNullOrEmpty(seats) ? GONE : VISIBLE;
        sngJpInfoSeatsValue.setText(seats);
        sngJpInfoSeatsValue.setVisibility(seatsVisibility);
        sngJpInfoSeatsTitle.setVisibility(seatsVisibility);

        int buyInVisibility = StringUtils.isNullOrEmpty(buyIn) ? GONE : VISIBLE;
        sngJpInfoBuyInValue.setText(buyIn);
        sngJpInfoBuyInValue.setVisibility(buyInVisibility);
        sngJpInfoBuyInTitle.setVisibility(buyInVisibility);

        int speedVisibility = StringUtils.isNullOrEmpty(speed) ? GONE : VISIBLE;
        sngJpInfoSpeedValue.setText(speed);
        sngJpInfoSpeedValue.setVisibility(speedVisibility);
        sngJpInfoSpeedTitle.setVisibility(speedVisibility);
    }
}
