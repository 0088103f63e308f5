/*
 * Inflates a reward-dialog layout chosen by each subclass and offers typed view lookups into it.
 * getLayoutId runs inside this constructor, before subclass fields are set, so it must not use
 * them.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class BaseRewardContainer {
    private final View rootView;
    RewardCallback callback;

    public BaseRewardContainer(Context context, ViewGroup parent, RewardCallback callback) {
        this.callback = callback;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    public abstract void bindData(AdModuleExcitationBean excitationBean);

    @LayoutRes
    abstract int getLayoutId();

    public <T extends View> T findView(@IdRes int viewId) {
        return rootView == null ? null : rootView.findViewById(viewId);
    }

    public <T extends ViewGroup> T getRootView() {
        // Unchecked cast: a caller asking for the wrong ViewGroup type gets a ClassCastException
        // where it assigns the result.
        return (T) rootView;
    }
}
