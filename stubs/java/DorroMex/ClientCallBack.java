// Stand-in for the DorroMex CCD-camera SDK's ClientCallBack (vendor SDK, not served by any
// registry): what a CHD_Client reports about its device.
package DorroMex;

import android.graphics.Bitmap;

public interface ClientCallBack {
    void videoStreamDataCallBack(int id, int width, int height, int length, byte[] data);

    void videoStreamBitmapCallBack(Bitmap bitmap);

    void disConnectCallBack();

    void recordTimeCountCallBack(String time);

    void serialDataCallBack(int id, byte[] data);

    void audioDataCallBack(int id, byte[] data);

    void snapBitmapCallBack(Bitmap bitmap);

    void recordStopBitmapCallBack(Bitmap bitmap);

    void paramChangeCallBack(int result);
}
