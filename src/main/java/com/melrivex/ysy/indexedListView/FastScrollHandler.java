/*
 * Drives the overlay's fade animation: each message moves fadeAlpha according to the overlay's
 * state and requeues itself every 10 ms while fading.
 */
package com.melrivex.ysy.indexedListView;

import android.os.Handler;
import android.os.Message;

class FastScrollHandler extends Handler {

    final FastScrollOverlay overlay;

    FastScrollHandler(FastScrollOverlay overlay) {
        super();
        this.overlay = overlay;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (overlay.state) {
            case 1:
                // Eases toward 1 by a fifth of the remaining gap: from 0 it goes 0.2, 0.36, 0.488
                // and passes 0.9 on the eleventh tick.
                overlay.fadeAlpha += (1.0f - overlay.fadeAlpha) * 0.2;
                if (overlay.fadeAlpha > 0.9) {
                    overlay.fadeAlpha = 1.0f;
                    overlay.setState(2);
                }

                overlay.listView.invalidate();
                overlay.scheduleFade(10);
                break;
            case 2:
                overlay.setState(3);
                break;
            case 3:
                // Shrinks by a fifth each tick, so 1 falls below 0.1 after eleven ticks (0.8^11 is
                // about 0.086).
                overlay.fadeAlpha -= 0.2 * overlay.fadeAlpha;
                if (overlay.fadeAlpha < 0.1) {
                    overlay.fadeAlpha = 0.0f;
                    overlay.setState(0);
                }

                overlay.listView.invalidate();
                overlay.scheduleFade(10);
                break;
        }
    }

}
