/*
 * Base fragment that lays loading and network error views over a container. It finds them by the
 * tags "loading" and "network_error" so each is added only once. setRootView sets the container,
 * which is the root of the given view's hierarchy. Tapping the error view removes it, shows
 * loading and calls onNetworkRetry 500 ms later. When the view is destroyed every child of the
 * container is removed, and on destroy the handler is cleared and set to null.
 */
package com.melrivex.ysy.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivex.ysy.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {

    public Handler handler = new Handler();
    /**
     * Set by setRootView; while it is null, showLoading and hideLoading do nothing.
     */
    public ViewGroup contentContainer;
    public View networkErrorView;
    protected View loadingView;

    protected void showNetworkError() {
        // An error view that is already present is found by its tag and left as it is.
        networkErrorView = contentContainer.findViewWithTag("network_error");
        if (networkErrorView == null) {
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.network_error_view, contentContainer, false);
            networkErrorView.setOnClickListener(new FragmentErrorClickListener(this));
            networkErrorView.setTag("network_error");
            // The loading view is removed before the error view is added.
            hideLoading();
            contentContainer.addView(networkErrorView);
        }
    }

    public void setRootView(View view) {
        // getRootView climbs to the topmost view of the hierarchy, not the view passed in.
        contentContainer = (ViewGroup) view.getRootView();
    }

    protected void onNetworkRetry() {

    }

    protected void showLoading() {
        if (contentContainer != null) {
            loadingView = contentContainer.findViewWithTag("loading");
            if (loadingView == null) {
                loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view, contentContainer, false);
                loadingView.setTag("loading");
                contentContainer.addView(loadingView);
            }
        }
    }

    public void hideLoading() {
        // Removes only the view that showLoading last found or created.
        if (contentContainer != null && loadingView != null) {
            contentContainer.removeView(loadingView);
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onDestroyView() {
        if (contentContainer != null) {
            // Clears the whole container, including the tagged overlays, before the view goes
            // away.
            contentContainer.removeAllViews();
        }
        super.onDestroyView();
    }

}
