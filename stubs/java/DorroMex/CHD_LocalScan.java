// Stand-in for the DorroMex CCD-camera SDK's CHD_LocalScan (vendor JNI SDK, not served by any
// registry): the LAN scan finds the one camera that the stand-in CHD_Client simulates. That camera
// runs in this process, so its address is this machine's loopback address.
package DorroMex;

import java.net.InetAddress;

public class CHD_LocalScan {
    /** Address of the simulated camera. */
    static final String DEVICE_ADDRESS = InetAddress.getLoopbackAddress().getHostAddress();

    public int getLocalScanNum() {
        return 1;
    }

    public String getLocalDevAddress(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("one device found, index " + index);
        }
        return DEVICE_ADDRESS;
    }
}
