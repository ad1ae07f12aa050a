package com.melrivex.ysy.picselect.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.picselect.adapter.FolderListAdapter;
import com.melrivex.ysy.picselect.adapter.ImageGridAdapter;
import com.melrivex.ysy.picselect.bean.AlbumFolderInfo;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.ActivityLauncher;
import com.melrivex.ysy.util.Logger;
import com.melrivex.ysy.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Album picker: the device's images (and/or videos) from MediaStore, grouped by folder, picked up
 * to "maxNo". Extras as PickerHelper sends them: "selectedImglist", "maxNo", "enableImage",
 * "enableVideo", "action". The pick goes back under "selectImgList", either as the result or, when
 * an action is given, to the activity that action starts.
 */
public class AlbumActivity extends BaseActivity {
    static final String TAG = AlbumActivity.class.getSimpleName();

    /**
     * Shared with every ImageGridAdapter, which adds and removes entries by path.
     */
    ArrayList<ImageInfo> selectedImages;
    int maxNo;
    String action;
    /**
     * Index 0 holds every item; the others are one folder each, in the order first met.
     */
    List<AlbumFolderInfo> folders = new ArrayList<>();
    int folderIndex;
    GridView imageGrid;
    ListView folderList;
    TextView folderButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_album, R.id.toolbar);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        maxNo = extras.getInt("maxNo", 1);
        action = extras.getString("action");
        // A single pick replaces the earlier one, so only a multiple pick starts from the caller's
        // list, copied so that a cancelled pick leaves it as it was.
        selectedImages = new ArrayList<>();
        ArrayList<ImageInfo> callerSelection = extras.getParcelableArrayList("selectedImglist");
        if (maxNo > 1 && callerSelection != null) {
            selectedImages.addAll(callerSelection);
        }
        loadFolders(extras.getBoolean("enableImage", true), extras.getBoolean("enableVideo", false));

        imageGrid = (GridView) findViewById(R.id.album_grid);
        folderList = (ListView) findViewById(R.id.album_folder_list);
        folderButton = (TextView) findViewById(R.id.album_folder_tv);
        getLeftButton().setOnClickListener(new AlbumBackListener(this));
        getRightButton().setImageResource(R.drawable.confirm_button_selector);
        getRightButton().setOnClickListener(new AlbumConfirmListener(this));
        folderButton.setOnClickListener(new FolderToggleListener(this));
        folderList.setOnItemClickListener(new FolderSelectListener(this));
        showFolder(0);
    }

    private void loadFolders(boolean enableImage, boolean enableVideo) {
        AlbumFolderInfo all = new AlbumFolderInfo(getString(enableImage ? R.string.album_all_images
                : R.string.album_all_videos));
        folders.add(all);
        Map<String, AlbumFolderInfo> byDirectory = new LinkedHashMap<>();
        if (enableImage) {
            queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, all, byDirectory);
        }
        if (enableVideo) {
            queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, all, byDirectory);
        }
        folders.addAll(byDirectory.values());
    }

    /**
     * Newest first. An item already in the selection is shown selected, in every folder it
     * appears in, because the folders share the same ImageInfo.
     */
    private void queryMedia(Uri uri, boolean video, AlbumFolderInfo all,
                            Map<String, AlbumFolderInfo> byDirectory) {
        Cursor cursor;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        } catch (SecurityException e) {
            // Storage permission refused: the album stays empty.
            Logger.logException(TAG, e);
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (StringUtil.isBlankOrNull(path)) {
                    continue;
                }
                ImageInfo info = new ImageInfo(path);
                info.setVideo(video);
                info.setSelected(isInSelection(path));
                all.getImages().add(info);
                File directory = new File(path).getParentFile();
                String key = directory == null ? "" : directory.getAbsolutePath();
                AlbumFolderInfo folder = byDirectory.get(key);
                if (folder == null) {
                    folder = new AlbumFolderInfo(directory == null ? "/" : directory.getName());
                    byDirectory.put(key, folder);
                }
                folder.getImages().add(info);
            }
        } finally {
            cursor.close();
        }
    }

    private boolean isInSelection(String path) {
        for (ImageInfo info : selectedImages) {
            if (path.equals(info.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows one folder in the grid and closes the folder list.
     */
    final void showFolder(int index) {
        folderIndex = index;
        AlbumFolderInfo folder = folders.get(index);
        ImageGridAdapter adapter = new ImageGridAdapter(folder.getImages(), selectedImages, maxNo);
        adapter.setSelectListener(new AlbumSelectListener(this));
        imageGrid.setAdapter(adapter);
        folderButton.setText(folder.getFolderName());
        folderList.setVisibility(View.GONE);
        updateTitle();
    }

    /**
     * Opens the folder list with the current folder marked, or closes it.
     */
    final void toggleFolderList() {
        if (folderList.getVisibility() == View.VISIBLE) {
            folderList.setVisibility(View.GONE);
        } else {
            folderList.setAdapter(new FolderListAdapter(this, folders, folderIndex));
            folderList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * e.g. "已选 2/9" while several may be picked.
     */
    final void updateTitle() {
        if (maxNo > 1) {
            setActionBarText(getString(R.string.album_selected_count, selectedImages.size(), maxNo));
        } else {
            setTitle(R.string.album_title);
        }
    }

    /**
     * Hands the pick over under "selectImgList": to the action's activity when one was given,
     * otherwise as the result.
     */
    final void returnSelection() {
        if (!StringUtil.isBlankOrNull(action)) {
            Bundle extras = new Bundle();
            extras.putParcelableArrayList("selectImgList", selectedImages);
            ActivityLauncher.startAction(this, action, extras);
        } else {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("selectImgList", selectedImages);
            setResult(RESULT_OK, data);
        }
        ActivityLauncher.finishWithAnim(this);
    }
}
