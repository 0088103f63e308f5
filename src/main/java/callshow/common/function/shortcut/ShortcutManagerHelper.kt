/*
 * Publishes the app's dynamic launcher shortcuts from a fixed list of entry parcels. Each shortcut
 * opens the launch activity and carries the parcel's type name, label, path and tab as string
 * extras. registerShortcuts and refreshShortcuts do the same work, and setShortcutClicked only
 * stores a flag in MMKV.
 */
package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callmodule.R

/**
 * 桌面长按图标出现的快捷入口, 点击后带着 shortcut_* 参数打开启动页
 */
object ShortcutManagerHelper {

    private const val KEY_SHORTCUT_CLICKED = "shortcut_clicked"

    private val shortcuts = listOf(
        ShortcutParcel(ShortcutType.SHORTCUT_CALL_SHOW, "来电秀", "", "callshow"),
        ShortcutParcel(ShortcutType.SHORTCUT_RINGTONE, "铃声", "", "ringtone"),
    )

    fun registerShortcuts(context: Context) {
        refreshShortcuts(context)
    }

    fun refreshShortcuts(context: Context) {
        // With no launch intent or component, nothing is published and the existing shortcuts stay
        // as they were.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val component = launchIntent.component ?: return
        val infos = shortcuts.map { parcel ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setComponent(component)
                putExtra("shortcut_type", parcel.type.name)
                putExtra("shortcut_name", parcel.name)
                putExtra("shortcut_jump_path", parcel.url)
                putExtra("shortcut_jump_tab", parcel.tab)
            }
            // The shortcut id is the type's name, so types in the list must differ.
            ShortcutInfoCompat.Builder(context, parcel.type.name)
                .setShortLabel(parcel.name)
                .setIcon(IconCompat.createWithResource(context, R.mipmap.app_icon))
                .setIntent(intent)
                .build()
        }
        // setDynamicShortcuts replaces the whole dynamic set, so an entry removed from the list
        // disappears on the next refresh.
        ShortcutManagerCompat.setDynamicShortcuts(context, infos)
    }

    fun setShortcutClicked(context: Context, clicked: Boolean) {
        MmkvStore.putBoolean(KEY_SHORTCUT_CLICKED, clicked)
    }
}
