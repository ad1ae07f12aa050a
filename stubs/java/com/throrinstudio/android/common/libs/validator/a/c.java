// Stand-in for Android-Validator's NotEmptyValidator (library not served by any registry): the text
// must hold something other than white space.
package com.throrinstudio.android.common.libs.validator.a;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

public class c extends AbstractValidator {

    public c(Context context) {
        super(context, 0, "此项不能为空");
    }

    public c(Context context, int messageRes) {
        super(context, messageRes);
    }

    @Override
    public boolean isValid(String value) {
        return value.trim().length() > 0;
    }
}
