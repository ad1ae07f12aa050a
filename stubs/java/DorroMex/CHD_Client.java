// Stand-in for the DorroMex CCD-camera SDK's CHD_Client (vendor JNI SDK, not served by any
// registry): a camera simulated in this process, at the address CHD_LocalScan finds. It accepts a
// connection to that address (it keeps no password of its own, so any password is accepted), then
// streams generated frames at the set resolution and frame rate, and snapShot writes the current
// frame as a JPEG file at the given path and reports it. Every ClientCallBack call arrives on the
// main thread.
package DorroMex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CHD_Client {
    /** Result code: no camera at the given address. */
    private static final int ERROR_NO_DEVICE = -1;
    /** Result code: the request needs a connected camera. */
    private static final int ERROR_NOT_CONNECTED = -2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private final Runnable frameTask = new FrameTask();
    private ClientCallBack callBack;
    private volatile boolean connected;
    private volatile boolean streaming;
    private volatile int width = 640;
    private volatile int height = 480;
    private volatile int fps = 25;
    private Bitmap frame;
    private int frameCount;

    public boolean isConnect() {
        return connected;
    }

    public void disconnectDevice() {
        streaming = false;
        connected = false;
        mainHandler.removeCallbacks(frameTask);
    }

    /** 0 when connected. */
    public int connectDevice(String address, String password) {
        if (!CHD_LocalScan.DEVICE_ADDRESS.equals(address)) {
            return ERROR_NO_DEVICE;
        }
        connected = true;
        return 0;
    }

    public void setClientCallBack(ClientCallBack callBack) {
        this.callBack = callBack;
    }

    /** Saves the frame being shown as a JPEG at path, then hands it to snapBitmapCallBack. */
    public void snapShot(final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    return;
                }
                if (frame == null) {
                    drawNextFrame();
                }
                Bitmap still = frame.copy(Bitmap.Config.ARGB_8888, false);
                try {
                    OutputStream out = new FileOutputStream(path);
                    try {
                        still.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    return;
                }
                if (callBack != null) {
                    callBack.snapBitmapCallBack(still);
                }
            }
        });
    }

    public void Video_setResolu(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void Video_setFps(int fps) {
        this.fps = fps > 0 ? fps : 1;
    }

    /** 0 when the stream is open; frames then follow every 1/fps second. */
    public int openVideoStream() {
        if (!connected) {
            return ERROR_NOT_CONNECTED;
        }
        if (!streaming) {
            streaming = true;
            mainHandler.post(frameTask);
        }
        return 0;
    }

    /** A grey picture with a light bar that moves across it from frame to frame. */
    private void drawNextFrame() {
        if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.rgb(60, 70, 80));
        paint.setColor(Color.rgb(220, 220, 200));
        float barWidth = width / 10f;
        float x = (frameCount * barWidth / 4) % (width + barWidth) - barWidth;
        canvas.drawRect(x, 0, x + barWidth, height, paint);
        frameCount++;
    }

    private class FrameTask implements Runnable {
        @Override
        public void run() {
            if (streaming) {
                drawNextFrame();
                if (callBack != null) {
                    callBack.videoStreamBitmapCallBack(frame);
                }
                mainHandler.postDelayed(this, 1000 / fps);
            }
        }
    }
}
