/*
 * Implements the SdkCallbacks hooks by forwarding most of them to launch helpers, network requests
 * or tasks posted through ThreadUtils2. initAdSdk is the largest piece. It builds the ad SDK
 * parameters from the stored debug flag, test mode, channel, cached settings and decoded ids. It
 * then reports the consent state, wraps the privacy listener and picks the consent or pre-consent
 * entry point. The settings and config requests build a URL from a decoded path and execute it
 * with the caller's response handler, so their results arrive only through that callback.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import android.content.Context
import com.elravo.tool.launch.CrashReportInitTask
import com.elravo.tool.launch.DelegatingCallback
import com.elravo.tool.launch.GroupInfoLauncher
import com.elravo.tool.launch.LaunchReporter
import com.elravo.tool.launch.PushServiceImpl
import com.elravo.tool.launch.UmengInitTask
import com.qq.e.R
import com.rn.io.utils.EventReporter
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.core.SdkEntry
import com.xm.ark.base.utils.log.LogUtils
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.RouterServiceManager
import com.obraren.tool.utils.AppContext
import com.obraren.tool.utils.DebugConfig
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.ThreadUtils2
import unnamed.AndroidIdProvider
import unnamed.ChannelResolver
import unnamed.ConfigProvider
import unnamed.NetworkReporter
import unnamed.SdkCallbacks
import unnamed.SettingsStore

class SdkInitializer2 : SdkCallbacks {

    override fun uploadLaunchEvent(
        context: Context,
        forceRetry: Boolean,
        cachedString: String,
        isCacheFlag: Boolean,
        response: IResponse<Any>
    ) {
        LaunchReporter.uploadEvent(forceRetry, cachedString, isCacheFlag, response)
    }

    override fun requestSettings(iResponse: IResponse<Any>) {
        NetworkReporter.getInstance()
        // The request builder is cast to RequestBuilderImpl, so any other builder type throws
        // ClassCastException before execute runs.
        val request = NetworkKit.requestWithPath(NetworkKit.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl
        request.execute(iResponse)
    }

    override fun initAdSdk(application: Application?, privacyAgreed: Boolean) {
        val builder = SceneAdParams.builder()
            .setDebug(MmkvStore.getBoolean("DEBUG_LOG", false))
            .setNetMode(if (!AppContext.isTestMode()) 1 else 0)
            .setGdtAppId("")
            .setCsjAppId(StringDecoder.decode(""))
            .setKuaiShouAppId(StringDecoder.decode(""))
            .setBaiduAppId("")
            .setCsjMediationAppId("")
            .setPrdid(StringDecoder.decode(""))
            .setChannel2(ChannelResolver.getChannel(application))
            .setAppVersion(StringDecoder.decode(""))
            .setAppVersionCode(102)
            .setAppName(application?.resources?.getString(R.string.app_name))
            .setActivityChannel2(SettingsStore.getCachedString())
            .setNotificationContent(application?.packageName)
            .setRequestHeaderHandler(HeaderProvider(application))
            .setCanShowNotification(false)
            .setEnableInnerAttribution(true)
            .setShuMengAppKey(StringDecoder.decode(""))
            .setNeedInitOaid(true)
            .setCanWriteLogFile(AppContext.isDebug())
            .setPrivacyMode(
                if (ChannelResolver.getChannel(application) == StringDecoder.decode("")) 1 else 0
            )
            .setSupportGroupPackages(true)
            .setForbiddenOaidChannels(arrayListOf(StringDecoder.decode("")))
        val params = builder.build()
        // One of two decoded event names is reported, chosen by whether the user has agreed to the
        // privacy policy, before either SDK entry point runs.
        EventReporter.reportEvent(
            if (privacyAgreed) StringDecoder.decode("") else StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Only debug builds pin the SDK device id to the Android id.
        if (AppContext.isDebug()) {
            SdkEntry.setDeviceId(AndroidIdProvider.getAndroidId(application))
        }

        // The existing privacy listener is wrapped in DelegatingCallback and stored back before
        // either init call, so the params passed in already carry the wrapper.
        params.privacyPolicyListener = DelegatingCallback(params.privacyPolicyListener)

        // With consent the SDK starts through initOnPrivacyAgree, and without it through initSdk,
        // using the same params.
        if (privacyAgreed) {
            SdkEntry.initOnPrivacyAgree(application, params)
        } else {
            SdkEntry.initSdk(application, params)
        }
        LogUtils.setDebug(DebugConfig.isDebugMode())
        if (!privacyAgreed) {
            // the application is required when initialising without consent
            application!!
        }
    }

    override fun initConfigProvider(application: Application?) {
        val priority = InitPriority.DEFAULT_LEVEL
        // A null application throws NullPointerException here. If the router returns no
        // ConfigProvider for the decoded path, init2 is skipped without error.
        val app = application!!
        (RouterServiceManager.getInstance()
            .getProvider(StringDecoder.decode("")) as ConfigProvider?)
            ?.init2(app, false)
    }

    override fun fetchSwitchState() {
        LaunchReporter.fetchSwitchState()
    }

    override fun onSloganChanged(string: String?) {
    }

    override fun reportLaunch() {
        LaunchReporter.reportLaunch()
    }

    override fun requestReviewStatus(context: Context, response: IResponse<Any>) {
        LaunchReporter.requestReviewStatus(response)
    }

    override fun collectDeviceInfo(context: Context) {
        NetworkReporter.getInstance().collectDeviceInfo(context, null)
    }

    override fun initPush(application: Application) {
        PushServiceImpl.start()

    }

    override fun requestConfig(iResponse: IResponse<Any>) {
        NetworkReporter.getInstance()
        val request = NetworkKit.requestWithPath(NetworkKit.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl
        request.execute(iResponse)
    }

    override fun initCrashReport(application: Application) {
        // Crash reporting setup runs as a task posted through ThreadUtils2, not inline in this
        // call.
        ThreadUtils2.post(CrashReportInitTask(application))
    }

    override fun runDelayed(application: Application, flag: Boolean) {
        // Umeng setup is delayed by 3 * 1000 ms, which is three seconds, and the flag is passed
        // through to the task.
        ThreadUtils2.postDelayed(UmengInitTask(flag, application), 3 * 1000L)
    }

    override fun fetchGroupInfo(application: Application) {
        GroupInfoLauncher.fetchGroupInfo(application)
    }
}
