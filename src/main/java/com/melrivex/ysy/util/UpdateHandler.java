/*
 * Handler that opens the checker's update prompt on message 0 from CheckUpdateTask and ignores all
 * other codes.
 */
package com.melrivex.ysy.util;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
		final UpdateChecker checker;
		UpdateHandler(UpdateChecker checker) {
			this.checker = checker;
		}
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0: //需要升级时
					checker.showUpdateDialog();
					break;
				default:
					break;
			}
		}
	}
