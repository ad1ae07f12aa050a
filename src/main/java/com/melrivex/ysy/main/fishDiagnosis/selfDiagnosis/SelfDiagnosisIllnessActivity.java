/*
 * Shows the description of one illness, chosen by the IllnessID extra, in a WebView. onCreate sets
 * up the toolbar and the WebView before starting the request, because IllnessResponseCallback
 * writes into webView when the response arrives.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BaseActivity;
import com.melrivex.ysy.main.api.FishIllnessApi;

/*
 * 自助诊断疾病详细
 */
public class SelfDiagnosisIllnessActivity extends BaseActivity {
	private Context appContext;
	private int illnessId;
	private ImageButton leftButton;
	WebView webView;

	private void loadIllness() {
		//请求鱼疾病详情数据
		FishIllnessApi.queryIllness(illnessId, new IllnessResponseCallback(this));
	}

	@Override
	public void handleBack() {
		// The back key follows the same path as the toolbar's left button.
		leftButton.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();

		setContentWithToolbar(R.layout.activity_illness_detail, R.id.toolbar);

		// A missing extra gives illness ID 0, and the request is still sent.
		illnessId = getIntent().getIntExtra("IllnessID", 0);
		this.showLoading();

		leftButton = (ImageButton)findViewById(R.id.actionbar_left_btn);
		leftButton.setOnClickListener(new BackClickListener(this));
		webView = (WebView)findViewById(R.id.illness_content_web_view);
		// Scripts in the loaded description HTML do not run.
		webView.getSettings().setJavaScriptEnabled(false);
		loadIllness();
	}
}
