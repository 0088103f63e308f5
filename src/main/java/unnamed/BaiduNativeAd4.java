/*
 * Adapts a Baidu NativeResponse to the SDK's NativeAd, exposing its title, description, icon,
 * images, brand and button text. Registration binds the click views and a container to the
 * response. It forwards Baidu exposure and click callbacks to notifyAdShow and notifyAdClick, and
 * records each impression on the container. The single-view doRegister wraps the view in a list
 * and delegates only when reflection finds no NativeAd method with the decoded name taking a
 * ViewGroup and a List. getAdvancedView lazily builds and renders one XNativeView per ad.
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
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流获取的Ad
 *
 */
public class BaiduNativeAd4 extends NativeAd<NativeResponse> {

    private XNativeView nativeView;

    /**
     * Kept only to build the XNativeView in getAdvancedView.
     */
    private Context context;

    public BaiduNativeAd4(Context context, NativeResponse object, IAdListener loadListener) {
        super(object, loadListener);
        this.context = context;
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public String getBtnText() {
        // Download text for app ads (see isIsApp), detail text otherwise.
        return SdkEntry.getContext().getResources().getString(isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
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
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View view) {
        //首先获取类对象
        Class clazz = NativeAd.class;
        boolean hasMethod = true;
        //检查父类是否声明了参数为 ViewGroup 与 List 的方法
        try {
            // getDeclaredMethod searches NativeAd itself, not its superclasses; if the method is
            // found, this overload registers nothing.
            clazz.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasMethod = false;
        }

        if (!hasMethod) {
            StringDecoder.decode("");
            ArrayList<View> views = new ArrayList<>();
            views.add(view);
            doRegister(adContainer, views);
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup group, @NonNull List<View> clickViewList) {
        if (mNativeAdObj == null) {
            return;
        }

        // A null or empty click list registers nothing, so no show or click callbacks will fire.
        if (clickViewList == null || clickViewList.size() <= 0) {
            return;
        }

        // Without a container, the first click view is used if it is a ViewGroup, else its parent;
        // a detached non-group view leaves group null, and it is passed on as is.
        if (group == null) {
            View clickView = clickViewList.get(0);

            if (clickView instanceof ViewGroup) {
                group = (ViewGroup) clickView;
            } else {
                if (clickView.getParent() != null) {
                    group = (ViewGroup) clickView.getParent();
                }
            }
        }

        // Final copy so the anonymous listener can record impressions against the resolved
        // container.
        final View anchor = group;
        // The same list is passed as both the click views and the creative views.
        mNativeAdObj.registerViewForInteraction(group, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {

            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                // Each exposure records an impression on the container and then raises the SDK
                // show event.
                mNativeAdObj.recordImpression(anchor);
                notifyAdShow();
            }

            // Exposure failures, status changes and union clicks produce no SDK event.
            @Override
            public void onADExposureFailed(int i) {
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                notifyAdClick();
            }

            @Override
            public void onAdUnionClick() {

            }

        });
    }

    @Override
    public void unRegisterView() {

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
        // Action type 2 marks an app-download ad; every other value counts as not an app.
        return ((NativeResponse) mNativeAdObj).getAdActionType() == 2;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached; a single image URL takes precedence over the multi-picture list,
        // and an ad with neither yields an empty list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else {
                //多图链接
                List<String> urlsList = mNativeAdObj.getMultiPicUrls();
                if (urlsList != null && urlsList.size() > 0) {
                    mImageUrlList.addAll(urlsList);
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public View getAdvancedView() {
        // Created and rendered only on the first call, so later calls return the same view.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        return nativeView;
    }
}
