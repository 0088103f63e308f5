package com.quavafen.callmodule.features

import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.activity.SettingCommonActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.MmkvSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The settings page turns the call-show ringtone on after the confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingCommonTest {

    @Test
    fun turningCallShowOnAsksFirstThenStoresTheChoice() {
        val activity = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.item_call_show).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as CheckCloseCallShowDialog
        assertTrue(dialog.isShowing)
        MmkvSettings.setBrandFlag(false)
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(MmkvSettings.getBrandFlag())
    }
}
