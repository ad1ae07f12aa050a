// Stand-in for the DorroMex CCD-camera SDK's CHD_LocalScan (vendor JNI SDK, not served by any
// registry): the LAN scan is not rebuilt, so it finds no device.
package DorroMex;

public class CHD_LocalScan {

    public int getLocalScanNum() {
        return 0;
    }

    public String getLocalDevAddress(int index) {
        throw new IndexOutOfBoundsException("no device found, index " + index);
    }
}
