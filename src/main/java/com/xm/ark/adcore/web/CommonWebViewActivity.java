/*
 * Hosts a pull-to-refresh WebView whose url, headers, title bar, colors and display mode all come
 * from intent extras read in onCreate; loadPage then builds a header/extra JSON set, arms a
 * 30-second timeout on a main-thread handler and loads the page. Static helpers that take the
 * activity let the companion client, chrome-client and task classes read and set page-state flags,
 * progress, the title and the shown views. As the web-view container it lets the page's JS
 * interface toggle back handling, pause/resume notifications, reload on login, action buttons, tip
 * overlays and pull-to-refresh. EventBus subscriptions relay messages into the page, and
 * file-chooser callbacks are stored until onActivityResult or a cancel answers them. onDestroy
 * tears down the WebView, the interface and the handler tasks, then unregisters from EventBus.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.utils.common.KeyboardHeightWorkaround;
import com.xm.ark.adcore.utils.common.TimeoutCountdown;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.FileUriUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionHelper;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdManager2;
import unnamed.DailySignInStore;
import unnamed.KeyValuePair;
import unnamed.PendingAdHolder;
import unnamed.UserIdChangeEvent;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

/**
 * web 展示页面
 *
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, BaseWebChromeClient.ChromeClientCallback {
    //显示模式,1为弹框模式
    protected int displayMode;
    /**
     * Fallback for displayMode when the intent has no mode; only the value 1 changes the layout,
     * hiding the fade status view and making the WebView background transparent.
     */
    public static final int DEFAULT_MODE = 0;
    protected String title;
    protected String url;
    //是否注入header默认是true
    protected boolean includeHeaders = true;
    //使用JS_BRIDGE注入方式实现一些拓展功能
    protected boolean jsBridgeMode;
    //是否隐藏通用头部组件,默认是显示
    protected boolean titleBarHidden;
    //附带参数传递
    protected String extraText;
    //按返回键时交由js处理
    protected boolean onBackPressEnabled;
    //onResume/onPause时通知js，默认关闭
    protected boolean reloadOnResume;
    /**
     * Set only through enableReloadWhenLogin, called from the page; when true a UserIdChangeEvent
     * triggers a full loadPage.
     */
    protected boolean reloadOnLogin;
    //全屏模式,不显示title栏与状态栏，默认是非全屏模式
    protected boolean fullScreen;
    /**
     * Decides whether the action bar is shown; onCreate forces it to true when a non-empty title
     * is passed, and loadPage shows the action bar again only when it is true and the page is not
     * full screen.
     */
    protected boolean autoLoad;
    //extra json
    protected String extraJson;
    //is web back
    protected boolean canGoBackInWeb;
    /**
     * Read once when the activity is constructed and later passed to WebViewUtils.setup, so a
     * later change to the SDK flag does not reach this page.
     */
    final boolean adEnabled = SdkEntry.isAdEnabled();
    //WebView
    protected ObservableWebView webView;
    final String simpleName = getClass().getSimpleName();
    //for ad
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;
    /**
     * Ad taken from PendingAdHolder at the end of onCreate; finish releases it and onDestroy drops
     * the reference.
     */
    private HudongAdData hudongAd;
    //WebViewHelper
    private SceneSdkBaseWebInterface webInterface;
    protected String sourceTag;
    //额外注入的js接口类名
    protected String javascriptInterfaceClass;
    //顶部标题栏,需要通过背景样式与 fade_status view联动
    protected CommonActionBar actionBar;
    /**
     * Tapping it calls a fixed JS function in the page; the page is not consulted about whether
     * the menu exists.
     */
    private IconImageView menuImage;
    /**
     * Cleared by every loadPage; while true, back presses skip the JS handler and reloadOrNotify
     * reloads the page instead of calling into JS.
     */
    boolean pendingLoad = false;
    //接收js传递过来的按钮状态
    boolean jsBackReady = false;
    boolean webReady = false;
    //activity顶部按钮控制器
    private ActionBarButtonController actionButtonController;
    private ImageView backButton;
    private ImageView closeButton;
    TextView titleView;
    // pullToRefreshWrapper
    private CommonPullToRefreshWebView pullToRefreshWebView;
    //加载中的Loading圈
    private CommonPageLoading pageLoading;
    //网络错误页
    private CommonErrorView errorView;

    // 进度条
    ProgressBar progressBar;

    /**
     * Overlay added to another activity's content view by updateTipStatus(1); later tip types only
     * hide it through visibility.
     */
    private View energyTipView;
    //关闭提示View
    private View closeTipView;
    /**
     * Attached to this activity in onCreate and detached in onDestroy.
     */
    private KeyboardHeightWorkaround commonHelper;

    /**
     * Shown only when the title bar is hidden and the page is not full screen, as the fallback
     * header.
     */
    private View guideBar;
    /**
     * Back walks web history first and finishes when there is none; close always finishes. Both
     * are attached to the custom header's buttons.
     */
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    // 最后一次滚动时间
    private long lastScrollTime;
    /**
     * Inflated from a ViewStub only when hasTaskView is set and no sign-in is recorded for today;
     * the scroll callbacks below use it without a null check.
     */
    WebTaskView webTaskView;
    // 是否显示任务区
    private boolean hasTaskView = false;
    // 标记网页是否已经加载完成过一次
    private boolean taskViewShown = false;
    /**
     * Main-looper handler that runs the timeout and loading-hide tasks; onDestroy sets it to null,
     * so every helper that posts to it checks for null first.
     */
    Handler handler;
    // 进度加载完成后延迟300ms执行
    Runnable mPageLoadingRunnable;
    // 超时任务--30s
    Runnable mTimeoutRunnable;
    // 页面加载状态
    private boolean loadError;
    /**
     * These load-state flags are read and written only through the static accessors further down,
     * which the client classes call as the page loads.
     */
    private boolean pageFinished;
    private boolean redirecting;
    /**
     * Written by setPageLoading; despite that helper's name, this is the only field it changes.
     */
    private boolean pageLoaded;
    //文件URI
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending chooser callbacks. Cancel paths answer both with null, while a successful pick
     * clears whichever one received the Uri so it cannot be answered a second time.
     */
    private ValueCallback<Uri[]> filePathCallback;
    // sceneSdk场景上报
    private SceneAdPath adPath;
    // 是否需要重新加载
    boolean reloadPending = false;
    // 通知事件的uniqueFlag是否与本页相同
    private boolean uniqueFlagMatched = true;
    // 背景色
    private String barColor = StringDecoder.decode("");
    // title文字颜色
    private String titleTextColor = StringDecoder.decode("");
    // 状态栏透明
    private boolean translucentStatusBar = true;
    /**
     * Picks the black back icon when true and the white one otherwise; the intent default is true.
     */
    private boolean darkBackIcon = true;

    /**
     * Reads every option from the intent before setContentView, because the full-screen window
     * feature must be requested before content is set. It then styles and wires the action bar,
     * custom header, error view and pull-to-refresh WebView, binds the JS interfaces, sets the
     * clients, optionally builds the task view, and finally calls loadPage and starts an ad fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        displayMode = intent.getIntExtra(StringDecoder.decode(""), DEFAULT_MODE);
        title = intent.getStringExtra(StringDecoder.decode(""));
        url = intent.getStringExtra(StringDecoder.decode(""));
        includeHeaders = intent.getBooleanExtra(StringDecoder.decode(""), true);
        jsBridgeMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
        titleBarHidden = intent.getBooleanExtra(StringDecoder.decode(""), false);
        //附加字符串
        extraText = intent.getStringExtra(StringDecoder.decode(""));
        onBackPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        reloadOnResume = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        autoLoad = intent.getBooleanExtra(StringDecoder.decode(""), true);
        extraJson = intent.getStringExtra(StringDecoder.decode(""));
        canGoBackInWeb = intent.getBooleanExtra(StringDecoder.decode(""), false);
        intent.getStringExtra(StringDecoder.decode(""));
        sourceTag = intent.getStringExtra(StringDecoder.decode(""));
        javascriptInterfaceClass = intent.getStringExtra(StringDecoder.decode(""));
        hasTaskView = intent.getBooleanExtra(StringDecoder.decode(""), false);
        barColor = intent.getStringExtra(StringDecoder.decode(""));
        titleTextColor = intent.getStringExtra(StringDecoder.decode(""));
        darkBackIcon = intent.getBooleanExtra(StringDecoder.decode(""), true);
        translucentStatusBar = intent.getBooleanExtra(StringDecoder.decode(""), true);
        // The entrance and source for the scene path come from the extras bundle, with fixed
        // defaults when a key is missing.
        adPath = new SceneAdPath();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String entrance = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String source = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            adPath.setActivityEntrance(entrance);
            adPath.setActivitySource(source);
        }
        EventBusUtil.register(this);
        if (fullScreen) {
            // Must run before setContentView; 1 is Window.FEATURE_NO_TITLE and 1024 is
            // WindowManager.LayoutParams.FLAG_FULLSCREEN.
            requestWindowFeature(1);
            getWindow().setFlags(1024, 1024);
        }
        StatusBarUtil.setTranslate(this, !translucentStatusBar);

        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
    //是否是弹窗模式：弹窗模式需要隐藏渐变bar
        if (displayMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }
        commonHelper = new KeyboardHeightWorkaround(this);
        handler = new Handler(Looper.getMainLooper());
        //30s超时任务
        mTimeoutRunnable = new ActivityLoadTask(this);
        mPageLoadingRunnable = new HideViewTask(this);
        //action
        actionBar = findViewById(R.id.actionbar);
        View fadeStateView = findViewById(R.id.common_webview_fade_status);
        int color;
        try {
            // getStringExtra returns null when the extra is absent, and Color.parseColor throws on
            // null or malformed input, so both cases fall back to a fixed color.
            color = Color.parseColor(barColor);
        } catch (Exception e) {
            color = Color.parseColor(StringDecoder.decode(""));
        }
        // The same color goes on the action bar and the fade status view so the two read as one
        // strip.
        actionBar.setBackgroundColor(color);
        fadeStateView.setBackgroundColor(color);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), fadeStateView);
        actionBar.setTitle(title);
        try {
            // The same fallback rule applies to the title color, which is also used for the menu
            // text.
            color = Color.parseColor(titleTextColor);
        } catch (Exception e) {
            color = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.getTitle().setTextColor(color);
        actionBar.getMenu().setTextColor(color);
        //返回键图片
        actionBar.getBackButton().setImageResource(darkBackIcon ?
                R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        // Action bar back: if the page enabled JS back handling, has reported ready and no load is
        // pending, the page handles the press; otherwise the activity finishes without looking at
        // web history.
        actionBar.setBackButtonOnClickListener(backView -> {
            if (onBackPressEnabled && webView != null && jsBackReady && !pendingLoad) {
                WebViewUtils.callJs(webView,
                        StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(backView);
            } else {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(backView);
            }
        });
        // Custom header back: with a WebView it goes back in history and then refreshes the close
        // button, or finishes when there is no history; with no WebView it only records the click.
        backClickListener = view -> {
            if (webView == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateBackButton();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        closeClickListener = v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        guideBar = findViewById(R.id.webview_guide_bar);
        //指定自定义的header
        titleView = findViewById(R.id.outter_webview_title);
        titleView.setText(title);
        backButton = findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);

        closeButton = findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        //右边菜单
        menuImage = findViewById(R.id.menu_img);
        // Relies on webView being set; the lambda runs only on a tap, well after onCreate has
        // assigned it.
        menuImage.setOnClickListener(v -> WebViewUtils.callJs(webView, StringDecoder.decode("")));
        //配置header
        if (!TextUtils.isEmpty(title)) {
            // A non-empty title forces the action bar on, whatever the intent's autoLoad value.
            autoLoad = true;
        }
        // Example: not full screen, autoLoad true, titleBarHidden true → action bar hidden, guide
        // bar shown; with titleBarHidden false → action bar shown, guide bar hidden. Full screen
        // hides all three header views.
        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (!autoLoad || titleBarHidden) {
                hideActionBar();
            } else {
                showActionBar();
            }
            if (titleBarHidden) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }
        //error view
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The retry button runs the whole load again, including resetting flags and
                // rearming the timeout.
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pageLoading = findViewById(R.id.page_loading);
        //webview
        pullToRefreshWebView = findViewById(R.id.webView);
        //disable pull to refresh by default
        enablePullToRefresh(false);
        pullToRefreshWebView.setOnRefreshListener(new WebRefreshListener(this));
        webView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();
        //设置透明背景
        if (displayMode == 1) {
            // Dialog mode clears the container, the WebView and its background drawable so the
            // underlying activity shows through.
            pullToRefreshWebView.setBackgroundColor(0);
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        }
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        if (null != webView) {
            // The main interface is created before any extra ones, so loadPage's null check on it
            // passes once onCreate reaches that point.
            webInterface = new SceneSdkBaseWebInterface(CommonWebViewActivity.this, webView, CommonWebViewActivity.this);
            webView.setJavascriptInterface(webInterface);
            //adding injected
            if (!TextUtils.isEmpty(javascriptInterfaceClass)) {
                // An extra interface named by class in the intent is built with its no-argument
                // constructor; any failure, such as a missing class or constructor, is swallowed
                // and the page loads without it.
                try {
                    Class<?> cls = Class.forName(javascriptInterfaceClass);
                    Object jsInterface = cls.newInstance();
                    webView.addJavascriptInterface(jsInterface);
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
            }
            //extra java interface
            Pair pair = PendingAdHolder.getInstance().takePendingWebInterface();
            if (pair != null && pair.second != null && pair.first != null) {
                Class cls = (Class) pair.second;
                try {
                    BaseWebInterface extraInterface = (BaseWebInterface) cls.getDeclaredConstructor(Context.class, WebView.class,
                            IBaseWebViewContainer.class).newInstance(this, webView, this);
                    webView.addJavascriptInterface(extraInterface, (String) pair.first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs after the interfaces are attached and before the chrome and web view clients are
        // set.
        WebViewUtils.setup(getApplicationContext(), webView, adEnabled);

        // This activity is passed both as the context and as the chrome-client callback that
        // receives file-chooser requests.
        ProgressWebChromeClient chromeClient = new ProgressWebChromeClient(this, this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new CommonWebViewClient(this));
        progressBar = findViewById(R.id.common_webview_progressBar);
        bannerContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);

        // The null check keeps the ViewStub from being inflated twice. Scrolling and tapping the
        // WebView then push the task view's display later, a tap by 1000 ms.
        if (hasTaskView && !DailySignInStore.isSignedToday()) {
            // 绘制新手任务进度区
            if (webTaskView == null) {
                ViewStub viewStub = findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
                webTaskView = (WebTaskView) viewStub.inflate();
                webView.setOnScrollChangedCallback(new ObservableWebViewListener(this));
                webView.setCustomOncliclListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        webTaskView.delayShow(1000L);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            webTaskView.setVisibility(View.VISIBLE);
            // Starts the countdown that drives the task view through TaskViewCallback.
            TimeoutCountdown.start(new TaskViewCallback(this));
        }
        // Called only after the clients are set, so progress and page-finish callbacks from the
        // first load reach this activity.
        loadPage();
        AdManager2.getInstance(getApplicationContext())
                .fetchAd(StringDecoder.decode(""),
                        new HudongAdListener(this));
        hudongAd = PendingAdHolder.getInstance().takePendingAd();
    }

    /**
     * Resets per-load flags, shows the loading view, hides the error view, rearms the 30-second
     * timeout, then loads url either through the JS bridge with the extra JSON object or directly
     * with the header map. reloadPending is cleared even when the method returns early because the
     * WebView or the interface is missing.
     */
    protected void loadPage() {
        long startTime = System.currentTimeMillis();
        reloadPending = false;
        if (webView == null) {
            return;
        }
        if (null == webInterface) {
            return;
        }
        jsBackReady = false;
        pendingLoad = false;
        showLoadingPage();
        onRefreshComplete();//默认隐藏pullToRefreshWebView的刷新等层
        StringDecoder.decode("");
        ViewUtils.hide(errorView);
        if (!fullScreen && autoLoad) {
            showActionBar();
        }

        //check & start timeoutRunnable
        if (handler != null && mTimeoutRunnable != null) {
            handler.removeCallbacks(mTimeoutRunnable);
            handler.postDelayed(mTimeoutRunnable, 1000 * 30);
        }
        try {
            JSONObject extraJsonObj = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();
            // The same public-header JSON goes into both extraJsonObj and the header map; with
            // includeHeaders false the header map stays empty.
            if (includeHeaders) {
                //添加新的参数，并生成新的对象
                JSONObject pHeadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                pHeadJson.put(StringDecoder.decode(""), SdkEntry.getPheadExtra().toString());
                extraJsonObj.put(StringDecoder.decode(""), pHeadJson);
                headers.put(StringDecoder.decode(""), pHeadJson.toString());
                extraJsonObj.put(StringDecoder.decode(""), SdkEntry.getUserJson());
                headers.put(StringDecoder.decode(""), SdkEntry.getUserJson().toString());
                StringDecoder.decode("");
                String headerStr = headers.get(StringDecoder.decode(""));
            }
            //add extra json
            if (extraJson != null && !TextUtils.isEmpty(extraJson)) {
                JSONObject extra = new JSONObject(extraJson);
                Iterator<String> it = extra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    extraJsonObj.put(key, extra.get(key));
                }
            }
            if (jsBridgeMode) {
                //使用JS_BRIDGE注入方式实现一些拓展功能
                WebViewUtils.loadUrlWithBridge(webView, url, extraJsonObj);
            } else {
                String injectExtraStr = extraJsonObj.toString();
                // If the combined JSON serializes to empty or matches a fixed value, the url loads
                // without headers; otherwise it loads with the map. Each load is also reported to
                // the analytics helper.
                if (TextUtils.isEmpty(injectExtraStr) || injectExtraStr.equals(StringDecoder.decode(""))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the page has enabled pause/resume notifications is a fixed JS function called
        // on pause.
        if (reloadOnResume) {
            WebViewUtils.callJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webInterface != null) {
            // Posts a type-0 notification carrying this page's unique flag before any resume call
            // to the page.
            WebViewUtils.postNotify(0, webInterface.getUniqueFlag());
        }
        if (reloadOnResume) {
            WebViewUtils.callJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onBackPressed() {
        // Priority order: the page's own JS back handler, then web history (only when
        // canGoBackInWeb), then the default back behavior, which finishes the activity.
        if (onBackPressEnabled && webView != null && jsBackReady && !pendingLoad) {
            WebViewUtils.callJs(webView,
                    StringDecoder.decode(""));
        } else {
            if (canGoBackInWeb && webView.canGoBack()) {
                webView.goBack();
                updateBackButton();
            } else {
                if (extraText != null && TextUtils.isEmpty(extraText.trim())) {
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The WebView is destroyed and nulled here, so the same step in onDestroy is skipped when
        // this has already run.
        super.onDetachedFromWindow();
        if (webView != null) {
            WebViewUtils.destroy(webView);
            webView = null;
        }
        if (webTaskView != null) {
            webTaskView.release();
        }
    }

    @Override
    public void finish() {
        // The ad is released as soon as the page is closed rather than waiting for onDestroy.
        super.finish();
        if (hudongAd != null) {
            hudongAd.release();
        }
    }

    @Override
    public void onDestroy() {
        // handler is nulled after all its callbacks and messages are cleared, so later static
        // helper calls that check it become no-ops. EventBus is unregistered last.
        super.onDestroy();
        if (webView != null) {
            WebViewUtils.destroy(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }

        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (handler != null) {
            handler.removeCallbacks(mTimeoutRunnable);
            handler.removeCallbacks(mPageLoadingRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        mTimeoutRunnable = null;
        if (commonHelper != null) {
            commonHelper.detach();
            commonHelper = null;
        }
        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }
        if (hudongAd != null) {
            hudongAd = null;
        }
        EventBusUtil.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 10000 || requestCode == 10001) && resultCode == RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        String path = null;
                        if (requestCode == 10000) {
                            if (data.getData() != null) {
                                path = FileUriUtils.getPath(getApplicationContext(), data.getData());
                            }
                        } else {
                            // 拍照输出路径未保存在此处
                            String cameraPath = null;
                            File file = new File(Environment.getExternalStorageDirectory() + cameraPath);
                            if (file.exists() && file.isFile()) {
                                path = file.getPath();
                            }
                        }

                        Uri uri = null;
                        if (path != null) {
                            Bitmap bitmap = FileUriUtils.decodeSampledBitmap(path, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                String imgPath = MediaStore.Images.Media.insertImage(CommonWebViewActivity.this.getContentResolver(), bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null);
                                uri = Uri.parse(imgPath);
                            }
                        }
                        // With no Uri, both callbacks get null but are kept; with a Uri,
                        // uploadCallback wins when present, otherwise filePathCallback gets a
                        // one-element array. The one answered is then cleared.
                        if (uploadCallback != null || filePathCallback != null) {
                            if (uri == null) {
                                if (uploadCallback != null) {
                                    uploadCallback.onReceiveValue(null);
                                }
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(null);
                                }
                            } else {
                                if (uploadCallback != null) {
                                    uploadCallback.onReceiveValue(uri);
                                    uploadCallback = null;
                                } else {
                                    filePathCallback.onReceiveValue(new Uri[]{uri});
                                    filePathCallback = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else if (resultCode == RESULT_CANCELED) {
            try {
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void reload() {
        loadPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        // Reloads only when the page enabled reload-on-login through enableReloadWhenLogin.
        if (event != null && webView != null && reloadOnLogin) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        // Ignored while the last notify event named a different page; type 0 forwards the key and
        // value to a JS function built by buildJsCall.
        if (uniqueFlagMatched && event != null && webView != null) {
            if (event.getWhat() == 0) {
                KeyValuePair data = event.getData();
                StringDecoder.decode("");
                data.getValue();
                WebViewUtils.callJs(webView,
                        WebViewUtils.buildJsCall(StringDecoder.decode(""), data.getKey(), data.getValue()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        // For type 0, this page counts as matched when the event's flag equals its interface's
        // flag, or when either one is missing; onWebMessageEvent then uses the result.
        if (event != null && webView != null) {
            if (event.getWhat() == 0) {
                if (webInterface != null && event.getData() != null) {
                    uniqueFlagMatched = webInterface.getUniqueFlag().equals(event.getData());
                } else {
                    uniqueFlagMatched = true;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
    }

    // 页面已待重新加载时重新加载，否则通知js
    static void reloadOrNotify(CommonWebViewActivity activity) {
        // Does nothing once the WebView has been destroyed and set to null.
        ObservableWebView webView = activity.webView;
        if (webView != null) {
            if (activity.pendingLoad) {
                activity.loadPage();
            } else {
                WebViewUtils.callJs(webView, StringDecoder.decode(""));
            }
        }
    }

    static void cancelFileChooser(CommonWebViewActivity activity) {
        // Answers both pending callbacks with null without clearing them; exceptions thrown by the
        // callbacks are ignored.
        try {
            if (activity.uploadCallback != null) {
                activity.uploadCallback.onReceiveValue(null);
            }
            if (activity.filePathCallback != null) {
                activity.filePathCallback.onReceiveValue(null);
            }
        } catch (Exception e) {
        }
    }

    // 从第二次加载完成起通知任务区
    static void onTaskPageFinished(CommonWebViewActivity activity, WebView view, String url) {
        // taskViewShown turns on at the first finish, so the first finish notifies nothing and the
        // second and later ones call onPageLoaded.
        if (activity.hasTaskView && activity.webTaskView != null) {
            if (activity.taskViewShown) {
                activity.webTaskView.onPageLoaded();
            }
            activity.taskViewShown = true;
        }
    }

    static void updateProgress(CommonWebViewActivity activity, int progress) {
        // At 100 the loading-hide task is posted after 300 ms; below 100 a queued hide is
        // cancelled and the bar is shown. Example: 100 then 60 within 300 ms → the hide never
        // runs.
        activity.progressBar.setProgress(progress);
        if (progress >= 100) {
            if (activity.handler != null && activity.mPageLoadingRunnable != null) {
                activity.handler.postDelayed(activity.mPageLoadingRunnable, 300L);
            }
        } else {
            if (activity.handler != null && activity.mTimeoutRunnable != null) {
                activity.handler.removeCallbacks(activity.mPageLoadingRunnable);
            }
            ViewUtils.show(activity.progressBar);
        }
    }

    final void updateBackButton() {
        // The close button is visible only while the WebView has history to go back to.
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    final void showActionBar() {
        StringDecoder.decode("");
        ViewUtils.show(actionBar);
    }

    final void hideActionBar() {
        StringDecoder.decode("");
        ViewUtils.hide(actionBar);
    }

    public void hideGuideBar() {
        StringDecoder.decode("");
        ViewUtils.hide(guideBar);
    }

    final void showGuideBar() {
        StringDecoder.decode("");
        ViewUtils.show(guideBar);
    }

    static boolean isProgressEnabled(CommonWebViewActivity activity) {
        // True until onDestroy nulls the handler and the timeout task.
        return activity.handler != null && activity.mTimeoutRunnable != null;
    }

    static void cancelTimeoutCheck(CommonWebViewActivity activity) {
        // Removes a pending timeout, for example once a page settles before 30 seconds pass.
        if (activity.handler != null && activity.mTimeoutRunnable != null) {
            activity.handler.removeCallbacks(activity.mTimeoutRunnable);
        }
    }

    static Handler getTimeoutHandler(CommonWebViewActivity activity) {
        return activity.handler;
    }

    static Runnable getTimeoutRunnable(CommonWebViewActivity activity) {
        return activity.mTimeoutRunnable;
    }

    static TextView getTitleView(CommonWebViewActivity activity) {
        return activity.titleView;
    }

    static boolean isFinished(CommonWebViewActivity activity) {
        return activity.pageFinished;
    }

    static void setFinished(CommonWebViewActivity activity, boolean finished) {
        activity.pageFinished = finished;
    }

    static boolean isLoadError(CommonWebViewActivity activity) {
        return activity.loadError;
    }

    static void setLoadError(CommonWebViewActivity activity, boolean loadError) {
        activity.loadError = loadError;
    }

    static boolean isRedirecting(CommonWebViewActivity activity) {
        return activity.redirecting;
    }

    static void setRedirecting(CommonWebViewActivity activity, boolean redirecting) {
        activity.redirecting = redirecting;
    }

    static void setPageLoading(CommonWebViewActivity activity, boolean pageLoading) {
        activity.pageLoaded = pageLoading;
    }

    static void showTitleBar(CommonWebViewActivity activity) {
        activity.showActionBar();
    }

    static void hideTitleBar(CommonWebViewActivity activity) {
        activity.hideActionBar();
    }

    static void hideStatusBar(CommonWebViewActivity activity) {
        // Hides the fade status view, not the system status bar.
        ViewUtils.hide(activity.findViewById(R.id.common_webview_fade_status));
    }

    static void refreshActionButtons(CommonWebViewActivity activity) {
        activity.updateBackButton();
    }

    static void refreshWebView(CommonWebViewActivity activity) {
        // A refresh runs the full loadPage, not a WebView reload.
        activity.reload();
    }

    static void showWebView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.show(activity.webView);
    }

    static void hideWebView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.hide(activity.webView);
    }

    static void showErrorView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.show(activity.errorView);
    }

    static void hideErrorView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.hide(activity.errorView);
    }

    @Override
    public void showLoadingPage() {
        StringDecoder.decode("");
        // Called at the start of every loadPage.
        ViewUtils.show(pageLoading);
    }

    @Override
    public void hideLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.hide(pageLoading);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        // Toggled by the page; the back handler also needs jsBackReady, so enabling this alone
        // does not route back presses to JS.
        onBackPressEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        // Controls both onPause and onResume JS calls.
        reloadOnResume = enabled;
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        reloadOnLogin = enabled;
    }

    @Override
    public void showRewardView(AdModuleExcitationBean bean) {

    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {
    }

    //---------------------下拉刷新-------------------------------

    @Override
    public void enablePullToRefresh(boolean enabled) {
        // The null check covers calls before the view is found; onCreate switches refresh off
        // right after finding it.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        // loadPage calls this to clear any refresh spinner left from a pull.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    @Override
    public void setActionButtons(String data) {
        // Skipped once the activity is destroyed. The data is parsed with fastjson into a button
        // list and bound into the action bar's menu container; malformed data throws to the
        // caller.
        if (isDestroyed()) {
            return;
        }
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        ActionBarButtonList buttonList = JSON.parseObject(data, ActionBarButtonList.class);
        actionButtonController.bindButtons(buttonList, actionBar.getMenuContainer(), webView);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * 1 显示提示, 2 隐藏提示, 3 显示关闭提示, 4 隐藏关闭提示, 其他 全部隐藏
     */
    @Override
    public void updateTipStatus(int type) {
        // Tips are attached to the current or top activity's content view, which may belong to
        // another activity. Each call with 1 or 3 inflates and adds a new view and replaces the
        // field's reference; any other value hides both.
        switch (type) {
            case 1: {
                // 1: 提示
                try {
                    View contentView = SdkEntry.getCurrentActivity().
                            findViewById(android.R.id.content);
                    if (contentView instanceof ViewGroup) {
                        this.energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) contentView).addView(energyTipView, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                // 2：隐藏
                if (this.energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                // 3: 关闭提示
                try {
                    View contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                    if (contentView instanceof ViewGroup) {
                        this.closeTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        closeTipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (closeTipView != null) {
                                    closeTipView.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) contentView).addView(closeTipView, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                // 4：驳回关闭提示
                if (this.closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                if (this.energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                if (this.closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // The callback is stored first; the permission request, with ChooserAllowCallback and
        // ChooserDenyCallback as its outcomes, runs only when url contains a fixed marker.
        this.filePathCallback = filePathCallback;
        if (url.contains(StringDecoder.decode(""))) {
            PermissionHelper.getInstance().requestPermission(this, StringDecoder.decode(""),
                    new ChooserAllowCallback(this),
                    new ChooserDenyCallback(this));
        }
    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> uploadCallback, String acceptType) {
        // Only stored; onActivityResult or a cancel answers it.
        this.uploadCallback = uploadCallback;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Fast scrolls, with at most 100 ms since the previous event, push the task view's display
        // later by five times the gap; events 40 ms apart give delayShow(200). On the first event
        // lastScrollTime is 0, the gap is large and only the timestamp updates.
        long currentTimeMillis = SystemClock.elapsedRealtime();
        long sinceLastScroll = currentTimeMillis - lastScrollTime;
        if (sinceLastScroll <= 100L) {
            webTaskView.delayShow(sinceLastScroll * 5);
        }
        lastScrollTime = currentTimeMillis;
    }

    public void onScrolledTop(int type) {
        // Reaching the top delays the task view by 500 ms; the type is not used.
        webTaskView.delayShow(500L);
    }
}
