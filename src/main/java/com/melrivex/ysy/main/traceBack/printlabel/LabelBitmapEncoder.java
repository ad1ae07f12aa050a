/*
 * Encodes a bitmap as a BITMAP label command: a text header with byte width and height, then one
 * bit per pixel row by row, then CRLF.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LabelBitmapEncoder {
	/** 将bitmap编码为打印机标签命令用的字节数组。
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		byte[] b;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The byte width is width/8 + 1: width 10 gives 2 and width 16 gives 3, so every row
			// ends with padding bits.
			baos.write(("BITMAP 0, 0, " + ((bitmap.getWidth() / 8 + 1) ) +", " + bitmap.getHeight() + ", 0,").getBytes());
			int i, j;
			// bt starts at -1, with all eight bits set. Subtracting 0x80 >> k clears bit k counted
			// from the high end. A pixel whose red is 0 therefore becomes a 0 bit, while every
			// other pixel and any padding past the width stays 1. Example: if only pixels 0 and 2
			// are dark, the byte is 0xFF - 0x80 - 0x20 = 0x5F.
			byte bt = -1;
			for (i = 0; i < bitmap.getHeight(); ++i) {
				for (j = 0; j < bitmap.getWidth() / 8 + 1; ++j) {
					for (int k = 0; k < 8; ++k) {
						if (j * 8 + k < bitmap.getWidth()
								&& Color.red(bitmap.getPixel(j * 8 + k, i)) == 0) {
							bt -= (byte) (0x80 >> (k % 8));
						}
					}
					baos.write(bt);
					bt = -1;
				}
			}
			baos.write("\r\n".getBytes());
			b = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			// Returns null if writing fails, so callers must check.
			b = null;
		}

		return b;
	}
}
