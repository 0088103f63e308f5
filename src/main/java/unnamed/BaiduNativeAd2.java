/*
 * Adapts a Baidu NativeResponse to the NativeAd base type. The getters map the response's title,
 * description, icon, images, brand and action type onto the base API. getAdvancedView lazily
 * builds a single XNativeView, and only for video creatives. Registration runs from the
 * single-view doRegister into the list-based one, which calls registerViewForInteraction and turns
 * Baidu's exposure, exposure-failure and click callbacks into notifyAdShow, notifyAdShowFailed and
 * notifyAdClick on the base class. The image list and the video view are cached in fields, so
 * repeated getter calls reuse the first result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduNativeAd2 extends NativeAd<NativeResponse> {

    /**
     * Used only to construct the video view in getAdvancedView.
     */
    private final Context context;
    /**
     * Created on the first getAdvancedView call that finds a playable video, then returned
     * unchanged; stays null for ads without video.
     */
    protected XNativeView nativeView;


    public BaiduNativeAd2(Context context, NativeResponse adObject, IAdListener mAdListener) {
        super(adObject, mAdListener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        // Reflection checks whether NativeAd declares a method with the decoded name that takes
        // (ViewGroup, List). The call is forwarded to the list overload only when that lookup
        // throws NoSuchMethodException; otherwise nothing is registered here.
        boolean hasMethod = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!hasMethod) {
            StringDecoder.decode("");
            // Wraps the single click view in a one-element list so the list overload handles
            // registration.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            this.doRegister(adContainer, clickViews);
        }

    }

    @Override
    public int getAdTag() {
        // Local drawable for the ad badge; getAdTagUrl supplies the remote logo URL instead.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        StringDecoder.decode("");
        mNativeAdObj.getBaiduLogoUrl();
        return mNativeAdObj.getBaiduLogoUrl();
    }


    @Override
    public View getAdvancedView() {
        // Only ads with a non-empty video URL and a positive duration get a video view. For
        // example, a duration of 0 returns null, and callers are left with the image list.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            StringDecoder.decode("");
            return null;
        }
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            //展示进度条
            nativeView.setShowProgress(true);
            //进度条颜色设为灰色
            nativeView.setProgressBarColor(Color.GRAY);
            //进度条背景颜色设为黑色
            nativeView.setProgressBackgroundColor(Color.BLACK);
            //进度条高度(单位dp)
            nativeView.setProgressHeightInDp(1);

            // 设置绑定广告数据
            nativeView.setNativeItem(mNativeAdObj);
            // Render runs once, right after the response is bound, because later calls return the
            // cached view untouched.
            nativeView.render();
        }
        return nativeView;
    }


    @Override
    public String getBtnText() {
        // App-download ads (action type 2, see isIsApp) get the download label; every other type
        // gets the detail label.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return SdkEntry.getApplication().getResources().getString(resId);
    }


    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached in the inherited field. A single image URL wins over the
        // multi-picture list, and if neither exists the cached list stays empty rather than null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }


    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }


    @Override
    public boolean isIsApp() {
        // Action type 2 marks an app-download ad; any other value counts as non-app.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        // Does nothing when the response is null or there are no click views.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            final View targetView;
            // With no container, the first click view becomes the container if it is a ViewGroup,
            // otherwise its parent is used. A plain view with no parent leaves both the container
            // and the impression target null.
            if (adContainer == null) {
                View firstView = clickViews.get(0);
                if (firstView instanceof ViewGroup) {
                    targetView = adContainer = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    adContainer = (ViewGroup) firstView.getParent();
                    targetView = adContainer;
                } else {
                    adContainer = null;
                    targetView = null;
                }
            } else {
                targetView = adContainer;
            }

            // The same list is passed as both the click views and the creative views.
            mNativeAdObj.registerViewForInteraction(adContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // Records the impression against the resolved container before reporting the
                    // show to the base class.
                    mNativeAdObj.recordImpression(targetView);
                    notifyAdShow();
                }

                @Override
                public void onADExposureFailed(int i) {
                    String msg = StringDecoder.decode("");
                    // Codes 1, 3, 4 and 5 get their own message; any other code keeps the default.
                    // The raw code is always passed on in ErrorInfo.
                    switch (i) {
                        case 1:
                            msg = StringDecoder.decode("");
                            break;
                        case 3:
                            msg = StringDecoder.decode("");
                            break;
                        case 4:
                            msg = StringDecoder.decode("");
                            break;
                        case 5:
                            msg = StringDecoder.decode("");
                            break;
                        default:
                            break;
                    }
                    notifyAdShowFailed(new ErrorInfo(i, msg));
                }

                @Override
                public void onADStatusChanged() {
                    StringDecoder.decode("");
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                }

                @Override
                public void onAdUnionClick() {
                    StringDecoder.decode("");
                }
            });
        }
    }


}
