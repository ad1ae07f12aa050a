/*
 * Shows the first, fixed entry of a forum thread: avatar, user name, title, body text, a column of
 * images, relative post time and the floor label. bindData fills these views from a JSON object
 * and may be called again on the same view. Each image gets an ImageClickListener that reads this
 * view's context to open the image viewer.
 */
package com.melrivex.ysy.main.bbs.thread;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.R;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.DisplayUtil;
import com.melrivex.ysy.util.ImageLoadUtil;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.StringUtil;

import java.util.ArrayList;

/**
 * 分页第一个固定页面
 */
public class ThreadItemView extends RelativeLayout {

    private ImageView userIcon;
    private TextView userName;
    private TextView content;
    private TextView timestamp;
    private TextView title;
    private LinearLayout imageLayout;
    private TextView floor;

    /**
     * Package-private so ImageClickListener can read it. It is set only after inflation, so
     * bindData returns early if it is null.
     */
    Context context;

    public ThreadItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bbs_thread_view, this);

        userIcon = (ImageView) findViewById(R.id.user_icon);
        userName = (TextView) findViewById(R.id.user_name);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        timestamp = (TextView) findViewById(R.id.timestamp);
        floor = (TextView) findViewById(R.id.floor);

        this.context = context;
    }

    /**
     * 设置各个控件
     */
    public void bindData(org.json.JSONObject thread) {
        if (context == null || thread == null)
            return;

        String userIconUrl = thread.optString("userIconUrl");
        if (StringUtil.isBlankOrNull(userIconUrl)) {
            userIcon.setImageResource(R.drawable.default_user_icon);
        } else {
            // The avatar URL is the BBS_IMG_URL property, then the relative path from the JSON,
            // then the literal "@100w" suffix. A blank path falls back to the bundled default icon
            // instead.
            ImageLoadUtil.loadImage(context, ConfigProperties.getProperties().getProperty("BBS_IMG_URL") + userIconUrl + "@100w", userIcon);
        }

        userName.setText(thread.optString("userName", ""));

        String threadContent = thread.optString("threadContent", "");
        // Blank text hides the view with GONE rather than showing an empty line, so no space is
        // left for it.
        if (StringUtil.isBlankOrNull(threadContent)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(threadContent);
        }

        title.setText(thread.optString("title", ""));

        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by every image view created in this call, giving
        // each a 5dp top margin.
        imageLayoutParams.setMargins(0, DisplayUtil.dpToPx(5.0F), 0, 0);

        // Images are only ever added in the branch that also makes the layout visible. So only a
        // visible layout can hold images from an earlier bindData call, and they must be cleared
        // or a rebind would append a second set.
        if (imageLayout.getVisibility() == View.VISIBLE) {
            imageLayout.removeAllViews();
        }
        String imgUrlList = thread.optString("imgUrlList");
        if (!StringUtil.isBlankOrNull(imgUrlList)) {
            // The comma-separated imgUrlList is passed to splitWithPrefix together with the
            // BBS_OSS_URL property, and each returned string is loaded as one image.
            ArrayList<String> imgUrls = StringListUtils.splitWithPrefix(imgUrlList, ",", ConfigProperties.getProperties().getProperty("BBS_OSS_URL"));
            imageLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < imgUrls.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(imageLayoutParams);
                // Every listener shares the same imgUrls list and differs only by i. With three
                // URLs, tapping the second image opens the viewer at position 1.
                imageView.setOnClickListener(new ImageClickListener(this, imgUrls, i));
                imageLayout.addView(imageView);
                ImageLoadUtil.loadImage(context, imgUrls.get(i), imageView);
            }
        } else {
            imageLayout.setVisibility(View.GONE);
        }

        // postTime goes through parseAnyDate and then formatRelativeTime before it is shown.
        timestamp.setText(DateUtil.formatRelativeTime(DateUtil.parseAnyDate(
                thread.optString("postTime"))));

        // This view always represents the opening post, so its floor label is fixed.
        floor.setText("1楼");
    }

}
