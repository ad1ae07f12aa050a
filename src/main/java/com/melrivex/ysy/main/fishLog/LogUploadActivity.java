/*
 * Collects a work log for one client, made of chosen tasks, free text, images and the device's
 * coordinates, and uploads it. onCreate requires the clientID and clientName extras, clears the
 * shared TaskTypeSelection, builds the views and starts Baidu location updates. Other screens
 * return their results through onActivityResult: request code 0 restores picked images, 1 adds a
 * camera photo, 2 reads the chosen tasks and 3 sets coordinates. submit stops location and builds
 * the FSPLogEntity. It then either uploads the images first through FileUploader, handing the
 * entity to that callback, or saves the log straight away.
 */
package com.melrivex.ysy.main.fishLog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.FSPLogEntity;
import com.melrivex.ysy.main.api.FspApi;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.picselect.adapter.SelectedImageAdapter;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.MapUtils;
import com.melrivex.ysy.util.PermissionRequester;
import com.melrivex.ysy.util.PickerHelper;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.PhotoChooserDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 日志上传Activity
 */
public class LogUploadActivity extends BaseActivity {

    private String userNo;
    /**
     * 标题区的View
     */
    private TextView titleView;
    /**
     * 日志内容
     */
    private EditText contentEdit;
    /**
     * 服务对象ClientId
     */
    private String clientId;
    /**
     * 服务对象ClientName
     */
    private String clientName;
    private TextView clientNameView;
    /**
     * 任务Map
     */
    private LinkedHashMap<String, String> taskMap;
    private ImageButton leftButton;
    /**
     * 上传日志按钮
     */
    private ImageButton rightButton;
    private ProgressBar progressBar;
    /**
     * 表单验证器
     */
    private com.throrinstudio.android.common.libs.validator.c validator;
    /**
     * Longitude and latitude stay 0 until a value arrives; startLocation treats a latitude of 0 as
     * no fix yet.
     */
    double longitude;
    double latitude;
    /**
     * 坐标布局View
     */
    LinearLayout locationLayout;
    /**
     * 经纬度显示TextView
     */
    TextView gpsTextView;
    /**
     * 定位View图标
     */
    ImageView gpsIconView;
    /**
     * 定位指示进度View
     */
    ProgressBar gpsProgress;
    /**
     * 已选图片列表
     */
    ArrayList<ImageInfo> imageList;
    private SelectedImageAdapter imageAdapter;
    /**
     * 日志添加图片拍照CameraUri
     */
    protected Uri imageUri;
    /**
     * 拍照/选择Dialog
     */
    PhotoChooserDialog imagePicker;
    /**
     * 权限请求
     */
    PermissionRequester permissionHelper;
    /**
     * 定位客户端Client
     */
    LocationClient locationClient = null;
    /**
     * 格式化经纬度
     */
    DecimalFormat coordFormat = new DecimalFormat("0.00000#");
    boolean autoLocate = true;
    private String token;

    /**
     * 开始定位
     */
    private void startLocation() {
        // The client and its options are created once and reused on later calls.
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(new LogUploadLocationReceiver
                    (this));
            LocationClientOption option = new LocationClientOption();
            // The options request high-accuracy mode, bd09ll coordinates, a new fix every 5000 ms
            // and an address lookup.
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setScanSpan(5000);
            option.setIsNeedAddress(true);
            option.setNeedDeviceDirect(false);
            locationClient.setLocOption(option);
        }
        // Updates start only when the client is not running and no latitude has been recorded, so
        // a later call does nothing once a non-zero latitude is set.
        if (!locationClient.isStarted() && latitude == 0d) {
            locationClient.start();
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new LogUploadStopClickListener(this));
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton
                .setOnClickListener(new LogUploadSubmitClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        imagePicker = new PhotoChooserDialog(this);
        imagePicker
                .setChooseListener(new LogUploadPickImageClickListener(this));
        imagePicker
                .setTakePhotoListener(new LogUploadPickerClickListener(this));
        RecyclerView imageGrid = (RecyclerView) findViewById(R.id.upload_log_image_grid);
        // imageList must exist before this call, which is why onCreate creates it before
        // initViews.
        imageAdapter = PickerHelper.setupImageGrid(imageGrid, imageList, 9,
                PickerHelper.createImageListener(this, imageGrid, imagePicker));
        titleView = (TextView) findViewById(R.id.log_title);
        contentEdit = (EditText) findViewById(R.id.log_content);
        clientNameView = (TextView) findViewById(R.id.client_name);
        // clientName has already been checked as not blank by onCreate.
        clientNameView.setText("服务对象: " + clientName);
        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        gpsTextView = (TextView) findViewById(R.id.gps_txt);
        gpsIconView = (ImageView) findViewById(R.id.gps_icon);
        gpsProgress = (ProgressBar) findViewById(R.id.gps_pb);
    }

    /**
     * 初始化View的事件监听
     */
    private void bindListeners() {
        titleView
                .setOnClickListener(new LogUploadAddTaskClickListener(this));
    }

    /**
     * 上传日志
     *
     * @param entity 待上传的日志Entity
     */
    void upload(FSPLogEntity entity) {
        // The entity is sent as JSON with the stored token, and LogUploadResultCallback receives
        // the outcome.
        FspApi.saveLog(JsonUtil.toJsonObject(entity), token,
                new LogUploadResultCallback(this));
    }

    /**
     * 构建FSPLogEntity
     */
    private FSPLogEntity buildEntity() {
        FSPLogEntity entity = new FSPLogEntity();
        entity.setAddID(userNo);
        // Task titles are joined with ", " and IDs with ",", in the map's insertion order: {A=1,
        // B=2} gives "A, B" and "1,2". An empty map leaves both as empty strings.
        StringBuilder titles = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        if (!MapUtils.isMapEmpty(taskMap)) {
            Set<String> keySet = taskMap.keySet();
            int size = keySet.size();
            int count = 0;
            for (String key : keySet) {
                titles.append(key);
                ids.append(taskMap.get(key));
                count++;
                // The separator goes after every key except the last.
                if (count < size) {
                    titles.append(", ");
                    ids.append(",");
                }
            }
        }
        entity.setLogTitle(titles.toString());
        entity.setTaskID(ids.toString());
        entity.setClientID(clientId);
        entity.setLogContent(contentEdit.getText().toString());
        // Longitude comes first, and each value has 5 or 6 decimals: 120.1234567 becomes
        // "120.123457". With no fix this gives "0.00000,0.00000".
        entity.setCoordinates(coordFormat.format(longitude) + ","
                + coordFormat.format(latitude));
        return entity;
    }

    final boolean validate() {
        // Created on the first call and kept for later ones, built around titleView, which shows
        // the chosen tasks.
        if (validator == null) {
            validator = new com.throrinstudio.android.common.libs.validator.c(titleView);
            validator.a(new com.throrinstudio.android.common.libs.validator.a.c(this,
                    R.string.validator_species));
        }
        return validator.a();
    }

    /**
     * 提交日志：有图片时先上传图片，否则直接上传日志
     */
    final void submit() {
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Location updates stop before the entity is built, so the coordinates in it are the ones
        // held at this moment.
        stopLocation();
        imageList.remove("camera_default");
        FSPLogEntity entity = buildEntity();
        // With images, LogUploadPictureCallback is given the built entity; without images the log
        // is saved at once.
        if (imageList.size() > 0) {
            FileUploader.uploadImages(imageList,
                    new LogUploadPictureCallback(this, entity));
        } else {
            upload(entity);
        }
    }

    final void onSubmitSuccess() {
        ToastUtil.showToast(R.string.add_record_succeeded);
        ActivityLauncher.finishActivity(this);
    }

    final void onSubmitError() {
        ToastUtil.showToast(R.string.add_record_error);
        // Only the button and progress bar are restored for another try; location stays stopped.
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    final void stopLocation() {
        // Does nothing when the client was never created or is not running, as after onCreate
        // finishes early.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    @Override
    public void handleBack() {
        leftButton.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    PickerHelper.restoreSelectedImages(data, imageAdapter, imageList);
                    break;
                case 1:
                    PickerHelper.addImageFromUri(this, imageUri, imageAdapter, imageList);
                    break;
                case 2:
                    // The chosen tasks are read back from the shared selection and their titles
                    // joined for display. The validator runs again only if validate has already
                    // created it.
                    taskMap = TaskTypeSelection.getInstance().getSelectedTypes();
                    String name = MapUtils.joinKeys(taskMap);
                    titleView.setText(name);
                    if (validator != null) {
                        validator.a();
                    }
                    break;
                case 3:
                    // Missing extras fall back to 0, which startLocation reads as no fix.
                    longitude = data.getDoubleExtra("longitude", 0D);
                    latitude = data.getDoubleExtra("latitude", 0D);
                    gpsTextView.setText(coordFormat.format(longitude) + " , " + coordFormat.format(latitude));
                    break;
            }
        } else if (requestCode == 1 && imageUri != null) {
            // A non-OK result from the camera deletes the file at imageUri once one has been set.
            PickerHelper.deleteImage(this, imageUri);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_fish_log_upload, R.id.toolbar);
        userNo = PrefsUtils.getString2("UserNO");
        token = PrefsUtils.getString2("TokenID");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientID");
            clientName = bundle.getString("clientName");
        }
        // 缺少服务对象时直接关闭
        if (StringUtil.isBlankOrNull(clientId) || StringUtil.isBlankOrNull(clientName)) {
            // Returning here skips initViews and startLocation, so the views, imageList and
            // location client stay unset; onDestroy still calls stopLocation.
            ActivityLauncher.finishWithAnim(this);
            return;
        }

        imageList = new ArrayList<>();
        // Clearing the shared selection first keeps tasks chosen for an earlier log from carrying
        // over, and taskMap is then read from the fresh selection.
        TaskTypeSelection.getInstance().clear();
        taskMap = TaskTypeSelection.getInstance().getSelectedTypes();
        initViews();
        startLocation();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the activity is torn down.
        stopLocation();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // The result is handled by the base class first and then passed to permissionHelper.
        permissionHelper.onPermissionResult(this, requestCode, grantResults);
    }
}
