// Stand-in for Android-Validator's AbstractValidator (library not served by any registry): one rule
// that a Validate runs on its field's text, with the message shown when the rule fails.
package com.throrinstudio.android.common.libs.validator;

import android.content.Context;

public abstract class AbstractValidator {
    private final Context context;
    private final int messageRes;
    private final String defaultMessage;

    protected AbstractValidator(Context context, int messageRes) {
        this(context, messageRes, null);
    }

    protected AbstractValidator(Context context, int messageRes, String defaultMessage) {
        this.context = context;
        this.messageRes = messageRes;
        this.defaultMessage = defaultMessage;
    }

    /** Whether the field's text passes this rule. */
    public abstract boolean isValid(String value);

    /** The text that goes to TextView.setError when the rule fails. */
    public String getMessage() {
        return messageRes != 0 ? context.getString(messageRes) : defaultMessage;
    }
}
