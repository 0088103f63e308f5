/*
 * Shows the incoming-call screen, choosing between a themed call view and a plain fallback layout.
 * initView first looks up a theme saved for this caller's number, and falls back to the current
 * setting theme when there is none. From the theme's download flags it derives a file path and a
 * type value. If no path results, or MmkvSettings.getBrandFlag() is false, it shows the contact
 * name or number and location. Otherwise it hands the number, type and path to callView, whose
 * accept and reject actions go to CallManager. Like DialFragment, it subscribes to EventBus
 * between onCreate and onDestroy to refresh the number.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentInCallBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FilePaths

/**
 * 接听时的fragment
 */
class InCallFragment : SimpleFragment<FragmentInCallBinding>() {
    /**
     * Inflates with the fragment's layoutInflater, not the inflater parameter, without attaching
     * to the container.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInCallBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        //获取电话号码
        val phoneNum = CallManager.getInstance().getPhoneNumber()
        // Stays null unless a downloaded file is found; a null or empty value sends initView to
        // the fallback layout.
        var fileUriPrefix: String? = null
        // The branches below set 0 when a downloaded video is chosen and leave 1 when a downloaded
        // image is chosen; 0 is also set on the paths that leave fileUriPrefix null.
        var isVideo = 1//视频或图片
        //优先使用精准匹配主题，查询后没有，在使用推荐主题（就是当前设置主题）
        //查询匹配联系人的主题
        var singleTheme: ThemeData?
        singleTheme = if (TextUtils.isEmpty(phoneNum)) {
            //如果电话号码空，直接使用当前主题，传空
            null
        } else {
            //数据库查询主题
            ThemeDao.getSingleContactTheme(phoneNum)
        }
        // Trace for a contact theme: video downloaded gives the cache path for its id and type 0;
        // otherwise image downloaded gives the file path for its id and type 1; otherwise there is
        // no path.
        if (singleTheme != null) {
            if (singleTheme.isVideo() && singleTheme.isVideoDownloadSuccess) {
                fileUriPrefix = FilePaths.buildCacheFilePath(singleTheme.id)
                isVideo = 0
            } else {
                if (singleTheme.isImageDownloadSuccess) {
                    fileUriPrefix = FilePaths.buildFilePath(singleTheme.id)
                } else {
                    isVideo = 0
                }
            }
        } else {
            //没查到使用当前设置的主题（推荐主题）
            val curSettingTheme = ThemeDao.getCurrentSettingTheme()
            // The setting theme uses fixed directories (cache file path or root dir) instead of
            // per-id paths, with the same video-first, then image order.
            if (curSettingTheme != null) {
                if (curSettingTheme.isVideo() && curSettingTheme.isVideoDownloadSuccess) {
                    fileUriPrefix = FilePaths.getCacheFilePath()
                    isVideo = 0
                } else {
                    if (curSettingTheme.isImageDownloadSuccess) {
                        fileUriPrefix = FilePaths.getRootDir()
                    } else {
                        isVideo = 0
                    }
                }
            } else {
                isVideo = 0
            }
        }
        //没有本地文件，不显示来电秀，显示兜底布局
        if (TextUtils.isEmpty(fileUriPrefix) || !MmkvSettings.getBrandFlag()) {
            // Fallback branch, the same display logic as DialFragment.initView: name or number,
            // then location if permissions allow.
            val displayName: String? =
                SystemUtil.getContactName(phoneNum, requireActivity())
            binding.tvPhoneNumber.setText(displayName ?: phoneNum)
            //查询号码归属地
            if (!TextUtils.isEmpty(phoneNum)) {
                //判断权限
                if (PermissionHelper.areAllGranted(
                        PermissionHelper.getPermissionsExtra(),
                        requireContext()
                    )
                ) {
                    //查询号码归属地
                    SystemUtil.queryPhoneNumberInfo(
                        requireContext(),
                        phoneNum
                    ) { info ->
                        if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(
                                info.city
                            ))
                        ) {
                            binding.tvPhoneLocation.visibility = View.VISIBLE
                            binding.tvPhoneLocation.text =
                                info!!.province + " " + info.city
                        }
                    }
                }
            }
        } else {
            // Any exception from setPhoneNumber is printed and ignored, so the type, source and
            // listener are still set.
            try {
                binding.callView.setPhoneNumber(phoneNum)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Type is set before the source, so callView receives 0 for a video path and 1 for an
            // image path.
            binding.callView.setType(isVideo)
            binding.callView.setVideoSource(fileUriPrefix)
            binding.callView.visibility = View.VISIBLE
            // Accept and reject call the same CallManager methods as btnAnswer and btnHangUp, but
            // without the analytics tracking.
            binding.callView.setOnUserActionListener(object : CallView.OnUserActionListener {
                override fun actionAccept() {
                    CallManager.getInstance().acceptCall(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun actionReject() {
                    CallManager.getInstance().endCall()
                    if (Build.BRAND.equals("")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }
                }
            })
        }

        // These buttons stay wired in both branches, whichever layout is visible.
        binding.btnHangUp.setOnClickListener {
            CallManager.getInstance().endCall()
            SensorsDataAutoTrackHelper.trackViewOnClick(it as View?)
        }
        binding.btnAnswer.setOnClickListener {
            CallManager.getInstance().acceptCall(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(it as View?)
        }
    }

    //总线的使用这个注释
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {
        // Handles only event 8, refreshing the name or number and location from event.data; all
        // other codes are ignored.
        if (event.what == 8) {
            val displayName: String? =
                SystemUtil.getContactName(event.data, requireContext())
            binding.tvPhoneNumber.setText(displayName ?: event.data)
            //查询号码归属地
            if (!TextUtils.isEmpty(event.data)) {
                // Shows the location only when province or city is non-empty, joined by a space.
                SystemUtil.queryPhoneNumberInfo(requireContext(), event.data!!) { info ->
                    if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(
                            info.city
                        ))
                    ) {
                        binding.tvPhoneLocation.visibility = View.VISIBLE
                        binding.tvPhoneLocation.text = info!!.province + " " + info.city
                    }
                    if(Math.floorDiv(12, 10)<0){
                        println("no, I am going to eat launch")
                    }
                }
            }
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * Subscribes for the fragment's whole lifetime; onDestroy removes the subscription.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册总线订阅
        EventBus.getDefault().register(this)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消总线订阅
        EventBus.getDefault().unregister(this)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
