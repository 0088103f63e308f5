/*
 * Runs a settings screen with three features: a two-way choice between call show and the default
 * ringtone, a display and clear action for cached files, and an entry that calls
 * SdkEntry.openAgreement. initView reads the stored brand flag and the cache size. Cache sizes are
 * computed on Dispatchers.IO and the formatted text is written to tvCacheSize on Dispatchers.Main.
 * Every click goes through onClick. Switching call show off first asks for confirmation in a
 * dialog. Switching it on runs SystemUtil.restoreToThemeRingtone, and the flag is saved inside its
 * callback.
 */
package com.quavafen.callmodule.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivitySettingCommonBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SdkEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdDisplayGate
import unnamed.FilePaths
import unnamed.FileUtils2
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

@Route(path = "/common/SettingActivity")
class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common), View.OnClickListener {
    /**
     * The two check images are always set to opposite states. ivCheckCallShow.isSelected is the
     * state that onClick later reads to decide which way to switch.
     */
    override fun initView(savedInstanceState: Bundle?) {
        AdDisplayGate.setLightStatusBar(this, true)
        initActionBar()
        // 获取数据
        getData()
        // 初始化选中状态
        val isBrandFlag = MmkvSettings.getBrandFlag()
        // This must mirror the stored flag; otherwise the first tap in onClick would switch in the
        // wrong direction.
        binding.ivCheckCallShow.isSelected = isBrandFlag
        if (isBrandFlag) {
            // 选中铃声秀状态
            binding.ivCheckCallShow.setImageResource(R.drawable.iv_check_on)
            binding.ivCheckDefaultRingtone.setImageResource(R.drawable.iv_check_off)
        } else {
            // 选中默认铃声状态
            binding.ivCheckCallShow.setImageResource(R.drawable.iv_check_off)
            binding.ivCheckDefaultRingtone.setImageResource(R.drawable.iv_check_on)
        }
    }

    private fun initActionBar() {
        // Only the title text of the shared action bar layout is set here.
        binding!!.llActionbar.let { bar ->
            bar.tvTitle.text = StringDecoder.decode("")
        }
    }

    private fun getData() {
        initCacheCount()
    }

    /**
     * Units step by 1024, so 1536 bytes is 1.5 K and 1048576 bytes is exactly 1 M.
     */
    val K_SIZE = 1024L
    val M_SIZE = 1024L * 1024L
    val G_SIZE = 1024L * 1024L * 1024L

    /**
     * 初始化缓存大小
     */
    private fun initCacheCount() {
        // Walking the directories can be slow, so it runs off the main thread. Only the final
        // string assignment switches back to Main, because views may only be touched there.
        launch(Dispatchers.IO) {
            // 获取图片缓存路径
            var cacheDir = Glide.getPhotoCacheDir(this@SettingCommonActivity)?.absolutePath.toString()
            // 获取数据文件缓存路径
            var dataDir = FilePaths.instance.getDataDir()
            //获取文件大小
            val cacheFileSize = getFileSize(cacheDir)
            // The shown total is the Glide photo cache directory plus the data directory from
            // FilePaths.
            val kskCacheSize = cacheFileSize + getFileSize(dataDir)
            var kskCacheStr = computeFileSize(kskCacheSize)
            withContext(Dispatchers.Main) {
                binding.tvCacheSize.text = kskCacheStr
            }
        }
    }

    /**
     * 清除缓存
     */
    private fun cleanCache() {
        launch(Dispatchers.IO) {
            try {
                // 获取图片缓存路径
                var cacheDir = getCacheDir(this@SettingCommonActivity)
                // Glide requires clearDiskCache to run on a background thread, which this IO
                // coroutine provides.
                cleanDiskCache(this@SettingCommonActivity)
                // 获取数据文件缓存路径
                var dataDir = FilePaths.instance.getDataDir()
                // 清除数据文件
                FileUtils2.deleteRecursively(dataDir)
                //获取文件大小
                val cacheFileSize = getFileSize(cacheDir)
                // Both directories are measured again after deletion, so the label shows what is
                // left. A path that no longer exists counts as 0.
                val dataFileSize = getFileSize(dataDir)
                val kskCacheSize = cacheFileSize + dataFileSize
                var kskCacheStr = computeFileSize(kskCacheSize)
                withContext(Dispatchers.Main) {
                    binding.tvCacheSize.text = kskCacheStr
                }
            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
        }
    }

    /**
     * 清除图片磁盘缓存
     */
    private fun cleanDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    /**
     * 获取图片磁盘缓存路径
     */
    private fun getCacheDir(context: Context): String {
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache")?.absolutePath.toString()
    }

    /**
     * 计算文件或目录的总大小
     */
    private fun getFileSize(path: String): Long {
        val file = File(path)
        var size = 0L
        // A missing path returns 0. Directories add nothing themselves; only the lengths of
        // regular files are summed, depth first, through recursion.
        if (file.exists()) {
            if (file.isDirectory) {
                // 递归累加目录下所有文件的大小
                val files = file.listFiles()
                for (child in files) {
                    size += getFileSize(child.absolutePath)
                }
            } else {
                size += file.length()
            }
        }
        return size
    }

    /**
     * 计算带单位的文件大小字符串
     */
    private fun computeFileSize(size: Long): String {
        // Scale 1 keeps at most one decimal place. computeFileSizeAndUnit always returns two
        // slots, so the number and unit are simply concatenated.
        val sizeAndUnit = computeFileSizeAndUnit(size, 1)
        return if (sizeAndUnit.size == 2) {
            sizeAndUnit[0] + sizeAndUnit[1]
        } else {
            ""
        }
    }

    /**
     * 计算文件大小
     */
    private fun computeFileSizeAndUnit(size: Long, scale: Int): Array<String?> {
        var sizeAndUnit = arrayOfNulls<String>(2)
        // 默认字节单位
        var bigDecimal = BigDecimal(size.toDouble())
        // Worked cases: 500 stays in bytes and gives "500". 2048 divides to 2.0, which is whole,
        // so it gives "2". 1536 divides to 1.5 and rounds HALF_UP to one place, giving "1.5".
        if (size < K_SIZE) {   // 小于k
            sizeAndUnit[1] = StringDecoder.decode("")
        } else if (size < M_SIZE) { // 小于M
            bigDecimal = BigDecimal(size.toDouble() / K_SIZE)
            sizeAndUnit[1] = StringDecoder.decode("")
        } else if (size < G_SIZE) { // 小于G
            bigDecimal = BigDecimal(size.toDouble() / M_SIZE)
            sizeAndUnit[1] = StringDecoder.decode("")
        } else { // 比大的G大了
            bigDecimal = BigDecimal(size.toDouble() / G_SIZE)
            sizeAndUnit[1] = StringDecoder.decode("")
        }
        // 如果是一个整数，就是不要小数点
        // 小数点位数
        var fileSizeString = if (bigDecimal.toDouble() % 1.0 == 0.0) {
            bigDecimal.toFloat().toLong().toString()
        } else {
            bigDecimal
                    .setScale(scale, RoundingMode.HALF_UP)
                    .toFloat()
                    .toString()
        }
        sizeAndUnit[0] = fileSizeString
        return sizeAndUnit
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
run {
 when (v.id) {
     R.id.iv_back -> finish()
     R.id.item_call_show -> {
         // useCallShow is the state the user is switching to, the inverse of the current
         // selection.
         binding!!.ivCheckCallShow.let { checkView ->
             // 点击后要切换到的来电秀状态
             val useCallShow = !checkView.isSelected
             // Switching off only takes effect in the confirm listener. Cancel just dismisses the
             // dialog, so the flag and both images stay unchanged.
             if (!useCallShow) {
                 CheckCloseCallShowDialog(this).apply {
                     setConfirmClickListener { view ->
                         dismiss()
                         // The flag, the selection and both images are updated together, keeping
                         // initView and onClick consistent on the next visit.
                         MmkvSettings.setBrandFlag(useCallShow)
                         checkView.isSelected = useCallShow
                         checkView.setImageResource(if (useCallShow) R.drawable.iv_check_on else R.drawable.iv_check_off)
                         this@SettingCommonActivity.binding.ivCheckDefaultRingtone.setImageResource(if (useCallShow) R.drawable.iv_check_off else R.drawable.iv_check_on)
                         ToastUtils.showLong(StringDecoder.decode(""))
                         SensorsDataAutoTrackHelper.trackViewOnClick(view)
                     }
                     setCancelClickListener { view ->
                         dismiss()
                         SensorsDataAutoTrackHelper.trackViewOnClick(view)
                     }
                     show()
                 }
             } else {
                 // Switching on saves nothing up front. The flag, images and toast are applied
                 // only inside the callback that restoreToThemeRingtone is given.
                 launch {
                     SystemUtil.restoreToThemeRingtone(this@SettingCommonActivity) {
                         MmkvSettings.setBrandFlag(useCallShow)
                         checkView.isSelected = useCallShow
                         checkView.setImageResource(if (useCallShow) R.drawable.iv_check_on else R.drawable.iv_check_off)
                         binding.ivCheckDefaultRingtone.setImageResource(if (useCallShow) R.drawable.iv_check_off else R.drawable.iv_check_on)
                         ToastUtils.showLong(StringDecoder.decode(""))
                     }
                 }
             }
         }
     }
     // Clearing starts only from the positive button. The negative button just dismisses the
     // dialog and records the dialog click.
     R.id.item_clean_cache ->  {
         AlertDialog.Builder(this)
             .setMessage(StringDecoder.decode(""))
             .setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                 dialog.dismiss()
                 cleanCache()
                 SensorsDataAutoTrackHelper.trackDialog(dialog, which)
             }
             .setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                 dialog.dismiss()
                 SensorsDataAutoTrackHelper.trackDialog(dialog, which)
             }.create().show()
     }
     // Calls SdkEntry.openAgreement with this activity as the context.
     R.id.item_logout_account ->  {
         //进入登录页面

         SdkEntry.openAgreement(this)
     }
 }
}
        // Reached after every branch, including back and unmatched ids, so each click on a view is
        // reported once here, in addition to any dialog tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)    }


}
