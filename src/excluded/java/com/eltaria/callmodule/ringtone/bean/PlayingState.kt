/*
 * Records, per category, whether playback is on and at which position.
 */
package com.eltaria.callmodule.ringtone.bean

import androidx.annotation.Keep

@Keep
data class PlayingState(
    val categoryId: Int,
    val isPlaying: Boolean,
    val position: Int
)
