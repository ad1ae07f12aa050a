package com.melrivex.ysy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

	/**
	 * 读入图片文件并按 quality 压缩为 JPEG
	 */
	public static ByteArrayOutputStream compressImage(String path, int quality) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		bitmap.recycle();
		return out;
	}

	/**
	 * 白底的空白图
	 */
	public static Bitmap createBlankBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return bitmap;
	}
}
