// Stand-in for JShare's PlatformConfig (SDK not served by any registry): the app keys of the share
// platforms, kept as given.
package cn.jiguang.share.android.api;

public class PlatformConfig {
    private String qqAppId;
    private String qqAppKey;
    private String wechatAppId;
    private String wechatSecret;

    public void setQQ(String appId, String appKey) {
        this.qqAppId = appId;
        this.qqAppKey = appKey;
    }

    public void setWechat(String appId, String secret) {
        this.wechatAppId = appId;
        this.wechatSecret = secret;
    }
}
