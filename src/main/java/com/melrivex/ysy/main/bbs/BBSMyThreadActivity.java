/*
 * Shows the user's threads in two tabs, own threads and followed threads. Each tab is a
 * BBSThreadListFragment, and both share one container; switching tabs changes which one is visible
 * instead of replacing it. Each fragment gets type 1 and an isMainThread flag of true or false. A
 * fresh start adds both with the followed one hidden. After recreation, the fragments are taken
 * back from the fragment manager by their tags.
 */
package com.melrivex.ysy.main.bbs;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;

public class BBSMyThreadActivity extends BaseActivity {
    private ImageButton backButton;

    Button mainThreadButton;
    Button followedThreadButton;

    FragmentManager fragmentManager;
    int currentTab;

    BBSThreadListFragment mainFragment;
    BBSThreadListFragment followedFragment;

    @Override
    public void handleBack() {
        backButton.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_my_thread, R.id.toolbar);
        fragmentManager = getSupportFragmentManager();
        backButton = (ImageButton) findViewById(R.id.actionbar_left_btn);
        backButton.setOnClickListener(new MyThreadBackClickListener(this));
        // 选择我的主题
        mainThreadButton = (Button) findViewById(R.id.my_main_thread_btn);
        mainThreadButton.setOnClickListener(new MyThreadFirstTabClickListener(this));
        // 选择我关注的
        followedThreadButton = (Button) findViewById(R.id.my_followed_thread_btn);
        followedThreadButton.setOnClickListener(new MyThreadSecondTabClickListener(this));

        Bundle mainArgs = new Bundle();
        mainArgs.putBoolean("isMainThread", true);
        mainArgs.putInt("type", 1);

        mainFragment = new BBSThreadListFragment();
        mainFragment.setArguments(mainArgs);

        Bundle followedArgs = new Bundle();
        followedArgs.putBoolean("isMainThread", false);
        followedArgs.putInt("type", 1);

        followedFragment = new BBSThreadListFragment();
        followedFragment.setArguments(followedArgs);
        // If both tags are found, the two fragments just built are discarded, because the manager
        // has already restored the earlier ones with their arguments.
        BBSThreadListFragment restoredMain = (BBSThreadListFragment) fragmentManager.findFragmentByTag("main");
        BBSThreadListFragment restoredFollowed = (BBSThreadListFragment) fragmentManager.findFragmentByTag("followed");
        // A hidden main fragment means the followed tab was showing, so the second tab's click
        // handler is invoked directly to match it.
        if (restoredMain != null && restoredFollowed != null) {
            mainFragment = restoredMain;
            followedFragment = restoredFollowed;
            // The restored tab keeps its highlight and currentTab.
            if (mainFragment.isHidden())
                new MyThreadSecondTabClickListener(this).onClick(followedThreadButton);
            return;
        }
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();

        // followed is added first and hidden, then main is added, so the main tab is visible on
        // first launch. The tags "followed" and "main" are the ones the restore path looks up.
        fragTransaction
                .add(R.id.container, followedFragment, "followed")
                .hide(followedFragment)
                .add(R.id.container, mainFragment, "main")
                .commit();
    }
}
