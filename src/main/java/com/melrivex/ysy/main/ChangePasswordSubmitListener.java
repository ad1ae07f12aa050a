/*
 * Validates the change-password form and sends the request. Inputs are disabled first, and each
 * failed check shows a dialog and re-enables them before returning. Once a request is sent, the
 * response callbacks take over re-enabling. Mode 0 changes the password for the logged-in user
 * using the old one, and any other mode resets it for the activity's phone number.
 */
package com.melrivex.ysy.main;

import android.view.View;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.api.UserApi;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

class ChangePasswordSubmitListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordSubmitListener(ChangePasswordActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.disableInputs();
        String newPwd = activity.newPwdEt.getText().toString();
        String confirmPwd = activity.confirmPwdEt.getText().toString();
        // Checks run in a fixed order, so when both fields are blank the user sees pwd_empty
        // rather than a mismatch message.
        if(StringUtil.isBlankOrNull(newPwd) || StringUtil.isBlankOrNull(confirmPwd)) {
            DialogUtil.showMessageRes(activity, R.string.pwd_empty);
            activity.enableInputs();
            return;
        }

        if(!newPwd.equals(confirmPwd)) {
            DialogUtil.showMessageRes(activity, R.string.pwd_not_identical);
            activity.enableInputs();
            return;
        }

        // Length is counted in chars after the equality check, so "abc12" is rejected here and
        // "abc123" passes.
        if(newPwd.length() < 6) {
            DialogUtil.showMessageRes(activity, R.string.pwd_min_length);
            activity.enableInputs();
            return;
        }

        if(activity.mode == 0) {
            // Only mode 0 reads the old password field, and it must be non-blank and differ from
            // the new password.
            String oldPwd = activity.oldPwdEt.getText().toString();
            if(StringUtil.isBlankOrNull(oldPwd)) {
                DialogUtil.showMessageRes(activity, R.string.pwd_empty);
                activity.enableInputs();
                return;
            }

            if(oldPwd.equals(newPwd)) {
                DialogUtil.showMessageRes(activity, R.string.new_pwd_identical_to_old_pwd);
                activity.enableInputs();
                return;
            }

            UserApi.changePassword(UserSession.getUserId(),
                    oldPwd, newPwd, new ChangePasswordResponseCallback(this));
        } else {
            UserApi.resetPassword(activity.phoneNo, newPwd, new ChangePasswordRetryCallback(this));
        }
    }
}
