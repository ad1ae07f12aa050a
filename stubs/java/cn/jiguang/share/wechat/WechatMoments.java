// Stand-in for JShare's WechatMoments platform (SDK not served by any registry): only its name.
package cn.jiguang.share.wechat;

public final class WechatMoments {
    public static final String Name = "WechatMoments";

    private WechatMoments() {
    }
}
