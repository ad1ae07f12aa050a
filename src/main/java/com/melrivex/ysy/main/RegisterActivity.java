/*
 * Phone registration screen: the user requests an SMS code, then submits mobile and code. Inputs
 * stay disabled while a submit is out; handleRegisterResult either saves the login, prepares the
 * user's data and broadcasts a logged-in event before closing, or shows the server's error and
 * re-enables the inputs. Code requests are guarded by canGetCode, which onRefresh resets, and
 * onItemSelected writes the retry label.
 */
package com.melrivex.ysy.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.main.api.DiagnosisApi;
import com.melrivex.ysy.main.api.ReportApi;
import com.melrivex.ysy.main.api.UserApi;
import com.melrivex.ysy.main.callback.ActionCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements ActionCallback {
    CountdownHandler countdownHelper = new CountdownHandler(this);

    private TextView loginLink;
    private TextView getCodeButton;
    private EditText mobileInput;
    private EditText codeInput;
    private Button registerButton;
    private ImageButton closeButton;

    /**
     * Set false by a code request and back to true only in onRefresh, so repeated taps send one
     * request.
     */
    private boolean canGetCode = true;

    void handleRegisterResult(JSONObject response) {
        // Success needs both the Successed flag and a login record that UserSession.saveLogin
        // accepts; otherwise ErrorMsg is shown.
        boolean success = response.optBoolean("Successed");

        if (success && UserSession.saveLogin(response.optJSONObject("Object"))) {
            // As after a login: the new user's tables, then the startup syncs.
            SqliteDAO.getInstance().creteUserTable(UserSession.getUserId());
            DiagnosisApi.syncConfig();
            ApiRequests.syncLocalData();
            ReportApi.syncCache();
            ToastUtil.showToast(R.string.register_succeeded);

            // Local broadcast of the logged-in action, so in-process receivers can react before
            // this screen closes.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.melrivex.ysy.loggedIn"));

            closeRegister();
        } else {
            ToastUtil.showToast(response.optString("ErrorMsg"));
            enableInputs();
        }
    }

    private void requestCode(String mobile) {
        UserApi.sendPhoneCode(mobile, "r", new SmsCountdownCallback(this));
    }

    private void bindViews() {
        mobileInput = (EditText) findViewById(R.id.mobile_et);
        codeInput = (EditText) findViewById(R.id.code_et);
        getCodeButton = (TextView) findViewById(R.id.register_get_code_tv);
        loginLink = (TextView) findViewById(R.id.login_tv);
        registerButton = (Button) findViewById(R.id.register_btn);
        closeButton = (ImageButton) findViewById(R.id.register_close_btn);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new RegisterStepOneClickListener(this));
        registerButton.setOnClickListener(new RegisterStepTwoClickListener(this));
        loginLink.setOnClickListener(new RegisterStepThreeClickListener(this));
        getCodeButton.setOnClickListener(new RegisterStepFourClickListener(this));
    }

    /**
     * Restores the idle state after a failed attempt, undoing disableInputs.
     */
    final void enableInputs() {
        registerButton.setEnabled(true);
        registerButton.setText(R.string.register);
        mobileInput.setEnabled(true);
        codeInput.setEnabled(true);
    }

    private void disableInputs() {
        registerButton.setEnabled(false);
        registerButton.setText(R.string.registering);
        mobileInput.setEnabled(false);
        codeInput.setEnabled(false);
    }

    @Override
    protected void handleBack() {
        closeRegister();
    }

    @Override
    public void onItemSelected(int position) {
        // Formats the given number into the login_code_retry string; taps stay ignored because
        // canGetCode remains false until onRefresh.
        getCodeButton.setText(String.format(getString(R.string.login_code_retry), position));
    }

    @Override
    public void onRefresh() {
        canGetCode = true;
        getCodeButton.setText(R.string.login_get_code);
    }

    public void submitRegister() {
        // Inputs are locked before validation so the button cannot be pressed again; each failed
        // check unlocks them, while a sent request leaves them locked until handleRegisterResult.
        disableInputs();

        String mobile = mobileInput.getText().toString();
        String code = codeInput.getText().toString();

        // Mobile is checked before code, so only the first blank field is reported.
        if (StringUtil.isBlankOrNull(mobile)) {
            ToastUtil.showToast(R.string.login_mobile_empty);
            enableInputs();
        } else if (StringUtil.isBlankOrNull(code)) {
            ToastUtil.showToast(R.string.login_code_empty);
            enableInputs();
        } else {
            UserApi.registerByPhone(mobile, code, new RegisterResponseCallback(this));
        }
    }

    public void goToLogin() {
        // finish comes first, so Back from the login screen does not return here.
        finish();

        ActivityLauncher.startClassWithAnim(this, LoginActivity.class);
    }

    public void onGetCodeClick() {
        if (canGetCode) {
            canGetCode = false;

            requestCode(mobileInput.getText().toString());
        }
    }

    public void closeRegister() {
        // overridePendingTransition has to follow finish directly to replace the default exit
        // animation with dialog_exit and no enter animation.
        finish();

        overridePendingTransition(0, R.anim.dialog_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        bindViews();
        bindListeners();
    }
}
