// Stand-in for JShare's Wechat platform (SDK not served by any registry): only its name.
package cn.jiguang.share.wechat;

public final class Wechat {
    public static final String Name = "Wechat";

    private Wechat() {
    }
}
