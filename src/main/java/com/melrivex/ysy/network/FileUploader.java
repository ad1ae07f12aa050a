/*
 * Builds multipart POST requests to UPLOAD_URL for images or videos and reads the saved file names
 * back out of the JSON reply. Each file is added with its form field, a file name taken from its
 * path, and the file itself. The built request is then given the caller's callback. The parse
 * helpers all go through join, which reads the List array and joins the matching FileName values
 * with commas.
 */
package com.melrivex.ysy.network;

import com.e.a.a.a.PostFormBuilder;
import com.e.a.a.a_2;
import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.FileUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传：multipart 表单提交到 UPLOAD_URL，应答 {Successed, List:[{Field, FileName}]}；
 * 服务器保存的文件名加上 FILES_URL 即为文件地址
 */
public class FileUploader {
    /**
     * This prefix turns a stored file name into a full address when withUrl is set.
     */
    public static String FILES_URL = ConfigProperties.getProperties().getProperty("FILES_URL");
    static String UPLOAD_URL = ConfigProperties.getProperties().getProperty("UPLOAD_URL");

    /**
     * parts 为 ImagePart（按各自的字段名上传）或 ImageInfo（字段名 file）
     */
    public static void uploadImages(ArrayList<?> parts, com.e.a.a.b.e callback) {
        PostFormBuilder builder = a_2.post().url(UPLOAD_URL);
        for (Object part : parts) {
            // Any part that is not an ImagePart is cast to ImageInfo, so the list must hold only
            // those two types.
            if (part instanceof ImagePart) {
                addFile(builder, ((ImagePart) part).formField, ((ImagePart) part).localPath);
            } else {
                addFile(builder, "file", ((ImageInfo) part).getPath());
            }
        }
        builder.build().b(callback);
    }

    /**
     * 上传视频，字段名 video
     */
    public static void uploadSelectedImages(ArrayList<ImageInfo> videos, com.e.a.a.b.e callback) {
        PostFormBuilder builder = a_2.post().url(UPLOAD_URL);
        for (ImageInfo video : videos) {
            addFile(builder, "video", video.getPath());
        }
        builder.build().b(callback);
    }

    private static void addFile(PostFormBuilder builder, String field, String path) {
        builder.addFile(field, FileUtil.getFileNameFromPath(path), new File(path));
    }

    /**
     * 图片上传时结果在下标 0，视频上传时在下标 1
     */
    public static String[] parseUploadResult(String response, boolean isVideo) {
        String[] result = {"", ""};
        // The other slot stays empty. No field filter is used, so every file's name is joined
        // without FILES_URL. Example: a video reply listing a.mp4 and b.jpg gives {"",
        // "a.mp4,b.jpg"}.
        result[isVideo ? 1 : 0] = join(response, null, false);
        return result;
    }

    /**
     * 下标 0：在 fieldName 字段下上传的文件名，逗号分隔；withUrl 时加上 FILES_URL
     */
    public static String[] extractFileUrls(String response, String fieldName, boolean withUrl) {
        return new String[]{join(response, fieldName, withUrl)};
    }

    public static String[] extractAllFileUrls(String response, boolean withUrl) {
        return new String[]{join(response, null, withUrl)};
    }

    private static String join(String response, String fieldName, boolean withUrl) {
        List<String> names = new ArrayList<>();
        try {
            // A reply without a List array gives an empty result. A reply that is not JSON, or any
            // entry that is not an object, gives "" even after earlier matches.
            JSONArray files = new JSONObject(response).optJSONArray("List");
            for (int i = 0; files != null && i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                // A null fieldName matches every entry; otherwise Field must equal it exactly.
                if (fieldName == null || fieldName.equals(file.optString("Field"))) {
                    // A missing FileName comes back as an empty string and still adds an entry to
                    // the list.
                    names.add((withUrl ? FILES_URL : "") + file.optString("FileName"));
                }
            }
        } catch (JSONException e) {
            return "";
        }
        // Example: the matches a.jpg and b.jpg give "a.jpg,b.jpg", and no match gives "".
        return android.text.TextUtils.join(",", names);
    }
}
