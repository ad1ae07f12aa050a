/*
 * Helps a screen gather images: it builds a RecyclerView grid over a list of selected ImageInfo
 * items, runs camera capture behind a CAMERA permission check, launches AlbumActivity, and turns
 * returned content URIs into file paths in that list. Adding through loadImageFromUri appends to
 * the caller's list and then notifies the given adapter, so the grid redraws only when the adapter
 * was built over that same list, as setupImageGrid does.
 */
package com.melrivex.ysy.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.picselect.activity.AlbumActivity;
import com.melrivex.ysy.picselect.adapter.OnAddClickListener;
import com.melrivex.ysy.picselect.adapter.SelectedImageAdapter;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.widget.BottomActionDialog;

import java.util.ArrayList;

public class PickerHelper {

    public static Uri createImageUri(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // Inserts an empty row into the external images collection and returns its content URI,
        // which openCameraToUri can take as the capture target.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
    }

    /**
     * Shows the image list in a three-column grid
     */
    public static SelectedImageAdapter setupImageGrid(RecyclerView imgRecycler,
                                                      ArrayList<ImageInfo> imageList, int result,
                                                      OnAddClickListener holder) {

        // result is handed to the adapter unchanged, and the add-click listener is set before the
        // adapter is attached.
        GridLayoutManager manager = new GridLayoutManager(imgRecycler.getContext(), 3);
        SelectedImageAdapter adapter = new SelectedImageAdapter(imageList, result);
        adapter.setAddClickListener(holder);
        imgRecycler.setLayoutManager(manager);
        imgRecycler.setAdapter(adapter);
        return adapter;
    }

    /**
     * Picture selection event monitoring
     */
    public static OnAddClickListener createImageListener(
            Context context, RecyclerView recyclerView, BottomActionDialog callback) {

        // The returned listener hides the keyboard, focuses recyclerView and then shows the given
        // dialog.
        return new ReadyCallbackHolder(context, recyclerView, callback);
    }

    /**
     * 打开摄像头
     */
    public static PermissionRequester openCamera(Activity activity, int opencamera) {
        PermissionRequester loader = null;
        // The camera is offered only while external storage is mounted; otherwise a message is
        // shown and null is returned, so callers must allow a null requester.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            loader = new PermissionRequester(Manifest.permission.CAMERA,
                    new CameraCaptureListener(activity, opencamera));
            loader.checkAndRequest(activity);
        } else {
            DialogUtil.showMessageRes(activity, R.string.no_SD_to_use_camera);
        }
        return loader;
    }

    /**
     * 打开摄像头并且获取监听
     */
    public static PermissionRequester openCameraToUri(Activity activity, Uri mImageUri, int opencamera) {
        PermissionRequester loader = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Same storage check as openCamera, but the permission result launches capture into
            // mImageUri, with opencamera as the request code.
            loader = new PermissionRequester(Manifest.permission.CAMERA,
                    new CameraPermissionListener(mImageUri, activity, opencamera));
            loader.checkAndRequest(activity);
        } else {
            DialogUtil.showMessageRes(activity, R.string.no_SD_to_use_camera);
        }
        return loader;
    }

    /**
     * 开启相册
     */
    public static void startAlbum(Context context, int requestCode, ArrayList<ImageInfo> list, boolean isBreed, boolean isVideo, int maxfileNo) {
        startAlbumWithAction(context, requestCode, list, isBreed, isVideo, maxfileNo, null);
    }

    public static void startAlbumWithAction(Context context, int requestCode, ArrayList<ImageInfo> list,
                                            boolean isBreed, boolean isVideo, int maxfileNo, String
                                                    action) {
        // context must be an Activity, since it is cast to start AlbumActivity for a result under
        // requestCode.
        Intent intent = new Intent(context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectedImglist", list);
        bundle.putInt("maxNo", maxfileNo);
        // isBreed is sent as the enableImage flag; action may be null, as startAlbum passes it.
        bundle.putBoolean("enableImage", isBreed);
        bundle.putBoolean("enableVideo", isVideo);// show the video or not
        bundle.putString("action", action);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Adds the image returned by the album to the list
     */
    public static void handleAlbumResult(Context context, Intent data, SelectedImageAdapter imageAdapter, ArrayList<ImageInfo> list) {

        if (null != data) {
            Uri selectImg = data.getData();
            if (null != selectImg) {
                // The returned URI is recorded with the video flag set, unlike addImageFromUri,
                // which clears it.
                loadImageFromUri(context, selectImg, imageAdapter, list, true);
            }
        }
    }

    /**
     * 删除图片
     */
    public static void deleteImage(Context context, Uri imageUri) {
        ContentResolver resolver = context.getContentResolver();
        // Deletes the row behind imageUri with no selection, such as one made by createImageUri.
        resolver.delete(imageUri, null, null);
    }

    /**
     * 添加一张图片
     *
     * @param imageUri     目标URI
     * @param imageAdapter 图片的adapter
     */
    public static void addImageFromUri(Context context, Uri imageUri, SelectedImageAdapter
            imageAdapter, ArrayList<ImageInfo> list) {
        if (null != imageUri) {
            loadImageFromUri(context, imageUri, imageAdapter, list, false);
        }
    }

    /**
     * @param isVideo      是否为视频
     */
    private static void loadImageFromUri(Context context, Uri mImageUri, SelectedImageAdapter
            imageAdapter, ArrayList<ImageInfo> imgList, boolean isVideo) {
        // Reads only the DATA column of the first row as a file path; a missing row or a blank
        // path adds nothing and leaves the adapter unnotified.
        Cursor cursor = context.getContentResolver().query(mImageUri, new String[]{
                android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (null != cursor && cursor.moveToFirst()) {
            String filePath = cursor.getString(0);
            if (!StringUtil.isBlankOrNull(filePath)) {
                ImageInfo info = new ImageInfo(filePath);
                info.setVideo(isVideo);
                imgList.add(info);
                imageAdapter.notifyDataSetChanged();
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 重新选择图片
     */
    public static void restoreSelectedImages(Intent data, SelectedImageAdapter imageAdapter,
                                             ArrayList<ImageInfo> imageList) {
        // Reads the list under the key selectImgList; when present, it replaces the contents of
        // imageList in place, so an adapter holding that list object sees the change.
        ArrayList<ImageInfo> list = data.getParcelableArrayListExtra
                ("selectImgList");
        if (null != list) {
            imageList.clear();
            imageList.addAll(list);
            imageAdapter.notifyDataSetChanged();
        }
    }
}
