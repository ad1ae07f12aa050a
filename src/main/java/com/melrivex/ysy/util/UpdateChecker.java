/*
 * Runs the in-app update flow. checkUpdate queries the service on the shared thread pool, and the
 * handler message opens a prompt; confirming opens a progress dialog and downloads the APK, which
 * is installed only if its signing certificates match the installed app. The helper classes share
 * this object's package-private fields: CheckUpdateTask writes updateInfo, the download callback
 * uses progressBar and progressDialog, and the cancel button reads downloadCall. The activity is
 * held weakly, and each dialog and install step does nothing once it is gone.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.e.a.a.a_2;
import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateChecker {

	/**
	 * File name for the downloaded APK, read from a string resource and used by both the download
	 * callback and installApk.
	 */
	private String apkName;
	private WeakReference<Activity> activityRef;
	/**
	 * Null until downloadApk starts a download, which CancelDownloadListener checks before using
	 * it.
	 */
	com.e.a.a.c.j downloadCall;
	/**
	 * Written on a pool thread by CheckUpdateTask before it posts to the handler, then read on the
	 * handler's thread by downloadApk.
	 */
	org.json.JSONObject updateInfo;
	private String downloadDir;
	ProgressBar progressBar;
	Dialog progressDialog;
	/**
	 * The no-argument Handler constructor binds to the constructing thread's Looper, so the
	 * checker must be built on a thread that has one; the update prompt then opens on that thread.
	 */
	Handler handler = new UpdateHandler(this);
	public UpdateChecker(Activity context) {
		activityRef = new WeakReference<>(context);
		apkName = context.getString(R.string.apk_name);
	}

	/**
	 * Returns 0 if the package lookup fails; CheckUpdateTask sends this value as productVersion.
	 */
	final int getVersionCode() {
		int versionCode = 0;
		try {
			_Application app = _Application.getInstance();
			versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;

	}

	final void showUpdateDialog() {
		Activity activity = activityRef.get();
		if (activity != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.soft_update_info);
			builder.setPositiveButton(R.string.soft_update_updatebtn, new OnUpdateConfirmListener(this));
			builder.setNegativeButton(R.string.soft_update_later, new UpdateLaterListener(this));
			Dialog noticeDialog = builder.create();
			// Neither back nor an outside touch closes the prompt, so one of its two buttons must
			// be used.
			noticeDialog.setCancelable(false);
			noticeDialog.setCanceledOnTouchOutside(false);
			noticeDialog.show();
		}
	}

	final void showDownloadDialog() {
		Activity activity = activityRef.get();
		if (activity != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.soft_updating);

			LayoutInflater inflater = LayoutInflater.from(activity);
			View v = inflater.inflate(R.layout.softupdate_progress, null);
			// progressBar and progressDialog must be set before downloadApk runs, because a blank
			// server URL dismisses the dialog at once and the download callback updates the bar.
			progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
			builder.setView(v);
			builder.setNegativeButton(R.string.soft_update_cancel, new CancelDownloadListener(this));
			progressDialog = builder.create();

			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			downloadApk();
		}
	}
	private void downloadApk() {
		// Without mounted external storage, no download starts and the open dialog is left for its
		// cancel button.
		String sdcardpath = Environment.getExternalStorageState();
		if (sdcardpath.equals(Environment.MEDIA_MOUNTED)) {
			downloadDir = Environment.getExternalStorageDirectory() + "/download";
			// optString gives an empty string when ServerUrl is absent, which counts as blank and
			// closes the dialog.
			String serverUrl = updateInfo.optString("ServerUrl");
			if (StringUtil.isBlankOrNull(serverUrl)) {
				progressDialog.dismiss();
			} else {
				File dirF = new File(downloadDir);
				if (!dirF.exists()) {
					dirF.mkdir();
				}
				// The call is kept in downloadCall so that the cancel button can reach it.
				downloadCall = a_2.d().a(serverUrl).a();
				downloadCall.b(new DownloadCallback(this, downloadDir, apkName));
			}
		}
	}
	
	final void installApk() {
		Activity activity = activityRef.get();
        if (activity != null) {
            File apkfile = new File(downloadDir, apkName);
            if (!apkfile.exists()) {
                return;
            }
            // An APK that fails the signer check is deleted and nothing is launched.
            if (!hasSameSigner(activity, apkfile)) {
                apkfile.delete();
                return;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            	 // From Android N a file URI cannot be handed to another app, so a FileProvider
            	 // content URI is used. Its authority, the package name plus ".FileProvider", must
            	 // match the app's declared provider, and the read grant lets the installer open
            	 // it.
            	 Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", apkfile);
                 i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            }
            activity.startActivity(i);
        }
	}
	
	/**
	 * Returns at once; any prompt appears later through the handler.
	 */
	public void checkUpdate() {
		ThreadPoolUtil.execute(new CheckUpdateTask(this));
	}

	/**
	 * Signatures are compared as sets, so order is ignored: an archive with the same single
	 * certificate passes, while one with an extra or a different certificate fails. A missing
	 * archive, absent signatures or another package name also fail.
	 */
	private static boolean hasSameSigner(Activity activity, File apkfile) {
		PackageManager pm = activity.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !activity.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
