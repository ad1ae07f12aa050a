// Stand-in for JShare's QZone platform (SDK not served by any registry): only its name.
package cn.jiguang.share.qqmodel;

public final class QZone {
    public static final String Name = "QZone";

    private QZone() {
    }
}
