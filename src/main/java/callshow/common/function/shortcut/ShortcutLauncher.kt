package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent

/**
 * the intent that opens the app through its launch page with an entry (shortcut, notification, widget)
 */
object ShortcutLauncher {

    @JvmStatic
    fun createIntent(context: Context, shortcut: ShortcutParcel): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("shortcut_parcel", shortcut)
        return intent
    }
}
