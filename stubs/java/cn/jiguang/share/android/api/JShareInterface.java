// Stand-in for JShare's JShareInterface (SDK not served by any registry): lists the five platforms
// the app knows. There is no JShare service and no WeChat or QQ client behind it, so share() does
// only the local part of a share call: it checks that the platform is one of the listed ones and
// that the params hold what a web-page share (type 3) needs, a title and a url, then reports to the
// listener on the main thread: onComplete when the call is accepted, onError otherwise. Nothing is
// sent to WeChat or QQ; onComplete only means that this local call accepted the share.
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
import java.util.HashMap;
import java.util.List;

public final class JShareInterface {
    /** Action code passed to the listener for a share. */
    private static final int ACTION_SHARE = 9;
    /** Error code of this stand-in for a share it cannot accept. Not one of the SDK's codes. */
    private static final int ERROR_BAD_SHARE = -1;
    private static final int SHARE_WEBPAGE = 3;

    private JShareInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, PlatformConfig config) {
    }

    public static List<String> getPlatformList() {
        return Arrays.asList(Wechat.Name, WechatMoments.Name, WechatFavorite.Name, QQ.Name, QZone.Name);
    }

    public static void share(final String platform, final ShareParams params, final PlatActionListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String problem = checkShare(platform, params);
                if (problem == null) {
                    listener.onComplete(null, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onError(null, ACTION_SHARE, ERROR_BAD_SHARE, new IllegalArgumentException(problem));
                }
            }
        });
    }

    /** null when the share can be accepted, otherwise what is wrong with it. */
    private static String checkShare(String platform, ShareParams params) {
        if (!getPlatformList().contains(platform)) {
            return "unknown platform " + platform;
        }
        if (params == null) {
            return "no share params";
        }
        if (params.shareType == SHARE_WEBPAGE && (isBlank(params.url) || isBlank(params.title))) {
            return "a web page share needs a title and a url";
        }
        return null;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
