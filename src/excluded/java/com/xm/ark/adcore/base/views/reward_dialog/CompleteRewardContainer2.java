/*
 * Second layout for the finished-reward state. It shows the module title, two text lines and a
 * recommendation image, and handles only close and image clicks. The text lines come either from
 * formatted coin and award values or, once, from custom lines carried on the bean, which bindData
 * then clears. Clicking the image may open the bean's recommend protocol, then dismisses the
 * dialog and reports an event that also names the quit banner image. Unlike
 * CompleteRewardContainer, it does not call onRewardEarned.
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

public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener {

    private final TextView title;
    private final TextView myCoin;
    private final TextView todayReward;
    private final ImageView recImg;
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer2(Context context, ViewGroup parent, RewardCallback callback) {
        super(context, null, callback);
        // All views here, including close_btn and rec_img, are used without null checks, so the
        // layout must contain them.
        title = findView(R.id.title);
        myCoin = findView(R.id.my_coin);
        todayReward = findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
        recImg = findView(R.id.rec_img);
        recImg.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_complete_layout_2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        int i = 0;
        // A null bean returns early and keeps the previously bound bean for click reporting.
        if (excitationBean == null) {
            for (; i < 10; i++) {}
            return;
        }
        this.excitationBean = excitationBean;
        title.setText(String.format(

                StringDecoder.decode(""),

                excitationBean.getModuleName()));


        // An empty or null textLine1 selects the default formatted coin and award text. Otherwise
        // the custom lines replace it.
        if (TextUtils.isEmpty(this.excitationBean.getTextLine1())) {
            myCoin.setText(String.format(

                    StringDecoder.decode(""),

                    RewardUnitHelper.getRewardUnit2(),excitationBean.getUserCoin()));

            todayReward.setText(String.format(

                    StringDecoder.decode(""),

                    excitationBean.getTotalAward(),RewardUnitHelper.getRewardUnit2()));
        } else {
            myCoin.setText(this.excitationBean.getTextLine1());
            // 0xffffffff is opaque white in ARGB.
            myCoin.setTextColor(0xffffffff);
            // If textLine2 is empty, todayReward keeps whatever text it already had.
            if (!TextUtils.isEmpty(this.excitationBean.getTextLine2())) {
                todayReward.setText(this.excitationBean.getTextLine2());
            }
            // Clearing both lines on the shared bean makes the custom text one-shot: binding the
            // same bean again shows the formatted defaults.
            this.excitationBean.setTextLine1("");
            this.excitationBean.setTextLine2("");
        }

        // Without a URL the image view keeps its layout image.
        if (!TextUtils.isEmpty(excitationBean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(excitationBean.getQuitBannerImgUrl(), recImg, ImageOptionUtils.getDefaultOption());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismiss();
            }
        } else if (v.getId() == R.id.rec_img) {
            Context context = v.getContext();
            String source = StringDecoder.decode("");

            // Nothing is opened, dismissed or reported when no callback is set. The protocol is
            // opened before dismissal.
            if (callback != null) {
                if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                    ((DayRewardDialog) callback).openProtocol(excitationBean.getRecommendProtocol());
                }
                ((DayRewardDialog) callback).dismiss();
                if (this.excitationBean != null) {
                    HashMap<String, Object> params = new HashMap<>();

                    params.put(StringDecoder.decode(""), excitationBean.getModuleName());
                    params.put(ErrorFormatter.buildKey("", params, StringDecoder.decode(""), ""),
                            ((DayRewardDialog) callback).isToday() ? StringDecoder.decode("") : StringDecoder.decode(""));
                    params.put(StringDecoder.decode(""), source);
                    params.put(StringDecoder.decode(""), excitationBean.getRecommendModuleName());
                    // This event carries one more field than the earn-more event in
                    // CompleteRewardContainer: the quit banner image name.
                    params.put(StringDecoder.decode(""), excitationBean.getQuitBannerImgName());
                    StatisticsReporter.getInstance(context)
                            .recordMap(StringDecoder.decode(""), params);
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
