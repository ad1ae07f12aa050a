/*
 * A dialog-style screen for setting a new password, in one of two modes read from the intent.
 * Change mode (0, the default) shows the old-password field; reset mode (1) hides it. The phone
 * number extra "no" is kept in phoneNo. The close and finish buttons are handled by listener
 * classes that read the package-private fields. enableInputs and disableInputs lock and unlock all
 * inputs and the finish button together.
 */
package com.melrivex.ysy.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * 0: change password
     * 1: reset password
     */
    int mode;
    /**
     * Null when the caller sent no "no" extra, as in change mode.
     */
    String phoneNo;
    EditText oldPwdEt;
    EditText newPwdEt;
    private ImageButton closeButton;
    EditText confirmPwdEt;
    private Button finishButton;

    private void initViews() {
        // The old-password row is only hidden, so oldPwdEt still exists in reset mode and is
        // toggled by enableInputs and disableInputs like the others.
        findViewById(R.id.old_pwd_layout).setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        oldPwdEt = (EditText) findViewById(R.id.old_pwd_et);
        newPwdEt = (EditText) findViewById(R.id.new_pwd_et);
        closeButton = (ImageButton) findViewById(R.id.close_btn);
        confirmPwdEt = (EditText) findViewById(R.id.confirm_new_pwd_et);
        finishButton = (Button) findViewById(R.id.finish_btn);
    }

    private void initListeners() {
        closeButton.setOnClickListener(new ChangePasswordClickListener(this));
        finishButton.setOnClickListener(new ChangePasswordSubmitListener(this));
    }

    final void enableInputs() {
        finishButton.setEnabled(true);
        oldPwdEt.setEnabled(true);
        newPwdEt.setEnabled(true);
        confirmPwdEt.setEnabled(true);
    }

    final void disableInputs() {
        finishButton.setEnabled(false);
        oldPwdEt.setEnabled(false);
        newPwdEt.setEnabled(false);
        confirmPwdEt.setEnabled(false);
    }

    @Override
    protected void handleBack() {
        finishWithAnim();
    }

    /**
     * The 0 gives the screen underneath no enter animation; only the dialog exit animation plays.
     */
    public void finishWithAnim() {
        this.finish();
        overridePendingTransition(0, R.anim.activity_dialog_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // A missing "mode" extra falls back to change mode (0).
        mode = getIntent().getIntExtra("mode", 0);
        phoneNo = getIntent().getStringExtra("no");
        initViews();
        initListeners();
    }
}
