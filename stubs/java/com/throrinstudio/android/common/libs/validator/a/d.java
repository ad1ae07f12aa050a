// Stand-in for an Android-Validator phone rule (library not served by any registry): the text must
// be a mainland mobile number (1 and ten more digits) or a fixed-line number (7 or 8 digits,
// optionally after a 0-led area code of 3 or 4 digits and an optional '-'). Spaces are ignored.
package com.throrinstudio.android.common.libs.validator.a;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

import java.util.regex.Pattern;

public class d extends AbstractValidator {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern FIXED_LINE = Pattern.compile("(0\\d{2,3}-?)?[1-9]\\d{6,7}");

    public d(Context context, int messageRes) {
        super(context, messageRes);
    }

    @Override
    public boolean isValid(String value) {
        String number = value.replace(" ", "");
        return MOBILE.matcher(number).matches() || FIXED_LINE.matcher(number).matches();
    }
}
