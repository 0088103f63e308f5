/*
 * Adapts an SDK NativeResponse to the app's NativeAd type. Text and URL getters forward fields of
 * the wrapped response, while button text and the ad-tag icon come from local resources.
 * Registering views binds a container and the click views to the response's interaction listener,
 * which records impressions and forwards show and click events to the base class's notify methods.
 * Single-view registration wraps the view in a list and delegates to the list variant only when a
 * reflective lookup on the base class fails.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends NativeAd<NativeResponse> {

    public BaiduNativeAd3(NativeResponse nativeAd, IAdListener iAdListener) {
        super(nativeAd, iAdListener);
    }

    @Override
    public String getBtnText() {
        // App ads get the download label and all others get the detail label.
        int resId = this.isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String text = SdkEntry.getApplication().getResources().getString(resId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }

    @Override
    public String getSource() {
        String brandName = this.mNativeAdObj.getBrandName();
        for (int i = 0; i < 10; i++) {
        }
        return brandName;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup viewGroup, @NonNull View clickView) {
        // Stays 0 only if the reflective lookup throws.
        int found = 0;
        try {
            // Only fall back to the list variant when the base class lacks the looked-up method
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            found = 1;
        } catch (NoSuchMethodException e) {
            // A missing method is logged rather than rethrown, so execution continues into the
            // fallback.
            e.printStackTrace();
        }
        // When found is 1, this method registers nothing itself, and the click view stays unbound
        // here.
        if (found == 0) {
            StringDecoder.decode("");
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(viewGroup, clickViews);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getTitle() {
        String title = this.mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public String getDescription() {
        String desc = this.mNativeAdObj.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    @Override
    public String getSourceType() {
        // The same decoded constant is returned for every response.
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app ad, and that choice drives the button label.
        boolean isApp = this.mNativeAdObj.getAdActionType() == 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isApp;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = this.mNativeAdObj.getIconUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconUrl;
    }

    @Override
    public String getAdTagUrl() {
        // The ad tag URL is the SDK-provided logo URL, not the bundled resource from getAdTag.
        String logoUrl = this.mNativeAdObj.getBaiduLogoUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return logoUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached, so later calls return the same list even if the
        // response changes.
        if (this.mImageUrlList == null) {
            this.mImageUrlList = new ArrayList<>();
            // A single image URL takes priority, and the multi-picture list is used only when it
            // is empty; with neither present the cached list is empty rather than null.
            if (!TextUtils.isEmpty(this.mNativeAdObj.getImageUrl())) {
                this.mImageUrlList.add(this.mNativeAdObj.getImageUrl());
            } else if (this.mNativeAdObj.getMultiPicUrls() != null && this.mNativeAdObj.getMultiPicUrls().size() > 0) {
                this.mImageUrlList.addAll(this.mNativeAdObj.getMultiPicUrls());
            }
        }

        List<String> imageUrls = this.mImageUrlList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return imageUrls;
    }

    @Override
    public int getAdTag() {
        // Resource id of a bundled logo drawable.
        int logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return logo;
    }

    @Override
    public View getAdvancedView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // There is no advanced view, so callers get null.
        return null;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViews) {
        // Registration is skipped entirely when there is no response or no click views.
        if (this.mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            View container = viewGroup;
            // With no container given, the first click view is used if it is itself a ViewGroup,
            // else its parent, else null; for example, a button inside a layout yields that
            // layout.
            if (viewGroup == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    container = (ViewGroup) clickView;
                } else if (clickView.getParent() != null) {
                    container = (ViewGroup) clickView.getParent();
                } else {
                    container = null;
                }
            }

            // Copied to a final local for the anonymous listener; the same click list is passed as
            // both view lists.
            final View finalContainer = container;
            ((NativeResponse) this.mNativeAdObj).registerViewForInteraction(finalContainer, clickViews, clickViews,
                    new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    ((NativeResponse) BaiduNativeAd3.this.mNativeAdObj).recordImpression(finalContainer);
                    // Fires after the impression is recorded on the same container that was
                    // registered.
                    BaiduNativeAd3.this.notifyAdShow();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                }

                @Override
                public void onADExposureFailed(int i) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onADStatusChanged() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onAdUnionClick() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Forwards ordinary ad clicks to the base class.
                    BaiduNativeAd3.this.notifyAdClick();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }
            });
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void unRegisterView() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
