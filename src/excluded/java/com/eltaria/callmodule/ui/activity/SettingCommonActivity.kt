/*
 * Settings screen that shows the combined size of two cache directories, clears them on request,
 * toggles call display and opens a logout dialog. initView sets up the toolbar, starts a
 * background size count and routes clicks from the back, call-show, clean-cache and logout views
 * to onClick. Both the count and the clean run on Dispatchers.IO through the activity's launch.
 * Each sums sizes with the recursive getFileSize, formats them through computeFileSizeAndUnit, and
 * switches to Dispatchers.Main before writing the cache item's subtitle. Turning call display on
 * restores the theme ringtone first, while turning it off goes through a confirmation dialog.
 */
package com.eltaria.callmodule.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivitySettingCommonBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.core.LogoutDialogHelper
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LikedThemeCache
import unnamed.LogHelper
import unnamed.UiHelper

class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common), View.OnClickListener {

    /**
     * 清理缓存
     */
    @SuppressLint("CheckResult")
    private fun cleanCache() {
        // Glide requires clearDiskCache to run off the main thread, so the whole clean runs on IO
        // and only the subtitle write returns to Main.
        launch(Dispatchers.IO) {
            try {
                val cacheDir = getCacheDir(this@SettingCommonActivity)
                cleanDiskCache(this@SettingCommonActivity)

                val cacheDirPath = LikedThemeCache.getCacheDirPath()
                LogHelper.clearDir(cacheDirPath)

                // Sizes are measured after deleting, so the subtitle shows what remains. For
                // example, 0 bytes formats as "0" followed by the under-KB unit.
                val sizeStr = computeFileSize(getFileSize(cacheDir) + getFileSize(cacheDirPath))
                withContext(Dispatchers.Main)
                {
                    binding.itemCleanCache.subTitle = sizeStr
                }
            }catch (e:Exception){
                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
        }
    }

    private fun cleanDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    //单位为KB
    val K_SIZE = 1024L

    //单位为M
    val M_SIZE = K_SIZE * K_SIZE

    //单位为G
    val G_SIZE = M_SIZE * K_SIZE

    // 获取带单位的文件大小
    private fun computeFileSize(fileSize: Long): String {
        // Scale 1 keeps one decimal place. For example, 1536 bytes is 1.5 KB, so the result is
        // "1.5" followed by the KB-range unit.
        val strings: Array<String?> = computeFileSizeAndUnit(fileSize, 1)
        var result: String = ""
        if (strings.isNotEmpty() && strings.size == 2) {
            result = strings[0] + strings[1]
        }
        return result
    }

    // 获得文件大小及单位
    private fun computeFileSizeAndUnit(fileSize: Long, scale: Int): Array<String?> {
        var size: Array<String?> = arrayOfNulls<String>(2)
        val d: Double = fileSize.toDouble()
        // Thresholds are checked from smallest up, and the first boundary the size falls under
        // picks the divisor and unit. For example, 3,145,728 bytes is at least M_SIZE (1,048,576)
        // but under G_SIZE, so it is divided by M_SIZE to give 3.0.
        var value = BigDecimal(d)

        // 不足KB

        if (fileSize < K_SIZE) {
            size[1] = StringDecoder.decode("")
        }
        // 超过KB,不足M
        else if (fileSize < M_SIZE) {
            value = BigDecimal(d / K_SIZE)
            size[1] = StringDecoder.decode("")
        }
        // 超过M,不足G的
        else if (fileSize < G_SIZE) {
            value = BigDecimal(d / M_SIZE)
            size[1] = StringDecoder.decode("")
        }
        //超过G
        else {
            value = BigDecimal(d / G_SIZE)
            size[1] = StringDecoder.decode("")
        }

        // 整数时不保留小数
        if (value.toDouble() % 1 == 0.0) {
            size[0] = value.toFloat().toLong().toString()
        } else {
            size[0] = value.setScale(scale, RoundingMode.HALF_UP).toFloat().toString()
        }
        return size
    }

    @SuppressLint("VisibleForTests")
    private fun getCacheDir(context: Context): String {
        // Asks Glide for its photo cache directory by that cache name; the one-argument overload
        // in initCacheCount uses the same name by default.
        val file: File? =

            Glide.getPhotoCacheDir(context, "image_manager_disk_cache")
        return file?.absolutePath.toString()

    }

    private fun getData() {
        initCacheCount()
    }

    /**
     * Directories add the sizes of their children recursively, files add length(), and a path that
     * does not exist counts as 0.
     */
    private fun getFileSize(path: String): Long {
        val file = File(path)
        var fileSize: Long = 0
        if (file.exists()) {
            if (file.isDirectory) {
                for (fileTemp in file.listFiles()) {
                    fileSize += getFileSize(fileTemp.absolutePath)
                }
            } else {
                fileSize += file.length()
            }
        }

        return fileSize
    }

    private fun initActionBar() {
        binding.toolBar.tvBarTitle.text = StringDecoder.decode("")
        binding.toolBar.tvBarTitle.isVisible = true
        binding.toolBar.ivBarLeft.isVisible = true
    }


    @SuppressLint("CheckResult")
    private fun initCacheCount() {
        launch(Dispatchers.IO) {
            // Only measures the two directories; nothing is deleted here.
            val cacheDir = Glide.getPhotoCacheDir(this@SettingCommonActivity)

            val path = cacheDir?.absolutePath.toString()

            val cacheDirPath = LikedThemeCache.getCacheDirPath()

            val sizeStr = computeFileSize(getFileSize(path) + getFileSize(cacheDirPath))
            withContext(Dispatchers.Main) {
                binding.itemCleanCache.subTitle = sizeStr
            }
        }

    }

    /**
     * 用户确认切换通话展示
     */
    private fun onCallShowConfirmed(dialog: CheckCloseCallShowDialog, it: Boolean, view: View) {
        dialog.dismiss()
        // Reached only from the confirm button when switching call display off, so it is the
        // requested state, false.
        CallRecordHelper.setCallShowEnabled(it)
        ToastUtils.showLong(StringDecoder.decode(""))
    }

    /**
     * 用户取消关闭通话展示
     */
    private fun onCallShowCancelled(dialog: CheckCloseCallShowDialog, view: View) {
        dialog.dismiss()
    }

    private suspend fun restoreThemeRingtone(useCallShow: Boolean) {

        // The enable flag and toast are set inside the callback given to restoreToThemeRingtone,
        // so they depend on that helper invoking it.
        com.eltaria.callmodule.util.SystemUtil.restoreToThemeRingtone(this) {
            CallRecordHelper.setCallShowEnabled(useCallShow)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        UiHelper.setStatusBar(this, true)
        initActionBar()

        getData()
        CallRecordHelper.resetCallRecord()
        // The back view is looked up null-safely, so it may be missing from the layout. All four
        // listeners route to onClick.
        findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
        binding.itemCallShow.setOnClickListener(this)
        binding.itemCleanCache.setOnClickListener(this)
        binding.itemLogoutAccount.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.item_call_show -> {
                // The switch is not toggled here; its current state is inverted to get the
                // requested state, so unchecked means the user is turning call display on.
                val useCallShow = !binding.itemCallShow.mSwitchOption.isChecked
                // Enabling calls the suspending restore inside a coroutine, while disabling first
                // asks for confirmation in a dialog.
                if (useCallShow) {
                    launch {
                        restoreThemeRingtone(useCallShow)
                    }
                } else {
                    CheckCloseCallShowDialog(this).apply {
                        setOnConfirmClickListener { view ->
                            onCallShowConfirmed(this, useCallShow, view)
                        }
                        setOnCancelClickListener { view ->
                            onCallShowCancelled(this, view)
                        }
                    }.show()
                }
            }
            R.id.item_clean_cache -> {
                // The cache is cleared only from the positive button; the negative button just
                // dismisses.
                val cleanCacheDialog = AlertDialog.Builder(this)
                    .setMessage(StringDecoder.decode(""))
                    .setPositiveButton(
                        StringDecoder.decode(""),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            cleanCache()
                        }).setNegativeButton(
                        StringDecoder.decode(""),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        }).create()
                cleanCacheDialog.show()
            }
            // Logout confirmation is handled by the shared helper, with this activity as its host.
            R.id.item_logout_account -> LogoutDialogHelper.showLogoutDialog(this)
        }
    }
}
