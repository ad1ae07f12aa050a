/*
 * Bottom popup where the reader picks a text size of 0, 50 or 100, using labels or a snapping seek
 * bar, and switches night mode on or off. Both values start from preferences and are saved again
 * on each change. They are also passed to the optional TextSizeListener and
 * OnNightModeChangedListener, while the popup recolours itself to match. Showing the popup dims
 * the activity window to 0.8 alpha, and PopupDismissListener restores it to 1. The activity is
 * held weakly, and the update methods do nothing once it is gone.
 */
package com.melrivex.ysy.main.magazine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.melrivex.ysy.R;
import com.melrivex.ysy.util.PrefsUtils;

import java.lang.ref.WeakReference;

/**
 * Reader设置菜单弹窗
 */
public class ReaderSettingsPopup extends PopupWindow {
    /**
     * Weak, so the popup does not keep the activity alive. It is package-private for
     * PopupDismissListener.
     */
    WeakReference<Activity> activityRef;

    private OnNightModeChangedListener nightModeListener;
    private TextSizeListener textSizeListener;

    private LinearLayout popupLayout;
    private SwitchButton nightModeToggle;
    private TextView nightModeText, smallTextView, mediumTextView, largeTextView;
    /**
     * Package-private so the label click listeners can pass it to updateTextSize.
     */
    SeekBar textSizeSeekBar;
    private boolean nightMode;
    /**
     * Mirrors the seek bar progress. Only 0, 50 and 100 match a label.
     */
    private int textSize;
    /**
     * currentTextColor has no initializer, so it stays 0 until applyNightMode first sets it.
     */
    private int nightTextColor = Color.parseColor("#D3D3D3"),
            dayTextColor = Color.parseColor("#2B2B2B"),
            selectedTextColor = Color.parseColor("#8B0000"),
            dayBackgroundColor = Color.parseColor("#FFFFFF"),
            nightBackgroundColor = Color.parseColor("#383838"),
            currentTextColor;
    private int anchorViewId;
    /**
     * -1 means no drag is in progress. TextSizeSeekListener stores the progress when a drag starts
     * and resets this to -1 when it ends.
     */
    int lastProgress = -1;

    public ReaderSettingsPopup(Context context, int anchorViewId) {
        super(context);

        // The context must be an Activity, or this cast throws.
        activityRef = new WeakReference<>((Activity) context);

        View mpop = LayoutInflater.from(context).inflate(R.layout.reader_bottom_pop, null);
        this.anchorViewId = anchorViewId;

        setContentView(mpop);

        nightMode = PrefsUtils.getBooleanWithDefault("NightMode", false);
        // Starts at medium (50) when no size has been saved.
        textSize = PrefsUtils.getIntWithDefault("TextSize", 50);

        nightModeToggle = (SwitchButton) mpop.findViewById(R.id.night_mode_toggle);
        textSizeSeekBar = (SeekBar) mpop.findViewById(R.id.text_size_seek_bar);
        popupLayout = (LinearLayout) mpop.findViewById(R.id.bottom_pop_layout);
        nightModeText = (TextView) mpop.findViewById(R.id.nightmode_tv);
        smallTextView = (TextView) mpop.findViewById(R.id.small_text_size_tv);
        mediumTextView = (TextView) mpop.findViewById(R.id.medium_text_size_tv);
        largeTextView = (TextView) mpop.findViewById(R.id.large_text_size_tv);

        // 设置透明弹窗
        setBackgroundDrawable(new ColorDrawable());

        // 设置宽、高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置可获得焦点
        setFocusable(true);
        // 设置弹窗动画
        setAnimationStyle(R.style.bottom_menu);

        // 初始化设置
        applyTextSize(textSizeSeekBar, textSize);
        // applyTextSize runs first, while currentTextColor is still 0. applyNightMode then
        // recolours every label except the selected one, so the order leaves correct colours.
        applyNightMode(nightMode);

        // Listeners are bound only after the initial values have been applied to the views.
        bindListeners();

        if (nightMode)
            nightModeToggle.setChecked(true);
    }

    /**
     * 设置Activity透明度，用于darkening background
     *
     * @param alpha
     */
    void setActivityAlpha(Activity activity, float alpha) {
        // Changes the whole activity window's alpha: 0.8 while the popup is shown and 1 after it
        // is dismissed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Saves the size, restyles the seek bar and labels, then informs the listener. Once the
     * activity has been collected, the call does nothing at all.
     */
    void updateTextSize(SeekBar seekBar, int textSize) {
        if (activityRef.get() != null) {
            PrefsUtils.putInt("TextSize", textSize);

            applyTextSize(seekBar, textSize);
            if (textSizeListener != null)
                textSizeListener.onTextSizeChanged(textSize);
        }
    }

    /**
     * Saves the mode, restyles the popup, then informs the listener. It is skipped entirely once
     * the activity is gone.
     */
    void updateNightMode(boolean isChecked) {
        if (activityRef.get() != null) {
            PrefsUtils.putBoolean("NightMode", isChecked);

            applyNightMode(isChecked);
            if (nightModeListener != null) {
                nightModeListener.onNightModeChanged(isChecked);
            }
        }
    }

    private void bindListeners() {
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        nightModeToggle.setOnCheckedChangeListener(new NightModeSwitchListener(this));
        smallTextView.setOnClickListener(new SmallTextClickListener(this));
        mediumTextView.setOnClickListener(new MediumTextClickListener(this));
        largeTextView.setOnClickListener(new LargeTextClickListener(this));

        // 设置popup关闭事件
        setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * The label matching the size gets selectedTextColor and the others get currentTextColor. For
     * example, 50 highlights medium, and a value such as 30 highlights no label.
     */
    private void applyTextSize(SeekBar seekBar, int textSize) {
        this.textSize = textSize;

        // setProgress reports fromUser false to the seek listener, which ignores it, so this does
        // not loop back into updateTextSize.
        seekBar.setProgress(textSize);

        smallTextView.setTextColor(textSize == 0 ? selectedTextColor : currentTextColor);
        mediumTextView.setTextColor(textSize == 50 ? selectedTextColor : currentTextColor);
        largeTextView.setTextColor(textSize == 100 ? selectedTextColor : currentTextColor);
    }

    /**
     * Labels matching the current size are skipped, so the selected colour survives a mode switch.
     */
    private void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;

        if (nightMode)
            currentTextColor = nightTextColor;
        else
            currentTextColor = dayTextColor;

        popupLayout.setBackgroundColor(nightMode ? nightBackgroundColor : dayBackgroundColor);
        nightModeText.setTextColor(currentTextColor);
        if (textSize != 0)
            smallTextView.setTextColor(currentTextColor);
        if (textSize != 50)
            mediumTextView.setTextColor(currentTextColor);
        if (textSize != 100)
            largeTextView.setTextColor(currentTextColor);
    }

    /**
     * 显示popup
     */
    public void show() {
        // 获得当前Activity
        if (activityRef.get() != null) {
            // 使背景变暗
            setActivityAlpha(activityRef.get(), 0.8f);

            // 在底部显示弹窗
            showAtLocation((View) activityRef.get().findViewById(anchorViewId),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void setNightModeListener(OnNightModeChangedListener nightModeListener) {
        this.nightModeListener = nightModeListener;
    }

    public void setTextSizeListener(TextSizeListener textSizeListener) {
        this.textSizeListener = textSizeListener;
    }
}
