/*
 * Maps a wallpaper download result to setWallpaperLiveData: true for a non-null file, false for
 * null.
 */
package com.quavafen.callmodule.vm

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class DownWallpaperCollector(
        private val model: ThemeShowViewModel) : FlowCollector<File?> {
    override suspend fun emit(fileName: File?) {
        if (fileName != null) {
            model.setWallpaperLiveData.postValue(true)
        } else {
            model.setWallpaperLiveData.postValue(false)
        }
    }
}
