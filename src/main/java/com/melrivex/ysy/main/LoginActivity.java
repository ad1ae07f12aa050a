/*
 * Shows the login screen, which has two modes switched by toggleLoginMode: an account with a
 * password, or a mobile number with an SMS code. login checks both fields, locks the form and
 * calls the UserApi method for the current mode. handleLoginResult then either saves the session
 * and runs the post-login setup, or shows the server error and unlocks the form. The get-code link
 * uses the same countdown guard as recovery: canGetCode turns false on each request and true again
 * in onRefresh. Clicks are routed through listener classes built with this activity.
 */
package com.melrivex.ysy.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.main.api.ReportApi;
import com.melrivex.ysy.main.api.UserApi;
import com.melrivex.ysy.main.callback.ActionCallback;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements ActionCallback {
    ImageView accIcon;
    TextView countryCodeTv;
    EditText accEt;
    ImageView pwdIcon;
    EditText pwdEt;
    TextView getCodeTv;
    TextView forgotPwdTv;
    Button loginBtn;
    TextView switchLoginTv;
    TextView registerTv;
    private ImageButton closeBtn;
    CountdownHandler presenter = new CountdownHandler(this);
    /**
     * Starts false, meaning account and password mode; only toggleLoginMode changes it.
     */
    private boolean isMobileLogin = false;
    private boolean canGetCode = true;

    void handleLoginResult(JSONObject response) {
        // saveLogin must also accept the "Object" payload. If it returns false, the login is
        // treated as failed even when "Successed" is true, and the ErrorMsg toast is shown.
        if (response.optBoolean("Successed") && UserSession.saveLogin(response.optJSONObject("Object"))) {
            // The per-user table is named from the id that saveLogin just stored, so saveLogin has
            // to run first.
            SqliteDAO.getInstance().creteUserTable(UserSession.getUserId());
            DiagnosisApi.syncConfig();
            ApiRequests.syncLocalData();
            ReportApi.syncCache();
            ToastUtil.showToast(R.string.login_succeeded);
            // A local broadcast tells other screens in the app that a login happened; receivers
            // must listen for this exact action string.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.melrivex.ysy.loggedIn"));
            finishActivity();
        } else {
            ToastUtil.showToast(response.optString("ErrorMsg"));
            enableLoginButton();
        }
    }

    private void requestLoginCode(String mobile) {
        // "l" is the purpose value sent for login codes; recovery sends "e".
        UserApi.sendPhoneCode(mobile, "l", new LoginCountdownCallback(this));
    }

    private void initViews() {
        registerTv = (TextView) findViewById(R.id.register_tv);
        accIcon = (ImageView) findViewById(R.id.acc_icon);
        countryCodeTv = (TextView) findViewById(R.id.mobile_country_code_tv);
        accEt = (EditText) findViewById(R.id.acc_et);
        pwdIcon = (ImageView) findViewById(R.id.pwd_icon);
        pwdEt = (EditText) findViewById(R.id.pwd_et);
        registerTv = (TextView) findViewById(R.id.register_tv);
        getCodeTv = (TextView) findViewById(R.id.mobile_login_get_code_tv);
        forgotPwdTv = (TextView) findViewById(R.id.forgot_pwd_tv);
        loginBtn = (Button) findViewById(R.id.login_btn);
        switchLoginTv = (TextView) findViewById(R.id.switch_login_tv);
        closeBtn = (ImageButton) findViewById(R.id.login_close_btn);
    }

    /**
     * The listener class, not its name, decides what each view does. For example, closeBtn gets
     * LoginSubmitListener and loginBtn gets LoginOtherClickListener.
     */
    private void initListeners() {
        registerTv.setOnClickListener(new LoginRegisterClickListener(this));
        closeBtn.setOnClickListener(new LoginSubmitListener(this));
        switchLoginTv.setOnClickListener(new LoginResetListener(this));
        getCodeTv.setOnClickListener(new LoginClickListener(this));
        forgotPwdTv.setOnClickListener(new LoginFindPasswordClickListener(this));
        loginBtn.setOnClickListener(new LoginOtherClickListener(this));
    }

    /**
     * Also restores the button label that disableLoginButton replaced with the "logging in" text.
     */
    final void enableLoginButton() {
        loginBtn.setEnabled(true);
        loginBtn.setText(R.string.login);
        accEt.setEnabled(true);
        pwdEt.setEnabled(true);
    }

    private void disableLoginButton() {
        loginBtn.setEnabled(false);
        loginBtn.setText(R.string.logging_in);
        accEt.setEnabled(false);
        pwdEt.setEnabled(false);
    }

    @Override
    protected void handleBack() {
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        initListeners();
    }

    @Override
    public void onItemSelected(int time) {
        getCodeTv.setText(String.format(getString(R.string.login_code_retry), time));
    }

    @Override
    public void onRefresh() {
        canGetCode = true;
        getCodeTv.setText(R.string.login_get_code);
    }

    /**
     * Locks the form before validating. Each validation failure unlocks it at once; otherwise the
     * response callback unlocks it on failure or closes the screen on success.
     */
    public void login() {
        this.disableLoginButton();
        String acc = accEt.getText().toString();
        String secret = pwdEt.getText().toString();
        if (StringUtil.isBlankOrNull(acc)) {
            // The empty-field message depends on the mode: in mobile mode a blank first field
            // shows login_mobile_empty, otherwise login_acc_empty.
            ToastUtil.showToast(isMobileLogin ? R.string.login_mobile_empty : R.string.login_acc_empty);
            enableLoginButton();
        } else if (StringUtil.isBlankOrNull(secret)) {
            ToastUtil.showToast(isMobileLogin ? R.string.login_code_empty : R.string.login_pwd_empty);
            enableLoginButton();
        } else if (isMobileLogin) {
            // In mobile mode the second field holds the SMS code, so it is sent as the secret.
            UserApi.loginByPhone(acc, secret, new LoginResponseCallback(this));
        } else {
            // In account mode the second field is the password, and a separate fallback callback
            // handles the reply.
            UserApi.login(acc, secret, new LoginFallbackResponseCallback(this));
        }
    }

    public void finishActivity() {
        this.finish();
        overridePendingTransition(0, R.anim.activity_dialog_exit);
    }

    /**
     * Flips between the two modes, clearing both fields and swapping icons, hints, input types and
     * length limits. Account mode allows up to 20 characters and sets no limit on the password.
     * Mobile mode allows 11 digits for the phone number and 6 for the code.
     */
    public void toggleLoginMode() {
        // Switch to account password login
        if (isMobileLogin) {
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(20)};
            accIcon.setImageResource(R.drawable.user_sel);
            countryCodeTv.setVisibility(View.GONE);
            accEt.setText("");
            accEt.setHint(R.string.login_acc_hint);
            accEt.setInputType(InputType.TYPE_CLASS_TEXT);
            accEt.setFilters(inputFilter);
            pwdIcon.setImageResource(R.drawable.lock_dark_gray);
            pwdEt.setText("");
            pwdEt.setHint(R.string.login_pwd_hint);
            // The password variation masks what the user types.
            pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // An empty filter array removes the 6-digit code limit left over from mobile mode.
            pwdEt.setFilters(new InputFilter[0]);
            getCodeTv.setVisibility(View.GONE);
            switchLoginTv.setText(R.string.login_mobile_login);
            isMobileLogin = false;
        }

        // Switch to mobile phone number login
        else {
            accIcon.setImageResource(R.drawable.phone);
            accEt.setText("");
            accEt.setHint(R.string.login_mobile_hint);
            accEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(11)};
            accEt.setFilters(inputFilter);
            // The country code label shows only in mobile mode, next to the number.
            countryCodeTv.setVisibility(View.VISIBLE);
            pwdIcon.setImageResource(R.drawable.message);
            pwdEt.setText("");
            pwdEt.setHint(R.string.login_code_hint);
            InputFilter[] inputFilterCode = {new InputFilter.LengthFilter(6)};
            pwdEt.setFilters(inputFilterCode);
            pwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The get-code link appears only in mobile mode, so getLoginCode normally reads a
            // phone number from accEt.
            getCodeTv.setVisibility(View.VISIBLE);
            switchLoginTv.setText(R.string.login_normal);
            isMobileLogin = true;
        }
    }

    /**
     * Ignored while a countdown is running; otherwise it locks the link and sends a code request
     * for the first field's text as typed.
     */
    public void getLoginCode() {
        if (canGetCode) {
            canGetCode = false;
            requestLoginCode(accEt.getText().toString());
        }
    }
}
