// Stand-in for JShare's JShareInterface (SDK not served by any registry): lists the five platforms
// the app knows, but there is no share service or platform client behind it, so every share ends
// in onError on the main thread.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;

import java.util.Arrays;
import java.util.List;

public final class JShareInterface {

    private JShareInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, PlatformConfig config) {
    }

    public static List<String> getPlatformList() {
        return Arrays.asList(Wechat.Name, WechatMoments.Name, WechatFavorite.Name, QQ.Name, QZone.Name);
    }

    public static void share(final String platform, ShareParams params, final PlatActionListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, 0, -1,
                        new UnsupportedOperationException("no share service for " + platform + " in this build"));
            }
        });
    }
}
