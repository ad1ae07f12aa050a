/*
 * The about row's listener is set once in onCreate, while the account and bookmark rows are
 * rebound by every refreshUser, so a login or logout made on another screen changes where they
 * lead on return.
 */
package com.melrivex.ysy.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.network.FileUploader;
import com.melrivex.ysy.util.ImageLoadUtil;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

/**
 * Profile menu. It reads the name and avatar from preferences and sends row taps to login while
 * logged out.
 */
public class UserActivity extends BaseActivity {
    private ImageButton backButton;
    private ImageView avatar;
    private TextView userNameText;
    private RelativeLayout accountLayout;
    private RelativeLayout bookmarkLayout;
    /**
     * One instance shared by the account and bookmark rows while logged out.
     */
    private View.OnClickListener loginClickListener = new OpenLoginClickListener(this);

    /**
     * Both rows are overwritten on every call, so no listener from an earlier login state remains.
     */
    private void setLoginClicks(boolean isLogin) {
        if (isLogin) {
            bookmarkLayout.setOnClickListener(new OpenBookmarksClickListener(this));
            accountLayout.setOnClickListener(new UserActivityDetailClickListener(this));
        } else {
            accountLayout.setOnClickListener(loginClickListener);
            bookmarkLayout.setOnClickListener(loginClickListener);
        }
    }

    /**
     * Runs from onResume so a login or profile change made elsewhere shows on return. Logged in
     * is judged by UserSession, as the home grid does.
     */
    private void refreshUser() {
        // The avatar does not depend on login state; a blank stored value shows the default icon.
        String headImg = PrefsUtils.getString2("HeadImg");

        if (!StringUtil.isBlankOrNull(headImg)) {
            ImageLoadUtil.loadImage(this, FileUploader.FILES_URL + headImg + "@100w", avatar);
        } else {
            avatar.setImageResource(R.drawable.default_user_icon);
        }

        String userName = PrefsUtils.getString2("UserName");

        // The stored UserName is read before this check but shown only when logged in.
        if (!UserSession.isLoggedIn()) {
            userNameText.setText("点击登录");
            setLoginClicks(false);
        } else {
            userNameText.setText(userName);
            setLoginClicks(true);
        }
    }

    @Override
    public void handleBack() {
        // Back and the toolbar button share UserNavigateClickListener.
        backButton.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithToolbar(R.layout.activity_user, R.id.toolbar);

        // Views are looked up here, before the first onResume, because refreshUser uses them.
        backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        accountLayout = (RelativeLayout) findViewById(R.id.account_layout);
        avatar = (ImageView) findViewById(R.id.user_icon);
        userNameText = (TextView) findViewById(R.id.cur_user);
        bookmarkLayout = (RelativeLayout) findViewById(R.id.my_bookmark_layout);

        findViewById(R.id.about_layout).setOnClickListener(new OpenAboutClickListener(this));

        backButton.setOnClickListener(new UserNavigateClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshUser();
    }
}
