package com.quavafen.callmodule.callshow

import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieTask
import org.robolectric.RuntimeEnvironment
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

/** The incoming-call show puts the caller's number over the chosen video and answers through its buttons. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallViewTest {

    @Test
    fun theCallerIsShownAndTheAcceptButtonAnswers() {
        // the animations' asset names are hidden (read ""), so Lottie's loading would fail: their loading is left undone
        LottieTask.EXECUTOR = Executor { }
        // CallReceiver → CallWindowManager.showCallWindow stops at getSystemService("") (a hidden name): the view is built as showCallWindow builds it
        val view = CallView(RuntimeEnvironment.getApplication())
        var accepted = false
        view.setOnUserActionListener(object : CallView.OnUserActionListener {
            override fun actionAccept() {
                accepted = true
            }

            override fun actionReject() {
            }
        })
        view.setType(0)
        view.setVideoSource("/data/theme/7.mp4")
        view.setPhoneNumber("13800000007")
        // shown in a window as showCallWindow shows it: the saved way (buttons, left and right) places the buttons, the window lays them out
        RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java).addView(view, WindowManager.LayoutParams())
        waitUntil(300) { false }
        assertTrue(view.findViewById<ImageView>(R.id.btn_reject).right <= view.findViewById<ImageView>(R.id.btn_accept).left)

        assertEquals("13800000007", view.findViewById<TextView>(R.id.tv_phone_number).text.toString())
        view.findViewById<ImageView>(R.id.btn_accept).performClick()
        assertTrue(accepted)
    }
}
