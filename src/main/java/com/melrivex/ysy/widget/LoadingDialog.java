/*
 * Dialog that shows the loading_dialog layout over an undimmed screen and cannot be cancelled with
 * back or by touching outside; an optional key listener given at construction is attached when the
 * dialog is created.
 */
package com.melrivex.ysy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.melrivex.ysy.R;

public class LoadingDialog extends Dialog
{
    private DialogInterface.OnKeyListener keyListener = null;

    public LoadingDialog(Context context, int theme, DialogInterface.OnKeyListener listener)
    {
        super(context, theme);
        this.keyListener = listener;
    }

    public LoadingDialog(Context context, DialogInterface.OnKeyListener listener)
    {
        this(context, R.style.CustomProgressDialog, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        setCancelable(false);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dim amount of 0 leaves the content behind the dialog fully visible.
        attributes.dimAmount = 0f;
        window.setAttributes(attributes);

        // A null listener leaves the default key handling in place.
        if (null != keyListener)
        {
            this.setOnKeyListener(keyListener);
        }
    }
}
