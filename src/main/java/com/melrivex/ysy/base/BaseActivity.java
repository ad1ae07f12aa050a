/*
 * Base activity that adds itself to the application's activity list on create and removes itself
 * on finish. It sends the back key to handleBack, which by default finishes with an animation. It
 * offers helpers that set the content with an optional toolbar. It also manages a loading dialog
 * and a network error view that is inflated once and put in the window content frame. Tapping that
 * view removes it, shows loading and, half a second later on the activity's handler, calls the
 * onNetworkRetry hook. In onDestroy the handler's pending work is cleared and the handler is set
 * to null.
 */
package com.melrivex.ysy.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.StatusBarUtil;
import com.melrivex.ysy.widget.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 基类Activity，保证一致性的effect
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set only when setupToolbar gets a toolbar id above zero.
     */
    protected Toolbar toolbar;
    /**
     * Created in onCreate, so showLoading and hideLoading need onCreate to have run.
     */
    protected LoadingDialog loadingDialog;
    protected View networkErrorView;
    /**
     * The activity itself, assigned in onCreate.
     */
    public Context context;
    /**
     * Set to null in onDestroy after its pending callbacks are removed.
     */
    public Handler handler = new Handler();
    protected ViewGroup contentView;

    protected void handleBack() {
        ActivityLauncher.finishWithAnim(this);
    }

    public void setContentLayout(@LayoutRes int layout) {
        // -1 means no toolbar, and the status bar is styled for a light background.
        setContentWithToolbarFlag(layout, -1, true);
    }

    public void setContentWithToolbar(@LayoutRes int layout, @IdRes int toolbar) {
        setContentWithToolbarFlag(layout, toolbar, true);
    }

    public void setContentWithToolbarFlag(@LayoutRes int layout, @IdRes int toolbarLayout,
                                          boolean onLightBg) {
        super.setContentView(layout);
        setupToolbar(toolbarLayout, onLightBg);
    }

    public void setupToolbar(int toolbarLayout, boolean onLightBg) {
        // Ids that are not above zero skip toolbar setup, as with the -1 that setContentLayout
        // passes.
        if (toolbarLayout > 0) {
            toolbar = (Toolbar) findViewById(toolbarLayout);
            setSupportActionBar(toolbar);
        }
        // The status bar style is applied only below Android M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.applyStatusBarStyle(this, onLightBg);
        }
    }

    @Override
    public void setTitle(@StringRes int resId) {
        // Requires the current layout to contain actionbar_text.
        TextView titleView = (TextView) findViewById(R.id.actionbar_text);
        titleView.setText(resId);
    }

    public void setActionBarText(String text) {
        TextView titleView = (TextView) findViewById(R.id.actionbar_text);
        titleView.setText(text);
    }

    public void setContentLayoutNoAnim(@LayoutRes int layout) {
        // Unlike setContentLayout, this styles the status bar for a background that is not light.
        setContentWithToolbarFlag(layout, -1, false);
    }

    public void setContentWithToolbarAlt(@LayoutRes int layout, @IdRes int toolbarLayout) {
        setContentWithToolbarFlag(layout, toolbarLayout, true);
    }

    public ImageButton getLeftButton() {
        return (ImageButton) findViewById(R.id.actionbar_left_btn);
    }

    public ImageButton getRightButton() {
        return (ImageButton) findViewById(R.id.actionbar_right_btn);
    }

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    public void showNetworkError() {
        // The loading dialog is dismissed first so it does not stay over the error view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Inflated once and reused on later calls.
        if (networkErrorView == null) {
            networkErrorView = LayoutInflater.from(this).inflate(R.layout.network_error_view, null, false);
            networkErrorView.setOnClickListener(new ErrorViewClickListener(this));
        }
        // Added only when not yet attached; adding a view that already has a parent throws
        // IllegalStateException.
        if (networkErrorView.getParent() == null) {
            contentView.addView(networkErrorView);
        }
    }

    /**
     * Hook for subclasses, called half a second after the error view is tapped; by default it does
     * nothing.
     */
    protected void onNetworkRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Application.getInstance().addActivity(this);
        context = this;
        // DialogKeyListener sends a back press made while loading to handleBack.
        loadingDialog = new LoadingDialog(this, new DialogKeyListener(this));
        // The window content frame, which the network error view is added to.
        contentView = (ViewGroup) findViewById(android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all pending posts, including any queued retry task, before the handler is
        // dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void finish() {
        // Removes the activity from the application's list before finishing.
        _Application.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the default back handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
