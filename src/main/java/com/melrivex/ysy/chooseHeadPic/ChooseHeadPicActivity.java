/*
 * Turns one picked image into a 300-pixel square and saves it as the user's head picture. onCreate
 * builds the square through cropSquare and wires the confirm button only when that succeeds.
 * Confirm runs upload; UploadCallback passes the server's file name to saveHeadImg, and
 * SaveCallback then ends the chain in onSaved or onFailed. The square field carries the image from
 * onCreate to upload. The right button is disabled while a request is running and re-enabled only
 * by onFailed.
 */
package com.melrivex.ysy.chooseHeadPic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.User;
import com.melrivex.ysy.main.api.UserApi;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.network.JsonResponseCallback;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.ToastUtil;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Head picture: shows the picked or taken image ("selectImgList", one ImageInfo) cut to a square.
 * Confirm saves the square, uploads it and stores its file name as the user's HeadImg (User/Put);
 * the profile screens learn of it through the userInfoChanged broadcast.
 */
public class ChooseHeadPicActivity extends BaseActivity {
    static final String TAG = ChooseHeadPicActivity.class.getSimpleName();
    /** Side of the saved square, in pixels. */
    static final int SIZE = 300;

    /**
     * Stays null when no image arrived or it could not be decoded; the confirm button is then
     * never shown, and upload is reached only through that button.
     */
    Bitmap square;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_choose_head_pic, R.id.toolbar);
        ((TextView) findViewById(R.id.actionbar_text)).setText(R.string.choose_head_pic);
        getLeftButton().setOnClickListener(new BackListener(this));

        // Only the first entry is used; a missing or empty list leaves square null.
        ArrayList<ImageInfo> images = getIntent().getParcelableArrayListExtra("selectImgList");
        if (images != null && !images.isEmpty()) {
            square = cropSquare(images.get(0).getPath());
        }
        // On an unreadable image the toast shows and the screen stays open with only the back
        // button working.
        if (square == null) {
            ToastUtil.showToast(R.string.head_pic_unreadable);
            return;
        }
        ((ImageView) findViewById(R.id.head_pic_iv)).setImageBitmap(square);
        getRightButton().setImageResource(R.drawable.confirm_button_selector);
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setOnClickListener(new ConfirmListener(this));
    }

    /** The centre square of the image, scaled to SIZE; null when the file can't be read. */
    static Bitmap cropSquare(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.min(options.outWidth, options.outHeight);
        // A file that is not a readable image gives a non-positive size in the bounds pass.
        if (side <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the halved side still reaches SIZE, so the decoded short
        // side stays at least 300. Example: side 2000 gives 2000/2=1000 and 2000/4=500, both at
        // least 300, then 2000/8=250 stops the loop, so inSampleSize is 4 and the short side is
        // about 500.
        while (side / (options.inSampleSize * 2) >= SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Measured again on the decoded bitmap, because sampling changed the size found in the
        // bounds pass.
        side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square. Example: a 500x800 bitmap gives side 500, x 0 and y
        // (800-500)/2 = 150.
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        // Scaled with filtering to exactly SIZE by SIZE. A larger cut is shrunk, and an image
        // whose short side is under 300 is enlarged.
        return Bitmap.createScaledBitmap(cut, SIZE, SIZE, true);
    }

    /** Writes the square as a JPEG into the cache and uploads it. */
    void upload() {
        // The timestamp gives each attempt its own cache file.
        File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100. Try-with-resources closes the stream before the upload reads the
            // file.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.logException(TAG, e);
            ToastUtil.showToast(R.string.head_pic_save_failed);
            return;
        }
        // The loading view and disabled button block a second confirm until onSaved finishes the
        // screen or onFailed undoes them.
        showLoading();
        getRightButton().setEnabled(false);
        ArrayList<ImageInfo> parts = new ArrayList<>();
        // A plain ImageInfo makes FileUploader send the file under the form field "file".
        parts.add(new ImageInfo(file.getPath()));
        FileUploader.uploadImages(parts, new UploadCallback(this));
    }

    /** Saves the uploaded file name as HeadImg of the signed-in user. */
    void saveHeadImg(String fileName) {
        // The request body is a fresh User carrying only the session's id and token plus the new
        // HeadImg.
        User user = new User();
        user.setUserID(UserSession.getUserId());
        user.setTokenID(UserSession.getTokenId());
        user.setHeadImg(fileName);
        UserApi.putUser(JsonUtil.toJsonObject(user), new SaveCallback(this));
    }

    void onSaved(JSONObject user) {
        hideLoading();
        // The broadcast goes out only when updateProfile returns true for the returned user. The
        // toast and finish happen either way.
        if (UserSession.updateProfile(user)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.melrivex.ysy.userInfoChanged"));
        }
        ToastUtil.showToast(R.string.edit_succeeded);
        ActivityLauncher.finishWithAnim(this);
    }

    void onFailed() {
        hideLoading();
        getRightButton().setEnabled(true);
        ToastUtil.showToast(R.string.head_pic_save_failed);
    }

    @Override
    protected void handleBack() {
        ActivityLauncher.finishWithAnim(this);
    }

    static class BackListener implements View.OnClickListener {
        final ChooseHeadPicActivity activity;

        BackListener(ChooseHeadPicActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.handleBack();
        }
    }

    static class ConfirmListener implements View.OnClickListener {
        final ChooseHeadPicActivity activity;

        ConfirmListener(ChooseHeadPicActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.upload();
        }
    }

    static class UploadCallback extends com.e.a.a.b.e {
        final ChooseHeadPicActivity activity;

        UploadCallback(ChooseHeadPicActivity activity) {
            this.activity = activity;
        }

        /**
         * This overload, given the call and an exception, reports failure, which re-enables
         * confirm.
         */
        @Override
        public void a(Call call, Exception e, int id) {
            activity.onFailed();
        }

        @Override
        public void a(String response, int id) {
            // Joins the names of all fields with commas and without FILES_URL. Only one file was
            // sent, so this is its bare name; an empty or unparsable reply gives a blank string
            // and ends in onFailed.
            String fileName = FileUploader.extractAllFileUrls(response, false)[0];
            if (StringUtil.isBlankOrNull(fileName)) {
                activity.onFailed();
            } else {
                activity.saveHeadImg(fileName);
            }
        }
    }

    static class SaveCallback implements JsonResponseCallback {
        final ChooseHeadPicActivity activity;

        SaveCallback(ChooseHeadPicActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(String msg) {
            activity.onFailed();
        }

        @Override
        public void onResponse(JSONObject response) {
            // Success needs Successed to be true. The Object member is passed on as the updated
            // profile.
            if (response.optBoolean("Successed")) {
                activity.onSaved(response.optJSONObject("Object"));
            } else {
                activity.onFailed();
            }
        }
    }
}
