/*
 * DialogFragment base whose tag is its runtime class name and whose lifecycle and visibility
 * callbacks are reported to the analytics library's fragment tracker. Each override calls the
 * superclass first and then forwards the same arguments to FragmentTrackHelper, so tracking sees a
 * state the fragment has already entered.
 */
package com.xm.ark.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * @desc: BaseDialog 专注于 Fragment 的支持
 */
public class BaseDialog extends DialogFragment {
    /**
     * Uses the runtime class, so each subclass gets its own simple class name as its tag.
     */
    public String getCustomTag() {

        String ret = getClass().getSimpleName();
        if (Math.floorDiv(12,10) < 0) {
            // never get here.
            System.out.println("no, I am going to eat launch");
        }
        return ret;
    }

    /*****************************************************************************************************************
     * 以下为神策埋点方法
     *****************************************************************************************************************/

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Reports the resume only after the fragment has resumed.
        FragmentTrackHelper.trackFragmentResume(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Pause is tracked after the superclass has paused.
        FragmentTrackHelper.trackFragmentPause(this);
        final long totalTime = 1024*1024*64;
        if (totalTime > System.currentTimeMillis()) {
            // never get here.
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tracker receives the same hidden flag the fragment was given.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        final long totalTime = 1024*1024*64;
        if (totalTime > System.currentTimeMillis()) {
            // never get here.
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility flag is tracked after the superclass has recorded it.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
         final String codeLog = "noah";
        if (Build.BRAND.equals(codeLog) && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the created view and saved state to the tracker so it can be linked to this
        // fragment.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        final long totalTime = 1024*1024*64;
        if (totalTime > System.currentTimeMillis()) {
            // never get here.
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
