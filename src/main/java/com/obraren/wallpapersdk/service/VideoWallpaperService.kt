/*
 * A live wallpaper that loops the video saved in WallpaperPrefs on each engine's surface. Each
 * engine joins a shared set when its surface is created and leaves it when the surface is
 * destroyed. This lets applyWallpaper make every active engine reload the current video path.
 * Playback pauses when the wallpaper is hidden and resumes when it is shown.
 */
package com.obraren.wallpapersdk.service

import android.app.Activity
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.SurfaceHolder
import unnamed.WallpaperPrefs

/**
 * 动态壁纸: 循环播放 WallpaperPrefs 里保存的视频
 */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {

        private var player: MediaPlayer? = null
        private var holder: SurfaceHolder? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            this.holder = holder
            engines.add(this)
            play()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            val player = player ?: return
            if (visible) player.start() else if (player.isPlaying) player.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            engines.remove(this)
            release()
            super.onSurfaceDestroyed(holder)
        }

        fun play() {
            // Any earlier player is released first, so a reload does not leave two players drawing
            // to one surface.
            release()
            val path = WallpaperPrefs.getVideoPath(this@VideoWallpaperService)
            val surface = holder?.surface ?: return
            if (TextUtils.isEmpty(path)) {
                return
            }
            try {
                // The field is set before setup, so the catch below can release a half-built
                // player.
                MediaPlayer().also { player = it }.apply {
                    setSurface(surface)
                    setDataSource(path)
                    isLooping = true
                    if (WallpaperPrefs.isMuted(this@VideoWallpaperService)) {
                        setVolume(0f, 0f)
                    }
                    // Playback starts only after the asynchronous prepare has finished.
                    setOnPreparedListener { it.start() }
                    prepareAsync()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                release()
            }
        }

        private fun release() {
            player?.release()
            player = null
        }
    }

    companion object {
        private val engines = HashSet<VideoEngine>()

        /** 壁纸已在运行时, 换成新保存的视频 */
        @JvmStatic
        fun applyWallpaper(activity: Activity?) {
            engines.toList().forEach { it.play() }
        }
    }
}
