package com.quavafen.callmodule.features

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper while background work (network, coroutines) answers, until done() or 10 s. */
internal fun settle(done: () -> Boolean = { false }, millis: Long = 2_000) {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
