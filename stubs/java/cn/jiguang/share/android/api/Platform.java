// Stand-in for JShare's Platform (SDK not served by any registry): only the type of the listener
// arguments; the stand-in passes null, as there is no platform client.
package cn.jiguang.share.android.api;

public abstract class Platform {
}
