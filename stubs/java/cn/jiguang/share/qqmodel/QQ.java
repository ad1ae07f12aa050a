// Stand-in for JShare's QQ platform (SDK not served by any registry): only its name.
package cn.jiguang.share.qqmodel;

public final class QQ {
    public static final String Name = "QQ";

    private QQ() {
    }
}
