/*
 * Takes a photo from a CCD camera reached over the camera's own Wi-Fi network. On resume the
 * screen either asks for that network's SSID and password or starts joining it; WifiStateReceiver
 * and WifiCheckRunnable then feed ActivityHandler messages that run a LAN scan for the configured
 * device address, a connection on ConnectThread and stream opening on VideoStreamThread. A snap
 * writes to a timestamped path, shows a rotated preview and, on confirm, returns that path as the
 * result. The volatile connecting and scanning flags block repeated attempts until onResume or a
 * retry clears them.
 */
package com.melrivex.ysy.ccd;

import DorroMex.CHD_Client;
import DorroMex.CHD_LocalScan;
import DorroMex.StreamView;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.util.WifiUtil;
import com.melrivex.ysy.util.WifiUtil.WifiCipherType;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.DialogUtil;

/**
 * 使用CCD设备拍照
 */
public class CaptureCCDImageActivity extends BaseActivity {
    /**
     * Message codes handled by ActivityHandler; they are matched in a switch, so each value must
     * stay distinct.
     */
    final static int MESSAGE_CONNECT_DEVICE = 0;                //发现CCD设备，开始连接
    final static int MESSAGE_SCAN_FINISHED = 1;                 //扫描结束，未发现CCD设备
    final static int MESSAGE_OPEN_VIDEO_STREAM = 2;             //设备连接成功，开启视频流
    final static int MESSAGE_CONNECT_FAILED = 3;                //设备连接失败
    final static int MESSAGE_VIDEO_STREAM_OPENED = 4;           //视频流开启成功
    final static int MESSAGE_VIDEO_STREAM_OPEN_FAILED = 5;      //视频流开启失败
    final static int MESSAGE_HIDE_PROGRESS = 6;                 //隐藏进度条
    final static int MESSAGE_WIFI_CONNECT_FAILED = 8;           //CCD WiFi连接失败
    final static int MESSAGE_SCAN_DEVICES = 9;                  //扫描局域网内的CCD设备

    StreamView streamView;
    Button snapButton;
    ImageView previewView;
    ImageButton leftButton;
    ImageButton rightButton;
    ProgressBar progressBar;
    EditText ssidEdit;
    EditText passwordEdit;
    TextView setupNotification;
    /**
     * Set by SnapClickListener just before snapShot and handed back to the caller by
     * ConfirmClickListener as the url extra.
     */
    String savedImagePath;
    CHD_Client client;
    String apSsid;
    String apPassword;
    /**
     * SSID seen the last time connectWifi ran, or null if Wi-Fi was off then; WifiStateReceiver
     * ignores events while this equals apSsid.
     */
    String connectedSsid;
    String deviceAddress;                                   //CCD设备地址
    String devicePassword;                                  //CCD设备密码
    /**
     * Volatile because worker threads and the main thread share them: ConnectThread sets
     * connecting, scanDevices sets scanning, and both onResume and RetryClickListener reset both.
     */
    volatile boolean connecting;
    volatile boolean scanning;
    private IntentFilter wifiFilter;
    private WifiStateReceiver wifiStateReceiver;
    /**
     * Lets connectWifi register wifiStateReceiver at most once and lets onPause unregister it only
     * when it is registered.
     */
    private boolean receiverRegistered;
    private String originalSsid;
    private AlertDialog setupDialog;                                //CCD设置网络提醒框
    private AlertDialog errorDialog;                                //错误提示窗

    /**
     * Built as the activity is constructed, so its messages run on that thread.
     */
    ActivityHandler handler = new ActivityHandler(this);
    private Matrix rotateMatrix = new Matrix();
    private CHD_LocalScan localScan;
    WifiUtil wifiUtil;
    SoundPool shutterSound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentLayoutNoAnim(R.layout.activity_capature_image);
        streamView = (StreamView) findViewById(R.id.stream_view);
        streamView.setDisplayMode(9);
        previewView = (ImageView) findViewById(R.id.preview_image_view);
        snapButton = (Button) findViewById(R.id.snap_button);
        leftButton = (ImageButton) findViewById(R.id.capture_img_left_btn);
        rightButton = (ImageButton) findViewById(R.id.capture_img_right_btn);
        progressBar = (ProgressBar) findViewById(R.id.capture_img_pb);
        wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiStateReceiver = new WifiStateReceiver(this);
        shutterSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        shutterSound.load(this, R.raw.shutter, 1);
        wifiUtil = new WifiUtil((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE));
        client = new CHD_Client();
        localScan = new CHD_LocalScan();
        // Saved AP credentials; if either is blank, onResume opens the setup dialog instead of
        // joining.
        apSsid = PrefsUtils.getString2("CCD_AP_SSID");
        apPassword = PrefsUtils.getString2("CCD_AP_PASSWORD");
        // Read before any network switch, so onDestroy can return the device to the network it was
        // on when the screen opened.
        originalSsid = wifiUtil.getCurrentSsid();
        createSetupDialog();
        createErrorDialog();
        deviceAddress = ConfigProperties.getProperties().getProperty(
                "CDD_DEVICE_ADDRESS");
        devicePassword = ConfigProperties.getProperties().getProperty(
                "CCD_DEVICE_PASSWORD");
        initListeners();
    }

    /**
     * 创建错误提示窗
     */
    private void createErrorDialog() {
        errorDialog = DialogUtil.buildDialogFromRes(this, R.string.ccd_connect_error, null, false)
                .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                .setPositiveButton(R.string.ccd_reconnect, new RetryClickListener(this)).create();
    }

    /**
     * 创建CCD设置窗
     */
    private void createSetupDialog() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_ccd_setup, null);
        ssidEdit = (EditText) layout.findViewById(R.id.ccd_ap_ssid_et);
        passwordEdit = (EditText) layout.findViewById(R.id.ccd_ap_pwd_et);
        setupNotification = (TextView) layout.findViewById(R.id.ccd_setup_notification_tv);
        setupDialog = DialogUtil.buildDialogFromRes(this, R.string.ccd_setup, layout, false)
                .setPositiveButton(R.string.confirm, new SetupConfirmListener(this))
                .setNegativeButton(R.string.cancel, new CancelClickListener(this)).create();
    }

    @Override
    public void onDestroy() {
        // No earlier network, or the earlier network was the camera AP itself: the AP profile is
        // forgotten. Otherwise the device reconnects to the earlier SSID.
        if (originalSsid == null || originalSsid.equals(apSsid)) {
            wifiUtil.forgetNetwork(apSsid);
        } else {
            wifiUtil.connect(originalSsid);
        }
        shutterSound.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera connection is closed only in this branch, together with dropping the Wi-Fi
        // listener.
        if (receiverRegistered) {
            unregisterReceiver(wifiStateReceiver);
            receiverRegistered = false;
            if (client.isConnect()) {
                client.disconnectDevice();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both guards are cleared so each return to the screen restarts the whole flow; with
        // missing credentials the setup dialog is posted 500 ms later instead of being shown at
        // once.
        scanning = false;
        connecting = false;
        if (StringUtil.isBlankOrNull(apSsid) || StringUtil.isBlankOrNull(apPassword)) {
            handler.postDelayed(new SetupDialogRunnable(this), 500);
        } else {
            connectWifi();
        }
    }

    @Override
    public void handleBack() {
        // While loading, back cancels the attempt: the dialog is dismissed and every pending
        // message and runnable on the handler is removed, including the 10 s Wi-Fi check and
        // delayed scans.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            handler.removeCallbacksAndMessages(null);
        } else if (backClickListener != null) {
            backClickListener.onClick(null);
        }
    }

    /**
     * 设置CCDWiFi信息
     */
    final void showSetupDialog() {
        // Prefills the fields from the stored values and hides the notice that
        // SetupConfirmListener shows on blank input.
        if (!setupDialog.isShowing()) {
            if (!StringUtil.isBlankOrNull(apSsid)) {
                ssidEdit.setText(apSsid);
            }
            if (!StringUtil.isBlankOrNull(apPassword)) {
                passwordEdit.setText(apPassword);
            }
            setupNotification.setVisibility(View.INVISIBLE);
            setupDialog.show();
        }
    }

    final void connectWifi() {
        if (!receiverRegistered) {
            registerReceiver(wifiStateReceiver, wifiFilter);
            receiverRegistered = true;
        }
        // Skipped while a connection attempt holds connecting. Otherwise loading is shown and
        // WifiCheckRunnable is armed to report a failure if the AP has not been joined 10 s later.
        if (!connecting) {
            showLoading();
            if (wifiUtil.isWifiOn()) {
                connectedSsid = wifiUtil.getCurrentSsid();
            } else {
                connectedSsid = null;
            }
            handler.postDelayed(new WifiCheckRunnable(this), 10000);
            // Example: apSsid "CamAP" with connectedSsid "CamAP" schedules the scan in 2 s,
            // because WifiStateReceiver ignores events in that state; connectedSsid "Home" or
            // Wi-Fi off starts a WPA join and leaves the next step to WifiStateReceiver.
            if (!wifiUtil.isWifiOn() || !apSsid.equals(connectedSsid)) {
                wifiUtil.connect(apSsid, apPassword, WifiCipherType.WIFICIPHER_WPA);
            } else {
                handler.sendEmptyMessageDelayed(MESSAGE_SCAN_DEVICES, 2000);
            }
        }
    }

    /**
     * 显示错误提示框
     */
    final void showErrorDialog() {
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    private void initListeners() {
        client.setClientCallBack(new CameraCallBackAdapter(this));
        snapButton.setOnClickListener(new SnapClickListener(this));
        // SnapClickListener swaps these onto leftButton and rightButton and showPreviewControls
        // swaps them back, so all of them must exist before the first snap.
        backClickListener = new BackClickListener(this);
        resetClickListener = new ResetClickListener(this);
        confirmClickListener = new ConfirmClickListener(this);
        setupClickListener = new SetupClickListener(this);
        leftButton.setOnClickListener(backClickListener);
        rightButton.setOnClickListener(setupClickListener);
    }

    /**
     * 连接CCD设备
     */
    final synchronized void connectDevice() {
        // The connection itself runs on ConnectThread; repeat attempts are blocked by the
        // connecting flag inside the thread.
        new ConnectThread(this).start();
    }

    /**
     * 扫描局域网内的CCD设置是否开启
     */
    final synchronized void scanDevices() {
        // Runs once until scanning is cleared. The first address match sends
        // MESSAGE_CONNECT_DEVICE. MESSAGE_SCAN_FINISHED is sent only when nothing matched.
        if (!scanning) {
            scanning = true;
            // deviceAddress is read from the configuration in onCreate; a scan that reports zero
            // entries skips the loop and goes straight to SCAN_FINISHED.
            int max = localScan.getLocalScanNum();
            for (int i = 0; i < max; i++) {
                if (deviceAddress.equals(localScan.getLocalDevAddress(i))) {
                    handler.sendEmptyMessage(MESSAGE_CONNECT_DEVICE);
                    return;
                }
            }
            handler.sendEmptyMessage(MESSAGE_SCAN_FINISHED);
        }
    }

    final void hideProgress() {
        // Acts only while the progress bar is visible, so a delayed MESSAGE_HIDE_PROGRESS that
        // arrives after a reset changes nothing.
        if (progressBar.getVisibility() == View.VISIBLE) {
            rightButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns to the live-view state after a snap: the preview is hidden, the snap button is
     * shown, and the setup and back handlers and icons are put back on the top buttons.
     */
    final void showPreviewControls() {
        hideProgress();
        previewView.setVisibility(View.INVISIBLE);
        snapButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(setupClickListener);
        rightButton.setImageResource(R.drawable.operations_button_white_selector);
        leftButton.setOnClickListener(backClickListener);
        leftButton.setImageResource(R.drawable.go_back_button_white_selector);
    }


    private View.OnClickListener backClickListener;
    View.OnClickListener resetClickListener;
    View.OnClickListener confirmClickListener;
    private View.OnClickListener setupClickListener;


    void showPreview(Bitmap bitmap) {
        // Turns the snapshot by 90 degrees, so a 1280x720 frame becomes a 720x1280 bitmap; the
        // confirm button reappears when MESSAGE_HIDE_PROGRESS is handled 5 s later.
        rotateMatrix.setRotate(90);
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);
        previewView.setImageBitmap(bitmap2);
        handler.sendEmptyMessageDelayed(MESSAGE_HIDE_PROGRESS, 5000);
    }
}
