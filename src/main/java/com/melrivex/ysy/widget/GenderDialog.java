/*
 * Dialog in the CustomDialog style that inflates the gender chooser layout when created and wires
 * the male view to a ConfirmClickListener and the female view to a CancelClickListener, both built
 * around this dialog; the constructor's callback is kept in the package-visible listener field.
 */
package com.melrivex.ysy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.melrivex.ysy.R;

public class GenderDialog extends Dialog {

    OnIndexSelectListener listener;

    public GenderDialog(Context context, OnIndexSelectListener callback) {
        super(context, R.style.CustomDialog);
        this.listener = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_gender_dialog_layout);

        TextView male = (TextView) findViewById(R.id.male);
        male.setOnClickListener(new ConfirmClickListener(this));

        TextView female = (TextView) findViewById(R.id.female);
        female.setOnClickListener(new CancelClickListener(this));
    }
}
