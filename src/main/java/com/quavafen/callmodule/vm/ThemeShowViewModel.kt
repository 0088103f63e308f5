package com.quavafen.callmodule.vm

import androidx.lifecycle.viewModelScope
import callshow.common.util.RingFileSaver
import com.obraren.tool.bucket.AppContextHolder
import kotlinx.coroutines.launch
import unnamed.FileUtils2
import unnamed.FilePaths

class ThemeShowViewModel : ToolsBaseViewModel() {

    fun downRing() {
        viewModelScope.launch {
            if (!::currentTheme.isInitialized) return@launch
            database.downThemeVideo(currentTheme.videoUrl, FilePaths.instance.getExternalFilePath(currentTheme.id)).collect {
                if (it != null) {
                    val fileName = FilePaths.instance.recordPath("${AppContextHolder.getContext().packageName}-${currentTheme.title}")
                    FileUtils2.deleteFile(fileName)
                    val copyReult = RingFileSaver.copyRing(FilePaths.instance.getExternalFilePath(currentTheme.id), fileName, "")
                    if (copyReult) {
                        setRingLiveData.postValue(true)
                    } else {
                        setRingLiveData.postValue(false)
                    }
                } else {
                    setRingLiveData.postValue(false)
                }
            }
        }
    }
}
