/*
 * One-time onboarding panel for deal making at the final table; after inflation it fills in
 * localized title and body text, and a close button dismisses it. Before it can be closed, a
 * caller must pass in an IDMResetIconAnim through getIDMResetIconAnimInstance, which at once
 * signals the icon animation with (true, false). Closing hides the panel, records in the app's
 * deal-making settings that this screen was shown, and then signals (false, false).
 */
package com.zenrino.poker.table.ui.view.dmonBoard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.user.DealMakingSettings;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.IDMResetIconAnim;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class FinalTableScreen extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private FrameLayout finalTable_close_btn_Fl;
    private TextView finalTable_title;
    private TextView finalTable_body;
    private TextView finalTable_body1;
    private IDMResetIconAnim idmResetIconAnim;

    public FinalTableScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        finalTable_close_btn_Fl = findViewById(R.id.dmFinal_close_btn_Fl);
        finalTable_close_btn_Fl.setOnClickListener(this);
        finalTable_title = findViewById(R.id.dmFinal_title);
        finalTable_title.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_deal_making));
        finalTable_body = findViewById(R.id.finalTable_body);
        finalTable_body.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_finaltablemsg));
        finalTable_body1 = findViewById(R.id.finalTable_body1);
        finalTable_body1.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_onboarding_finaltablesubmsg));
    }

    @Override
    public void onClick(View view) {
        // On close the order is hide, save the flag, then signal the callback; idmResetIconAnim
        // has no null check, so getIDMResetIconAnimInstance must have been called before the first
        // close click.
        if (view.getId() == R.id.dmFinal_close_btn_Fl) {
            setVisibility(GONE);
            getDisplayOnBoardScreen();
            idmResetIconAnim.resetIconAnim(false, false);
        }
    }

    /**
     * Instance for reset icon anim
     */
    public void getIDMResetIconAnimInstance(IDMResetIconAnim idmResetIconAnim) {
        this.idmResetIconAnim = idmResetIconAnim;
        idmResetIconAnim.resetIconAnim(true, false);
    }

    private DealMakingSettings getDealMakingSettings() {
        // When the app has no settings stored, this falls back to a new DealMakingSettings(false,
        // false, false), so callers always get a non-null object.
        DealMakingSettings vo = BaseApplicationController.instance().appContext().appSettings().dealMakingSettings();
        if (vo == null) {
            vo = new DealMakingSettings(false, false, false);
        }
        return vo;
    }

    private void getDisplayOnBoardScreen() {
        DealMakingSettings vo = getDealMakingSettings();
        // Read-modify-write: only the final-table flag changes, and the whole settings object goes
        // back through replaceDealMakingSettings, so the other flags keep the values just read.
        vo.setDisplayFinalTableScreen(true);
        BaseApplicationController.instance().appContext().appSettings().replaceDealMakingSettings(vo);
    }

}
