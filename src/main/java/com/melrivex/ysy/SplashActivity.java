/*
 * Shows a splash screen with a skip button and a five-second countdown. A once-per-second interval
 * drives CountdownObserver on the main thread. Either the last tick or a skip tap calls
 * finishToMain, which stops the countdown, starts the main screen with this activity's extras and
 * finishes.
 */
package com.melrivex.ysy;

import android.os.Bundle;
import android.widget.Button;

import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.main.MainActivity;
import com.melrivex.ysy.util.ActivityLauncher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity {

  Button skipButton;

  private Disposable countdownDisposable;

  /**
   * Disposing first stops any further ticks from calling this again; synchronized keeps callers
   * from running it at the same time.
   */
  final synchronized void finishToMain() {
    countdownDisposable.dispose();
    ActivityLauncher.startClassWithExtras(this, MainActivity.class, getIntent().getExtras());
    finish();
  }

  /**
   * Left empty, so this activity does nothing when handleBack is called.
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
    countdownDisposable = Observable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CountdownObserver(this));
  }

  @Override
  protected void onDestroy() {
    // Leaving or rotating the splash stops the countdown, so it never opens the main screen.
    countdownDisposable.dispose();
    super.onDestroy();
  }

}
