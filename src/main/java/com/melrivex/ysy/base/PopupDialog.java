/*
 * Overlay dialog drawn inside an activity's view tree. A full-size clickable FrameLayout holds the
 * content view and is added to a parent, with an optional dimming mask placed beneath it. show
 * adds both views, fades the mask in and plays the enter animation. dismiss plays the exit
 * animation and fades the mask out, and the end listener then removes the views and resets state
 * through onDismissed. The shown and dismissing flags stop repeated calls from adding views twice
 * or restarting the exit. Overridable hooks, which forward to a callback when one is set, fire at
 * each stage.
 */
package com.melrivex.ysy.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.melrivex.ysy.R;

import java.lang.ref.WeakReference;

/**
 * 弹出自定义并带有动画的对话框
 */
public abstract class PopupDialog {

    private ViewGroup container;
    private Animation enterAnim;
    private Animation exitAnim;
    /**
     * Defaults to the activity's content frame.
     */
    ViewGroup parent;
    /**
     * Set true in show and false only in onDismissed, so it stays true while the exit animation
     * runs.
     */
    private boolean shown;
    /**
     * Keeps dismiss from restarting the exit animation while one is already running.
     */
    private boolean dismissing;
    private PopupCallback callback;
    private Bundle arguments;

    /**
     * Created in setContentView only when the mask is enabled; show with the mask enabled depends
     * on that call having happened first.
     */
    View maskView;
    boolean maskEnabled;
    /**
     * Weak reference, so the activity can be collected while the dialog lives; methods check it
     * for null before using it.
     */
    public WeakReference<Activity> activityRef;

    public PopupDialog(Activity activity) {
        // Default form: the content frame, no mask, and the standard enter and exit animations.
        this(activity, (ViewGroup) activity.findViewById(android.R.id.content), false,
                R.anim.dialog_enter, R.anim.dialog_exit);
    }

    public PopupDialog(Activity activity, boolean maskEnabled) {
        this(activity, (ViewGroup) activity.findViewById(android.R.id.content),
                maskEnabled, R.anim.dialog_enter, R.anim.dialog_exit);
    }

    public PopupDialog(Activity activity, ViewGroup parent, boolean maskEnabled,
                       @AnimRes int enterAnim, @AnimRes int exitAnim) {
        activityRef = new WeakReference<>(activity);
        this.parent = parent;
        container = new FrameLayout(activity);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setFocusable(true);
        container.setFocusableInTouchMode(false);
        container.setClickable(true); // 点击事件不会传递到李下层
        this.maskEnabled = maskEnabled;
        this.enterAnim = AnimationUtils.loadAnimation(activity, enterAnim);
        this.exitAnim = AnimationUtils.loadAnimation(activity, exitAnim);
    }

    public void setContentView(View customView) {
        Activity activity = activityRef.get();
        // Does nothing once the activity has been collected or is finishing.
        if (activity != null && !activity.isFinishing()) {
            container.removeAllViews();
            if (maskEnabled) {
                maskView = new View(activity);
                maskView.setBackgroundResource(R.color.mask);
                maskView.setAlpha(0f);
            }
            // Clickable content consumes its own taps, so only taps outside it reach the
            // container's dismiss listener.
            customView.setClickable(true);
            container.addView(customView);
        }
    }

    public void show() {
        show(null);
    }

    public void show(Bundle argumnets) {
        arguments = argumnets;
        // Skipped if the activity has been collected; otherwise onShow runs on every call, even
        // when the dialog is already showing.
        if (activityRef.get() != null) {
            onShow(argumnets);
            // A repeated show while visible only reruns onShow and replaces the arguments; no
            // views are added again.
            if (!isShowing()) {
                shown = true;
                if (maskEnabled) {
                    // The mask is added before the container so it sits beneath it.
                    parent.addView(maskView);
                    animateAlpha(0, 1f);
                }
                parent.addView(container);
                container.startAnimation(enterAnim);
                container.setOnClickListener(new PopupClickListener(this));
                enterAnim.setAnimationListener(new PopupAnimationListener(this, argumnets));
            }
        }
    }

    private void animateAlpha(float from, float to) {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            ValueAnimator animator = ValueAnimator.ofFloat(from, to);
            // The mask fades over 300 ms in both directions.
            animator.setDuration(300);
            animator.addUpdateListener(new PopupAlphaListener(this));
            animator.start();
        }
    }

    public void dismiss() {
        if (!dismissing) { // 避免重复dismiss
            dismissing = true;
            onDismissStart();
            // The end listener removes the views once the exit animation finishes.
            exitAnim.setAnimationListener(new PopupAnimationEndListener(this));
            if (maskEnabled) {
                animateAlpha(1f, 0);
            }
            container.startAnimation(exitAnim);
        }
    }

    public void onShow(Bundle arguments) {
        if (callback != null) {
            callback.onShow();
        }
    }

    public void onDismissed() {
        // The end listener has already removed the mask; removing a view that is not a child does
        // nothing.
        if (maskEnabled) {
            parent.removeView(maskView);
        }
        parent.removeView(container);
        // Resetting both flags lets the dialog be shown again.
        shown = false;
        dismissing = false;
        onDestroyDialog();
    }

    /**
     * Called when the enter animation finishes, not on dismissal.
     */
    public void onHide(Bundle arguments) {
        if (callback != null) {
            callback.onHide();
        }
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void onDismissStart() {
        if (callback != null) {
            callback.onDismissStart();
        }
    }

    public void onDestroyDialog() {
        if (callback != null) {
            callback.onDestroyed();
        }
    }

    public boolean isShowing() {
        return shown;
    }
}
