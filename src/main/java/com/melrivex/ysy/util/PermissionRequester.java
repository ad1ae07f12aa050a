/*
 * Runs a runtime permission request in steps. checkAndRequest finds the permissions not yet
 * granted, then either asks the system directly or first shows a dialog whose button retries the
 * request. The hosting activity must pass its permission result to onPermissionResult. That method
 * reports success through the callback or, on any denial, shows a dialog leading to the app's
 * settings page. pendingPermissions holds the permissions of the latest request so their results
 * can be matched by position.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.melrivex.ysy.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionRequester {
    static final String TAG = PermissionRequester.class.getSimpleName();

    private PermissionCallback callback;
    private String pendingPermissions[];
    private String permissions[];

    public PermissionRequester(String permission, PermissionCallback callback) {
        this(new String[]{permission}, callback);
    }

    public PermissionRequester(String[] permissions, PermissionCallback callback) {
        this.callback = callback;
        this.permissions = permissions;
    }

    /**
     * Show the settings dialog
     *
     * @param activity
     */
    private void showSettingsDialog(Activity activity, int resString) {
        DialogUtil.showDialogRes(activity, resString, false, new OpenSettingsListener(this, activity));
    }

    /**
     * Handle the request permissions result
     *
     * @param activity
     * @param grantResults
     * @param callback
     */
    private void handleGrantResults(Activity activity, int[] grantResults,
                                                 PermissionCallback callback) {
        HashMap<String, Integer> results = new HashMap<>();
        ArrayList<String> deniedPermissions = new ArrayList<>();
        // An empty or short result array, as delivered when the request is interrupted, ends
        // handling with neither callback nor dialog.
        if (grantResults.length < pendingPermissions.length) {
            return;
        }
        // Results line up by index with pendingPermissions, the array passed to the last
        // requestPermissions call.
        for (int i = 0; i < pendingPermissions.length; i++) {
            Logger.logError(TAG, "permissions: [i]:" + i + ", permissions[i]" + pendingPermissions[i] + ",grantResults[i]:" + grantResults[i]);
            results.put(pendingPermissions[i], grantResults[i]);
            if (grantResults[i] != (PackageManager.PERMISSION_GRANTED)) {
                deniedPermissions.add(pendingPermissions[i]);
            }

        }

        // Success needs every permission granted; a single denial sends the user to the settings
        // dialog instead of retrying.
        if (deniedPermissions.size() == 0) {
            callback.onResult(1);
        } else {
            showSettingsDialog(activity, R.string.require_permission);
        }
    }

    private void showRationaleDialog(Activity activity, String[] needAskPermissions) {
        DialogUtil.showDialogRes(activity, R.string.require_permission, false, new RetryPermissionListener(this, activity, needAskPermissions));
    }

    /**
     * This stores pers before asking, so a later result with request code 1 can be matched against
     * it.
     */
    final void requestPermissions(Activity activity, String[] pers) {
        pendingPermissions = pers;
        // request code 1 for several permissions, 0 for a single one
        ActivityCompat.requestPermissions(activity,
                pers, pers.length > 1 ? 1 : 0);
    }

    /**
     * check the permissions,and request.
     */
    public void checkAndRequest(Activity activity) {
        // An empty permission list does nothing, not even call the callback.
        if (permissions.length > 0) {
            PermissionCheckResult result = checkPermissions(activity);
            // Null means the permission check itself threw; the toast has already been shown, so
            // nothing else happens.
            if (result == null) {
                return;
            }
            if (!StringListUtils.isListEmpty(result.deniedPermissions)) {
                // If any denied permission wants a rationale, the whole denied set is requested
                // again only after the user presses the dialog button.
                if (result.shouldShowRationale) {
                    showRationaleDialog(activity, result.deniedPermissions.toArray(new String[result.deniedPermissions.size()]));
                } else {
                    requestPermissions(activity, result.deniedPermissions.toArray(new String[result.deniedPermissions.size()]));
                }
            } else {
                // If everything is already granted, success is reported at once: 1 for several
                // permissions, 0 for one.
                callback.onResult(permissions.length > 1 ? 1 : 0);
            }
        }
    }

    public void onPermissionResult(Activity activity, int requestCode, @NonNull int[] grantResults) {
        Logger.logError(TAG, "requestPermissionsResult requestCode:" + requestCode);
        // Code 1 comes from a multi-permission request. Any other code is treated as a single
        // permission that needs exactly one granted result, and that code is passed to the
        // callback.
        if (requestCode == 1) {
            handleGrantResults(activity, grantResults, callback);
        } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.logWarning(TAG, "onRequestPermissionsResult PERMISSION_GRANTED");
            callback.onResult(requestCode);
        } else {
            Logger.logWarning(TAG, "onRequestPermissionsResult PERMISSION NOT GRANTED");
            showSettingsDialog(activity, R.string.require_permission);
        }
    }

    public PermissionCheckResult checkPermissions(Activity activity) {
        PermissionCheckResult result = new PermissionCheckResult(this);
        for (String p : permissions) {
            int permissionState;
            try {
                // Any runtime exception from this check aborts the whole scan and returns null.
                permissionState = ActivityCompat.checkSelfPermission(activity, p);
            } catch (RuntimeException e) {
                ToastUtil.showToast("please open those permission");
                Logger.logDebug(TAG, "RuntimeException:" + e.getMessage());
                return null;
            }
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                result.deniedPermissions.add(p);
                // Once one denied permission needs a rationale, the flag stays true and later
                // permissions are not queried.
                if (!result.shouldShowRationale) {
                    result.shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                }
            }
        }
        return result;
    }
}
