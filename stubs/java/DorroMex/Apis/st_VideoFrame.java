// Stand-in for the DorroMex CCD-camera SDK's st_VideoFrame (vendor SDK, not served by any registry):
// one video frame as queued by DorroMex.Queues, which stores copies made with clone().
package DorroMex.Apis;

public class st_VideoFrame implements Cloneable {

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
