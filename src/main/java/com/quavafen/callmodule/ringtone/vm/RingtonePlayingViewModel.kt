/*
 * Plays ringtone videos for one channel through a single lazily built IjkVideoPlayer, publishing
 * play state, song name and progress as LiveData. A polling coroutine reports progress. Completion
 * fires a tracking event and advances, wrapping round, to the next entry without an advertisement.
 * updateThemes and refreshThemes fill the list, playTheme starts an entry, and the navigation
 * methods move from currentIndex. The observed owner's onPause pauses playback.
 */
package com.quavafen.callmodule.ringtone.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ui.media.BaseVideoPlayer
import com.quavafen.callmodule.ui.media.IjkVideoPlayer
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import unnamed.EventTracker2

/**
 * 铃声正在播放ViewModel
 */
class RingtonePlayingViewModel(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver {

    /**
     * Synchronized because the IO polling coroutine and main-thread callers may both be first to
     * touch player; the completion listener is attached once, when the player is created.
     */
    private val playerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        IjkVideoPlayer(getApplication()).apply {
            setOnVideoCompleteListener(object : BaseVideoPlayer.OnVideoCompleteListener {
                override fun onCompletion() {
                    onPlaybackComplete()
                }
            })
        }
    }

    val player: IjkVideoPlayer by playerLazy

    /**
     * Runs until viewModelScope is cancelled and posts nothing while paused. Progress is position
     * over duration, so 1500 ms of 6000 ms posts 0.25.
     */
    init {
        // 每100毫秒刷新一次播放进度
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                delay(100)
                if (player.isPlaying()) {
                    progressData.postValue(player.getCurrentPosition().toFloat() / player.getDuration())
                }
            }
        }
    }

    /**
     * 当前播放状态
     */
    val playingState: LiveData<PlayingState>
        get() = playingStateData

    private val playingStateData = MutableLiveData(PlayingState(0, false, 0))

    /**
     * 正在播放的铃声名称
     */
    val songName: LiveData<String>
        get() = songNameData

    private val songNameData = MutableLiveData<String>()

    /**
     * 视频播放进度比例
     */
    val progress: LiveData<Float>
        get() = progressData

    private val progressData = MutableLiveData<Float>()

    /**
     * currentIndex points into themes; channelId starts at -1 until setChannelId, updateThemes or
     * playTheme assigns one.
     */
    private var currentIndex = 0
    private val themes = ArrayList<ThemeData>()
    private var currentTheme: ThemeData? = null
    private var channelId = -1

    private fun onPlaybackComplete() {
        EventTracker2.track(
            StringDecoder.decode(""), null, StringDecoder.decode(
                ""
            ), null, 10
        )
        advanceToNextTheme()
    }

    /**
     * Steps forward with wrap-around, skipping entries that have an advertisement. With 3 entries,
     * index 2 and entry 0 an ad, it tries 0, then plays 1. An empty list does nothing.
     */
    private fun advanceToNextTheme() {
        if (themes.isNotEmpty()) {
            while (true) {
                currentIndex++
                if (currentIndex >= themes.size) {
                    currentIndex = 0
                }
                if (themes[currentIndex].advertisement == null) {
                    break
                }
            }
            playTheme(channelId, themes[currentIndex])
        }
    }

    /**
     * 播放上一首可播放铃声
     */
    fun playPrevious() {
        // Same walk as advanceToNextTheme but backwards, wrapping from -1 to the last index.
        if (themes.isNotEmpty()) {
            while (true) {
                currentIndex--
                if (currentIndex <= -1) {
                    currentIndex = themes.size - 1
                }
                if (themes[currentIndex].advertisement == null) {
                    break
                }
            }
            playTheme(channelId, themes[currentIndex])
        }
    }

    /**
     * 暂停正在播放的铃声
     */
    fun pause() {
        if (currentIndex >= 0) {
            playingStateData.postValue(PlayingState(channelId, false, currentIndex))
        }
        player.pause()
    }

    /**
     * 播放指定的铃声
     */
    fun playTheme(
        channelId: Int,
        theme: ThemeData,
    ) {
        // Keeping currentTheme lets resume replay it; currentIndex is not changed here, so the
        // posted state carries the index set earlier.
        this.channelId = channelId
        currentTheme = theme
        playingStateData.postValue(
            PlayingState(channelId, true, currentIndex)
        )
        progressData.postValue(0f)
        songNameData.postValue(theme.songName)
        player.reset()
        player.setVideoSource(theme.videoUrl)
        player.playVideo()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Only a playing player is tracked and paused, so backgrounding while paused posts no new
        // state.
        if (player.isPlaying()) {
            EventTracker2.track(
                StringDecoder.decode(""), null, StringDecoder.decode(
                    ""
                ), null, 10
            )
            pause()
        }
    }

    /**
     * 继续播放暂停的铃声
     */
    fun resume() {
        // When the player cannot continue, the current theme restarts from the start via
        // playTheme; with none set, nothing happens.
        if (player.canPlay()) {
            playingStateData.postValue(
                PlayingState(channelId, true, currentIndex)
            )
            player.resume()
        } else {
            // 重新播放当前铃声
            val theme = currentTheme
            if (theme != null) {
                playTheme(channelId, theme)
            }
        }
    }

    /**
     * 更新当前的铃声列表
     */
    fun updateThemes(
        channelId: Int,
        newThemes: List<ThemeData>,
        index: Int,
        playFirst: Boolean = false,
    ) {
        // For the same channel, the list and index are replaced, and playFirst makes entry 0
        // current and publishes its name without playing it. For another channel, playFirst=true
        // ignores the call; otherwise the channel, list and index are taken over.
        if (this.channelId == channelId) {
            themes.clear()
            themes.addAll(newThemes)
            currentIndex = index
            // 将第一首铃声设为当前铃声
            if (playFirst) {
                if (newThemes.isNotEmpty()) {
                    currentTheme = newThemes.get(0)
                    songNameData.postValue(currentTheme?.songName)
                }
            }
        } else {
            // 其他频道的列表不处理
            if (playFirst) {
                return
            }
            this.channelId = channelId
            themes.clear()
            themes.addAll(newThemes)
            currentIndex = index
        }
    }

    /**
     * 播放下一首可播放铃声
     */
    fun playNext() {
        advanceToNextTheme()
    }

    /**
     * 刷新当前频道铃声数据
     */
    fun refreshThemes(
        channelId: Int,
        newThemes: List<ThemeData>,
    ) {
        // Only the current channel's list is replaced; currentIndex is kept and may now point at a
        // different entry.
        if (this.channelId == channelId) {
            themes.clear()
            themes.addAll(newThemes)
        }
    }

    fun setChannelId(channelId: Int) {
        this.channelId = channelId
    }
}
