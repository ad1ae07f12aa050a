/*
 * Pages through one or more articles, one MagazineArticleFragment each, with toolbar controls for
 * text size and night mode plus share and like buttons. With a non-blank intent action it reads a
 * single article id from the "id" extra. Otherwise it takes the "list" extra, and "index" picks
 * the starting page. Each page change resets the like button at once, and after 500 ms with no
 * further change, loadLikeStatus asks the server about the current article; LikeStatusCallback
 * feeds the answer to updateLikeState. The helper listener classes work directly on the
 * package-private fields.
 */
package com.melrivex.ysy.main.magazine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.TabPagerAdapter;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.bean.Article;
import com.melrivex.ysy.main.api.JournalApi;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;
import com.melrivex.ysy.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MagazineReaderActivity extends BaseActivity {
    public static final String TAG = MagazineReaderActivity.class.getSimpleName();

    private ImageButton shareButton;
    private ImageButton leftButton;
    private ImageButton rightButton;

    Toolbar readerToolbar;
    View actionBarDivider;
    RelativeLayout bottomBar;
    CustomViewPager readerPager;
    View readerLayout;
    ImageButton likeButton;

    /**
     * Created in onCreate before initViews; FontSizeChangeListener and NightModeListener write
     * into it.
     */
    public ReaderSettings textSettings;
    ReaderSettingsPopup layoutHelper;

    /**
     * Stays null when the intent has no extras. loadLikeStatus indexes it by the pager's current
     * item, so it must hold one entry per page.
     */
    ArrayList<Article> articles;
    ArrayList<Fragment> pages = new ArrayList<>();
    private int startIndex;

    /**
     * 0 shows the pressed icon and sets tag 1; any other value shows the plain icon and sets tag
     * 0. For example, LikeStatusCallback passes 1 for a 404 reply, which gives the plain icon.
     */
    final void updateLikeState(int likeValue) {
        if (likeValue == 0) {
            likeButton.setImageResource(R.drawable.like_pressed);
            likeButton.setTag(1);
        } else {
            likeButton.setImageResource(R.drawable.like);
            likeButton.setTag(0);
        }
    }

    /**
     * Maps a slider position to a text size: 0 gives 80, 100 gives 120, and every other value
     * gives 100, so the stored default of 50 gives 100.
     */
    final int convertTextSize(int sizePostion) {
        switch (sizePostion) {
            case 0:
                return 80;
            case 100:
                return 120;
        }
        return 100;
    }

    private void initViews() {
        readerToolbar = (Toolbar) findViewById(R.id.toolbar);
        actionBarDivider = findViewById(R.id.action_bar_divider);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        likeButton = (ImageButton) findViewById(R.id.like_ib);
        shareButton = (ImageButton) findViewById(R.id.share_ib);

        readerLayout = findViewById(R.id.magazine_reader_layout);
        layoutHelper = new ReaderSettingsPopup(this, R.id.reader_layout);
        leftButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        rightButton = (ImageButton) findViewById(R.id.actionbar_right_btn);
        rightButton.setImageResource(R.drawable.selector_font_size_button);

        readerPager = (CustomViewPager) findViewById(R.id.reader_pager);

        // Called last because it needs readerPager, shareButton and likeButton to be looked up
        // already.
        setupPages();
    }

    private void setupPages() {
        // Share and like get listeners only when there are articles; with none, the pager gets an
        // empty adapter.
        if (!StringListUtils.isListEmpty(articles)) {
            shareButton.setOnClickListener(new ShareClickListener(this));
            likeButton.setOnClickListener(new BookmarkClickListener(this));

            for (Article article : articles) {
                MagazineArticleFragment fragment = MagazineArticleFragment.newInstance(article.getArticlelID());
                pages.add(fragment);
            }
        }

        readerPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        // startIndex is 0 unless the "index" extra set it.
        readerPager.setCurrentItem(startIndex);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(new ReaderBackListener(this));

        layoutHelper.setTextSizeListener(new FontSizeChangeListener(this));
        layoutHelper.setNightModeListener(new NightModeListener(this));
        rightButton.setOnClickListener(new FontSizeClickListener(this));

        // The page-change stream is bound to the activity lifecycle. The map resets the like
        // button on the main thread for every change. debounce then passes only the page that
        // stays selected for 500 ms, so a quick run of swipes triggers one request. debounce emits
        // on RxJava's computation scheduler, so the second observeOn brings the consumer back to
        // the main thread.
        RxViewPager.pageSelections(readerPager)
                .compose(this.<Integer>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResetLikeFunction(this))
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeStatusConsumer(this));
    }

    final void loadLikeStatus() {
        // When no user is logged in, nothing is requested and the button keeps its reset state.
        if (UserSession.isLoggedIn()) {
            Long id = articles.get(readerPager.getCurrentItem()).getArticlelID();
            if (id != null) {
                JournalApi.checkBookmark(UserSession.getUserId(), id, new LikeStatusCallback(this));
            }
        }
    }

    @Override
    public void handleBack() {
        leftButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before any layout, so the inflated views take
        // the night or day style.
        boolean nightMode = PrefsUtils.getBooleanWithDefault("NightMode", false);
        setTheme(nightMode ? R.style.AppThemeNight : R.style.AppTheme);

        super.onCreate(savedInstanceState);

        if (nightMode) {
            setContentLayoutNoAnim(R.layout.activity_magazine_reader);
        } else {
            setContentLayout(R.layout.activity_magazine_reader);
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A non-blank action marks entry by a single id string; otherwise the list extra, as
            // BookmarkListActivity supplies, is used.
            if (!StringUtil.isBlankOrNull(intent.getAction())) {
                String id = bundle.getString("id");
                articles = new ArrayList<>();
                articles.add(new Article(ParseUtils.parseLong(id)));
            } else {
                articles = bundle.getParcelableArrayList("list");
            }
            startIndex = bundle.getInt("index", 0);
        }

        // The stored "TextSize" defaults to 50, which convertTextSize turns into 100.
        textSettings = new ReaderSettings(convertTextSize(PrefsUtils.getIntWithDefault("TextSize", 50)),
                nightMode);

        // initViews must run first, since bindListeners uses leftButton, layoutHelper and
        // readerPager.
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the like state each time the screen returns to the foreground, not only on
        // page changes.
        if (!StringListUtils.isListEmpty(articles)) {
            loadLikeStatus();
        }
    }

}
