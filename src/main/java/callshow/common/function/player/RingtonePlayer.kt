/*
 * Keeps at most one MediaPlayer for ringing. Each play call releases the current player, then
 * builds, prepares and starts a new one with ringtone audio attributes.
 */
package callshow.common.function.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

/**
 * plays a ringtone (looping if asked) as the ringing of a call
 */
class RingtonePlayer {

    private var player: MediaPlayer? = null

    fun play(context: Context, uri: Uri?, looping: Boolean) {
        stop()
        if (uri == null) return
        try {
            val created = MediaPlayer()
            // The player is stored before setup so that the catch's stop() releases it if any
            // later step throws.
            player = created
            created.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            )
            created.setDataSource(context, uri)
            created.isLooping = looping
            created.prepare()
            created.start()
        } catch (e: Exception) {
            e.printStackTrace()
            stop()
        }
    }

    fun stop() {
        player?.let {
            try {
                // stop() can throw IllegalStateException on a player that never started, so it is
                // caught and release still runs.
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        player = null
    }
}
