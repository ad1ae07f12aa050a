/*
 * Bitmap helpers: re-encoding an image file as JPEG, filling an EcoGallery preview with item
 * paths, and making a white bitmap of a given size.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.melrivex.ysy.adapter.ImagePreviewAdapter;
import com.melrivex.ysy.picselect.bean.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import us.feras.ecogallery.EcoGallery;

/**
 * 图片工具
 */
public class BitmapUtil {

	/**
	 * 读入图片文件并按 quality 压缩为 JPEG
	 */
	public static ByteArrayOutputStream compressImage(String path, int quality) {
		// Decodes the image at full size. quality is the 0–100 JPEG setting passed to
		// Bitmap.compress.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// The bitmap is recycled once its bytes are in the stream, so after this the image exists
		// only in the returned stream.
		bitmap.recycle();
		return out;
	}

	/**
	 * 用图片信息列表填充预览画廊
	 */
	public static void setupGalleryFromInfo(Activity activity, EcoGallery gallery, ArrayList<ImageInfo> images) {
		ArrayList<String> urls = new ArrayList<>();
		for (ImageInfo image : images) {
			// getPath also holds the addresses of uploaded images, so the preview receives local
			// paths and URLs alike.
			urls.add(image.getPath());
		}
		gallery.setAdapter(new ImagePreviewAdapter(urls));
	}

	/**
	 * 白底的空白图
	 */
	public static Bitmap createBlankBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A new ARGB_8888 bitmap starts fully transparent, so erasing it gives an opaque white
		// background.
		bitmap.eraseColor(Color.WHITE);
		return bitmap;
	}
}
