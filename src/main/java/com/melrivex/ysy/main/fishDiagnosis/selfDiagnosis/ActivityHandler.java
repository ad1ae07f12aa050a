/*
 * Turns numeric messages from the network callbacks into UI actions on the symptom-selection
 * activity: 1 and 2 show data and network error toasts, and 4 builds the symptom list. The
 * activity is held only weakly, so it can be collected while messages are still pending. Messages
 * that arrive after that are dropped.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.os.Handler;
import android.os.Message;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.ToastUtil;

import java.lang.ref.WeakReference;

class ActivityHandler extends Handler {
	private WeakReference<SelfDiagnosisActivity> activityRef;

	public ActivityHandler(SelfDiagnosisActivity _activity) {
		activityRef = new WeakReference<SelfDiagnosisActivity>(_activity);
	}

	@Override
	public void handleMessage(Message msg) {
		SelfDiagnosisActivity mSelfDiagnosisActivity = activityRef.get();
		if (mSelfDiagnosisActivity != null) {
			switch (msg.what) {
			case 1:
				// 服务器返回数据异常
				ToastUtil.showToast(R.string.data_error);
				break;
			case 2:
				// 网络错误
				ToastUtil.showToast(R.string.network_error);
				break;
			case 4:
				// 更新列表
				mSelfDiagnosisActivity.setupList();
				break;
			default:
				break;
			}
		}
	}
}
