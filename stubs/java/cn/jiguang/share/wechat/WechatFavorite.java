// Stand-in for JShare's WechatFavorite platform (SDK not served by any registry): only its name.
package cn.jiguang.share.wechat;

public final class WechatFavorite {
    public static final String Name = "WechatFavorite";

    private WechatFavorite() {
    }
}
