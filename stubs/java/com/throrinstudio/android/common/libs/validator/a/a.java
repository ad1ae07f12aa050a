// Stand-in for an Android-Validator rule (library not served by any registry): a message-only rule
// whose result is decided by the caller through Validate.a(boolean).
package com.throrinstudio.android.common.libs.validator.a;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class a extends AbstractValidator {
    private boolean valid = true;

    public a(Context context, int messageRes) {
        super(context, messageRes);
    }

    /** Called by Validate.a(boolean). */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public boolean isValid(String value) {
        return valid;
    }
}
