package callshow.common.util

import android.media.AudioManager

/**
 * the audio focus listener of the video player (the player keeps playing on focus changes)
 */
object AudioFocusHelper {

    @JvmField
    val focusChangeListener = AudioManager.OnAudioFocusChangeListener { }
}
