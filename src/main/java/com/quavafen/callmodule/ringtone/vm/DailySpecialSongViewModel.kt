/*
 * Supplies one day's ringtone theme list through LiveData. getDataList compares the stored fetch
 * time with the start of today. If the stored time is older, it requests the list and first
 * resolves category -1 to the first category id that fetchDetail returns. If not, it decrypts and
 * parses the cached JSON. ThemeListResponseHandler posts the fetched list, then encrypts the raw
 * JSON and stores it with the current time, so later calls on the same day read the cache. Each
 * posted theme gets a random ringtoneHot.
 */
package com.quavafen.callmodule.ringtone.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.AdStatus
import callshow.common.util.ext.DimenUtils
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.NetworkRequests

class DailySpecialSongViewModel : ViewModel() {

    private val mutableThemes: MutableLiveData<List<ThemeData>> =
        MutableLiveData()
    /**
     * Read-only view of mutableThemes. Updates use postValue because every update runs on a
     * Dispatchers.IO thread.
     */
    val themes: LiveData<List<ThemeData>>
        get() = mutableThemes

    // 上次请求的时间和加密后的缓存数据，持久化保存
    private var LAST_FETCH_TIME: Long by AdStatus(StringDecoder.decode(""), 0L)
    private var ENCRYPTED_THEMES: String by AdStatus(StringDecoder.decode(""), "")

    /**
     * The result goes to ThemeListResponseHandler, which posts the themes and refreshes the cache.
     */
    private fun fetchCategoryThemes(categoryId: Int) {
        NetworkRequests.fetchWallpaperList(categoryId, false, 1, 5, 10,
            12, ThemeListResponseHandler(this))
    }

    fun getDataList(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The default time of 0L always counts as stale, so the first call always goes to the
            // network.
            if (LAST_FETCH_TIME < DimenUtils.getDayStartTime(Calendar.getInstance())) {
                // 缓存不是今天的，重新请求
                if (categoryId == -1) {
                    // 获取正确的分类ID
                    viewModelScope.launch(Dispatchers.IO) {
                        NetworkRequests.fetchDetail(12, CategoryResponseCallback { allCategoryData ->
                            if (allCategoryData.isNotEmpty()) {
                                // Only the first category's id is used. An empty list, including
                                // the one a failed request gives, posts an empty list.
                                fetchCategoryThemes(allCategoryData[0].id)
                            } else {
                                mutableThemes.postValue(arrayListOf())
                            }
                        })
                    }
                } else {
                    fetchCategoryThemes(categoryId)
                }
            } else {
                // 最新一天的缓存数据
                if (TextUtils.isEmpty(ENCRYPTED_THEMES)) {
                    mutableThemes.postValue(ArrayList())
                } else {
                    // Reverses the handler's steps in the opposite order: decrypt, then
                    // URL-decode, then parse as ThemeList.
                    val decodeStr = EncodeUtils.decryptByPublic(ENCRYPTED_THEMES)
                    val result = URLDecoder.decode(decodeStr, StringDecoder.decode(""))
                    val themeList = JSON.parseObject(result, ThemeList::class.java)
                    mutableThemes.postValue(themeList.list.map {
                        // nextInt(60) returns 0 to 59, so ringtoneHot falls in 30 to 89; for
                        // example, 0 gives 30 and 59 gives 89. It is drawn again on every load and
                        // never cached.
                        it.ringtoneHot = Random().nextInt(60) + 30
                        return@map it
                    })
                }
            }
        }
    }

    private class ThemeListResponseHandler(private val vm: DailySpecialSongViewModel) : IResponse<Any> {
        override fun onSuccess(result: Any?) {
            // A null result returns early, so nothing is posted and the cache keeps its old
            // contents.
            val json = result?.toString() ?: return
            vm.viewModelScope.launch(Dispatchers.IO) {
                vm.mutableThemes.postValue(JSON.parseObject(json, ThemeList::class.java).list.map {
                    it.ringtoneHot = Random().nextInt(60) + 30
                    return@map it
                })
                // 加密
                val encryptedStr = EncodeUtils.encryptByPublic(
                    URLEncoder.encode(json, StringDecoder.decode(""))
                )
                // These writes come after the parse. If parsing throws, neither value changes and
                // the next call requests again.
                vm.LAST_FETCH_TIME = System.currentTimeMillis()
                vm.ENCRYPTED_THEMES = encryptedStr
            }
        }

        /**
         * On failure, nothing is posted and the stored time and cache stay as they were.
         */
        override fun onFailure(errCode: String?, errMessage: String?) {
        }
    }

}
