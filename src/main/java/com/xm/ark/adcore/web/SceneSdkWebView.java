/*
 * Hosts a web page inside a layout that combines a pull-to-refresh wrapper, a loading view, an
 * error view and ad containers, and talks to the page through a JavaScript bridge. onFinishInflate
 * wires the child views, web clients, refresh listener and a main-thread timeout task, and
 * registers the view on the event bus. initJsBridge must run next, because loadPage returns
 * without loading while webView or webInterface is null. loadPage resets the view state, arms a
 * 30-second timeout and loads firstUrl, either through the bridge with a JSON payload or directly
 * with extra request headers. Event bus subscribers forward notifications into the page's script,
 * and destroyView releases views, listeners, pending callbacks and the event bus registration.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.UserIdChangeEvent;
import unnamed.KeyValuePair;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

import wendu.dsbridge.DWebView;

/**
 * 自定义webview父布局类，该布局负责下拉刷新和webview
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, BaseWebChromeClient.ChromeClientCallback {

    /**
     * Taken from the pull-to-refresh wrapper in onFinishInflate. It is null before inflation and
     * after destroyView, so most methods check it before use.
     */
    protected ObservableWebView webView;
    /**
     * Created only by initJsBridge. loadPage does nothing while this is null, and its unique flag
     * is the value compared in onWebNotifyEvent.
     */
    protected SceneSdkBaseWebInterface webInterface;
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected CommonPageLoading loadingPage;
    protected CommonErrorView errorView;
    /**
     * Main-looper handler that runs timeoutRunnable. Created in onFinishInflate; destroyView
     * removes all of its pending callbacks before dropping it.
     */
    protected Handler handler;
    protected Runnable timeoutRunnable;
    protected boolean loaded = false;//网页是否加载完成
    protected boolean pendingReload = false;//是否重新加载
    protected boolean sendPhead = true;//是否发送phead信息
    /**
     * Read only once, by WebViewUtils.setup during inflation, so changing it afterwards does not
     * reconfigure the existing web view.
     */
    protected boolean cacheEnabled = SdkEntry.isDebug();
    protected final String tagName = getClass().getSimpleName();//页面tag,默认使现实类的类名
    /**
     * The URL loaded by loadPage. It is set by loadUrl, and reload reuses it.
     */
    protected String firstUrl;
    protected boolean reloadWhenLogin;//是否重新加载当用户登录状态改变时
    private OnRefreshCompleteListener refreshProxyListener;
    OnLoadListener loadListener;
    /**
     * Starts true, so a reload before any loadUrl call goes through the bridge path. loadUrl
     * switches it to false for good, after which pages load directly with request headers.
     */
    boolean jsLoadMode = true;
    boolean mWebViewLoadErrored;
    boolean loading = false;
    protected boolean resumeOnPauseEnabled = true;
    private boolean onBackPressedEnabled;//webview退出时检测
    SceneAdPath adPath = null;
    ViewGroup nativeAdGroup;
    private ViewGroup bannerContainer;
    /**
     * Starts true, so messages are forwarded before any notify event arrives. onWebNotifyEvent
     * updates it, and onWebMessageEvent drops messages while it is false.
     */
    private boolean uniqueFlagMatched = true;//与js通信，对比的标记。
    public SceneSdkWebView(Context context) {
        super(context);
    }
    /**
     * Kept so that a listener set before inflation is still attached in onFinishInflate.
     * setOnScrollChangedCallback also applies it at once when the web view already exists.
     */
    private ObservableWebView.ScrollListener scrollChangedCallback;
    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取当前附着的activity
     */
    @Override
    public Activity getActivity() {
        // Returns the context only when it is itself an Activity. A wrapping context yields null,
        // which close tolerates by doing nothing.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return activity;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    public boolean isBackPressEnabled() {
        // Reading the flag has a side effect: while it is on, each call also runs a script in the
        // page.
        if (onBackPressedEnabled) {
            WebViewUtils.callJs(webView, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return onBackPressedEnabled;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // Only stores the flag; the script call happens later in isBackPressEnabled.
        onBackPressedEnabled = enable;
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // Gates the script calls made by onPageResume and onResumeCheck. It is true by default.
        resumeOnPauseEnabled = enable;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Leaves loadingPage untouched; the full-page loading view is shown and hidden by
        // showLoadingPage and hideLoadingPage.
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void updateTipStatus(int type) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showRewardView(AdModuleExcitationBean data) {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean data) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> uploadMsg) {
        // The field is read once into a local and forwarded only when set. When no callback is
        // set, uploadMsg gets no answer from this method.
        BaseWebChromeClient.ChromeClientCallback callback = fileChooserCallback;
        if (callback != null) {
            callback.onShowFileChooser(uploadMsg);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private BaseWebChromeClient.ChromeClientCallback fileChooserCallback;

    /**
     * Accepts null; destroyView passes null here to release the callback.
     */
    public void setFileChooserCallBack(BaseWebChromeClient.ChromeClientCallback callBack) {
        this.fileChooserCallback = callBack;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Same forwarding as onShowFileChooser, for the single-Uri callback with an accept type.
        BaseWebChromeClient.ChromeClientCallback callback = fileChooserCallback;
        if (callback != null) {
            callback.onOpenFileChooser(uploadMsg, acceptType);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置是否支持下拉刷新
     */
    @Override
    public void enablePullToRefresh(boolean enable) {
        // Guarded because the wrapper is null before inflation and after destroyView.
        // onFinishInflate calls this with false, so pulling is off until enabled.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enable);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 下拉刷新完成
     */
    @Override
    public void onRefreshComplete() {
        // Stops the refresh animation and then notifies the proxy listener. loadPage calls this at
        // the start of every load, so the listener fires even when no pull was in progress.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registers before the views are wired. The matching unregister happens only in
        // destroyView, so that call is needed to end event delivery.
        EventBusUtil.register(this);
        // The layout must contain the ids looked up here. The results are cast and used without
        // null checks, so a missing view fails during inflation.
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new WebViewClickListener(this));
        loadingPage = (CommonPageLoading) findViewById(R.id.page_loading);
        pullToRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        /**
         * 禁止 下拉刷新控件一开始默认直接 支持下拉 刷新操作
         */
        pullToRefreshWebView.setEnableLoadMore(false);
        enablePullToRefresh(false);
        bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        // The web view is owned by the refresh wrapper. Any scroll callback stored before
        // inflation is attached just below.
        webView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewUtils.setup(getContext(), webView, cacheEnabled);
        // This view is passed twice, as the container and as the file-chooser callback that
        // forwards to fileChooserCallback.
        webView.setWebChromeClient(new SceneWebChromeClient(this, this));
        webView.setWebViewClient(new SceneWebViewClient(this));
        webView.setOnScrollChangedCallback(scrollChangedCallback);
        //下拉刷新监听器
        pullToRefreshWebView.setOnRefreshListener(new PullRefreshCallback(this));
        // Bound to the main looper, so the timeout task posted by loadPage runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new SceneWebViewTask(this);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Must run after onFinishInflate and before the first load, since loadPage returns early while
     * webInterface is null.
     */
    public void initJsBridge() {
        if (webView != null) {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
            webView.setJavascriptInterface(webInterface);
        }
    }

    /**
     * Every field is nulled after release, so the null-guarded methods become no-ops afterwards.
     */
    public void destroyView() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }
        if (webView != null) {
            WebViewUtils.destroy(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (webLoadListener != null) {
            webLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (handler != null) {
            // Passing null removes every pending callback, including a timeout posted by loadPage,
            // so it cannot run after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;
        // Stops the three event bus subscribers below from being called on this released view.
        EventBusUtil.unregister(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setActionButtons(String js) {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reload() {
        // Reuses firstUrl, sendPhead and jsLoadMode as left by the last loadUrl call.
        loadPage();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The parameter shadows the field and is copied into it, so it also applies to later reload
     * calls.
     */
    public void loadUrl(String url, boolean sendPhead) {
        jsLoadMode = false;
        firstUrl = url;
        this.sendPhead = sendPhead;
        loadPage();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected void loadPage() {
        // Cleared even when the method returns early below.
        loading = false;
        System.currentTimeMillis();
        // Returns before initJsBridge and after destroyView, leaving the view state unchanged.
        if (webView == null || webInterface == null) {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Resets the page to its loading state: loading view shown, refresh ended, error view and
        // web view hidden.
        loaded = false;
        showLoadingPage();
        onRefreshComplete();
        hideErrorView();
        hideWebView();
        if (handler != null && timeoutRunnable != null) {
            // Removing first keeps at most one pending timeout. For example, loads at 0 s and 10 s
            // leave only the one set to fire at 40 s.
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 30 * 1000);
        }
        // Any exception while building the payload or loading is swallowed. The loading view stays
        // shown and the timeout posted above is still pending.
        try {
            // The same data is built twice: as nested JSON for the bridge, and as string values in
            // mMap for request headers in direct mode.
            JSONObject object = new JSONObject();
            HashMap<String, String> mMap = new HashMap<>();
            // The entrance and source are included only after setAdPath has been called with a
            // non-null path.
            if (adPath != null) {
                JSONObject pathData = new JSONObject();
                pathData.put(StringDecoder.decode(""), adPath.getActivityEntrance());//入口
                pathData.put(StringDecoder.decode(""), adPath.getActivitySource());//来源
                object.put(StringDecoder.decode(""), pathData);
                mMap.put(StringDecoder.decode(""), pathData.toString());
            }
            if (sendPhead) {
                JSONObject payload = NetSeverUtils.getPheadJson(getContext());
                object.put(StringDecoder.decode(""), payload);
                mMap.put(StringDecoder.decode(""), payload.toString());
                // buildHeaders is called twice, once for the JSON payload and once, serialized,
                // for the header map.
                object.put(StringDecoder.decode(""), SdkEntry.buildHeaders());
                mMap.put(StringDecoder.decode(""), SdkEntry.buildHeaders().toString());
            }
            // Bridge mode hands the whole JSON object to WebViewUtils; direct mode loads the URL
            // itself.
            if (jsLoadMode) {
                WebViewUtils.loadUrlWithBridge(webView, firstUrl, object);
            } else {
                String except = object.toString();
                // When the serialized object is empty or equals a decoded constant, the URL loads
                // without headers; otherwise mMap is sent as request headers.
                if (TextUtils.isEmpty(except) || except.equals(StringDecoder.decode(""))) {
                    DWebView webView = this.webView;
                    String url = firstUrl;
                    webView.loadUrl(url);
                    // Each direct load is also reported to the analytics helper, with the same URL
                    // and, in the branch below, the same headers.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    DWebView webView = this.webView;
                    String url = firstUrl;
                    webView.loadUrl(url, mMap);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, mMap);
                }
            }
        } catch (Exception e) {
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected JSONObject getPostData() {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns null in this class.
        return null;
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Set through setCusWebLoadListener and cleared by destroyView.
     */
    WebViewCallback webLoadListener;

    public void setCusWebLoadListener(WebViewCallback webLoadListener) {
        this.webLoadListener = webLoadListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setOnRefreshProxyListener(OnRefreshCompleteListener listener) {
        // Notified by onRefreshComplete after the wrapper finishes refreshing, which includes the
        // start of every loadPage.
        this.refreshProxyListener = listener;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void addJsBridgeObject(Object object) {
        // webView is dereferenced without a check, so this requires a call after onFinishInflate
        // and before destroyView.
        webView.addJavascriptInterface(object);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public SceneAdPath getGoToInfo() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        // Affects only the next load, because loadPage reads adPath when it builds the payload.
        this.adPath = adPath;
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean flag) {
        // Read by handleUserIdChangeEvent to decide whether a user change triggers reload.
        reloadWhenLogin = flag;
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Registered through setLoadListener; destroyView clears it by passing null.
     */
    public interface OnLoadListener {
        void onLoaded();
    }

    @Override
    public void showLoadingPage() {
        // Called by loadPage at the start of every load.
        ViewUtils.show(loadingPage);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void showLoadingDialog() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public interface OnRefreshCompleteListener {
        void onComplete();
    }

    public String getFirstUrl() {
        String url = firstUrl;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }

    public WebView getWebView() {
        ObservableWebView observableWebView = webView;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return observableWebView;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Looked up lazily and cached. If the layout lacks the id, null is returned and the lookup
        // repeats on each call.
        if (nativeAdGroup == null) {
            nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return nativeAdGroup;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // Found during onFinishInflate, so this returns null before inflation.
        ViewGroup bannerContainer = this.bannerContainer;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bannerContainer;
    }

    public void setOnScrollChangedCallback(ObservableWebView.ScrollListener callback) {
        // Stored so the callback survives until inflation, and applied at once when the web view
        // already exists.
        this.scrollChangedCallback = callback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(callback);
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 消息通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        // Delivered on the main thread. Ignored after destroyView, since webView is then null.
        if (event == null || webView == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // With code 0, the event data is compared with this bridge's unique flag, so among several
        // registered containers only those with a matching flag keep forwarding messages. A
        // missing bridge or null data resets the flag to true.
        if (event.getWhat() == 0) {
            if (webInterface != null && event.getData() != null) {
                //字符串匹配
                uniqueFlagMatched = webInterface.getUniqueFlag()
                        .equals(event.getData());
            } else {
                uniqueFlagMatched = true;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 消息通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        // Forwards only while the last notify event matched this container, and only for code 0.
        if (uniqueFlagMatched && event != null && webView != null) {
            if (event.getWhat() == 0) {
                KeyValuePair itemData = event.getData();
                StringDecoder.decode("");
                itemData.getValue();
                // The event's key and value become arguments of a script call built with a decoded
                // function name and run in the page.
                WebViewUtils.callJs(webView,
                        WebViewUtils.buildJsCall(StringDecoder.decode(""),
                                itemData.getKey(), itemData.getValue()));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event == null || webView == null) {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The reload uses the URL and mode from the last loadUrl call.
        if (reloadWhenLogin) {
            reload();
        }
    }

    public void onPageResume() {
        if (webInterface != null) {
            // Posts code 0 with this bridge's own flag, the same code and kind of value that
            // onWebNotifyEvent compares against the unique flag.
            WebViewUtils.postNotify(0, webInterface.getUniqueFlag());
        }
        if (resumeOnPauseEnabled) {
            // Runs a page script on resume only while resumeOnPauseEnabled is true.
            WebViewUtils.callJs(webView, StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void onResumeCheck() {
        // Same gated script call as in onPageResume, without posting the notify.
        if (resumeOnPauseEnabled) {
            WebViewUtils.callJs(webView, StringDecoder.decode(""));
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void close() {
        // Finishes the host only when the context is an Activity; otherwise nothing happens.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
