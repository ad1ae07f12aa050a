/*
 * Handles creating, viewing, editing and deleting one quarantine record with two image sets. In
 * edit mode the form starts locked, the record is requested through loadRecord, and enterEditState
 * unlocks the fields. Saving runs submit, then buildRecord, then uploadImages for local files,
 * then sendRecord, which sends Post, Put or Delete. After that, onSaveResult either re-opens the
 * form for a retry or finishes the activity. Listener and callback classes work through the
 * package-visible fields and final methods, such as deleteMode, the image lists and the two
 * records.
 */
package com.melrivex.ysy.main.traceBack.quarantineInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.Tb_QuarantinrEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.network.ImagePart;
import com.melrivex.ysy.picselect.adapter.SelectedImageAdapter;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.BitmapUtil;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DialogUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ListIndexUtil;
import com.melrivex.ysy.util.PermissionRequester;
import com.melrivex.ysy.util.PickerHelper;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.BottomActionDialog;
import com.melrivex.ysy.widget.PhotoChooserDialog;

import java.util.ArrayList;

import us.feras.ecogallery.EcoGallery;

//录入/编辑检疫记录
public class AddEditQuarantineRecordActivity extends BaseActivity {

    private ImageButton backButton;
    private ImageButton confirmButton;
    private ProgressBar progressBar;

    //日期选择
    private TextView dateText;

    //畜禽种类选择
    private Spinner speciesSpinner;
    private StyledSpinnerAdapter speciesAdapter;
    private EditText speciesDetail;

    //检疫单位名称
    private EditText unitName;

    //检疫结果
    private Spinner resultSpinner;
    private StyledSpinnerAdapter resultAdapter;
    private EditText resultDetail;

    private View jyjyImageLayout;
    private RecyclerView jyjyImageGrid;
    private EcoGallery jyjyImagePreview;
    private View wghrzImageLayout;
    private RecyclerView wghrzImageGrid;
    private EcoGallery wghrzImagePreview;

    /**
     * Created only in edit mode, in initViews. bindListeners relies on it existing there.
     */
    BottomActionDialog uploadHelper;
    PhotoChooserDialog jyjyPicker;
    PhotoChooserDialog wghrzPicker;
    //第一张检疫照片
    protected Uri jyjyPhotoUri;
    //第二张检疫照片
    protected Uri wghrzPhotoUri;
    PermissionRequester permissionHelper;

    private String companyId;
    private long userId;
    /**
     * The record key from the intent's "KeyID" extra. It is used to load, update and delete.
     */
    private String recordId;

    //是否编辑模式
    private boolean editMode = false;

    //是否删除
    boolean deleteMode = false;

    //检疫检验图片集合
    ArrayList<ImageInfo> jyjyImages = new ArrayList<>();
    private SelectedImageAdapter jyjyAdapter;

    //无害化处理图片集合
    ArrayList<ImageInfo> wghrzImages = new ArrayList<>();
    private SelectedImageAdapter wghrzAdapter;

    //原始数据
    Tb_QuarantinrEntity originalRecord;
    //编辑后数据
    Tb_QuarantinrEntity editingRecord;

    private com.throrinstudio.android.common.libs.validator.c unitNameValidator;
    private com.throrinstudio.android.common.libs.validator.c dateValidator;

    private SqliteDAO database;

    @Override
    public void handleBack() {
        backButton.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or camera returns a non-OK result and leaves both image lists
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Codes 0 and 1 feed the first image set. Codes 2 and 3 feed the second. Even codes
            // restore a picked selection, and odd codes add the photo from the saved Uri.
            case 0:
                //选取检疫检验图片
                PickerHelper.restoreSelectedImages(data, jyjyAdapter, jyjyImages);
                break;
            case 1:
                //拍摄检疫检验图片
                PickerHelper.addImageFromUri(this, jyjyPhotoUri, jyjyAdapter, jyjyImages);
                break;
            case 2:
                //选取无害化处理图片
                PickerHelper.restoreSelectedImages(data, wghrzAdapter, wghrzImages);
                break;
            case 3:
                //拍摄无害化处理图片
                PickerHelper.addImageFromUri(this, wghrzPhotoUri, wghrzAdapter, wghrzImages);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_quarantine_upload, R.id.toolbar);
        //获得编辑模式标志
        Bundle bundle = getIntent().getExtras();
        // editMode and recordId must be read before initViews and bindListeners, because both of
        // them branch on editMode.
        if (bundle != null) {
            editMode = bundle.getBoolean("isEditMode");
            recordId = bundle.getString("KeyID");
        }
        // database must be set before initViews, which queries the species list from it.
        database = SqliteDAO.getInstance();
        companyId = PrefsUtils.getString2("CompanyID");
        userId = PrefsUtils.getLong2("UserID");
        initViews();
        bindListeners();
        if (editMode) {
            loadRecord();
        }
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        confirmButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);

        dateText = (TextView) findViewById(R.id.add_quarantine_date);
        speciesSpinner = (Spinner) findViewById(R.id.add_quarantine_species);
        //畜禽种类选择
        speciesAdapter = new StyledSpinnerAdapter(AddEditQuarantineRecordActivity.this,
                R.layout.styled_spinner, R.id.spinner_text, R.id.spinner_icon,
                DatabaseQueries.queryBreedingList(database));
        speciesSpinner.setAdapter(speciesAdapter);

        speciesDetail = (EditText) findViewById(R.id.add_quarantine_species_blank);
        unitName = (EditText) findViewById(R.id.add_quarantine_unit_name);

        resultSpinner = (Spinner) findViewById(R.id.add_quarantine_result);
        //检疫结果选择
        ArrayList<SpinnerItem> items = new ArrayList<>();
        // Both result items use their display text as their only tag, so the stored result is that
        // same text.
        items.add(new SpinnerItem("不合格", new String[]{"不合格"}));
        items.add(new SpinnerItem("合格", new String[]{"合格"}));
        resultAdapter = new StyledSpinnerAdapter(AddEditQuarantineRecordActivity.this,
                R.layout.styled_spinner, R.id.spinner_text, R.id.spinner_icon, items);
        resultSpinner.setAdapter(resultAdapter);

        resultDetail = (EditText) findViewById(R.id.add_quarantine_result_blank);
        jyjyImageLayout = findViewById(R.id.jyjy_image_layout);
        jyjyImageGrid = (RecyclerView) findViewById(R.id.add_quarantine_jyjy_image_grid);
        jyjyImagePreview = (EcoGallery) findViewById(R.id.add_quarantine_jyjy_image_preview);
        wghrzImageLayout = findViewById(R.id.wghrz_image_layout);
        wghrzImageGrid = (RecyclerView) findViewById(R.id.add_quarantine_wghrz_image_grid);
        wghrzImagePreview = (EcoGallery) findViewById(R.id.add_quarantine_wghrz_image_preview);
        // Edit mode starts read-only and swaps the confirm icon for an edit icon. New records
        // start with today's date instead.
        if (editMode) {
            uploadHelper = new BottomActionDialog(this);
            uploadHelper.setAddVisible(false);
            confirmButton.setImageResource(R.drawable.edit_button_selector);
            //禁用各控件
            lockFields();
        } else {
            //显示今日日期
            dateText.setText(DateUtil.currentDate());
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        //绑定采集时间点击事件
        DateUtil.bindDatePicker(dateText, AddEditQuarantineRecordActivity.this);
        jyjyPicker = new PhotoChooserDialog(this);
        jyjyPicker.setChooseListener(new PickFirstImageClickListener(this));
        jyjyPicker.setTakePhotoListener(new CaptureFirstImageClickListener(this));
        wghrzPicker = new PhotoChooserDialog(this);
        wghrzPicker.setChooseListener(new PickSecondImageClickListener(this));
        wghrzPicker.setTakePhotoListener(new CaptureSecondImageClickListener(this));
        // Each grid is bound to its own list and its own PhotoChooserDialog, so changes made
        // through either grid land in the matching list.
        jyjyAdapter = PickerHelper.setupImageGrid(jyjyImageGrid, jyjyImages, 9, PickerHelper.createImageListener(this, jyjyImageGrid, jyjyPicker));
        wghrzAdapter = PickerHelper.setupImageGrid(wghrzImageGrid, wghrzImages, 9, PickerHelper.createImageListener(this, wghrzImageGrid, wghrzPicker));
        // In edit mode the confirm button and the bottom action dialog get edit, delete and clear
        // handlers. For a new record the confirm button submits directly.
        if (editMode) {
            //编辑模式下绑定右上角按钮和操作菜单事件
            confirmButton.setOnClickListener(new ClearClickListener(this));
            uploadHelper.setDeleteListener(new DeleteClickListener(this));
            uploadHelper.setEditListener(new CancelClickListener(this));
        } else {
            //绑定提交按钮事件
            confirmButton.setOnClickListener(new SubmitClickListener(this));
        }
    }

    //进入编辑状态
    final void enterEditState() {
        // Nothing to edit until the record has loaded.
        if (editMode && originalRecord == null) return;
        confirmButton.setImageResource(R.drawable.confirm_button_selector);
        confirmButton.setOnClickListener(new SaveClickListener(this));
        // Unlocking reverses lockFields. Spinners replace the read-only detail texts, and image
        // grids replace the preview galleries, so images can be changed.
        dateText.setEnabled(true);
        speciesSpinner.setVisibility(View.VISIBLE);
        speciesDetail.setVisibility(View.INVISIBLE);
        resultSpinner.setVisibility(View.VISIBLE);
        resultDetail.setVisibility(View.INVISIBLE);
        unitName.setEnabled(true);
        resultSpinner.setEnabled(true);
        jyjyImageGrid.setVisibility(View.VISIBLE);
        jyjyImageGrid.setEnabled(true);
        wghrzImageGrid.setVisibility(View.VISIBLE);
        wghrzImageGrid.setEnabled(true);
        jyjyImagePreview.setVisibility(View.GONE);
        wghrzImagePreview.setVisibility(View.GONE);
        jyjyImageLayout.setVisibility(View.VISIBLE);
        wghrzImageLayout.setVisibility(View.VISIBLE);
        // Spinners are set from the loaded record only on the first edit. After a failed save,
        // editingRecord is non-null and the user's selections stay.
        if (editMode && editingRecord == null) {
            speciesSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(originalRecord.getQuarantinBreed(), speciesAdapter));
            resultSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(originalRecord.getQuarantinResult(), resultAdapter));
        }
    }

    //禁用各控件
    private void lockFields() {
        dateText.setEnabled(false);
        // Spinners are made invisible rather than gone, and the detail texts take their place, so
        // the layout does not shift.
        speciesSpinner.setVisibility(View.INVISIBLE);
        speciesDetail.setVisibility(View.VISIBLE);
        speciesDetail.setEnabled(false);
        resultSpinner.setVisibility(View.INVISIBLE);
        resultDetail.setVisibility(View.VISIBLE);
        resultDetail.setEnabled(false);
        unitName.setEnabled(false);
        resultSpinner.setEnabled(false);
        jyjyImageGrid.setEnabled(false);
        wghrzImageGrid.setEnabled(false);
    }

    private void buildRecord() {
        // A fresh record is built each time. The ID is set only for an edit with a known key, so a
        // new record is posted without one.
        editingRecord = new Tb_QuarantinrEntity();
        if (!StringUtil.isBlankOrNull(recordId) && editMode) {
            editingRecord.setQuarantineID(recordId);
        }
        // Both spinners store the first tag of the selected item, not its display text.
        editingRecord.setQuarantinBreed(((SpinnerItem) speciesSpinner.getSelectedItem()).getTags()[0]);
        editingRecord.setQuarantineDepartment(unitName.getText().toString());
        editingRecord.setQuarantinResult(((SpinnerItem) resultSpinner.getSelectedItem()).getTags()[0]);
        // The chosen day is stored with the time fixed at 12:00.
        editingRecord.setQuarantinDatetime(DateUtil.parseFullMillis(dateText.getText().toString() + " 12:00:00.000"));
        editingRecord.setCompanyID(companyId);
    }

    /**
     * Hides the confirm button behind the progress bar until onSaveResult restores it. The image
     * step is skipped when deleting or when both image lists are empty.
     */
    final void submit() {
        buildRecord();
        confirmButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        //当且仅当有图片没上传时，才执行上传图片的操作
        if (deleteMode || (StringListUtils.isListEmpty(jyjyImages)
                && StringListUtils.isListEmpty(wghrzImages))) {
            sendRecord();
        } else {
            uploadImages();
        }
    }

    final void sendRecord() {
        // A delete sends a fresh record holding only the ID, replacing whatever buildRecord
        // produced.
        if (deleteMode) {
            editingRecord = new Tb_QuarantinrEntity();
            editingRecord.setQuarantineID(recordId);
        } else {
            //录入或保存时禁用各控件
            lockFields();
        }

        //保存畜禽种类和结果的文字到detail
        speciesDetail.setText(((SpinnerItem) speciesSpinner.getSelectedItem()).getText());
        resultDetail.setText(((SpinnerItem) resultSpinner.getSelectedItem()).getText());

        //编辑模式下发送Put请求提交
        String mode = "Post";
        if (editMode) {
            mode = "Put";
            if (deleteMode) {
                mode = "Delete"; //删除
            }
        }
        ApiRequests.postObject(JsonUtil.toJsonObject(editingRecord), "aptsQuarantinr", mode,
                new SaveCallback(this));
    }

    //保存到服务器，包含图片上传
    private void uploadImages() {
        // Paths that start with FileUploader.FILES_URL are already on the server. They keep only
        // the part after that prefix. Other paths are local files and become parts named "jyjyImg"
        // or "wghrzImg". Example: a server path FILES_URL+"a.jpg" plus a local "/sdcard/b.jpg"
        // gives jyjyKeep ["a.jpg"] and one part.
        ArrayList<ImagePart> parts = new ArrayList<>();
        //只提交本地的文件，已提交过的路径不再提交
        ArrayList<String> jyjyKeep = new ArrayList<>();
        for (ImageInfo item : jyjyImages) {
            String url = item.getPath();
            if (url.startsWith(FileUploader.FILES_URL)) {
                jyjyKeep.add(url.replace(FileUploader.FILES_URL, ""));
            } else {
                parts.add(new ImagePart("jyjyImg", item.getPath()));
            }
        }
        ArrayList<String> wghrzKeep = new ArrayList<>();
        for (ImageInfo item : wghrzImages) {
            String url = item.getPath();
            if (url.startsWith(FileUploader.FILES_URL)) {
                wghrzKeep.add(url.replace(FileUploader.FILES_URL, ""));
            } else {
                parts.add(new ImagePart("wghrzImg", item.getPath()));
            }
        }
        //有文件上传
        if (parts.size() > 0) {
            FileUploader.uploadImages(parts, new ImageUploadCallback(this,
                    jyjyKeep, wghrzKeep));
        } else {
            //无文件上传
            editingRecord.setImgsJYJY(StringListUtils.joinCsv(jyjyKeep));
            editingRecord.setImgsWGH(StringListUtils.joinCsv(wghrzKeep));
            sendRecord();
        }
    }

    final boolean validateForm() {
        // The checks run in order, and each one runs only if the one before passed. Species
        // selection comes first, then unitNameValidator.a(), then dateValidator.a(), whose result
        // is returned.
        boolean pass = false;
        if (speciesSpinner.getSelectedItem() == null) {
            DialogUtil.showMessageRes(AddEditQuarantineRecordActivity.this, R.string.validator_quarantine_species);
        } else {
            // Each validator field is built on its first use and reused on later calls.
            if (unitNameValidator == null) {
                unitNameValidator = new com.throrinstudio.android.common.libs.validator.c(unitName);
                unitNameValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(
                        AddEditQuarantineRecordActivity.this, R.string.validator_quarantine_unit_name));
            }
            if (unitNameValidator.a()) {
                if (dateValidator == null) {
                    dateValidator = new com.throrinstudio.android.common.libs.validator.c(dateText);
                    dateValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(
                            AddEditQuarantineRecordActivity.this, R.string.validator_quarantine_date));
                }
                pass = dateValidator.a();
            }
        }
        return pass;
    }

    void fillForm(Tb_QuarantinrEntity record) {
        // Edit mode shows images in preview galleries instead of grids. A section with no stored
        // names hides its whole layout.
        if (editMode) {
            jyjyImageGrid.setVisibility(View.GONE);
            wghrzImageGrid.setVisibility(View.GONE);
            jyjyImagePreview.setVisibility(View.VISIBLE);
            wghrzImagePreview.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlankOrNull(record.getImgsJYJY())) {
                // The stored value is a comma list of names. Each name gets FileUploader.FILES_URL
                // as a prefix, which is how uploadImages later recognises it as already uploaded.
                ArrayList<String> imageList = StringListUtils.splitWithPrefix(record.getImgsJYJY(),
                        ",", FileUploader.FILES_URL);
                // Each list is cleared before loading so that a repeat call does not double the
                // images.
                jyjyImages.clear();
                jyjyImages.addAll(ImageInfo.fromPaths(imageList));
                if (StringListUtils.isListEmpty(imageList)) {
                    jyjyImageLayout.setVisibility(View.GONE);
                } else {
                    BitmapUtil.setupGalleryFromInfo(this, jyjyImagePreview, jyjyImages);
                }
            } else {
                jyjyImageLayout.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlankOrNull(record.getImgsWGH())) {
                ArrayList<String> imageList = StringListUtils.splitWithPrefix(record.getImgsWGH(),
                        ",", FileUploader.FILES_URL);
                wghrzImages.clear();
                wghrzImages.addAll(ImageInfo.fromPaths(imageList));
                if (StringListUtils.isListEmpty(wghrzImages)) {
                    wghrzImageLayout.setVisibility(View.GONE);
                } else {
                    BitmapUtil.setupGalleryFromInfo(this, wghrzImagePreview, wghrzImages);
                }
            } else {
                wghrzImageLayout.setVisibility(View.GONE);
            }
        }
        //设置日期
        dateText.setText(DateUtil.formatDate(record.getQuarantinDatetime()));
        //设置畜禽种类
        speciesSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(record.getQuarantinBreed(), speciesAdapter));
        speciesDetail.setText(((SpinnerItem) speciesSpinner.getSelectedItem()).getText());
        //设置检疫结果
        resultSpinner.setSelection(ListIndexUtil.indexOfKeyIfValid(record.getQuarantinResult(), resultAdapter));
        resultDetail.setText(((SpinnerItem) resultSpinner.getSelectedItem()).getText());
        unitName.setText(record.getQuarantineDepartment());
    }

    //加载检疫记录
    private void loadRecord() {
        //根据ID查询检疫记录
        ApiRequests.postWithKey("QuarantineID", recordId, "aptsQuarantinr/AppGet",
                new DetailCallback(this));
    }

    //处理提交结果
    final void onSaveResult(boolean result) {
        // The confirm button and progress bar are restored first, so the screen is usable again
        // whatever the outcome.
        confirmButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (!result) {
            confirmButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ToastUtil.showToast(R.string.add_record_error);
            // A failed save re-opens the form for a retry. A failed delete only clears deleteMode,
            // so the next submit saves normally.
            if (!deleteMode) {
                enterEditState();
            } else {
                deleteMode = false;
            }
            return;
        }
        if (deleteMode) {
            // The local copy is removed from a table named per user. Example: userId 42 gives
            // table "TbQuarantinr42".
            database.delete(editingRecord, "TbQuarantinr" + userId);
            ToastUtil.showToast(R.string.del_succeeded);
        } else {
            ToastUtil.showToast(R.string.add_record_succeeded);
        }
        Intent intent = new Intent();
        // "HasRecordUpdated" is put on the result only after a delete. Add and edit results carry
        // only RESULT_OK.
        if (deleteMode) {
            intent.putExtra("HasRecordUpdated", true);
        }
        setResult(RESULT_OK, intent);
        ActivityLauncher.finishWithAnim(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to permissionHelper, which must be assigned before a
        // request is made.
        permissionHelper.onPermissionResult(this, requestCode, grantResults);
    }
}
