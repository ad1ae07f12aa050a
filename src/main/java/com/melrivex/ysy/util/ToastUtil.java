/*
 * Shows short toasts through one shared Toast, so a new message replaces the text of the current
 * toast. Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.melrivex.ysy.util;

import android.widget.Toast;

import com.melrivex.ysy._Application;

public class ToastUtil {
	private static volatile Toast toast;
	public static void showToast(int resId) {
        // Non-positive resource ids are ignored. The first call creates the toast with the
        // application context; later calls only change its text and show it again.
        if (resId > 0) {
            if (toast == null) {
                synchronized (ToastUtil.class) {
                    if (toast == null) {
                        toast = Toast.makeText(_Application.getInstance(), resId, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                toast.setText(resId);
            }
            toast.show();
        }
    }
    public static void showToast(String text) {
        // Blank text and the literal "null" are ignored.
        if (!StringUtil.isBlankOrNull(text)) {
            //防止多个toast出现
            if (toast == null) {
                synchronized (ToastUtil.class) {
                    if (toast == null) {
                        toast = Toast.makeText(_Application.getInstance(), text, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }
}
