/*
 * Runs UI updates for ConfiguredTankDetailActivity from messages posted to it, chosen by msg.what:
 * reload the current page, show or hide the camera player, or close the screen. It holds the
 * activity only weakly and drops each message once the activity is gone or finishing. Queued
 * messages therefore neither keep a closed screen in memory nor touch its views.
 */
package com.melrivex.ysy.main.management;

import android.os.Handler;
import android.os.Message;

import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.StringListUtils;

import java.lang.ref.WeakReference;

class ConfiguredTankDetailHandler extends Handler {
   private WeakReference<ConfiguredTankDetailActivity> activityReference;

   public ConfiguredTankDetailHandler(ConfiguredTankDetailActivity activity) {
      this.activityReference = new WeakReference<>(activity);
   }

   @Override
   public void handleMessage(Message msg) {
      if (this.activityReference != null && this.activityReference.get() != null) {
         ConfiguredTankDetailActivity activity = this.activityReference.get();
         if (activity != null && !activity.isFinishing()) {
            switch (msg.what) {
               // Codes 0 and 1 both reload the page at the activity's current timeline.
               case 0:
               case 1:
                  activity.loadPage(activity.getCurrentTimeline(), true);
                  break;
               // Playback started: hide the loader, show the camera area and player, hide the
               // no-camera text, enable the left button and record that playback is on (0 is
               // View.VISIBLE, 8 is View.GONE).
               case 2:
                  activity.hideLoading();
                  activity.cameraLayout.setVisibility(0);
                  activity.ezvizPlayer.setVisibility(0);
                  activity.noCameraTextView.setVisibility(8);
                  activity.leftButton.setEnabled(true);
                  activity.isPlaying = true;
                  break;
               // Playback ended: the left button is re-enabled, and the layout changes only if the
               // player is still visible. In edit mode the camera area stays visible, and the
               // no-camera text shows only when the tank's camera list is empty; otherwise the
               // whole camera area is hidden.
               case 3:
                  activity.leftButton.setEnabled(true);
                  if (activity.ezvizPlayer.getVisibility() == 0) {
                     activity.ezvizPlayer.setVisibility(8);
                     if (activity.editMode) {
                        activity.cameraLayout.setVisibility(0);
                        if (StringListUtils.isListEmpty(activity.tank.getConfiguration().getCameraList())) {
                           activity.noCameraTextView.setVisibility(0);
                        } else {
                           activity.noCameraTextView.setVisibility(8);
                        }
                     } else {
                        activity.cameraLayout.setVisibility(8);
                     }
                  }
                  break;
               // Hides the loader and closes the screen with the finish animation; codes not
               // listed here are ignored.
               case 4:
                  activity.hideLoading();
                  ActivityLauncher.finishWithAnim(activity);
            }
         }
      }
   }
}
