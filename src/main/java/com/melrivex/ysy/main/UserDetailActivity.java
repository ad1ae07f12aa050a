/*
 * Edits the signed-in user's profile. refreshUser fills avatar, name and sex from preferences on
 * every resume and whenever the UserStateReceiver registered in onCreate reports a change or a
 * login; a logout closes the screen. saveUser stamps the session's user id and token on a User and
 * sends it as JSON through UserApi.putUser, with onSaveFailed as the failure path. A camera
 * capture comes back in onActivityResult and is handed to ChooseHeadPicActivity.
 */
package com.melrivex.ysy.main;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.bean.User;
import com.melrivex.ysy.broadcastReceiver.UserStateListener;
import com.melrivex.ysy.broadcastReceiver.UserStateReceiver;
import com.melrivex.ysy.chooseHeadPic.ChooseHeadPicActivity;
import com.melrivex.ysy.main.api.UserApi;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.ImageLoadUtil;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.PermissionRequester;
import com.melrivex.ysy.util.PickerHelper;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.widget.GenderDialog;
import com.melrivex.ysy.widget.InputDialog;
import com.melrivex.ysy.widget.PhotoChooserDialog;

import java.util.ArrayList;

public class UserDetailActivity extends BaseActivity implements UserStateListener {
    /**
     * Built once in initViews and reused; package-private, so the listener classes of this package
     * can reach them.
     */
    InputDialog usernameDialog;
    GenderDialog sexPicker;
    PhotoChooserDialog pickerDialog;

    private ImageButton backButton;
    private TextView logoutButton;
    private ImageView avatar;
    private TextView sexText;
    private RelativeLayout headPicLayout;

    TextView usernameText;

    private View usernameLayout;
    private View sexLayout;
    private View pwdLayout;
    private LinearLayout switchUserLayout;
    /**
     * Head image name last shown, compared in refreshUser to skip reloading the same picture.
     */
    private String lastHeadImg;
    PermissionRequester permissionHelper;
    /**
     * Camera capture target: consumed and cleared by onActivityResult for request code 1, or
     * deleted there when the result is not OK.
     */
    protected Uri photoUri;

    private UserStateReceiver userReceiver;

    void saveUser(User user) {
        // The loading indicator stays up until it is hidden; onSaveFailed hides it on failure.
        showLoading();

        // Only id and token are filled in here; every other User field comes from the caller.
        user.setUserID(UserSession.getUserId());
        user.setTokenID(UserSession.getTokenId());

        UserApi.putUser(JsonUtil.toJsonObject(user), new UserInfoUpdateCallback(this));
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        logoutButton = (TextView) findViewById(R.id.account_logout_btn);
        headPicLayout = (RelativeLayout) findViewById(R.id.head_pic_layout);
        pwdLayout = findViewById(R.id.pwd_layout);
        switchUserLayout = (LinearLayout) findViewById(R.id.switch_user_layout);
        avatar = (ImageView) findViewById(R.id.user_icon);
        usernameLayout = findViewById(R.id.username_layout);
        usernameText = (TextView) findViewById(R.id.username);
        sexLayout = findViewById(R.id.sex_layout);
        sexText = (TextView) findViewById(R.id.sex);

        pickerDialog = new PhotoChooserDialog(this);
        usernameDialog = new InputDialog(this, R.string.change_username,
                new UserNameConfirmListener(this));
        sexPicker = new GenderDialog(this, new SexSelectListener(this));
    }

    private void bindListeners() {
        backButton.setOnClickListener(new ActivityFinishClickListener(this));
        pickerDialog.setChooseListener(new HeadPicChooseClickListener(this));
        pickerDialog.setTakePhotoListener(new HeadPicCaptureClickListener(this));
        headPicLayout.setOnClickListener(new DialogDismissClickListener(this));
        usernameLayout.setOnClickListener(new NicknameSubmitClickListener(this));
        sexLayout.setOnClickListener(new DialogShowClickListener(this));
        pwdLayout.setOnClickListener(new ChangePasswordOpenClickListener(this));
        switchUserLayout.setOnClickListener(new EmptyClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * Failure path of saveUser: ends the loading state and shows a fixed failure message.
     */
    final void onSaveFailed() {
        hideLoading();

        ToastUtil.showToast("信息保存失败");
    }

    @Override
    public void handleBack() {
        backButton.performClick();
    }

    @Override
    public void onUserInfoChanged() {
        refreshUser();
    }

    @Override
    public void onLoggedIn() {
        refreshUser();
    }

    @Override
    public void onLoggedOut() {
        // A logout reported by the receiver closes this screen with the launcher's animation.
        ActivityLauncher.finishWithAnim(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1 is acted on; OK results with other codes do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Resolves the captured image's file path from its DATA column, using the
                    // first row.
                    Cursor cursor = getContentResolver().query(photoUri,
                            new String[]{MediaStore.Images.Media.DATA}, null, null, null);

                    cursor.moveToFirst();

                    Bundle bundle = new Bundle();
                    ArrayList<ImageInfo> imgs = new ArrayList<>();
                    imgs.add(new ImageInfo(cursor.getString(0)));
                    cursor.close();
                    // The single path travels under selectImgList as a one-item list.
                    bundle.putParcelableArrayList("selectImgList", imgs);

                    // Cleared once consumed, so a later non-OK result does not delete the kept
                    // image.
                    photoUri = null;

                    ActivityLauncher.startClassWithExtras(this, ChooseHeadPicActivity.class, bundle);

                    break;
            }
        } else if (photoUri != null) {
            // Discard the unused capture target
            PickerHelper.deleteImage(this, photoUri);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithToolbar(R.layout.activity_user_detail, R.id.toolbar);

        // Registered before the views are built; onDestroy unregisters it.
        userReceiver = new UserStateReceiver();
        userReceiver.register(this, this);

        initViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(userReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshUser();
    }

    private void refreshUser() {
        String headImg = PrefsUtils.getString2("HeadImg");

        if (!StringUtil.isBlankOrNull(headImg)) {
            // Reload only when the image changed
            if (!headImg.equals(lastHeadImg)) {
                ImageLoadUtil.loadImage(this,
                        FileUploader.FILES_URL + headImg + "@100w", avatar);
            }
        } else {
            avatar.setImageResource(R.drawable.default_user_icon);
        }

        // Updated in every case, blank included, so the same name after a cleared image reloads:
        // a.png, a.png loads once, but a.png, blank, a.png loads twice.
        lastHeadImg = headImg;

        String userName = PrefsUtils.getString2("UserName");

        // A blank stored name leaves the current text unchanged.
        if (!StringUtil.isBlankOrNull(userName)) {
            usernameText.setText(userName);
        }

        // Stored sex 0 shows female and 1 male; the default -1 and any other value show not set.
        switch (PrefsUtils.getIntWithDefault("UserSex", -1)) {
            case 0:
                sexText.setText(R.string.female);
                break;
            case 1:
                sexText.setText(R.string.male);
                break;
            default:
                sexText.setText(R.string.sex_not_set);
                break;
        }
    }
}
