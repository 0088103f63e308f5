package com.quavafen.callmodule.callshow

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallKeyItemView
import com.quavafen.callmodule.ui.fragment.KeyboardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The in-call keypad types the digits that are pressed. */
@RunWith(RobolectricTestRunner::class)
class KeypadTest {

    @Test
    fun pressedKeysAreTyped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // DialFragment opens the keypad on event 5 by fragment tags, which are hidden (""): the keypad is added as that branch adds it
        val fragment = KeyboardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()

        for (key in intArrayOf(R.id.key_one, R.id.key_zero, R.id.key_pound)) {
            val keyView = root.findViewById<CallKeyItemView>(key)
            keyView.isPressed = true
            keyView.isPressed = false
        }

        assertEquals("10#", root.findViewById<EditText>(R.id.et_digits).text.toString())
    }
}
