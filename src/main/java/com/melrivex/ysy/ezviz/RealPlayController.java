/*
 * Drives the live stream of one device on one tile, built around a lazily created EZPlayer. play
 * and stop move a status through init, started, playing and stopped. The SDK reports back through
 * a Handler bound to this object, and its messages advance the loading percentage, confirm
 * playback or show a failure tip over the tile. Surface callbacks keep the player's surface in
 * step with the tile's SurfaceView, and release ends the controller for good.
 */
package com.melrivex.ysy.ezviz;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.DeviceInfo;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.widget.EzvizPlayerView;
import com.melrivex.ysy.widget.LoadingTextView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

public class RealPlayController implements Handler.Callback, SurfaceHolder.Callback,
        View.OnClickListener {

    /**
     * STATUS_START means startRealPlay was called and the SDK has not yet reported back;
     * STATUS_PLAY is set only by the success message.
     */
    private static final int STATUS_INIT = 0;

    private static final int STATUS_START = 1;

    private static final int STATUS_STOP = 2;

    private static final int STATUS_PLAY = 3;

    private EzvizPlayerView playerView;

    private SurfaceView surfaceView;

    private SurfaceHolder surfaceHolder;

    private ImageView playButton;

    private EZPlayer player;

    private DeviceInfo device;

    private RelativeLayout loadingLayout;

    /**
     * Package-private for ProgressUpdater; its tag holds the latest progress stage.
     */
    LoadingTextView loadingView;

    private TextView tipText;

    private boolean released;

    private int index;

    private int status = STATUS_INIT;

    private Handler handler;

    public RealPlayController(EzvizPlayerView playerView, DeviceInfo device, int index) {
        this.device = device;
        this.playerView = playerView;
        this.surfaceView = playerView.getSurfaceView();
        this.surfaceHolder = surfaceView.getHolder();
        // The Handler uses the constructing thread's looper, so SDK messages are handled on that
        // thread.
        this.handler = new Handler(this);
        surfaceHolder.addCallback(this);
        this.index = index;
        setup();
    }

    private void handlePlayToggle(Message msg) {
        // A success that arrives while the tile's surface is hidden, as for a non-zoomed tile,
        // stops the stream instead.
        if (getPlayerView().getSurfaceView().getVisibility() == View.VISIBLE) {
            status = STATUS_PLAY;
            hideLoading();
        } else {
            stop();
        }
    }

    private void handlePlayFail(Object data) {

        int errorCode = 0;
        // Without an ErrorInfo the code stays 0, and the generic failure text is shown.
        if (data != null) {
            ErrorInfo errorInfo = (ErrorInfo) data;
            errorCode = errorInfo.errorCode;
            Logger.logInfo("EzvizPlayer", "handlePlayFail:" + errorInfo.errorCode);
        }
        stop();
        showFailUI(errorCode);
    }

    private void showProgress(int progressLow) {
        // Tagging the view with the stage lets a pending ProgressUpdater from an earlier stage see
        // that it is stale and do nothing.
        loadingView.setTag(progressLow);
        loadingView.setLoadingText(progressLow + "%");
        handler.postDelayed(new ProgressUpdater(this, progressLow), 500);
    }

    private void showFailUI(int errorCode) {
        Logger.logWarning("EzvizPlayer", "updateRealPlayFailUI: errorCode:" + errorCode);
        int text;
        // Two codes get their own text; any other code, including 0, falls back to the generic
        // text.
        switch (errorCode) {
            case 400034:
                text = R.string.realplay_fail_connect_device;
                break;
            case 400901:
                text = R.string.realplay_fail_device_not_exist;
                break;
            default:
                text = R.string.realplay_play_fail;
                break;
        }
        showTip(text);
    }

    private void setup() {
        findViews();
    }

    private void findViews() {
        loadingLayout = (RelativeLayout) playerView.findViewById(R.id.realplay_loading_rl);
        tipText = (TextView) playerView.findViewById(R.id.realplay_tip_tv);
        playButton = (ImageView) playerView.findViewById(R.id.realplay_play_iv);
        loadingView = (LoadingTextView) playerView.findViewById(R.id.realplay_loading);

        playButton.setOnClickListener(this);
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    }

    public void showTip(int text) {
        loadingLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(text);
        loadingView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    }

    public boolean play() {
        // Calling again while starting or playing is a no-op, so playAll may call it freely.
        if (status != STATUS_START && status != STATUS_PLAY) {
            // The player is created once and kept across stop and play until release drops it.
            if (null == player) {
                player = EZOpenSDK.getInstance().createPlayer(device.getDeviceSerial(),
                        ParseUtils.parseInt(device.getCameraNo()));
            }
            // Handler and surface are set on each start because surface callbacks may have
            // replaced the holder.
            player.setHandler(handler);
            player.setSurfaceHold(surfaceHolder);
            status = STATUS_START;
            showLoading();
            boolean result = player.startRealPlay();
            // Progress starts at 0% whatever startRealPlay returned.
            showProgress(0);
            return result;
        } else {
            return true; // already started or playing
        }
    }

    public boolean stop() {
        boolean result = false;
        // Only a started or playing stream is stopped; otherwise the method returns false and the
        // status is unchanged.
        if ((player != null && status == STATUS_START)
                || status == STATUS_PLAY) {

            result = player.stopRealPlay();
            status = STATUS_STOP;
        }
        return result;
    }

    public void release() {
        // Drops pending progress updates and SDK messages so none reach the views after release.
        handler.removeCallbacksAndMessages(null);
        // A controller that never played has no player; released makes the group skip this
        // controller from now on.
        if (player != null) {
            player.release();
        }
        player = null;
        released = true;
    }

    public boolean isPlaying() {
        return status == STATUS_PLAY;
    }

    public boolean isReleased() {
        return released;
    }

    public int getIndex() {
        return index;
    }

    public EzvizPlayerView getPlayerView() {
        return playerView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Player messages: play result codes and buffering stages that advance the shown progress
        switch (msg.what) {
            case 102:
                handlePlayToggle(msg);
                break;
            case 103:
                handlePlayFail(msg.obj);
                break;
            case 100:
                showProgress(20);
                break;
            case 125:
                showProgress(40);
                break;
            case 126:
                showProgress(60);
                break;
            case 127:
                showProgress(80);
                break;
            default:
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage also
        // runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.realplay_play_iv:
                // The play button stops the stream unless it is already stopped, in which case it
                // starts play again.
                if (status != STATUS_STOP) {
                    stop();
                } else {
                    play();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A stopped player is not given the new surface; play sets it when restarting.
        if (player != null && status != STATUS_STOP) {
            player.setSurfaceHold(holder);
        }
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player loses its surface before the SurfaceView destroys it, unless the player is
        // already stopped.
        if (player != null && status != STATUS_STOP) {
            player.setSurfaceHold(null);
        }
        surfaceHolder = null;
    }
}
