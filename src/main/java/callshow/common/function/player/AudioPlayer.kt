/*
 * Plays one audio URI through a MediaPlayer: play builds and configures a new player and starts it
 * asynchronously once preparation finishes, and release frees the player currently held.
 */
package callshow.common.function.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

class AudioPlayer {
    private var player: MediaPlayer? = null

    fun play(
        context: Context,
        uri: Uri,
        loop: Boolean,
        onCompletion: (() -> Unit)? = null
    ) {
        try {
            player = MediaPlayer()
            player?.apply {
                stop()
                reset()
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setDataSource(context, uri)
                isLooping = loop
                setOnPreparedListener { player?.start() }
                setOnCompletionListener {
                    onCompletion?.invoke()
                }
                // Returns at once, and playback begins in the prepared listener; any exception
                // thrown during setup is only printed by the catch.
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        player?.release()
    }
}
