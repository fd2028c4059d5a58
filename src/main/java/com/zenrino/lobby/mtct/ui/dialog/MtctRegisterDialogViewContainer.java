/*
 * The tournament registration dialog: one radio button per way to pay, the amount and the balance
 * for the chosen way, notes, the table password where the tournament asks for one, and the
 * register and cancel buttons. Changes and presses go to the presenter (RegisterToMtctDialogPresenter).
 */
package com.zenrino.lobby.mtct.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;

/**
 * The dialog id under which this container is registered.
 */
@DialogIdTag("MtctRegisterDialogView")
public class MtctRegisterDialogViewContainer extends AppDialogContainer implements IRegisterToMtctDialogContainer {

    private TextView nameView;
    private TextView headerView;
    private TextView realNameView;
    private TextView usingTitleView;
    private RadioGroup optionsGroup;
    private TextView buyInTitleView;
    private TextView buyInAmountView;
    private TextView balanceTitleView;
    private TextView balanceView;
    private TextView convRateView;
    private TextView convertedView;
    private TextView warningView;
    private TextView warningBelowView;
    private EditText passwordView;
    private Button registerButton;
    private Button cancelButton;
    /**
     * Null until the presenter calls setListener. Every handler checks it, so taps made before
     * then do nothing.
     */
    private Listener listener;

    @Override
    protected void onAttachedToView(View v) {
        super.onAttachedToView(v);
        nameView = (TextView) v.findViewById(R.id.mtct_register_name);
        headerView = (TextView) v.findViewById(R.id.mtct_register_header);
        realNameView = (TextView) v.findViewById(R.id.mtct_register_real_name);
        usingTitleView = (TextView) v.findViewById(R.id.mtct_register_using_title);
        optionsGroup = (RadioGroup) v.findViewById(R.id.mtct_register_options);
        buyInTitleView = (TextView) v.findViewById(R.id.mtct_register_buy_in_title);
        buyInAmountView = (TextView) v.findViewById(R.id.mtct_register_buy_in_amount);
        balanceTitleView = (TextView) v.findViewById(R.id.mtct_register_balance_title);
        balanceView = (TextView) v.findViewById(R.id.mtct_register_balance);
        convRateView = (TextView) v.findViewById(R.id.mtct_register_conv_rate);
        convertedView = (TextView) v.findViewById(R.id.mtct_register_converted);
        warningView = (TextView) v.findViewById(R.id.mtct_register_warning);
        warningBelowView = (TextView) v.findViewById(R.id.mtct_register_warning_below);
        passwordView = (EditText) v.findViewById(R.id.mtct_register_password);
        registerButton = (Button) v.findViewById(R.id.mtct_register_button);
        cancelButton = (Button) v.findViewById(R.id.mtct_register_cancel_button);
        // The cancel button's text comes from the string resources, not from the layout.
        cancelButton.setText(ResourcesManager.getString(RR_basepokerapp.string.common_cancel));

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A hidden password field sends null. The presenter can then tell "no password
                    // asked" apart from an empty one.
                    listener.onBuyInResult(MtctRegisterDialogViewContainer.this,
                            passwordView.getVisibility() == View.VISIBLE ? passwordView.getText().toString() : null);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBuyInCanceled(MtctRegisterDialogViewContainer.this);
                }
            }
        });
        optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When the group is cleared, checkedId names no view, so the lookup finds nothing
                // and no change is sent.
                View checked = group.findViewById(checkedId);
                if (listener != null && checked != null) {
                    // The index among the group's children is the option number, because
                    // setBuyInOptions adds one button per title in order.
                    listener.onBuyInTypeChanged(MtctRegisterDialogViewContainer.this, group.indexOfChild(checked));
                }
            }
        });
        passwordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Only whether anything is typed is reported, not the text itself.
                    listener.onPasswordEntered(s.length() > 0);
                }
            }
        });
    }

    @Override
    protected void onBackButtonPressed() {
        // Back is handled the same as the cancel button.
        if (listener != null) {
            listener.onBuyInCanceled(this);
        }
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        // Null and empty both hide the view with GONE, so it takes no space in the layout.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitles(String buyInUsingTitle, String buyInTitle, String balanceTitle) {
        usingTitleView.setText(buyInUsingTitle);
        buyInTitleView.setText(buyInTitle);
        balanceTitleView.setText(balanceTitle);
    }

    @Override
    public void setPasswordField(String hint) {
        passwordView.setHint(hint);
        // Hiding the field also makes the register button send a null password.
        passwordView.setVisibility(hint == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTournamentName(String name) {
        nameView.setText(name);
    }

    @Override
    public void setHeaderTextWithPrizeType(boolean show, String text, boolean highlighted) {
        // When show is false, null is passed, so the header is hidden whatever the text.
        showText(headerView, show ? text : null);
        // The selected state lets the layout's state drawables mark the header as highlighted.
        headerView.setSelected(highlighted);
    }

    @Override
    public void setRealNameGameDisplayMsgText(boolean show, String text) {
        showText(realNameView, show ? text : null);
    }

    @Override
    public void setConvRate(String convRate) {
        showText(convRateView, convRate);
    }

    /**
     * The selected option's button is checked before the presenter listens, so filling the group
     * sends no change.
     */
    @Override
    public void setBuyInOptions(int selectedOption, String[] optionTitles) {
        // Buttons from an earlier call are removed, so a repeated call does not add options twice.
        optionsGroup.removeAllViews();
        for (int i = 0; i < optionTitles.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // RadioGroup.check works by view id, so each new button needs its own generated id.
            button.setId(View.generateViewId());
            button.setText(optionTitles[i]);
            optionsGroup.addView(button);
            // When selectedOption is outside 0 to length - 1, no button is checked.
            if (i == selectedOption) {
                optionsGroup.check(button.getId());
            }
        }
    }

    @Override
    public void setWarningLabelText(String warning) {
        showText(warningView, warning);
    }

    @Override
    public void setFirstWarningBelowRegister(String warning) {
        showText(warningBelowView, warning);
    }

    @Override
    public void setBuyInAmount(String amount) {
        // Unlike the notes, the amount and balance stay visible even when they are empty.
        buyInAmountView.setText(amount);
    }

    @Override
    public void setBalance(String balance) {
        balanceView.setText(balance);
    }

    @Override
    public void setConvertedValue(String convertedValue) {
        showText(convertedView, convertedValue);
    }

    @Override
    public void setupRegisterButtonTitle(String title) {
        registerButton.setText(title);
    }

    @Override
    public void setupRegisterButtonEnabled(boolean enabled) {
        // The presenter decides when registering is allowed, for example after onPasswordEntered
        // reports typed text.
        registerButton.setEnabled(enabled);
    }
}
