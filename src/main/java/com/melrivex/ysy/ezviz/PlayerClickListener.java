/*
 * Toggles zoom when a tile's video surface is tapped: the first tap zooms that tile, and the next
 * tap restores the grid.
 */
package com.melrivex.ysy.ezviz;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {

    final PlayerGroup group;
    final RealPlayController controller;
    final int index;
    RealPlayController current;

    PlayerClickListener(PlayerGroup group, RealPlayController controller, int index) {
        this.group = group;
        this.controller = controller;
        this.index = index;
        current = controller;
    }

    @Override
    public void onClick(View v) {
        // Restoring notifies the callback, lays out all four tiles again and restarts any stopped,
        // unreleased controllers.
        if (group.isZoomed()) {
            if (null != group.listener) {
                group.listener.onZoomChanged(false);
            }
            group.restoreLayout();
            group.playAll();
        } else {
            // Before zooming, every other controller in the group is stopped, so only the tapped
            // tile keeps streaming.
            for (RealPlayController controller : group.controllers) {
                if (controller.getIndex() != current.getIndex()) {
                    controller.stop();
                }
            }
            if (null != group.listener) {
                group.listener.onZoomChanged(true);
            }
            group.zoomTo(index);
        }
    }
}
