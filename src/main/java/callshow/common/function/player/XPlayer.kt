/*
 * Plays one raw sound at a time: each play releases the previous player, and a finished player
 * releases itself.
 */
package callshow.common.function.player

import android.content.Context
import android.media.MediaPlayer

/**
 * plays a short voice tip from the raw resources, one at a time
 */
object XPlayer {

    private var player: MediaPlayer? = null

    @JvmStatic
    fun play(context: Context, rawRes: Int) {
        stop()
        // create returns null when the resource cannot be opened, and then nothing plays.
        val created = MediaPlayer.create(context, rawRes) ?: return
        // The identity check clears the field only if no newer player has taken its place.
        created.setOnCompletionListener { it.release(); if (player === it) player = null }
        player = created
        created.start()
    }

    @JvmStatic
    fun playGuide(context: Context, rawRes: Int) = play(context, rawRes)

    private fun stop() {
        player?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        player = null
    }
}
