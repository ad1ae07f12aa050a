/*
 * Dialog with a title and one text field whose left button confirms and right button cancels.
 * Every show goes through showWithText, which shows the window, optionally pre-fills the field,
 * then posts a delayed focus-and-keyboard request. The views exist only after onCreate, which runs
 * on the first show.
 */
package com.melrivex.ysy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.StringUtil;

public class InputDialog extends Dialog {

    private int titleResId;
    private TextView titleView;
    ConfirmCallback callback;
    EditText contentInput;
    private Button leftButton, rightButton;

    public InputDialog(Context context, int titleResId, ConfirmCallback callback) {
        super(context, R.style.CustomDialog);
        this.titleResId = titleResId;
        this.callback = callback;
    }

    public void showWithText(String text) {
        // super.show comes first because it triggers onCreate, which assigns contentInput; calling
        // show() here would recurse back into this method.
        super.show();
        // Null or blank text leaves the field as it is; other text is set and fully selected when
        // the field gains focus.
        if (!StringUtil.isBlankOrNull(text)) {
            contentInput.setText(text);
            contentInput.setSelectAllOnFocus(true);
        }
        new Handler().postDelayed(new FocusInputRunnable(this), 200);
    }

    @Override
    public void show() {
        showWithText(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_info_dialog_layout);

        titleView = (TextView) findViewById(R.id.dialog_title);
        titleView.setText(titleResId);

        contentInput = (EditText) findViewById(R.id.dialog_content);

        leftButton = (Button) findViewById(R.id.dialog_left_btn);
        leftButton.setOnClickListener(new InputConfirmListener(this));

        rightButton = (Button) findViewById(R.id.dialog_right_btn);
        rightButton.setOnClickListener(new InputCancelListener(this));
    }
}
