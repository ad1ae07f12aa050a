/*
 * Starts, routes and closes screens through static helpers that all end in Context.startActivity,
 * startActivityForResult or finish. routeIntent turns an incoming intent into a new intent limited
 * to this app's package, copying its parameters as extras. The incoming intent is either a URI
 * whose query names an action or a plain intent carrying an "action" extra. Several helpers also
 * hide the keyboard before finishing, or pair a start or finish with the dialog-style enter, keep
 * and exit transitions.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;

import java.util.Set;

public class ActivityLauncher {
    private static final String TAG = ActivityLauncher.class.getSimpleName();
    /**
     * route the intent
     *
     * @param intent
     */
    public static void routeIntent(Context context, Intent intent) {
        // A missing context or intent makes the call a no-op.
        if (context == null || intent == null) return;
        try {
            String scheme = intent.getScheme();
            Uri uri = intent.getData();
            // Without both a scheme and data, the intent is treated as internal: the target action
            // and the extras to forward both come from its extras bundle. A null bundle means
            // nothing starts.
            if (StringUtil.isBlankOrNull(scheme) || uri == null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String action = extras.getString("action");
                    startPackageAction(context, action, extras);
                }
            } else {
                // For example, data with query action=OPEN_DETAIL&id=7 yields an intent for action
                // OPEN_DETAIL with string extras action and id. Without an action query value
                // nothing starts.
                String action = uri.getQueryParameter("action");
                if (StringUtil.isBlankOrNull(action)) return;
                // Every query value is copied as a String, including the action parameter itself,
                // so receivers must parse numbers themselves.
                Set<String> keys = uri.getQueryParameterNames();
                Bundle extras = new Bundle();
                for (String key : keys) {
                    extras.putString(key, uri.getQueryParameter(key));
                }
                startPackageAction(context, action, extras);
            }
        } catch (Exception e) {
            // Failures are passed to logException and not rethrown. Examples are a URI that is not
            // hierarchical, where the query lookup throws, or an action no activity handles.
            Logger.logException(TAG, e);
        }
    }

    private static void startPackageAction(Context context, String action, Bundle extras) {
        if (StringUtil.isBlankOrNull(action)) return;
        Intent target = new Intent(action);
        // Setting this app's own package means an action taken from outside data can only open
        // activities this app declares.
        target.setPackage(context.getPackageName());
        startIntent(context, target, extras);
    }

    /**
     * Start activity with an intent and extra bundle
     *
     * @param fromActivity
     * @param intent
     * @param extras
     */
    public static void startIntent(Context fromActivity, Intent intent, Bundle extras) {
        if (fromActivity == null) return;
        if (extras != null) {
            // The caller's intent object is changed in place, and extras with the same keys
            // overwrite ones it already carried.
            intent.putExtras(extras);
        }
        fromActivity.startActivity(intent);
    }

    /**
     * start activity with class name without extras
     *
     * @param context
     * @param targetActivityClass
     */
    public static void startClass(Context context, Class<?> targetActivityClass) {
        // This goes through startActivityWithAnim, so context must be a BaseActivity or the cast
        // there throws after the activity has started.
        startActivityWithAnim(context,new Intent(context, targetActivityClass));
    }

    public static void startClassWithExtras(Context context, Class<?> targetActivityClass, Bundle extras){
        startIntent(context, new Intent(context, targetActivityClass), extras);
    }

    /**
     * start activity by using action
     *
     * @param context
     * @param action
     * @param extras
     */
    public static void startAction(Context context, String action, Bundle extras) {
        // Unlike routeIntent, this implicit intent has no package set, so any installed activity
        // handling the action can resolve it. A blank action starts nothing.
        if (!StringUtil.isBlankOrNull(action))
            startIntent(context, new Intent(action), extras);
    }

    /**
     * close activity in normal ways
     *
     * @param activity
     */
    public static void finishActivity(BaseActivity activity) {
        if (activity != null) {
            // The keyboard is hidden while the activity and its focused view are still attached,
            // before finish begins tearing it down.
            KeyboardUtil.hideKeyboard(activity);
            activity.finish();
        }
    }

    public static void startIntentForResult(BaseActivity fromActivity, Intent intent, int requestCode) {
        startIntentForResultWithExtras(fromActivity,intent,null,requestCode);

    }

    public static void startIntentForResultWithExtras(BaseActivity fromActivity,
                                                      Intent intent, Bundle extras,
                                                      int requestCode) {
        if (fromActivity == null) return;
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result arrives in fromActivity's onActivityResult, tagged with requestCode.
        fromActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * start activity for result without bundle
     *
     * @param fromActivity
     * @param targetActivity
     * @param requestCode
     */
    public static void startClassForResult(BaseActivity fromActivity, Class targetActivity, int requestCode) {
        startIntentForResultWithExtras(fromActivity, new Intent(fromActivity, targetActivity), null, requestCode);
    }

    /**
     * start activity for result with bundle
     *
     * @param fromActivity
     * @param targetActivity
     * @param requestCode
     */
    public static void startClassForResultWithExtras(BaseActivity fromActivity, Class targetActivity, Bundle extras, int requestCode) {
        startIntentForResultWithExtras(fromActivity, new Intent(fromActivity, targetActivity), extras, requestCode);
    }

    public static void startActivityWithAnim(Context context,Intent intent){
        if ( context == null ) return;
        // overridePendingTransition has to follow startActivity directly for the transition to
        // apply to this start.
        context.startActivity(intent);
        ((BaseActivity)context).overridePendingTransition(R.anim.activity_dialog_enter,R.anim.activity_dialog_keep);
    }

    public static void startClassWithAnim(Context context, Class<?> targetActivityClass){
        // This starts through startActivityNoExtras with the default transition; no custom
        // animation is set here.
        startActivityNoExtras(context,new Intent(context,targetActivityClass));
    }

    public static void closeActivity(BaseActivity baseActivity){
        if ( baseActivity == null ) return;
        // Unlike finishActivity, this leaves the soft keyboard as it is.
        baseActivity.finish();
    }

    public static void startActivityNoExtras(Context context, Intent intent){
        startIntent(context,intent,null);
    }



    /**
     * close activity, sliding it out as the dialog-style screens do
     */
    public static void finishWithAnim(Activity activity) {
        if (activity == null) return;
        KeyboardUtil.hideKeyboard(activity);
        activity.finish();
        // Enter animation 0 gives the activity underneath no custom transition, while the
        // finishing one plays the dialog exit animation.
        activity.overridePendingTransition(0, R.anim.activity_dialog_exit);
    }
}
