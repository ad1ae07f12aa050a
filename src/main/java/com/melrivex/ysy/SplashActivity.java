package com.melrivex.ysy;

import android.os.Bundle;
import android.widget.Button;

import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.main.MainActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import io.reactivex.disposables.b;

import java.util.concurrent.TimeUnit;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity {

  Button skipButton;

  private b countdownDisposable;

  /**
   * Reached from both the skip button and the countdown. Disposing first stops further ticks, and
   * the launch intent's extras are passed on to the main screen.
   */
  final synchronized void finishToMain() {
    countdownDisposable.dispose();
    ActivityLauncher.startClassWithExtras(this, MainActivity.class, getIntent().getExtras());
    finish();
  }

  /**
   * Back is ignored while the splash is shown.
   */
  @Override
  protected void handleBack() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    skipButton = (Button) findViewById(R.id.skip_btn);
    skipButton.setOnClickListener(new SkipClickListener(this));
    // 倒计时：每秒发出 0..5
    countdownDisposable = io.reactivex.i.a(0L, 6L, 0L, 1L, TimeUnit.SECONDS)
        .a(io.reactivex.a.b.a.a())
        .a(new CountdownObserver(this));
  }

}
