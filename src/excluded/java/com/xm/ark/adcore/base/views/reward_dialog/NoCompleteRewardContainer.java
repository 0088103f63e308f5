/*
 * Shows the not-yet-complete state of the daily reward dialog: what the module action has earned,
 * remaining usable awards, user coins, a progress bar and the title. Continue-play and close both
 * dismiss the dialog. Only continue-play reports a statistics event, and it does so even without a
 * callback, as long as a bean is bound.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsReporter;

import java.util.HashMap;
import java.util.Locale;

import unnamed.ErrorFormatter;

public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    private TextView playTimeTv;

    private DayRewardProgressBar progressBar;

    private final TextView remainingTimeTv;
    private final TextView totalCoinTv;
    private final TextView title;

    private AdModuleExcitationBean excitationBean;

    public NoCompleteRewardContainer(Context context, ViewGroup parent, RewardCallback callback) {
        // The continue-play and close buttons are dereferenced unchecked, so the layout must
        // contain them. bindData checks the other views for null, except title.
        super(context, null, callback);
        playTimeTv = findView(R.id.play_time_tv);
        progressBar = findView(R.id.reward_progress);
        remainingTimeTv = findView(R.id.remaing_time_tv);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        totalCoinTv = findView(R.id.total_coin_tv);
        title = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_no_complete_layout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // The bean is stored before the null check, so binding null clears it and a later
        // continue-play click reports nothing.
        this.excitationBean = excitationBean;
        if (excitationBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (playTimeTv != null) {
            // Formats with a fixed locale so numbers don't follow the device locale. The result is
            // parsed as HTML, so markup in the format string is rendered rather than shown as
            // text.
            playTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(
                    ""),
                    excitationBean.getModuleAction(), excitationBean.getTotalAwardCount(),
                    excitationBean.getTotalAward(),RewardUnitHelper.getRewardUnit2())));
        }
        if (remainingTimeTv != null) {
            remainingTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE,
                    StringDecoder.decode(

                            ""),

                    excitationBean.getUsableAwardCount())));
        }

        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(

                    StringDecoder.decode(""),

                    RewardUnitHelper.getRewardUnit2(),excitationBean.getUserCoin()));
        }

        if (progressBar != null) {
            // Total award and today's award are passed as the two progress values. How they map
            // onto the bar is decided by DayRewardProgressBar.
            progressBar.setProgress(excitationBean.getTotalAward(), excitationBean.getTodayAward());
        }

        // title has no null check, unlike the views above.
        title.setText(String.format(

                StringDecoder.decode(""),

                excitationBean.getModuleName()));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.continue_play_btn) {
            // Dismissal needs a callback, but the reporting below does not.
            if (callback != null) {
                ((DayRewardDialog) callback).dismiss();
            }
            if (excitationBean != null) {
                HashMap<String, Object> params = new HashMap<>();

                params.put(StringDecoder.decode(""), excitationBean.getModuleName());
                // The key comes from two nested buildKey calls, with the inner result passed as
                // the outer call's third argument. Both read params while it holds only the module
                // name.
                params.put(ErrorFormatter.buildKey("", params,
                        ErrorFormatter.buildKey("", params, StringDecoder.decode(""), ""),
                        ""), StringDecoder.decode(""));
                StatisticsReporter.getInstance(v.getContext())
                        .recordMap(StringDecoder.decode(""), params);
            }
        } else if (i == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismiss();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
