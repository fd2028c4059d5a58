/*
 * Drives the native login screen. After the layout is built, it wires the buttons and forwards
 * each press to an outside listener. Setting that listener also starts a device-verification
 * request built from screen, locale and network data. Optional pieces are shown or hidden on
 * request: a date-of-birth field with a picker, regulatory and license texts, a touch-id row and a
 * fingerprint dialog. The screen can also import credentials from another app's content provider
 * and mark them as migrated, so the next fingerprint success passes the decrypted key to the auth
 * helper first.
 */
package com.zenrino.ui.container;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.TouchIdSettings;
import com.zenrino.core.auth.CryptoUtils;
import com.zenrino.core.auth.DroidTouchIdAuthHelper;
import com.zenrino.core.auth.ProviderCrypto;
import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.core.ui.utils.BaseGravity;
import com.zenrino.core.ui.utils.UiUtils;
import com.zenrino.fingerprint.lib.FingerprintAuthenticationDialogFragment;
import com.zenrino.logging.LogPopUp;
import com.zenrino.posapi.twofa.VerifyDeviceRequestParams;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.IWhiteLabelLoginActivityContainer;
import com.zenrino.ui.view.DynamicTextView;
import com.zenrino.ui.view.SettingsDialogItemView;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.StringUtils;
import com.zenrino.whitelabel.lib.R;
import com.google.android.gms.iid.InstanceID;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The container is its own click, settings-row, date-picker and fingerprint-dialog listener. Each
 * callback is routed by the source view or by which dialog answered, not by separate listener
 * objects.
 */
@ActivityIdTag("WelcomeActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class WhiteLabelLoginActivityContainer extends AppActivityContainer implements IWhiteLabelLoginActivityContainer,
        View.OnClickListener,
        SettingsDialogItemView.Listener,
        DatePickerDialog.OnDateSetListener,
        FingerprintAuthenticationDialogFragment.FingerprintDialogAuthListener {

    /**
     * Fragment-manager tag under which the fingerprint dialog is shown.
     */
    private static final String DIALOG_FRAGMENT_TAG = "FingerprintDialog";

    /**
     * The tag comes from the runtime class, so a subclass logs under its own simple name.
     */
    private LoggerD.Log log = LoggerD.getLogger(this.getClass().getSimpleName());
    ImageView backgroundImage;
    ImageView logo;
    DynamicTextView headerTextView;


    EditText loginField; // user name or email
    EditText passwordField;
    EditText dateOfBirthField;
    TextView franceBlacklistTitleTextView,franceLicenseInfoTextView, italyLicenceTextView;
    AppCompatImageView fingerPrintButton;
    Button registrationButton;
    protected Button forgotPasswordButton;
    Button helpButton;
    Button licenseButton;
    Button franceBlacklistButton;
    ImageView additionalLineSeparator;
    LogPopUp logStorage;
    protected AppCompatImageView loginButton;
    private IRegulationIconsView regulationIconsView;
    private ViewStub touchIdViewStub;
    private SettingsDialogItemView touchIdRow;
    private DroidTouchIdAuthHelper droidTouchIdAuthHelper;

    /**
     * Lets each touch on the logo be counted by the log pop-up. Returning false leaves the touch
     * unconsumed, so normal view handling still runs.
     */
    View.OnTouchListener touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            logStorage.handleUserClicks();
            return false;
        }
    };


    /**
     * Receives every user action. It is null before setListener and after detach or destroy, so
     * callbacks that use it check for null first.
     */
    protected IWhiteLabelLoginActivityContainer.Listener listener;

    private DatePickerDialog datePickerDialog;
    /**
     * The last date chosen or preset in the picker. They are shared by the touch handler, which
     * reopens the dialog on them, and by onDateSet, which updates them.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    /**
     * Epoch milliseconds as text, for midnight GMT of the picked date. It stays null until a date
     * is set and is sent with the login request as is.
     */
    private String dateOfBirth;
    /**
     * Both are set only by a successful provider import. successAuthentication reads them to
     * decide whether to hand the key to the auth helper.
     */
    private boolean isMigrated;
    private String decryptedKey;


    /**
     * Builds the verification request from the display size, time zone name, language, instance
     * id, Wi-Fi hardware address and the stored super cookie. Resolution is written as width then
     * height, so a 1080 by 1920 portrait screen gives "1080,1920". It calls listener directly, so
     * it must run only after listener is assigned, as setListener does.
     */
    private void doPreLoginDeviceVerification() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        String screenResolution = widthPixels + "," + heightPixels;
        String timeZone = TimeZone.getDefault().getDisplayName();
        final String language = Locale.getDefault().getLanguage();

        String eguid =  InstanceID.getInstance(this).getId();

        // Times the address lookup only for the debug log line below.
        long startTime = System.currentTimeMillis();
        String mac = getMacAddress();
        long endTime = System.currentTimeMillis();

        log.d(mac +"  TIME IN MAC IS "+ (endTime-startTime));


        String superCookie = BaseApplicationController.instance().appContext().appSettings().getSuperCookie();
        VerifyDeviceRequestParams requestParams = new VerifyDeviceRequestParams(superCookie,"NativeApp", "Android", Build.VERSION.RELEASE, screenResolution, timeZone, language, eguid, mac);

        listener.onDeviceVerificationRequest(requestParams);
    }

    /**
     * Scans the network interfaces for the first one whose name contains "wlan" and formats its
     * hardware address. Any exception, a missing interface or a null address all give the same
     * fixed fallback string, so callers always get a non-null value.
     */
    public String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // only the wlan interface is used
                if (nif.getName().contains("wlan")) {
                    byte[] mac = nif.getHardwareAddress();
                    if (mac == null) {
                        // reading MAC address not supported
                        return "02:00:00:00:00:00";
                    }

                    // Format as colon separated hex values
                    StringBuilder buf = new StringBuilder();
                    // Each byte is written unpadded: bytes 0x0A and 0xF3 give "a:" and "f3:", then
                    // the trailing colon is removed, so the result is "a:f3".
                    for (byte aMac : mac) {
                        // Mask with 0xFF to avoid sign extension of negative bytes
                        buf.append(Integer.toHexString(aMac & 0xFF)).append(":");
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }

                    return buf.toString();
                }
            }
        } catch (Exception e) {
            log.e("getMacAddress", e);
        }

        // reading MAC address not supported
        return "02:00:00:00:00:00";
    }
    /**
     * Must run before any setter below, since they use the views found here. The base class
     * handles its own setup first.
     */
    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);

        // Keeps the keyboard closed when the screen opens, even though the login field could take
        // focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.setContentView(this.getViewResId());

        loginField = (EditText) findViewById(R.id.login_name_field);
        passwordField = (EditText) findViewById(R.id.login_password_field);
        dateOfBirthField = (EditText) findViewById(R.id.login_date_of_birth_field);
        additionalLineSeparator = (ImageView) findViewById(R.id.additional_line_separator);
        loginButton = (AppCompatImageView) findViewById(R.id.login_login_button);
        registrationButton = (Button) findViewById(R.id.login_register_button);
        helpButton = (Button) findViewById(R.id.login_help_button);
        forgotPasswordButton = (Button) findViewById(R.id.fogot_password);
        backgroundImage = (ImageView) findViewById(R.id.login_background);
        licenseButton = (Button) findViewById(R.id.login_license_button);
        franceBlacklistTitleTextView = findViewById(R.id.france_blacklist_title_label);
        franceBlacklistButton = (Button) findViewById(R.id.france_blacklist_button);
        franceLicenseInfoTextView = findViewById(R.id.france_license_info_label);
        italyLicenceTextView = findViewById(R.id.italy_licence_text_view);

        fingerPrintButton = (AppCompatImageView) findViewById(R.id.fingerPrintButton);
        touchIdViewStub = (ViewStub) findViewById(R.id.touch_id_row);


        logo = (ImageView) findViewById(R.id.logo);
        logo.setOnTouchListener(touch);
        headerTextView = (DynamicTextView) findViewById(R.id.header_text);

        // The regulation view is optional in the layout. It is kept only when it implements the
        // icons interface, and the regulation setters do nothing otherwise.
        View regulationView = findViewById(R.id.regulation_view);
        if ((regulationView != null) && (regulationView instanceof IRegulationIconsView)) {
            this.regulationIconsView = (IRegulationIconsView) regulationView;
        }

        // All buttons share this container as click listener, and onClick tells them apart by view
        // identity.
        loginButton.setOnClickListener(this);
        registrationButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);
        fingerPrintButton.setOnClickListener(this);
        licenseButton.setOnClickListener(this);
        franceBlacklistButton.setOnClickListener(this);

        passwordField.setHint(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_password));
        dateOfBirthField.setHint(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_day_of_birth));
        forgotPasswordButton.setText(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_forgot_password_text));

        logStorage = new LogPopUp(this);
    }




    /**
     * Assigning the listener right away starts device verification, so each call sends a new
     * request through the given listener.
     */
    @Override
    public void setListener( IWhiteLabelLoginActivityContainer.Listener listener) {
        this.listener = listener;

        doPreLoginDeviceVerification();
    }

    @Override
    protected void containerDetachedFromState() {
        this.listener = null;
    }

    /**
     * Drops view and listener references. Only the login and password setters check for null
     * afterwards, so the other setters must not be called after destroy.
     */
    @Override
    protected void containerOnDestroy() {
        this.loginField = null;
        this.passwordField = null;
        this.dateOfBirthField = null;
        this.loginButton = null;
        this.registrationButton = null;
        this.helpButton = null;
        this.licenseButton = null;
        this.listener = null;
        this.franceLicenseInfoTextView = null;
        this.italyLicenceTextView = null;
    }

    @Override
    public void setLoginFieldText(String loginFieldText) {
        if (loginField != null) {
            loginField.setText(loginFieldText);
        }
    }

    @Override
    public void setPasswordFieldText(String passwordFieldText) {
        if (passwordField != null) {
            passwordField.setText(passwordFieldText);
        }
    }

    @Override
    public void setRegulationIconClickListener(IRegulationIconsView.Listener regulationClickListener) {
        if (regulationIconsView != null) {
            this.regulationIconsView.setListener(regulationClickListener);
        }
    }

    @Override
    public void setRegulationViewVisible(boolean visible) {
        if (regulationIconsView != null) {
            this.regulationIconsView.setVisibility(visible);
        }
    }

    /**
     * A null text makes the button INVISIBLE, so it keeps its layout space. An empty string still
     * shows it. The France and Italy setters below follow the same rule.
     */
    @Override
    public void setLicenseText(String text) {
        licenseButton.setText(text);

        if (text != null) {
            licenseButton.setVisibility(View.VISIBLE);
        }
        else {
            licenseButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setFranceBlacklistTitleText(String text) {
        franceBlacklistTitleTextView.setText(text);

        if (text != null) {
            franceBlacklistTitleTextView.setVisibility(View.VISIBLE);
        }
        else {
            franceBlacklistTitleTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setFranceBlacklistInfoText(String text) {
        franceBlacklistButton.setText(text);

        if (text != null) {
            franceBlacklistButton.setVisibility(View.VISIBLE);
        }
        else {
            franceBlacklistButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setFranceLicenseInfoText(String text) {
            franceLicenseInfoTextView.setText(text);

        if (text != null) {
            franceLicenseInfoTextView.setVisibility(View.VISIBLE);
        }
        else {
            franceLicenseInfoTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setItalyLicenseText(String text) {
        italyLicenceTextView.setText(text);

        if (text != null) {
            italyLicenceTextView.setVisibility(View.VISIBLE);
        }
        else {
            italyLicenceTextView.setVisibility(View.INVISIBLE);
        }
    }

    public void showFingerprintButton(boolean isVisible) {
        if (isVisible) {
            fingerPrintButton.setVisibility(View.VISIBLE);
        }
        else {
            fingerPrintButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * CryptoUtils supplies the crypto object for the dialog. The helper is kept so the dialog's
     * success callback can reach it, and it must be a DroidTouchIdAuthHelper or the cast throws.
     */
    @Override
    public void showFingerprintTouchIdDialog(TouchIdAuthHelper touchIdAuthHelper) {

        FingerprintManager.CryptoObject cryptoObject = CryptoUtils.getCryptoObject();
        FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
        fragment.setAuthListener(this);
        fragment.setCryptoObject(cryptoObject);
        fragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
        this.droidTouchIdAuthHelper = (DroidTouchIdAuthHelper) touchIdAuthHelper;
    }

    /**
     * For an imported key, the helper is told about the provider migration before it handles the
     * success, so the order of these two calls matters.
     */
    @Override
    public void successAuthentication(FingerprintManager.CryptoObject cryptoObject) {
        if(droidTouchIdAuthHelper !=  null) {
            if(isMigrated && decryptedKey != null) {
                droidTouchIdAuthHelper.isFromProviderMigration(decryptedKey);
            }
            droidTouchIdAuthHelper.successAuthentication(cryptoObject);
        }
    }

    /**
     * The row is inflated on first use even when asked to be hidden. GONE then removes it from the
     * layout.
     */
    public void setupTouchIdRow(String title, boolean switchIsOn, boolean visible) {
        SettingsDialogItemView view = touchIdRow();
        view.setup(title, switchIsOn, this);

        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupBankIdRow(String titleString, String confirmPaymentString, boolean switchIsOn) {

    }


    /**
     * Showing the field also attaches the picker on touch. Disabling later hides the field but
     * leaves that touch listener in place.
     */
    @Override
    public void enableLoginWithOptionalParams(boolean enable) {

        dateOfBirthField.setVisibility(enable? View.VISIBLE : View.GONE );
        additionalLineSeparator.setVisibility(enable ? View.VISIBLE : View.GONE);

        if(enable) {

            dateOfBirthField.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The dialog is created once. It starts eighteen years before today's year on
                    // today's month and day, and today is the latest date it allows. Months are
                    // zero-based, as in Calendar, so January is 0.
                    if (datePickerDialog == null) {
                        Calendar calendar = Calendar.getInstance();
                        year = calendar.get(Calendar.YEAR) - 18;
                        monthOfYear = calendar.get(Calendar.MONTH);
                        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        datePickerDialog = new DatePickerDialog(WhiteLabelLoginActivityContainer.this, android.R.style.Theme_DeviceDefault_Light_Dialog, WhiteLabelLoginActivityContainer.this, year, monthOfYear, dayOfMonth);
                        datePickerDialog.getDatePicker().init(year, monthOfYear, dayOfMonth, null);
                        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                    }
                    // Reopening shows the last date picked, not the initial default. Returning
                    // false lets the field handle the touch as well.
                    datePickerDialog.updateDate(year, monthOfYear, dayOfMonth);
                    datePickerDialog.show();

                    return false;
                }
            });
        }
    }


    /**
     * The argument must be a Drawable, or the cast throws.
     */
    @Override
    public void setBackground( Object background) {
        backgroundImage.setImageDrawable((Drawable) background);
    }

    /**
     * Unlike the license setters, a null title uses GONE here, so the button takes no space.
     */
    @Override
    public void setRegisterButtonTitle(String title) {
        registrationButton.setVisibility(title != null ? View.VISIBLE : View.GONE);
        registrationButton.setText(title);
    }

    @Override
    public void setHelpButtonTitle(String title) {
        helpButton.setVisibility(title != null ? View.VISIBLE : View.GONE);
        helpButton.setText(title);
    }

    @Override
    public void setHintForUserId(boolean isForEmail) {
        if (isForEmail) {
            loginField.setHint(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_username_or_email));
        }
        else {
            loginField.setHint(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_username));
        }
    }


    @Override
    public void setLogoVisible(boolean visible) {
        if (logo == null) {
            return;
        }
        logo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Assumes the logo sits in a FrameLayout, since its layout params are cast to that type.
     */
    @Override
    public void setLogoAlignment(BaseGravity gravity) {
        if (logo == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) logo.getLayoutParams();
        lp.gravity = UiUtils.toDroidGravity(gravity);
        logo.setLayoutParams(lp);

    }

    /**
     * Clicks after detach are ignored. The user name is trimmed but the password is sent exactly
     * as typed, along with dateOfBirth, which may still be null.
     */
    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }

        if (view == loginButton) {
            String username = loginField.getText().toString().trim();
            String password = passwordField.getText().toString();
            listener.onLoginButtonPressed(this, username, password, dateOfBirth);
        }
        else if (view == registrationButton) {
            listener.onRegisterButtonPressed(this);
        }
        else if (view == helpButton) {
            listener.onHelpButtonPressed(this);
        }
        else if (view == forgotPasswordButton) {
            listener.onForgotPasswordButtonPressed(this);
        }
        else if(view == licenseButton){
            listener.onLicenseButtonPressed(this);
        }
        else if ( view == fingerPrintButton ){
            listener.onFingerprintButtonPressed(this);
        }
        else if (view == franceBlacklistButton) {
            listener.onFranceBlacklistButtonPressed(this);
        }
    }


    @Override
    public void setHeaderTextVisible(boolean visible) {
        headerTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeaderText(String headerText) {
        headerTextView.setText(headerText);
    }

    /**
     * Gives the header a set of texts to rotate through, using the given period. It returns
     * quietly if the layout has no header view.
     */
    @Override
    public void setHeaderText(String[] texts, int updatePeriod) {
        if (headerTextView == null) { return; }

        headerTextView.setUpdatePeriod(updatePeriod);
        headerTextView.setTexts(texts);
        headerTextView.startTextsRotation();
    }

    /**
     * Forwards the touch-id switch state from the settings row to the listener.
     */
    @Override
    public void onDataChange(SettingsDialogItemView view, boolean on) {

        if (listener == null) {
            return;
        }

        listener.onTouchIdSwitcherSelectedChanged(this, on);
    }

    /**
     * A ViewStub can inflate only once, so the inflated row is cached and reused.
     */
    private SettingsDialogItemView touchIdRow() {
        if (touchIdRow == null) {
            ViewStub vs = touchIdViewStub;
            touchIdRow = (SettingsDialogItemView) vs.inflate();
        }
        return touchIdRow;
    }

    /**
     * Stores the pick so the dialog reopens on it. It then builds that day at 00:00:00 GMT, shows
     * it as dd.MM.yyyy, and keeps its epoch milliseconds as dateOfBirth.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.set(this.year, this.monthOfYear, this.dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat simpleFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        simpleFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formatedDate = simpleFormatter.format(Long.valueOf(calendar.getTimeInMillis()));
        dateOfBirthField.setText(formatedDate);
        datePickerDialog.hide();

        dateOfBirth = String.valueOf(calendar.getTimeInMillis());


    }

    /**
     * Runs only when no "UserCredentials" preference is stored. It picks a provider authority from
     * the frontend id, reads the first row's "credentialskey" from its "cte" path and decrypts it.
     * It then saves the result under that preference, turns on touch-id for the next login and
     * asks the listener to show the migration dialog. Any query or decrypt error is printed and
     * ends the method with nothing changed.
     */
    @Override
    public void setCredentialsFromProvider() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String key = sharedPreferences.getString("UserCredentials", "");
        if(StringUtils.isNullOrEmpty(key) && key.isEmpty()) {
            String providerName = "";
            AppContext appContext;
            // Without an application controller or context there is no frontend id, so import is
            // skipped.
            if(BaseApplicationController.instance() != null && BaseApplicationController.instance().appContext() != null) {
                appContext = BaseApplicationController.instance().appContext();
                providerName = getProviderPackageName(appContext.appConfig().getPgFrontendId(), appContext.inTesting()) + ".poker.Provider";
            } else {
                return;
            }

            if(StringUtils.isNullOrEmpty(providerName) && providerName.isEmpty()) {
                return;
            }

            Cursor mCur = null;
            Uri uri = Uri.parse("content://" + providerName + "/cte");
            String encription = "";
            String decryption = "";
            try {
                ContentResolver cr = getContentResolver();
                mCur = cr.query(uri, null, null, null, null);
                if (mCur != null && mCur.moveToFirst()) {
                    int columnIndex = mCur.getColumnIndex("credentialskey");
                    encription = mCur.getString(columnIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                if (mCur != null) {
                    mCur.close();
                }
            }

            if(StringUtils.isNullOrEmpty(encription) || encription.isEmpty()) {
                return;
            }
            try {
                ProviderCrypto providerCrypto = new ProviderCrypto();
                decryption = providerCrypto.decrypt(encription);
                decryptedKey = decryption;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Set only after decryption succeeds, so successAuthentication never sees the flag
            // without a key.
            isMigrated = true;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("UserCredentials", decryption);
            editor.apply();

            // Creates settings when none exist, then replaces the stored ones so the touch-id flag
            // is saved.
            TouchIdSettings touchIdSettings = appContext.appSettings().touchIdSettings();
            if (touchIdSettings == null) {
                touchIdSettings = new TouchIdSettings();
            }
            touchIdSettings.setUseTouchIdAtNextLoginEnabled(true);
            appContext.appSettings().replaceTouchIdSettings(touchIdSettings);
            // Requires a listener, so this should be called only while one is attached.
            listener.showTouchIdDialogForMigration();
        }
    }


    /**
     * Maps a known frontend id to a provider package name, with a ".dev" variant in testing. Any
     * other id gives an empty string.
     */
    private String getProviderPackageName(String frontEndId, boolean inTesting) {
        switch (frontEndId) {
            case "pd":
                return inTesting ? "com.partypoker.poker.dev" : "com.partypoker.poker";
            case "ry":
                return inTesting ? "com.premium.pokerapp.dev" : "com.premium.pokerapp";
            case "by":
                return inTesting ? "org.bwin.android.poker.dev" : "org.bwin.android.poker";
            default:
                return "";
        }
    }

}
