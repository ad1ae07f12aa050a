/*
 * Forwards taps on the page indicator to the adapter, which selects that page; the adapter must
 * already be set.
 */
package com.melrivex.ysy.ezviz;

import com.melrivex.ysy.widget.OnIndexChangeListener;

class IndicatorSelectListener implements OnIndexChangeListener {

    final EzvizView view;

    IndicatorSelectListener(EzvizView view) {
        this.view = view;
    }

    @Override
    public void onIndexChanged(int index) {
        view.adapter.selectPage(index);
    }
}
