/*
 * The view side of a dialog. The activity container inflates its layout (by default the class
 * name without "Container" in snake case, e.g. BasicMessagePopupContainer ->
 * basic_message_popup), shows it in a Dialog and calls onAttachedToView with the inflated view
 * before the presenter fills it. Back on the dialog goes to onBackButtonPressed.
 */
package com.zenrino.ui.dialog;

import android.content.Context;
import android.view.View;

public class AppDialogContainer {

    private IDialogPresenter presenter;
    private Context context;

    public final void attach(Context context, IDialogPresenter presenter, View view) {
        this.context = context;
        this.presenter = presenter;
        onAttachedToView(view);
    }

    public IDialogPresenter getPresenter() {
        return presenter;
    }

    protected Context getContext() {
        return context;
    }

    public int getViewResId(Context context) {
        String name = getClass().getSimpleName().replaceAll("Container$", "")
                .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    protected void onAttachedToView(View v) {
    }

    protected void onBackButtonPressed() {
    }

    public final void backButtonPressed() {
        onBackButtonPressed();
    }
}
