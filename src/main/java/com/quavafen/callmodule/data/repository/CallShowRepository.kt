/*
 * Downloads theme videos and images from a URL into a local file, and drops saved theme records
 * through ThemeDao. Both public download methods share one flow that runs on the IO dispatcher.
 * The flow skips the network when a non-empty file already sits at the path; otherwise it streams
 * into a sibling .tmp file and renames it into place. It emits exactly one File or null. The Job
 * of the latest collecting coroutine is kept in a companion field shared by every instance.
 */
package com.quavafen.callmodule.data.repository

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * 主题视频、图片的下载与主题设置数据
 */
class CallShowRepository {

    /**
     * 下载主题视频到 path，已下载过则直接返回；失败时发出 null
     */
    fun downThemeVideo(url: String, path: String): Flow<File?> = download(url, path)

    /**
     * 下载主题图片到 path，失败时发出 null
     */
    fun downThemeImage(url: String, path: String): Flow<File?> = download(url, path)

    /**
     * 删除已设置的主题数据
     */
    fun removeSettingThemeData(themeData: ThemeData) {
        // Records with an entityId of zero or less are ignored, so ThemeDao.remove only ever sees
        // positive ids.
        if (themeData.entityId > 0) {
            ThemeDao.remove(themeData)
        }
    }

    private fun download(url: String, path: String): Flow<File?> = flow {
        // This is overwritten on each collection, so getDownRun reflects only the most recent
        // download.
        downRun = currentCoroutineContext()[Job]
        val file = File(path)
        if (file.exists() && file.length() > 0) {
            emit(file)
            return@flow
        }
        val result = try {
            file.parentFile?.mkdirs()
            val temp = File("$path.tmp")
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            try {
                connection.inputStream.use { input ->
                    temp.outputStream().use { output -> input.copyTo(output) }
                }
            } finally {
                connection.disconnect()
            }
            // A failed rename emits null even though the bytes were already written to the .tmp
            // file.
            if (temp.renameTo(file)) file else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    companion object {
        private var downRun: Job? = null

        /**
         * 正在进行的下载任务
         */
        @JvmStatic
        fun getDownRun(): Job? = downRun
    }
}
