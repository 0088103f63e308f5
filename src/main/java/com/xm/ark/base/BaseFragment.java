/*
 * Base fragment that returns an empty FrameLayout from onCreateView and inflates the subclass
 * layout into it only once. That happens when the view and the host activity both exist and the
 * fragment is, or becomes, visible. The inflate-then-initView-then-initData sequence runs either
 * from onActivityCreated or from a later setUserVisibleHint, and mIsInitData keeps it to one run.
 * The class also keeps a loading dialog and forwards lifecycle events to the analytics tracker. A
 * page-show event is uploaded when a subclass gives a page name.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.utils.DialogUtils;

public abstract  class BaseFragment extends Fragment {

    /**
     * These three flags decide when the lazy setup may run. mIsInitData stays true after the first
     * run so that setup never repeats.
     */
    protected boolean mIsCreateView;
    protected boolean mIsActivityCreated;
    protected boolean mIsInitData;
    protected ViewGroup mRootView;

    private boolean mIsDestroy;

    /**
     * The layout is inflated into mRootView only during the lazy setup, not in onCreateView.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected Dialog loadingDialog;

    /**
     * Returns null before onCreateView has made the root, and finds nothing from the subclass
     * layout until the lazy setup has inflated it.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same root is reused if the view is created again. A null inflater falls back to the
        // application context from the scene-ad service.
        if (mRootView == null) {
            Context context = inflater != null ? inflater.getContext() : ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
            mRootView = new FrameLayout(context);
        }

        mIsCreateView = true;
        return mRootView;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles the case where the fragment becomes visible after its activity was created.
        // Unlike onActivityCreated, this path does not upload a page-show event.
        if (mIsCreateView && mIsActivityCreated && !mIsInitData) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
        }

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Existing children are removed first so that the layout is never attached twice. It is
     * inflated with attach set to true straight into the root.
     */
    private void delayInflater() {
        if (mRootView != null) {
            mRootView.removeAllViews();
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // Setup runs here only if the view already exists and the fragment is visible. Otherwise
        // it waits for setUserVisibleHint. Inflating comes first so that initView can find the
        // views.
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
            statisticsPageShow();
        }
    }

    protected boolean isDestroy() {
        return mIsDestroy;
    }

    @Override
    public void onDestroy() {
        // Set before the superclass call, so showLoadingDialog refuses to show anything from this
        // point.
        mIsDestroy = true;
        super.onDestroy();
    }

    public void showLoadingDialog() {
        if (mIsDestroy) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    /**
     * Built from the host activity, so it should be created only while the fragment is attached.
     */
    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    protected boolean isLoadingDialogShow() {
        return null != loadingDialog && loadingDialog.isShowing();
    }

    public void hideLoadingDialog() {
        // Dismisses whenever a dialog exists, whether or not it is showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returning false tells the caller the fragment did not consume the back press.
     */
    public boolean onBackPressed() {
        //判断 fragment 是否对事件 处理了消费
        return false;
    }

    /*****************************************************************************************************************
     * 以下为神策埋点方法
     *****************************************************************************************************************/

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    //*************************************统计日志打点的通用处理****************************/
    /**
     * 统计用的页面名称
     */
    protected String getStatisticsPageName(){
        // A null or empty name makes statisticsPageShow skip the upload.
        return null;
    }

    /**
     * 来源页面
     */
    private String  mEnterFrom;

    /**
     * 统计页面展示
     */
    protected void statisticsPageShow(){
        // The source page is set as a pending extra before the upload, so it is attached to this
        // page-show event. An empty source page is skipped.
        String pageName = getStatisticsPageName();
        if(!TextUtils.isEmpty(pageName)){
            if(!TextUtils.isEmpty(mEnterFrom)){
                StatisticsReporter.setPendingExtra(mEnterFrom);
            }
            StatisticsReporter.getInstance(getContext()).uploadEvent(getStatisticsPageName());
        }
    }

    /**
     * 设置从哪个页面打开了本页面
     */
    public BaseFragment setEnterFrom(String from){
        // Returns this so it can be chained after construction. Set it before the setup runs,
        // because the page-show event reads it then.
        mEnterFrom = from;
        return this;
    }

    private String mName;
    /**
     * Stored as is and returned by getTabName. It is used for nothing else here.
     */
    public void setName(String name){
        mName = name;
    }

    public String getTabName(){
        return mName;
    }
    //*************************************统计日志打点的通用处理****************************/


}
