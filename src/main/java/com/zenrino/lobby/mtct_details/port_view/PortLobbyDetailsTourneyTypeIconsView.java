/*
 * Shows or hides the tournament-type icons in a ConstraintLayout. The image views are looked up in
 * onFinishInflate, so the show methods may only be called after inflation; in edit mode the lookup
 * is skipped and the fields stay null. The seat-count icons (2–4 and 6–10) are mutually exclusive,
 * because each showSitterN call sets its own icon and hides the other seven. Turbo and hyper
 * exclude each other only when one is shown. The real-name, mix-max and progressive icons are
 * independent flags.
 */
package com.zenrino.lobby.mtct_details.port_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrino.poker.droid.lib.R;

public class PortLobbyDetailsTourneyTypeIconsView extends ConstraintLayout
{
    private AppCompatImageView ivSitter2Icon;
    private AppCompatImageView ivSitter3Icon;
    private AppCompatImageView ivSitter4Icon;
    private AppCompatImageView ivSitter6Icon;
    private AppCompatImageView ivSitter7Icon;
    private AppCompatImageView ivSitter8Icon;
    private AppCompatImageView ivSitter9Icon;
    private AppCompatImageView ivSitter10Icon;
    private AppCompatImageView ivTurboIcon;
    private AppCompatImageView ivHyperIcon;
    private AppCompatImageView ivRealNameIcon;
    private AppCompatImageView ivMixMaxIcon;
    private AppCompatImageView ivProgressiveKickoutIcon;
    private AppCompatImageView ivProgressiveBountyIcon;

    public PortLobbyDetailsTourneyTypeIconsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        if (this.isInEditMode())
        {
            return;
        }

        // Each view is found by id in the inflated layout; a missing id leaves its field null, and
        // a later show call on that field would throw.
        ivSitter2Icon = findViewById(R.id.ptm_lobby_details_tourney_icon_sitter_2);
        ivSitter3Icon = findViewById(R.id.ptm_lobby_details_tourney_icon_sitter_3);
        ivSitter4Icon = findViewById(R.id.ptm_lobby_details_tourney_icon_sitter_4);
        ivSitter6Icon = findViewById(R.id.ptm_lobby_details_tourney_icon_sitter_6);
        ivSitter7Icon = findViewById(R.id.ptm_lobby_details_tourney_icon_sitter_7);
        ivSitter8Icon = findViewById(R.id.ptm_lobby_details_tourney_icon_sitter_8);
        ivSitter9Icon = findViewById(R.id.ptm_lobby_details_tourney_icon_sitter_9);
        ivSitter10Icon = findViewById(R.id.ptm_lobby_details_tourney_icon_sitter_10);
        ivTurboIcon = findViewById(R.id.ptm_lobby_details_tourney_icon_turbo);
        ivHyperIcon = findViewById(R.id.ptm_lobby_details_tourney_icon_hyper);
        ivRealNameIcon = findViewById(R.id.ptm_lobby_details_tourney_icon_real_name);
        ivMixMaxIcon = findViewById(R.id.ptm_lobby_details_tourney_icon_mix_max);
        ivProgressiveKickoutIcon = findViewById(R.id.ptm_lobby_details_tourney_icon_progressive_kickout);
        ivProgressiveBountyIcon = findViewById(R.id.ptm_lobby_details_tourney_icon_progressive_bounty);
    }

    /**
     * The other seven seat icons are hidden whatever show is, so showSitter2Icon(false) leaves no
     * seat icon visible and showSitter2Icon(true) leaves exactly one.
     */
    public void showSitter2Icon(boolean show)
    {
        ivSitter2Icon.setVisibility(show ? VISIBLE : GONE);
        viewVisibility(View.GONE, ivSitter3Icon, ivSitter4Icon, ivSitter6Icon, ivSitter7Icon, ivSitter8Icon, ivSitter9Icon, ivSitter10Icon);
    }

    public void showSitter3Icon(boolean show)
    {
        ivSitter3Icon.setVisibility(show ? VISIBLE : GONE);
        viewVisibility(View.GONE, ivSitter2Icon, ivSitter4Icon, ivSitter6Icon, ivSitter7Icon, ivSitter8Icon, ivSitter9Icon, ivSitter10Icon);
    }

    public void showSitter4Icon(boolean show)
    {
        ivSitter4Icon.setVisibility(show ? VISIBLE : GONE);
        viewVisibility(View.GONE, ivSitter2Icon, ivSitter3Icon, ivSitter6Icon, ivSitter7Icon, ivSitter8Icon, ivSitter9Icon, ivSitter10Icon);
    }

    public void showSitter6Icon(boolean show)
    {
        ivSitter6Icon.setVisibility(show ? VISIBLE : GONE);
        viewVisibility(View.GONE, ivSitter2Icon, ivSitter3Icon, ivSitter4Icon, ivSitter7Icon, ivSitter8Icon, ivSitter9Icon, ivSitter10Icon);
    }

    public void showSitter7Icon(boolean show)
    {
        ivSitter7Icon.setVisibility(show ? VISIBLE : GONE);
        viewVisibility(View.GONE, ivSitter2Icon, ivSitter3Icon, ivSitter4Icon, ivSitter6Icon, ivSitter8Icon, ivSitter9Icon, ivSitter10Icon);
    }

    public void showSitter8Icon(boolean show)
    {
        ivSitter8Icon.setVisibility(show ? VISIBLE : GONE);
        viewVisibility(View.GONE, ivSitter2Icon, ivSitter3Icon, ivSitter4Icon, ivSitter6Icon, ivSitter7Icon, ivSitter9Icon, ivSitter10Icon);
    }

    public void showSitter9Icon(boolean show)
    {
        ivSitter9Icon.setVisibility(show ? VISIBLE : GONE);
        viewVisibility(View.GONE, ivSitter2Icon, ivSitter3Icon, ivSitter4Icon, ivSitter6Icon, ivSitter7Icon, ivSitter8Icon, ivSitter10Icon);
    }

    public void showSitter10Icon(boolean show)
    {
        ivSitter10Icon.setVisibility(show ? VISIBLE : GONE);
        viewVisibility(View.GONE, ivSitter2Icon, ivSitter3Icon, ivSitter4Icon, ivSitter6Icon, ivSitter7Icon, ivSitter8Icon, ivSitter9Icon);
    }

    /**
     * Applies one visibility value to every view given, in order.
     */
    private void viewVisibility(int visibility, View... views)
    {
        for (View view : views)
        {
            view.setVisibility(visibility);
        }
    }

    /**
     * Hiding hyper leaves turbo unchanged: after showTurboIcon(true), a call to
     * showHyperIcon(false) keeps turbo visible, while showHyperIcon(true) hides it.
     */
    public void showHyperIcon(boolean show)
    {
        ivHyperIcon.setVisibility(show ? VISIBLE : GONE);

        if (show)
        {
            viewVisibility(View.GONE, ivTurboIcon);
        }
    }

    /**
     * Mirror of showHyperIcon: turbo is forced off by showing hyper, and hyper is hidden here only
     * when show is true.
     */
    public void showTurboIcon(boolean show)
    {
        ivTurboIcon.setVisibility(show ? VISIBLE : GONE);

        if (show)
        {
            viewVisibility(View.GONE, ivHyperIcon);
        }

    }

    /**
     * Changes this icon only; no other icon is touched.
     */
    public void showRealNameIcon(boolean show)
    {
        ivRealNameIcon.setVisibility(show ? VISIBLE : GONE);
    }

    public void showMixMaxIcon(boolean show)
    {
        ivMixMaxIcon.setVisibility(show ? VISIBLE : GONE);
    }

    public void showProgressiveKickoutIcon(boolean show)
    {
        ivProgressiveKickoutIcon.setVisibility(show ? VISIBLE : GONE);
    }

    public void showProgressiveBountyIcon(boolean show)
    {
        ivProgressiveBountyIcon.setVisibility(show ? VISIBLE : GONE);
    }
}
