/*
 * Edits a company's basic profile and sends it to the server. onCreate takes the current profile
 * and image URLs from the Intent extras and the breeding-type selection from
 * SelectedBreedingTypes, then builds and fills the views. Photos, videos and breeding types come
 * back through onActivityResult under request codes 0 to 4. validateForm checks the fields, and
 * submitForm locks the form and uploads videos, or else new images, or else sends the profile
 * directly. onSaveResult unlocks the form, and on success it returns RESULT_OK and closes.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.adapter.StyledSpinnerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.CompanyInfoEntity;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.picselect.adapter.SelectedImageAdapter;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.ListIndexUtil;
import com.melrivex.ysy.util.MapUtils;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.PermissionRequester;
import com.melrivex.ysy.util.PickerHelper;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.widget.PhotoChooserDialog;
import com.melrivex.ysy.widget.VideoChooserDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 企业信息编辑界面
 */
public class EditBasicInfoActivity extends BaseActivity {

    // 找到控件
    private CompanyInfoEntity companyInfo;
    private LinearLayout rootLayout;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ProgressBar progressBar;
    private EditText companyNameInput;
    private EditText addressInput;
    private EditText contactNumberInput;
    private EditText contactPersonInput;
    private EditText briefInput;
    private EditText areaInput;
    /**
     * Text field shown in the spinner's place while the form is locked; disableInputs copies the
     * selected item's text into it.
     */
    private EditText waterOriginInput;
    private Spinner waterOriginSpinner;
    private StyledSpinnerAdapter waterOriginAdapter;
    private TextView breedingTypesView;
    private RecyclerView imageGrid;

    private RecyclerView videoGrid;
    String userNo;
    /**
     * Taken from preferences rather than from the profile in the Intent, and set as CompanyID on
     * every profile buildCompanyInfo makes.
     */
    String companyId;
    // 存放图片
    ArrayList<ImageInfo> images = new ArrayList<>();
    /**
     * Picked videos; any entry sends submitForm down the video upload path instead of the image
     * path.
     */
    ArrayList<ImageInfo> videos = new ArrayList<>();
    // 待显示的品种
    LinkedHashMap<String, String> breedingTypes;
    /**
     * Names shown in breedingTypesView, rebuilt from the breedingTypes keys in onCreate and after
     * request code 2 returns.
     */
    private String breedingTypeNames = "";
    // 查询数据库
    SqliteDAO dao;
    // 调用相机的URI
    protected Uri cameraUri = null;
    // 调用照相的确认对话框
    PhotoChooserDialog photoChooser;
    // 权限管理
    PermissionRequester permissionRequester;
    // 验证器
    private com.throrinstudio.android.common.libs.validator.c nameValidator, addressValidator, telValidator, tankAdminValidator, breedingTypesValidator;
    //录像的确认
    VideoChooserDialog videoChooser;
    //选择图像，录像声明
    private SelectedImageAdapter imageAdapter;
    /**
     * Video grid adapter, filled again by request codes 3 and 4.
     */
    private SelectedImageAdapter videoAdapter;

    @Override
    public void handleBack() {
        // Back runs the left button's listener, so it behaves like tapping that button.
        leftButton.performClick();
    }

    /**
     * Final send for the direct and no-upload paths shown here; SaveBreedingTypesCallback handles
     * the reply.
     */
    void putCompanyInfo(CompanyInfoEntity companyInfo) {
        ApiRequests.putCompanyInfo(companyInfo, new SaveBreedingTypesCallback(this));
    }

    /**
     * Splits images by URL. Entries starting with FileUploader.FILES_URL are already on the server
     * and keep only the text after that prefix, so FILES_URL + "a.jpg" becomes "a.jpg"; all others
     * are queued for upload. With nothing to upload, the kept names are joined as CSV into
     * CompanyImg and the profile is sent at once. Otherwise ImageUploadCallback receives the
     * profile and the kept names.
     */
    void uploadImagesAndSave(ArrayList<ImageInfo> images, CompanyInfoEntity companyInfo) {
        // 已上传的图片
        ArrayList<String> imgUrls = new ArrayList<>();
        // 需要上传的图片
        ArrayList<ImageInfo> needToUploadImages = new ArrayList<>();

        for (ImageInfo imageInfo : images) {
            String url = imageInfo.getUrl();
            if (url.startsWith(FileUploader.FILES_URL)) {
                // 已上传的图片
                String fileName = url.replace(FileUploader.FILES_URL, "");
                imgUrls.add(fileName);
            } else {
                // 需要上传的图片
                needToUploadImages.add(imageInfo);
            }
        }

        if (StringListUtils.isListEmpty(needToUploadImages)) {
            // 没有图片需要上传
            companyInfo.setCompanyImg(StringListUtils.joinCsv(imgUrls));
            putCompanyInfo(companyInfo);
        } else {
            // 上传图片
            FileUploader.uploadImages(
                    needToUploadImages,
                    new ImageUploadCallback(this, companyInfo, imgUrls)
            );
        }
    }

    /**
     * Runs for success and failure alike: it restores the right button, hides the progress bar and
     * re-enables the inputs. On success it sets RESULT_OK with an empty Intent and closes. On
     * failure the form stays open with its values for another attempt.
     */
    void onSaveResult(boolean result) {
        rightButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        enableInputs();

        if (result) {
            ToastUtil.showToast(R.string.add_record_succeeded);
            setResult(RESULT_OK, new Intent());
            ActivityLauncher.finishWithAnim(this);
        } else {
            ToastUtil.showToast(R.string.add_record_error);
        }
    }

    /**
     * Must run after dao is set, because the water-origin items are queried through it. The image
     * grid is set up with 9 and the video grid with 1, the same counts the album pickers are
     * started with. Each grid's listener is given its own chooser dialog.
     */
    private void initViews() {
        // 找到控件
        rootLayout = (LinearLayout) findViewById(R.id.edit_company_info_linear_layout);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        leftButton.setOnClickListener(new SaveBasicInfoClickListener(this));
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setOnClickListener(new ValidateAndSaveClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.action_bar_pb);

        imageGrid = (RecyclerView) findViewById(R.id.edit_company_info_image_grid);

        // 拍照对话框
        photoChooser = new PhotoChooserDialog(this);
        photoChooser.setChooseListener(new EditBasicImagePickClickListener(this));
        photoChooser.setTakePhotoListener(new EditBasicCameraClickListener(this));

        videoGrid = (RecyclerView) findViewById(R.id.edit_company_info_video_grid);

        // 录视频对话框
        videoChooser = new VideoChooserDialog(this);
        videoChooser.setChooseListener(new EditBasicVideoPickClickListener(this));
        videoChooser.setRecordListener(new ImageSelectClickListener(this));

        // 图片栅格
        imageAdapter = PickerHelper.setupImageGrid(
                imageGrid, images,
                9, PickerHelper.createImageListener(this, imageGrid, photoChooser)
        );

        videoAdapter = PickerHelper.setupImageGrid(
                videoGrid, videos,
                1, PickerHelper.createImageListener(this, videoGrid, videoChooser)
        );

        companyNameInput = (EditText) findViewById(R.id.edit_company_info_company_name);
        addressInput = (EditText) findViewById(R.id.edit_company_info_company_add);
        contactNumberInput = (EditText) findViewById(R.id.edit_company_info_company_contact_number);
        contactPersonInput = (EditText) findViewById(R.id.edit_company_info_company_contact_person);
        briefInput = (EditText) findViewById(R.id.edit_company_info_company_brief);
        areaInput = (EditText) findViewById(R.id.edit_company_info_company_area);
        waterOriginInput = (EditText) findViewById(R.id.edit_company_info_company_water_origin_blank);
        waterOriginSpinner = (Spinner) findViewById(R.id.edit_company_info_company_water_origin);
        // Water-origin items are queried by key "22"; buildCompanyInfo saves the first tag of the
        // item chosen here.
        ArrayList<SpinnerItem> spinnerItems = DatabaseQueries.queryGeneralByKey(dao, "22");
        waterOriginAdapter = new StyledSpinnerAdapter(
                this, R.layout.styled_spinner,
                R.id.spinner_text, R.id.spinner_icon,
                spinnerItems
        );
        waterOriginSpinner.setAdapter(waterOriginAdapter);

        breedingTypesView = (TextView) findViewById(R.id.edit_company_info_company_breeding_types);
    }

    /**
     * Fills the inputs from the profile taken from the extras, showing nulls as empty text. The
     * spinner moves to the index ListIndexUtil finds for the stored water origin. The breeding
     * types view shows the names prepared in onCreate.
     */
    private void bindCompanyInfo() {
        companyNameInput.setText(
                (companyInfo.getCompanyName() == null) ? "" : companyInfo.getCompanyName()
        );
        addressInput.setText(
                (companyInfo.getAdress() == null) ? "" : companyInfo.getAdress()
        );
        contactNumberInput.setText(
                (companyInfo.getTel() == null) ? "" : companyInfo.getTel()
        );
        contactPersonInput.setText(
                (companyInfo.getLinkName() == null) ? "" : companyInfo.getLinkName()
        );

        briefInput.setText(
                (companyInfo.getRemake() == null) ? "" : companyInfo.getRemake()
        );
        // String.valueOf shows a whole area such as 12 as "12.0".
        areaInput.setText(String.valueOf(companyInfo.getArea()));
        int index = ListIndexUtil.indexOfKeyIfValid(companyInfo.getWaterOrigin(), waterOriginAdapter);
        waterOriginSpinner.setSelection(index);

        breedingTypesView.setText(breedingTypeNames);
    }

    private void setListeners() {
        breedingTypesView.setOnClickListener(new OpenBreedingTypeClickListener(this));
    }

    /**
     * Locks the form during a save. The spinner is made INVISIBLE, so it keeps its space, and the
     * read-only field shows the selected item's text over it. getSelectedItem must not return null
     * here, so the spinner needs at least one item.
     */
    private void disableInputs() {
        companyNameInput.setEnabled(false);
        addressInput.setEnabled(false);
        contactNumberInput.setEnabled(false);
        contactPersonInput.setEnabled(false);
        briefInput.setEnabled(false);
        areaInput.setEnabled(false);
        waterOriginInput.setEnabled(false);
        waterOriginInput.setVisibility(View.VISIBLE);
        SpinnerItem item = (SpinnerItem) waterOriginSpinner.getSelectedItem();
        waterOriginInput.setText(item.getText());
        waterOriginSpinner.setVisibility(View.INVISIBLE);
        breedingTypesView.setEnabled(false);
        imageGrid.setEnabled(false);
        videoGrid.setEnabled(false);
    }

    /**
     * Reverses disableInputs by swapping the spinner back into view. The read-only water-origin
     * field is hidden again rather than enabled.
     */
    private void enableInputs() {
        companyNameInput.setEnabled(true);
        addressInput.setEnabled(true);
        contactNumberInput.setEnabled(true);
        contactPersonInput.setEnabled(true);
        briefInput.setEnabled(true);
        areaInput.setEnabled(true);
        waterOriginInput.setVisibility(View.INVISIBLE);
        waterOriginSpinner.setVisibility(View.VISIBLE);
        breedingTypesView.setEnabled(true);
        imageGrid.setEnabled(true);
        videoGrid.setEnabled(true);
    }

    /**
     * Builds a new profile from the inputs instead of changing companyInfo. A blank area becomes 0
     * and anything else is parsed, so "12.5" gives 12.5. The water origin saved is the first tag
     * of the selected spinner item.
     */
    private CompanyInfoEntity buildCompanyInfo() {
        // 基础数据
        CompanyInfoEntity info = new CompanyInfoEntity();
        info.setCompanyID(companyId);
        info.setCompanyName(companyNameInput.getText().toString());
        info.setAdress(addressInput.getText().toString());
        info.setTel(contactNumberInput.getText().toString());
        info.setLinkName(contactPersonInput.getText().toString());
        // 企业面积
        double area = StringUtil.isBlankOrNull(areaInput.getText().toString()) ? 0 :
                ParseUtils.parseDouble(areaInput.getText().toString());
        info.setArea(area);
        // 企业简介
        info.setRemake(briefInput.getText().toString());
        info.setWaterOrigin(((SpinnerItem) waterOriginSpinner.getSelectedItem()).getTags()[0]);
        return info;
    }

    /**
     * Locks the form and shows progress before picking a path. Videos come first: when any are
     * present, only the video upload starts here and VideoUploadCallback gets the profile.
     * Otherwise images go through uploadImagesAndSave, and with no media at all the profile is
     * sent at once.
     */
    final void submitForm() {
        rightButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        disableInputs(); // 禁用输入
        CompanyInfoEntity companyInfo = buildCompanyInfo(); // 获取企业信息
        if (!StringListUtils.isListEmpty(videos)) { // 有视频 -> 上传视频
            FileUploader.uploadSelectedImages(videos,
                    new VideoUploadCallback(this, companyInfo));
        } else {
            if (!StringListUtils.isListEmpty(images)) { // 有图片 -> 上传图片
                uploadImagesAndSave(images, companyInfo);
            } else { // 没有媒体 -> 直接保存
                putCompanyInfo(companyInfo);
            }
        }
    }

    /**
     * Checks name, address, contact person, phone and breeding types in that order, and returns
     * false at the first failure, so later fields are not checked on that pass. Each checker
     * object is created on first use and kept in its field, so later saves reuse it. The
     * breeding-types check runs on the text of breedingTypesView.
     */
    final boolean validateForm() {
        // 企业名称
        if (nameValidator == null) {
            nameValidator = new com.throrinstudio.android.common.libs.validator.c(companyNameInput);
            nameValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_name));
        }
        if (!nameValidator.a()) {
            return false;
        }
        // 地址
        if (addressValidator == null) {
            addressValidator = new com.throrinstudio.android.common.libs.validator.c(addressInput);
            addressValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_company_address));
        }
        if (!addressValidator.a()) {
            return false;
        }
        // 负责人
        if (tankAdminValidator == null) {
            tankAdminValidator = new com.throrinstudio.android.common.libs.validator.c(contactPersonInput);
            tankAdminValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_tank_admin));
        }
        if (!tankAdminValidator.a()) {
            return false;
        }
        // 电话
        if (telValidator == null) {
            telValidator = new com.throrinstudio.android.common.libs.validator.c(contactNumberInput);
            telValidator.a(new com.throrinstudio.android.common.libs.validator.a.d(this, R.string.validator_tel));
        }
        if (!telValidator.a()) {
            return false;
        }
        // 品种
        if (breedingTypesValidator == null) {
            breedingTypesValidator = new com.throrinstudio.android.common.libs.validator.c(breedingTypesView);
            breedingTypesValidator.a(new com.throrinstudio.android.common.libs.validator.a.c(this, R.string.validator_species));
        }
        return breedingTypesValidator.a();
    }

    /**
     * Clears the selection held by SelectedBreedingTypes, so a discarded choice is not carried to
     * the next screen that reads it, then returns RESULT_CANCELED and closes.
     */
    final void cancelEdit() {
        // 清空品种选择
        SelectedBreedingTypes.getInstance().getSelectedTypes().clear();
        setResult(RESULT_CANCELED, new Intent());
        ActivityLauncher.finishActivity(this);
    }

    /**
     * Each code must match the one used when the picker was started, as in the click listeners,
     * and only RESULT_OK results are applied. Case 2 reads the selection from
     * SelectedBreedingTypes, not from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: // 从相册选图片
                    PickerHelper.restoreSelectedImages(data, imageAdapter, images);
                    break;
                case 1: // 拍照
                    PickerHelper.addImageFromUri(this, cameraUri, imageAdapter, images);
                    break;
                case 2: // 选择品种
                    breedingTypes = SelectedBreedingTypes.getInstance().getSelectedTypes();
                    breedingTypeNames = MapUtils.joinKeys(breedingTypes);
                    breedingTypesView.setText(breedingTypeNames);
                    // Re-checks only when validateForm has already created the checker, so before
                    // the first save attempt no check runs here.
                    if (breedingTypesValidator != null) {
                        breedingTypesValidator.a();
                    }
                    break;
                case 3:
                    //从相册选视频
                    PickerHelper.restoreSelectedImages(data, videoAdapter, videos);
                    break;
                case 4: // 录像
                    PickerHelper.handleAlbumResult(this, data, videoAdapter, videos);

                    break;
                default:
                    break;
            }
        } else { // 取消
        /* 以下情况需要删除图片:
         * 1. 调用相机成功
         * 2. 拍照取消
         */
            if (requestCode == 1 && cameraUri != null) {
                PickerHelper.deleteImage(this, cameraUri);
            }
        }
    }

    /**
     * Without extras, companyInfo stays null and the form is not bound. When the selection from
     * SelectedBreedingTypes is empty, a new empty map is used for breedingTypes. Preferences and
     * dao are set before initViews, which queries dao.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_company_info_edit, R.id.toolbar);

        // 公司基本信息
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            companyInfo = (CompanyInfoEntity) extras.getSerializable("item");
            // 企业图片
            ArrayList<String> imgUrls = extras.getStringArrayList("imgList");
            images.addAll(ImageInfo.fromUrls(imgUrls));
            // 品种
            breedingTypes = SelectedBreedingTypes.getInstance().getSelectedTypes();
            if (MapUtils.isMapEmpty(breedingTypes)) {
                breedingTypes = new LinkedHashMap<>();
            }
            breedingTypeNames = MapUtils.joinKeys(breedingTypes);
        }

        // 基本数据
        companyId = PrefsUtils.getString2("CompanyID");
        userNo = PrefsUtils.getString2("UserNO");
        dao = SqliteDAO.getInstance();

        initViews();
        setListeners();
        if (companyInfo != null) {
            bindCompanyInfo();
        }
        rootLayout.requestFocus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // In the code here, permissionRequester is set only by the take-photo listener, so that
        // choice must have run before a permission result arrives.
        permissionRequester.onPermissionResult(this, requestCode, grantResults);
    }
}
