/*
 * A form that creates a new thread in a bar or, when main_id is positive, a reply to an existing
 * thread. onCreate reads the tags, bar_id and main_id extras and builds tagMap. initViews and
 * bindListeners then set up the fields, tag chips and validator for whichever mode applies. On
 * submit, uploadAndSubmit hides the controls and builds the item. It then either uploads the
 * picked images through OssUploader, handing the item to ImageUploadCallback, or calls
 * submitThread directly. submitThread calls saveFollows or savePost depending on the mode. Images
 * reach uploadPaths from the album (request 0) or the camera (request 1) through onActivityResult.
 */
package com.melrivex.ysy.main.bbs;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.AbstractThreadItem;
import com.melrivex.ysy.bean.FollowedThreadItem;
import com.melrivex.ysy.bean.MainThreadItem;
import com.melrivex.ysy.main.api.BarPostApi;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.network.OssUploader;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.MapUtils;
import com.melrivex.ysy.util.PermissionRequester;
import com.melrivex.ysy.util.PickerHelper;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.util.FileUtil;
import com.melrivex.ysy.widget.NoScrollGridView;
import com.melrivex.ysy.widget.PhotoChooserDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;

import me.kaede.tagview.TagView;

/**
 * 创建帖子/跟帖
 */
public class UploadActivity extends BaseActivity {
    /**
     * yyyyMM gives six digits, year then month, used as the middle folder of each upload key.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
    private String tags;

    private ImageButton backButton;
    private TextView titleView;
    private ImageButton submitButton;
    private ProgressBar progressBar;
    private NoScrollGridView imageGrid;

    private EditText titleEdit;
    private EditText contentEdit;
    TagView tagView;

    // 表单校验
    com.throrinstudio.android.common.libs.validator.c validator;

    TagSelectPopup tagPopup;
    me.kaede.tagview.f tagItem;
    /**
     * Values are the chip texts shown in the tag view; buildThreadItem joins the keys into the
     * thread's tags.
     */
    HashMap<String, String> tagMap;

    private JsonResponseCallback uploadCallback;
    private String token;
    private long barId;
    /**
     * A positive value means reply mode. It is -1 when main_id is absent, and 0 or below means a
     * new thread.
     */
    long mainThreadId;

    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Local paths of the picked images, shown by imageAdapter and uploaded on submit.
     */
    ArrayList<String> uploadPaths = new ArrayList<>();
    UploadImageAdapter imageAdapter;
    /**
     * Points to the pending camera file. It is cleared after a successful capture, so the file is
     * not deleted later.
     */
    protected Uri imageUri;

    PermissionRequester imagePicker;

    PhotoChooserDialog uploadDialog;

    /**
     * 提交主题信息
     * @param item
     */
    void submitThread(AbstractThreadItem item) {
        // A blank or null token skips the network and reports "Token is empty" through the same
        // callback used for server replies.
        if (!StringUtil.isBlankOrNull(token)) {
            // 跟帖
            if (mainThreadId > 0)
                BarPostApi.saveFollows(JsonUtil.toJsonObject(item), uploadCallback, token);
            else
                BarPostApi.savePost(JsonUtil.toJsonObject(item), uploadCallback, token);

        } else {
            uploadCallback.onError("Token is empty");
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        titleView = (TextView) findViewById(R.id.actionbar_text);
        submitButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);
        titleEdit = (EditText) findViewById(R.id.thread_title);
        contentEdit = (EditText) findViewById(R.id.thread_content);
        tagView = (TagView) findViewById(R.id.thread_tagview);
        uploadDialog = new PhotoChooserDialog(this);
        // 如果主贴编号大于0，则是跟贴
        if (mainThreadId > 0) {
            // Reply mode has no title, so the validator checks the content field instead, and no
            // tag chips or popup are created.
            titleEdit.setVisibility(View.GONE);
            validator = new com.throrinstudio.android.common.libs.validator.c(contentEdit);
        } else {

            // Chips for tags passed in through the intent are added first, so the add-tag chip
            // appended below always comes last.
            if (tagMap.size() > 0) {
                for (String key : tagMap.keySet()) {
                    me.kaede.tagview.f tag = new me.kaede.tagview.f(tagMap.get(key));
                    tag.c = getResources().getColor(R.color.lightblack);
                    tag.e = -1;
                    tag.f = -1;
                    tag.j = 10;
                    tag.d = 12;
                    tag.l = 1;
                    tag.m = getResources().getColor(R.color.gray);
                    tag.n = getResources().getColor(R.color.gray);
                    tag.g = false;
                    tagView.a(tag);
                }
            }
            tagItem = new me.kaede.tagview.f(getResources().getString(R.string.add_tag));
            tagItem.c = getResources().getColor(R.color.lightblack);
            tagItem.e = -1;
            tagItem.f = -1;
            tagItem.j = 10;
            tagItem.d = 12;
            tagItem.l = 1;
            tagItem.m = getResources().getColor(R.color.gray);
            tagItem.n = getResources().getColor(R.color.gray);
            tagItem.g = false;
            tagView.a(tagItem);
            tagPopup = new TagSelectPopup(this, new UploadTagListener(this));
            // 表单校验
            validator = new com.throrinstudio.android.common.libs.validator.c(titleEdit);
        }

        // Both branches above assign validator, so it is never null here.
        validator.a(new com.throrinstudio.android.common.libs.validator.a.c(this));
        // 上传图片
        imageGrid = (NoScrollGridView) findViewById(R.id.upload_thread_image_grid);
        imageAdapter = new UploadImageAdapter(this);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        backButton.setOnClickListener(new UploadBackClickListener(this));
        // 提交帖子
        UploadSubmitClickListener submitClickListener = new UploadSubmitClickListener(this);
        // 绑定标签
        if (mainThreadId <= 0) {
            // Tag listeners are attached only for new threads, matching the chips created in
            // initViews.
            tagView.a(new TagClickListener(this));
            tagView.a(new TagRemoveListener(this));
        }

        uploadDialog.setChooseListener(new UploadAlbumClickListener(this));
        uploadDialog.setTakePhotoListener(new CameraClickListener(this));

        submitButton.setOnClickListener(submitClickListener);
    }

    /**
     * 根据表单生成帖子
     *
     * @return
     */
    private AbstractThreadItem buildThreadItem() {
        // A reply item carries only the main thread id plus the shared fields. A new thread also
        // carries its title, barId and the joined tag keys.
        AbstractThreadItem item;
        if (mainThreadId > 0) {
            item = new FollowedThreadItem();
            ((FollowedThreadItem) item).setMainThreadId(mainThreadId);
        } else {
            item = new MainThreadItem();
            ((MainThreadItem) item).setTitle(titleEdit.getText().toString());
            ((MainThreadItem) item).setBarId(barId);
            ((MainThreadItem) item).setTags(MapUtils.joinKeys(tagMap));
        }
        // The user id comes from UserSession, not from the UserID preference.
        item.setUserId(UserSession.getUserId());
        item.setThreadContent(contentEdit.getText().toString());
        return item;
    }

    /**
     * 上传图片并提交
     */
    final void uploadAndSubmit() {
        // The submit button disappears before any network work, so it cannot be tapped again.
        // onUploadFailed reverses these three steps.
        submitButton.setVisibility(View.GONE);
        imageGrid.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // The item is built from the form at this moment, so edits made during the upload are not
        // sent.
        ArrayList<String> imageProduceds = uploadPaths;
        AbstractThreadItem item = buildThreadItem();
        if (imageProduceds.size() > 0) {
            LinkedHashMap<String, String> images = new LinkedHashMap<>();

            for (String imgKey : imageProduceds) {
                // Each key is "ysy/" + yyyyMM + "/" + a random UUID + "." + the local file's
                // extension, mapped to its local path. For example, a path ending in ".jpg"
                // becomes ysy/<yyyyMM>/<uuid>.jpg. LinkedHashMap keeps the picking order.
                images.put("ysy/" + dateFormat.format(Calendar.getInstance().getTime()) + "/" + UUID.randomUUID().toString() + "."
                        + FileUtil.getFileExtension(imgKey), imgKey);
            }

            // The item is not submitted here; it goes to ImageUploadCallback together with the
            // upload.
            OssUploader.uploadMap(this, images, new ImageUploadCallback(this, item));
        } else {
            // 添加主题
            submitThread(item);
        }
    }

    /**
     * 上传失败
     */
    final void onUploadFailed() {
        // Restores the controls hidden by uploadAndSubmit, so the user can retry.
        ToastUtil.showToast(R.string.add_record_error);
        submitButton.setVisibility(View.VISIBLE);
        imageGrid.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void handleBack() {
        backButton.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 0 is the album pick, which replaces the picked images. A successful request 1
        // adds the photo and clears imageUri, so the captured file is kept. Any other result
        // code deletes the pending file at imageUri, if there is one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // An album result replaces the whole list, which drops any camera photos added
                    // earlier.
                    ArrayList<ImageInfo> picked = data.getParcelableArrayListExtra("selectImgList");
                    if (picked != null) {
                        uploadPaths.clear();
                        for (ImageInfo info : picked)
                            uploadPaths.add(info.getPath());
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    // The captured photo is appended to any existing selection.
                    addCapturedImage(imageUri);
                    imageUri = null;
                    break;
                default:
                    break;
            }
        } else {
            // 如果未拍摄照片，则删除图片文件
            if (imageUri != null)
                PickerHelper.deleteImage(this, imageUri);
        }
    }

    /**
     * 拍摄的照片按其媒体库路径加入待上传列表
     */
    private void addCapturedImage(Uri uri) {
        if (uri == null)
            return;
        // The query reads the DATA column to turn the camera content URI into a file path. A
        // missing row or blank path adds nothing, and a non-null cursor is always closed.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && !StringUtil.isBlankOrNull(cursor.getString(0))) {
                uploadPaths.add(cursor.getString(0));
                imageAdapter.notifyDataSetChanged();
            }
            cursor.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded only when a picker has been set.
        if (imagePicker != null)
            imagePicker.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_bbs_post, R.id.toolbar);
        // A non-blank tags extra is parsed by MapUtils.parseMap, and the cast needs that result to
        // be a HashMap. A blank extra gives an empty LinkedHashMap.
        tags = getIntent().getStringExtra("tags");

        barId = getIntent().getLongExtra("bar_id", -1);
        mainThreadId = getIntent().getLongExtra("main_id", -1);

        // 处理标签
        if (!StringUtil.isBlankOrNull(tags))
            tagMap = (HashMap<String, String>) MapUtils.parseMap(tags);
        else
            tagMap = new LinkedHashMap<>();

        uploadCallback = new UploadResponseCallback(this);

        // The token is read only at create time, so logging in later has no effect until the
        // activity is recreated.
        token = PrefsUtils.getString2("TokenID");
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {

        // Only the base class cleanup runs.
        super.onDestroy();
    }
}
