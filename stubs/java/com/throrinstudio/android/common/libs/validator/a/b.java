// Stand-in for an Android-Validator numeric rule (library not served by any registry): the text
// must be a decimal number such as 12, 0.5, .5 or -3.25 (surrounding spaces ignored).
package com.throrinstudio.android.common.libs.validator.a;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

import java.util.regex.Pattern;

public class b extends AbstractValidator {
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");

    public b(Context context, int messageRes) {
        super(context, messageRes);
    }

    @Override
    public boolean isValid(String value) {
        return DECIMAL.matcher(value.trim()).matches();
    }
}
