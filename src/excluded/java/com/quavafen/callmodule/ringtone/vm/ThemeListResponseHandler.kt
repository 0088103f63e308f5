/*
 * Handles the ringtone-list response for DailySpecialSongViewModel. A failure or a null body posts
 * an empty list. Otherwise the body is decrypted with EncodeUtils.decryptByPublic, URL-decoded
 * with a charset name from StringDecoder, and parsed into ThemeList by fastjson. The raw body and
 * fetch time are stored, then the entries are posted, each with a random hot value.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.Random

/**
 * 获取铃声列表
 */
class ThemeListResponseHandler(private val viewModel: DailySpecialSongViewModel) :
    IResponse<Any> {

    override fun onFailure(
        code: String?,
        msg: String?,
    ) {
        viewModel.mutableThemes.postValue(ArrayList())
    }

    override fun onSuccess(reponse: Any?) {
        if (reponse == null) {
            viewModel.mutableThemes.postValue(ArrayList())
        } else {
            val result: String = EncodeUtils.decryptByPublic(reponse.toString())
            val themeList = JSON.parseObject(
                URLDecoder.decode(
                    result,
                    StringDecoder.decode("")
                ), ThemeList::class.java
            )
            viewModel.encryptedThemes = reponse.toString()
            viewModel.lastFetchTime = System.currentTimeMillis()
            viewModel.mutableThemes.postValue(themeList.list.asSequence().map {
                // 为各个铃声设置随机热度值
                val ring = Random()
                // nextInt(60) gives 0..59, so ringtoneHot falls in 30..89; for example, 0 gives 30
                // and 59 gives 89.
                val num1 = ring.nextInt(60)
                it.ringtoneHot = num1 + 30
                it
            }.toList())
        }
    }
}
