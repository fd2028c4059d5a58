/*
 * An opponent's plate on the portrait table: the landscape plate (name, stack, badge, cards, time
 * bar, state background, bounty cover) with an avatar image on top, the reference points the
 * seats layer aims its animations at (ptm_plate_ref_for_*), the chips-won label and a win frame.
 * The seats layer hands it its bet and dealer button one at a time and picks the side its card
 * backs show on (mirrored seats show them on the other side).
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateOpponentBackCardView;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateView;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateBetViewContainer;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateDealerButtonView;
import com.lib.sprite.ui.SpriteView;

import java.util.List;

public class PortPlayerPlateView extends PlayerPlateView {

    /** How long the win frame stays round the plate. */
    private static final long WIN_FRAME_DURATION = 3000L;

    /** The avatar; on the own plate (player_avatar_img) a tap on it is a tap on seat 5. */
    public ImageView plateImageView;
    protected View winFrame;
    /** The name and stack box, which carries the state's look. */
    protected View infoBox;

    private PortPlayerPlateBetViewContainer betView;
    private PortPlayerPlateDealerButtonView dealerView;
    protected ViewGroup rootView;
    protected List<SpriteView> spriteViews;

    public PortPlayerPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getLookDef().stateStyleActive = R.drawable.ptm_plate_active;
        getLookDef().stateStyleDefault = R.drawable.ptm_plate_default;
        getLookDef().stateStyleAway = R.drawable.ptm_plate_away;
        getLookDef().stateStyleFolded = R.drawable.ptm_plate_folded;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        plateImageView = (ImageView) findViewById(R.id.player_avatar_img);
        winFrame = findViewById(R.id.ptm_plate_win_frame);
        infoBox = findViewById(R.id.ptm_plate_info);
    }

    @Override
    public void applyStyle(Integer style) {
        if (style != null)
            infoBox.setBackgroundResource(style);
    }

    /** The seats layer the plate sits in and the sprite views its animations play on. */
    public void setInitViews(ViewGroup rootView, List<SpriteView> spriteViews) {
        this.rootView = rootView;
        this.spriteViews = spriteViews;
    }

    public void attachBetView(PortPlayerPlateBetViewContainer betValueView) {
        betView = betValueView;
        attachSubViews();
    }

    public void attachDealerView(PortPlayerPlateDealerButtonView dealerButtonView) {
        dealerView = dealerButtonView;
        attachSubViews();
    }

    private void attachSubViews() {
        if (betView != null && dealerView != null)
            attachSubView(betView, dealerView);
    }

    @Override
    public PortPlayerPlateBetViewContainer getBetValueView() {
        return betView;
    }

    @Override
    public PortPlayerPlateDealerButtonView getDealerButtonView() {
        return dealerView;
    }

    /**
     * The card backs on the side the seat shows them: the mirrored ones for seats on the other
     * side of the table. The other side's backs are hidden for good.
     */
    public PlayerPlateOpponentBackCardView getBackCardView(boolean mirrored) {
        PlayerPlateOpponentBackCardView normal = (PlayerPlateOpponentBackCardView) findViewById(R.id.table_plate_back_cards);
        PlayerPlateOpponentBackCardView mirror = (PlayerPlateOpponentBackCardView) findViewById(R.id.ptm_plate_back_cards_mirror);
        if (mirror == null)
            return normal;
        PlayerPlateOpponentBackCardView unused = mirrored ? normal : mirror;
        boolean visible = backCards != null && backCards.getVisibility() == VISIBLE;
        unused.setInstantVisibility(GONE);
        backCards = mirrored ? mirror : normal;
        backCards.setInstantVisibility(visible ? VISIBLE : INVISIBLE);
        return backCards;
    }

    /** A frame round the plate of the hand's winner, gone again after three seconds. */
    public void playYouWonAnimation() {
        if (winFrame == null)
            return;
        winFrame.setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                winFrame.setVisibility(GONE);
            }
        }, WIN_FRAME_DURATION);
    }

    /** The knocked-out player's plate stays covered. */
    public void startBountyKnockoutAnimation() {
        startPlateCoverAnimation(PlayerPlateCoverAnimType.ANIM_BOUNTY_BUSTED, null, false);
    }

    /** The bounty winner's plate is covered and uncovered again. */
    public void startBountyWinnerAnimation() {
        startPlateCoverAnimation(PlayerPlateCoverAnimType.ANIM_BOUNTY_WIN, null, true);
    }
}
