/*
 * Shows the About screen: a toolbar titled "about", a back button that closes the screen with an
 * animation, and the app's version name prefixed with "v". If the package-info lookup fails, the
 * exception is logged and the version text keeps its layout value.
 */
package com.melrivex.ysy.main;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.Logger;

public class AboutActivity extends BaseActivity {

    private static final String TAG = AboutActivity.class.getSimpleName();

    @Override
    protected void handleBack() {
        ActivityLauncher.finishWithAnim(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_about, R.id.toolbar);
        // The toolbar back button and system back both close the screen, through
        // AboutClickListener and handleBack.
        findViewById(R.id.actionbar_left_btn).setOnClickListener(new AboutClickListener(this));
        ((TextView)findViewById(R.id.actionbar_text)).setText(R.string.about);

        try {
            ((TextView)findViewById(R.id.version_tv)).setText("v" +
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(TAG, e);
        }
    }
}
