/*
 * Shows the finished-reward state of the daily reward dialog: total award, user coins, module
 * title and a recommendation banner, all taken from an AdModuleExcitationBean. Continue and close
 * dismiss the dialog. The earn-more button and the banner share one path that may open the bean's
 * recommend protocol, then dismisses the dialog, signals the earned reward and reports a
 * statistics event. Both reporting paths skip the event while no bean has been bound. The callback
 * is cast to DayRewardDialog on every click, so it must be that type.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsReporter;

import java.util.HashMap;

import unnamed.ErrorFormatter;

public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    private final TextView totalAwardCoinTv;
    private final TextView totalCoinTv;
    private final ImageView banner;
    private final TextView title;

    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer(Context context, ViewGroup parent, RewardCallback callback) {
        // Passes null rather than the given parent, so inflation resolves no layout params against
        // a container.
        super(context, null, callback);
        totalAwardCoinTv = findView(R.id.total_award_coin_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        banner = findView(R.id.banner);
        banner.setOnClickListener(this);
        // These lookups are dereferenced unchecked, so the layout must contain all three buttons.
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        title = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_complete_layout;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // A null bean returns early and keeps any bean from an earlier bind, so clicks still
        // report with the old values.
        if (excitationBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.excitationBean = excitationBean;
        if (totalAwardCoinTv != null) {
            totalAwardCoinTv.setText(String.format(

                    StringDecoder.decode(""),

                    excitationBean.getTotalAward(),RewardUnitHelper.getRewardUnit2()));
        }
        if (banner != null) {
            ImageLoader.getInstance().displayImage(excitationBean.getRecommendModuleBanner(), banner, ImageOptionUtils.getDefaultOption());
        }

        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(

                    StringDecoder.decode(""),

                    RewardUnitHelper.getRewardUnit2(),excitationBean.getUserCoin()));
        }
        // Unlike the views above, title is used without a null check, so the layout must contain
        // it. The inner null test cannot fail here because the bean was just set.
        title.setText(String.format(StringDecoder.decode(""), this.excitationBean != null ? this.excitationBean.getModuleName() : ""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_btn) {
            // The dialog is dismissed before the event is built. Nothing is reported without a
            // callback or a bound bean.
            if (callback != null) {
                ((DayRewardDialog) callback).dismiss();
                if (excitationBean != null) {
                    HashMap<String, Object> params = new HashMap<>();

                    params.put(StringDecoder.decode(""), excitationBean.getModuleName());
                    String key = ErrorFormatter.buildKey("", params, StringDecoder.decode(""), "");
                    // The second key is built from the first one plus the params map as it stands
                    // after the module name was put.
                    params.put(ErrorFormatter.buildKey(((DayRewardDialog) callback).isToday() ? "" : "", params, key, ""),
                            StringDecoder.decode(""));
                    StatisticsReporter.getInstance(v.getContext())
                            .recordMap(StringDecoder.decode(""), params);
                }
            }
        } else if (v.getId() == R.id.earn_more_btn || v.getId() == R.id.banner) {
            // The earn-more button and the banner are handled the same way, and both pass this
            // same source value on.
            onEarnMore(v.getContext(), StringDecoder.decode(""));
        } else if (v.getId() == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismiss();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Order matters: the recommend protocol is opened before the dialog is dismissed, and
     * onRewardEarned comes last. Without a callback nothing at all happens here.
     */
    private void onEarnMore(Context context, String source) {
        if (callback != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                ((DayRewardDialog) callback).openProtocol(excitationBean.getRecommendProtocol());
            }
            ((DayRewardDialog) callback).dismiss();
            ((DayRewardDialog) callback).onRewardEarned();
            if (this.excitationBean != null) {
                HashMap<String, Object> params = new HashMap<>();

                params.put(StringDecoder.decode(""), excitationBean.getModuleName());
                // The value recorded under this key depends on whether the dialog reports isToday.
                params.put(ErrorFormatter.buildKey("", params, StringDecoder.decode(""), ""),
                        ((DayRewardDialog) callback).isToday() ? StringDecoder.decode("") : StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), source);
                params.put(StringDecoder.decode(""), excitationBean.getRecommendModuleName());
                StatisticsReporter.getInstance(context)
                        .recordMap(StringDecoder.decode(""), params);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
