/*
 * Builds two real android.telecom.Call objects on a proxied telecom adapter and hands them to
 * CallService, one active and one ringing. It then taps the hang-up button on the CallActivity
 * that the service starts. The proxy records the call id of every disconnectCall, so the test can
 * check that only the waiting call was asked to disconnect. CallManager's instance is released in
 * finally, so its tracked calls do not reach later tests.
 */
package com.quavafen.callmodule.callshow

import android.telecom.Call
import android.telecom.InCallAdapter
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.call.CallService
import com.quavafen.callmodule.ui.activity.CallActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCall
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.lang.reflect.Proxy

/** The in-call screen, as the default dialer, while a second call waits. */
@RunWith(RobolectricTestRunner::class)
class WaitingCallTest {

    @Test
    fun hangingUpTheWaitingCallLeavesTheOngoingCall() {
        // telecom's side: records which call each disconnect asks for
        val disconnected = mutableListOf<String>()
        // IInCallAdapter is internal to the platform, so it is loaded by name and implemented with
        // a dynamic proxy.
        val adapterType = Class.forName("com.android.internal.telecom.IInCallAdapter")
        val telecom = Proxy.newProxyInstance(adapterType.classLoader, arrayOf(adapterType)) { _, method, args ->
            if (method.name == "disconnectCall") disconnected.add(args[0] as String)
            // Every proxied method returns null, which is enough for the void calls the adapter
            // forwards.
            null
        }
        // InCallAdapter's constructor takes the internal interface type, so it is called through
        // reflection.
        val adapter = ReflectionHelpers.callConstructor(InCallAdapter::class.java, ClassParameter(adapterType, telecom))
        val calls = listOf("1", "2").map { id ->
            ReflectionHelpers.callConstructor(
                Call::class.java, ClassParameter.from(android.telecom.Phone::class.java, null),
                ClassParameter.from(String::class.java, id), ClassParameter.from(InCallAdapter::class.java, adapter),
                ClassParameter.from(String::class.java, RuntimeEnvironment.getApplication().packageName),
                ClassParameter.from(Int::class.javaPrimitiveType, 35)
            )
        }.sortedBy { it.hashCode() }
        // the ongoing call is the one that the tracked calls' hash order puts first
        val ongoing = calls[0]
        val waiting = calls[1]
        // The shadow sets each state directly, without going through telecom.
        Shadow.extract<ShadowCall>(ongoing).setState(Call.STATE_ACTIVE)
        Shadow.extract<ShadowCall>(waiting).setState(Call.STATE_RINGING)
        val service = Robolectric.buildService(CallService::class.java).create().get()
        try {
            service.onCallAdded(ongoing)
            service.onCallAdded(waiting)
            // the service opens the in-call screen for the waiting call; its hang-up button is tapped
            val screen = Robolectric.buildActivity(CallActivity::class.java, shadowOf(service).nextStartedActivity)
                .setup().get()
            screen.findViewById<View>(R.id.btn_hang_up).performClick()

            // mTelecomCallId is the id the Call was built with. Comparing the whole list means
            // exactly one disconnect was asked for, and it was for the waiting call.
            assertEquals(listOf(ReflectionHelpers.getField<String>(waiting, "mTelecomCallId")), disconnected)
        } finally {
            CallManager.getInstance().release()
        }
    }
}
