/*
 * Makes a ringtone file from a theme video. copyRing first copies the video into the cache;
 * convert then tries to remux the first audio track into an MPEG-4 file and copies the whole video
 * when that fails. Success is judged only by a non-empty file at ringPath.
 */
package callshow.common.util

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/**
 * makes the ringtone file of a theme video: its sound track (or, where it cannot be split off, the
 * whole video, whose sound the ringtone player plays), and keeps a copy of the video in the cache
 */
object RingFileSaver {

    @JvmStatic
    fun save(videoPath: String, ringPath: String, cachePath: String): Boolean = copyRing(videoPath, ringPath, cachePath)

    @JvmStatic
    fun copyRing(videoPath: String, ringPath: String, cachePath: String): Boolean {
        val video = File(videoPath)
        if (!video.isFile) return false
        // An empty cachePath skips the cache copy. A failed copy is logged and does not stop the
        // ringtone step.
        if (cachePath.isNotEmpty()) {
            copy(video, File(cachePath))
        }
        return convert(videoPath, ringPath, "")
    }

    /** the sound track of the video into ringPath */
    @JvmStatic
    fun convert(videoPath: String, ringPath: String, unused: String): Boolean {
        val video = File(videoPath)
        if (!video.isFile) return false
        val ring = File(ringPath)
        ring.parentFile?.mkdirs()
        // The fallback copy overwrites any partial file the muxer left behind.
        if (!extractAudio(video, ring)) {
            copy(video, ring)
        }
        return ring.isFile && ring.length() > 0
    }

    private fun copy(from: File, to: File): Boolean = try {
        to.parentFile?.mkdirs()
        from.copyTo(to, overwrite = true)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    private fun extractAudio(video: File, ring: File): Boolean {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        return try {
            extractor.setDataSource(video.absolutePath)
            // The first track whose MIME type starts with audio/ is used. With no such track, the
            // method returns false before any output is opened.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return false
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            muxer = MediaMuxer(ring.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val outTrack = muxer.addTrack(format)
            muxer.start()
            // One 1 MiB buffer holds each sample. A larger sample makes readSampleData throw,
            // which the catch turns into false.
            val buffer = ByteBuffer.allocate(1024 * 1024)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                // A negative size marks the end of the stream.
                if (size < 0) break
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                muxer.writeSampleData(outTrack, buffer, info)
                extractor.advance()
            }
            muxer.stop()
            ring.length() > 0
        } catch (e: Exception) {
            false
        } finally {
            // Release runs on every path. The muxer's release is guarded so that the extractor is
            // still released.
            try {
                muxer?.release()
            } catch (e: Exception) {
            }
            extractor.release()
        }
    }
}
