/*
 * Renders text as a black-and-white QR code bitmap with ZXing and can stamp a logo in its centre.
 * createQrCode encodes the string into a module matrix sized width by height and copies it into a
 * pixel array and bitmap. It then hands the bitmap to overlayLogo, which draws the logo on a new
 * copy, scaled to a fifth of the code's width.
 */
package com.melrivex.ysy.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    /***
     *
     * @param source --source qrBitmap,
     * @param logo --logo bitmap
     * @return
     */
    private static Bitmap overlayLogo(Bitmap source, Bitmap logo) {
        // A missing or zero-size source gives null; a missing or zero-size logo gives back the
        // source unchanged.
        if (source == null)
            return null;
        if (logo == null)
            return source;
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (sourceWidth == 0 || sourceHeight == 0)
            return null;
        if (logoWidth == 0 || logoHeight == 0)
            return source;
        // Scales the logo so its width becomes one fifth of the source width, with height scaled
        // by the same rate. A 500-pixel code and a 200-pixel logo give 0.5, drawing the logo 100
        // pixels wide.
        float scaleRate = 1.0F * sourceWidth / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(sourceWidth, sourceHeight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(source, 0, 0, null);
            // The logo is placed centred in unscaled coordinates and scaled about the centre, so
            // it stays centred after shrinking or enlarging.
            canvas.scale(scaleRate, scaleRate, sourceWidth / 2,
                    sourceHeight / 2);
            canvas.drawBitmap(logo, (sourceWidth - logoWidth) / 2, (sourceHeight - logoHeight) / 2, null);
            canvas.save(31);
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure yields null, not a bitmap without the logo.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * @param str
     * @param width
     * @param height
     * @param logoBm
     * @return
     */
    public static Bitmap createQrCode(String str, int width, int height, Bitmap logoBm) {
        try {
            // Null or empty text gives null before any encoding.
            if ( str == null || "".equals(str) ) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // H is the highest error-correction level, which lets more of the symbol be covered,
            // as by the logo, and still decode.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(str,
                    BarcodeFormat.QR_CODE, width, height,
                    hints);
            // Pixels are row-major, so module (x, y) lands at index y * width + x. Set modules
            // become opaque black and the rest opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBm != null) {
                bitmap = overlayLogo(bitmap, logoBm);
            }
            return bitmap;
        } catch (WriterException e) {
            // Only encoding failures are caught here, and they give null.
            e.printStackTrace();
        }

        return null;
    }

}
