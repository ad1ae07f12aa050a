// Stand-in for ViewAnimHelper (a NineOldAndroids ViewHelper-like helper; library not served by any
// registry): hands each value to the View's own setter.
package com.anim.view;

import android.view.View;

public final class ViewAnimHelper {

    private ViewAnimHelper() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setPivotX(View view, float pivotX) {
        view.setPivotX(pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        view.setPivotY(pivotY);
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }
}
