/*
 * Host capabilities that a page's JS bridge can drive. They cover toggling back-press,
 * resume/pause and login-reload handling, refresh, reload and close, loading page and dialog, tip
 * status, and reward prompts built from AdModuleExcitationBean. They also cover action buttons
 * given as a String and the ViewGroups that hold banner and native ads. Pages and views can both
 * implement it, and getActivity reaches the hosting Activity.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 网页容器（页面或控件）给 JS 接口用的能力
 */
public interface IBaseWebViewContainer {

    Activity getActivity();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enablePullToRefresh(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void reload();

    void close();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void updateTipStatus(int type);

    void showRewardView(AdModuleExcitationBean bean);

    void showExitRewardView(AdModuleExcitationBean bean);

    void setActionButtons(String data);

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();
}
