/*
 * Runs the first step of password recovery. The user enters a mobile number, requests an SMS code
 * and submits it for verification. On success, ChangePasswordActivity opens in reset mode with the
 * verified number and this screen closes; on failure, the server's error message is shown and the
 * form is unlocked. canGetCode guards the code link: each request sets it false, and only the
 * countdown's onRefresh sets it back, while onItemSelected shows the seconds left. Clicks are
 * handled by listener classes given this activity.
 */
package com.melrivex.ysy.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.main.api.UserApi;
import com.melrivex.ysy.main.callback.ActionCallback;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;

import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity implements ActionCallback {

    private EditText mobileEt;
    private EditText codeEt;
    private TextView getCodeTv;
    private Button nextButton;
    private String mobileNo;
    private ImageButton closeButton;
    CountdownHandler presenter = new CountdownHandler(this);

    /**
     * Starts true, so the first tap on the code link always sends a request.
     */
    private boolean canGetCode = true;

    void handleResponse(JSONObject response) {
        // A missing "Successed" key reads as false, so the response counts as a failure and the
        // "ErrorMsg" text, or an empty string, is toasted.
        if (response.optBoolean("Successed")) {
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 1);
            // mobileNo is set in submit to the number that was just verified.
            bundle.putString("no", mobileNo);
            ActivityLauncher.startClassWithExtras(this, ChangePasswordActivity.class, bundle);
            ActivityLauncher.finishWithAnim(this);
        } else {
            ToastUtil.showToast(response.optString("ErrorMsg"));
            enableButtons();
        }
    }

    private void requestCode(String mobile) {
        // Recorded here as well, but submit overwrites it with the number it actually verifies.
        this.mobileNo = mobile;
        // "e" is the purpose value sent for recovery; the login screen sends "l".
        UserApi.sendPhoneCode(mobile, "e", new FindPasswordCountdownCallback(this));
    }

    private void initViews() {
        mobileEt = (EditText) findViewById(R.id.mobile_et);
        codeEt = (EditText) findViewById(R.id.code_et);
        getCodeTv = (TextView) findViewById(R.id.get_code_tv);
        nextButton = (Button) findViewById(R.id.next_btn);
        closeButton = (ImageButton) findViewById(R.id.close_btn);
    }

    private void initListeners() {
        closeButton.setOnClickListener(new FindPasswordStepOneListener(this));
        nextButton.setOnClickListener(new FindPasswordStepTwoListener(this));
        getCodeTv.setOnClickListener(new FindPasswordResetListener(this));
    }

    final void enableButtons() {
        nextButton.setEnabled(true);
        nextButton.setText(R.string.next);
        mobileEt.setEnabled(true);
        codeEt.setEnabled(true);
    }

    private void disableButtons() {
        nextButton.setEnabled(false);
        nextButton.setText(R.string.processing);
        mobileEt.setEnabled(false);
        codeEt.setEnabled(false);
    }

    @Override
    protected void handleBack() {
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        initViews();
        initListeners();
    }

    @Override
    public void onItemSelected(int time) {
        // The format string takes the seconds remaining, so for example 59 fills its placeholder.
        getCodeTv.setText(String.format(getString(R.string.login_code_retry), time));
    }

    @Override
    public void onRefresh() {
        canGetCode = true;
        getCodeTv.setText(R.string.login_get_code);
    }

    public void submit() {
        // Locks the form before validating, so a second tap cannot send twice. Each validation
        // failure unlocks it again, and the response callback unlocks it on error.
        disableButtons();
        String mobile = mobileEt.getText().toString();
        String code = codeEt.getText().toString();
        if (StringUtil.isBlankOrNull(mobile)) {
            ToastUtil.showToast(R.string.login_mobile_empty);
            enableButtons();
        } else if (StringUtil.isBlankOrNull(code)) {
            ToastUtil.showToast(R.string.login_code_empty);
            enableButtons();
        } else {
            // Stored before the async call so that handleResponse forwards the number that was
            // verified.
            this.mobileNo = mobile;
            UserApi.verifyPhone(mobile, code, "e", new FindPasswordResponseCallback(this));
        }
    }

    public void finishActivity() {
        this.finish();
        overridePendingTransition(0, R.anim.activity_dialog_exit);
    }

    /**
     * Ignored while a countdown is running. The mobile field's text is sent as is, even when
     * blank.
     */
    public void onGetCodeClick() {
        if (canGetCode) {
            canGetCode = false;
            requestCode(mobileEt.getText().toString());
        }
    }
}
