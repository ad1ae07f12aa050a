/*
 * Builds and shows support-library AlertDialogs that use the app's confirm and cancel strings. The
 * show methods display the dialog at once, while buildDialogFromRes returns a builder for the
 * caller to finish. setDialogShowing reaches Dialog's private showing flag through reflection.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melrivex.ysy.R;

import java.lang.reflect.Field;

/**
 * 提示框
 */
public class DialogUtil {
	private static final String TAG = DialogUtil.class.getSimpleName();

	/**
	 * 只有确定按钮的提示
	 */
	public static void showMessageRes(Activity activity, int msgRes) {
		showMessageDialog(activity, activity.getString(msgRes));
	}

	public static void showMessageDialog(Activity activity, String message) {
		// A null listener on the button still closes the dialog when it is pressed.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.confirm, null).show();
	}

	/**
	 * 确定、取消两个按钮，确定时调用 okListener
	 */
	public static void showDialogRes(Activity activity, int msgRes, boolean cancelable, DialogInterface.OnClickListener okListener) {
		// cancelable controls whether the back key and an outside touch can close the dialog. The
		// cancel button only closes it.
		new AlertDialog.Builder(activity).setMessage(msgRes).setCancelable(cancelable)
				.setPositiveButton(R.string.confirm, okListener).setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * 不能用返回键或点外面关闭的提示；confirmOnly 时只有确定按钮
	 */
	public static void showDialogResNoCancel(Activity activity, int msgRes, boolean confirmOnly, DialogInterface.OnClickListener okListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msgRes).setCancelable(false)
				.setPositiveButton(R.string.confirm, okListener);
		if (!confirmOnly) {
			builder.setNegativeButton(R.string.cancel, null);
		}
		builder.show();
	}

	public static AlertDialog.Builder buildDialogFromRes(Context context, int titleRes, View content, boolean cancelable) {
		return new AlertDialog.Builder(context).setTitle(titleRes).setView(content).setCancelable(cancelable);
	}

	/**
	 * 按钮点击后对话框会自动关闭；先置为 false 可让它保持打开（如输入有误），置回 true 后才能关闭
	 */
	public static void setDialogShowing(DialogInterface dialog, boolean showing) {
		try {
			// mShowing is a private field of android.app.Dialog, looked up by name. Dialog skips
			// dismissal while this flag is false, which keeps the dialog open.
			Field field = Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);
		} catch (Exception e) {
			// A failure to find or set the field is only logged; nothing is rethrown to the
			// caller.
			Logger.logException(TAG, e);
		}
	}
}
