package callshow.common.util.videoringtone

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.RomUtils
import com.obraren.tool.utils.MmkvStore
import java.io.File

/**
 * the system video ringtone of the ROMs that have one (an incoming call plays a video set by the app)
 */
object VideoRingtoneHelper {

    private const val KEY_VIDEO_RINGTONE_PATH = "video_ringtone_path"

    private var supported: Boolean? = null

    /** the ROM has the video ringtone setting */
    @JvmStatic
    fun isSupported(context: Context?): Boolean {
        supported?.let { return it }
        val result = context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                (RomUtils.isHuawei() || RomUtils.isXiaomi() || RomUtils.isOppo() || RomUtils.isVivo())
        if (context != null) supported = result
        return result
    }

    @JvmStatic
    fun prepare(context: Context?) {
        isSupported(context)
    }

    @JvmStatic
    fun isVideoRingtoneSupported(context: Context?): Boolean = isSupported(context)

    @JvmStatic
    fun hasVideoRingtone(context: Context?): Boolean = isSupported(context)

    @JvmStatic
    fun isEnabled(context: Context?): Boolean = isSupported(context)

    @JvmStatic
    fun isRingtoneEnabled(context: Context?): Boolean = isSupported(context)

    @JvmStatic
    fun isVideoRingtoneEnabled(context: Context?): Boolean = isSupported(context)

    /** the app has set a video ringtone that is still there */
    @JvmStatic
    fun isVideoRingtoneSet(context: Context?): Boolean {
        val path = MmkvStore.getString(KEY_VIDEO_RINGTONE_PATH, "")
        return isSupported(context) && !path.isNullOrEmpty() && File(path).exists()
    }

    @JvmStatic
    fun isRingtoneSet(context: Context?): Boolean = isVideoRingtoneSet(context)

    @JvmStatic
    fun isVideoRingtoneOn(context: Context?): Boolean = isVideoRingtoneSet(context)

    /** hands the video to the ROM's ringtone setting; the callback gets whether it was set */
    @JvmStatic
    fun setVideoRingtone(context: Context, path: String, callback: (Boolean) -> Unit) {
        val file = File(path)
        if (!isSupported(context) || !file.exists()) {
            callback(false)
            return
        }
        val intent = Intent(Intent.ACTION_ATTACH_DATA)
            .setDataAndType(Uri.fromFile(file), "video/*")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val handled = intent.resolveActivity(context.packageManager) != null
        if (handled) {
            context.startActivity(intent)
            MmkvStore.putString(KEY_VIDEO_RINGTONE_PATH, path)
        }
        callback(handled)
    }
}
