// Stand-in for Android-Validator's Validate (library not served by any registry): runs its rules on
// one TextView's text in the order they were added. The first rule that fails puts its message on
// the field with TextView.setError; when all pass the error is cleared.
package com.throrinstudio.android.common.libs.validator;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final TextView textView;
    private final List<AbstractValidator> validators = new ArrayList<>();

    public c(TextView textView) {
        this.textView = textView;
    }

    /** addValidator(AbstractValidator) */
    public void a(AbstractValidator validator) {
        validators.add(validator);
    }

    /** isValid() */
    public boolean a() {
        return isValid();
    }

    public boolean isValid() {
        String value = textView.getText() == null ? "" : textView.getText().toString();
        for (AbstractValidator validator : validators) {
            if (!validator.isValid(value)) {
                textView.setError(validator.getMessage());
                return false;
            }
        }
        textView.setError(null);
        return true;
    }

    /**
     * Sets the result of this field's message-only rules (validator.a.a) from a check the caller
     * made itself, then shows or clears the error accordingly.
     */
    public void a(boolean valid) {
        for (AbstractValidator validator : validators) {
            if (validator instanceof com.throrinstudio.android.common.libs.validator.a.a) {
                ((com.throrinstudio.android.common.libs.validator.a.a) validator).setValid(valid);
            }
        }
        isValid();
    }
}
