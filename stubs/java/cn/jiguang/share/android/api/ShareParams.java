// Stand-in for JShare's ShareParams (SDK not served by any registry): what is to be shared.
package cn.jiguang.share.android.api;

public class ShareParams {
    int shareType;
    String title;
    private String text;
    String url;
    private String imagePath;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
