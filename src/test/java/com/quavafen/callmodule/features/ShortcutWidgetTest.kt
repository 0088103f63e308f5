/*
 * Refreshes the dynamic shortcuts through ShortcutManagerHelper and reads them back with
 * ShortcutManagerCompat, checking their ids and the type extra their intents carry.
 */
package com.quavafen.callmodule.features

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import org.robolectric.RuntimeEnvironment
import callshow.common.function.shortcut.ShortcutManagerHelper
import callshow.common.function.shortcut.ShortcutType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The desktop shortcuts open the launch page with their entry type. */
@RunWith(RobolectricTestRunner::class)
class ShortcutWidgetTest {

    @Test
    fun shortcutsCarryTheirEntryType() {
        val context = RuntimeEnvironment.getApplication()
        ShortcutManagerHelper.refreshShortcuts(context)
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
        // Ids are ShortcutType enum names, and order matters: call show first, ringtone second.
        assertEquals(listOf(ShortcutType.SHORTCUT_CALL_SHOW.name, ShortcutType.SHORTCUT_RINGTONE.name), shortcuts.map { it.id })
        // Index 1 is the ringtone shortcut, by the order checked above.
        assertEquals(ShortcutType.SHORTCUT_RINGTONE.name, shortcuts[1].intent.getStringExtra("shortcut_type"))
    }
}
