/*
 * View of the basic message dialog: header, body, optional checkbox and either an OK button or a
 * Yes/No pair (a button without a title is hidden). The presenter attached to it is its listener:
 * OK and Yes report true, No reports false, each with the checkbox state. Back counts as No when
 * there is one, else as OK.
 */
package com.zenrino.ui.dialog.shelf;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;

@DialogIdTag("BasicMessagePopup")
public class BasicMessagePopupContainer extends AppDialogContainer implements IBasicMessagePopupContainer, View.OnClickListener {

    protected TextView dialogHeader;
    protected TextView dialogBodyText;
    protected Button okButton;
    protected Button yesButton;
    protected Button noButton;
    protected CheckBox checkBox;
    protected IBasicMessagePopupContainer.Listener listener;

    @Override
    protected void onAttachedToView(View v) {
        super.onAttachedToView(v);
        dialogHeader = (TextView) v.findViewById(R.id.dialog_header);
        dialogBodyText = (TextView) v.findViewById(R.id.dialog_body_text);
        okButton = (Button) v.findViewById(R.id.dialog_ok_button);
        yesButton = (Button) v.findViewById(R.id.dialog_yes_button);
        noButton = (Button) v.findViewById(R.id.dialog_no_button);
        checkBox = (CheckBox) v.findViewById(R.id.dialog_checkbox);
        okButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        listener = (IBasicMessagePopupContainer.Listener) getPresenter();
    }

    @Override
    public void setup(String title, String body, String okBtnTitle, String yesBtnTitle, String noBtnTitle, String checkBoxTitle, boolean checked, boolean showCrossButton) {
        dialogHeader.setText(title);
        dialogHeader.setVisibility(title != null ? View.VISIBLE : View.GONE);
        dialogBodyText.setText(body);
        setupButton(okButton, okBtnTitle);
        setupButton(yesButton, yesBtnTitle);
        setupButton(noButton, noBtnTitle);
        checkBox.setText(checkBoxTitle);
        checkBox.setChecked(checked);
        checkBox.setVisibility(checkBoxTitle != null ? View.VISIBLE : View.GONE);
    }

    private static void setupButton(Button button, String title) {
        button.setText(title);
        button.setVisibility(title != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        listener.onBasicMessagePopupResult(this, v != noButton, checkBox.isChecked());
    }

    @Override
    protected void onBackButtonPressed() {
        if (listener != null) {
            listener.onBasicMessagePopupResult(this, noButton.getVisibility() != View.VISIBLE, checkBox.isChecked());
        }
    }
}
