/*
 * Holds one call-show theme item as a single model that is stored by ObjectBox, parsed from JSON
 * through fastjson field names, passed between Android components as a Parcelable and shown in a
 * multi-type list. Identity rests only on the string id, so equality and hashing ignore every
 * other field, including the local entityId. The advertisement field is kept out of the ObjectBox
 * store, while picUrlList and adWorker are JVM-transient, so Gson, which clone relies on, skips
 * them.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import java.util.Arrays
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import unnamed.ErrorFormatter
import unnamed.FilePaths

/**
 * entityId is the ObjectBox key, where 0 means the item has not been stored yet, while the server
 * id drives equality. detailCoverUrl and videoUrl are read from the JSON keys sourceUrlSmall and
 * sourceUrl. Every constructor parameter has a default, so a no-argument constructor exists for
 * reflective builders.
 */
@Parcelize
@Entity
class ThemeData(
    @Id
    var entityId: Long = 0,
    var id: String = "",
    var coverUrl: String = "",
    @JSONField(name = "sourceUrlSmall")
    var detailCoverUrl: String = "",
    var shareUrl: String = "",
    var title: String = "",
    var showTitle: String = "",
    var ringUrl: String = "",
    @JSONField(name = "sourceUrl")

    var videoUrl: String = "",
    var likeCount: Int = 0,
    var showLikeCount: Int = 0,
    // 3-详情广告，6-流广告
    var type: Int = 0,
    var categoryId: Int = 0,
    var status: Int = 0,
    var addType: Int = 0,
    var imageUrl: String = "",
    var author: String = "",
    var templateType: Int = 0,
    var isNew: Boolean = false,
    @kotlin.jvm.Transient
    var picUrlList: Array<String> = Array(9) { "" },
    @Transient
    var advertisement: Advertisement? = null,
    //0-不展示，1-展示
    var adLabel: Int = 0,
    var path: String = "",
    var isLike: Boolean = false,
    var isDown: Boolean = false,
    var isCurrentTheme: Boolean = false,
    var isTheme: Boolean = false,
    var isLocal: Boolean =false,
    var coverColor:Int =0,
    //主题视频 下载任务
    var videoDownloadID: Long =0,
    //主题视频 是否下载成功
    var isVideoDownloadSuccess: Boolean =false,
    //图片 是否下载成功
    var isImageDownloadSuccess: Boolean =false,
    var isShowSetShowBtn: Boolean =false,
    @kotlin.jvm.Transient
    var adWorker: @RawValue AdWorker?=null,
    var phoneNumber: String = "",
    var ringtone: String = "",
    var isSelect: Boolean = false,
    var classifyId: String = "",
    var currentPage: Long = 1,
    var isRecordAudio: Boolean = false,
    var adId: String ="",
    var tag: String ="",
    var isCurrentWechatTheme:Boolean=false,
    val time: Int = 0,
    val songName: String = "",
    var isPlayingRingtone:Boolean=false,
    var ringtoneHot:Int=0,
    var number:Int=0
) :
    MultiItemEntity, Parcelable {
    // Every item reports view type 0, so a multi-type adapter puts all themes under one layout
    // whatever type or templateType holds.
    override fun getItemType(): Int {
        return 0
    }

    // Destroys the attached worker and clears the reference, so a second call, or a call with no
    // worker set, does nothing.
    fun cancelAdWorker() {
        adWorker?.run {
            destroy()
            adWorker = null
        }
    }

    // Deep-copies by a round trip through Gson JSON. Transient fields are not carried over, so the
    // copy gets a fresh nine-slot picUrlList and a null adWorker. The advertisement field is only
    // ObjectBox-transient, so it is copied.
    fun clone(): ThemeData {
        return Gson().fromJson(Gson().toJson(this, ThemeData::class.java), ThemeData::class.java)
    }

    // Two items are equal when their id strings match, so a stored copy and a freshly fetched one
    // compare equal even if their entityId or download flags differ.
    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        return id == (other as ThemeData).id
    }

    // Uses the same id as equals, so hash-based sets and maps treat items with one id as one
    // entry.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Counts below 10000 are shown as plain digits. From 10000 up, the count is divided by 10000,
    // passed through the shared decimal format and followed by a decoded suffix. For example,
    // 25000 becomes the formatted 2.5 plus the suffix, while 9999 stays 9999.
    fun getLikeCountText(): String {
        return if (likeCount >= 10000) {
            "" + FilePaths.instance.getDecimalFormat().format(
                (likeCount * 1.0 / 10000).toDouble()
            ) + StringDecoder.decode("")
        } else {
            "" + likeCount.toString()
        }
    }

    fun isDetailsAd() = type == 3

    fun isFlowAd() = type == 6

    fun isShowLabel() = adLabel == 1

    // showLikeCount acts as a flag here, and only the value 1 turns the like count on.
    fun isShowLikeCount() = showLikeCount == 1

    // Returns true for every item, whatever type or videoUrl holds.
    fun isVideo() = true

    // Builds a debug string field by field through ErrorFormatter helpers. Long and object fields
    // such as picUrlList, advertisement and adWorker are appended directly, each followed by a
    // decoded separator. The fields declared after isCurrentWechatTheme are not printed.
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringDecoder.decode(""))
        sb.append(entityId)
        sb.append(StringDecoder.decode(""))
        ErrorFormatter.appendString(sb, id, "")
        ErrorFormatter.appendString(sb, coverUrl, "")
        ErrorFormatter.appendString(sb, detailCoverUrl, "")
        ErrorFormatter.appendString(sb, shareUrl, "")
        ErrorFormatter.appendString(sb, title, "")
        ErrorFormatter.appendString(sb, showTitle, "")
        ErrorFormatter.appendString(sb, ringUrl, "")
        ErrorFormatter.appendString(sb, videoUrl, "")
        ErrorFormatter.appendInt(sb, likeCount, "")
        ErrorFormatter.appendInt(sb, showLikeCount, "ARFBS0NdCQ==")
        ErrorFormatter.appendInt(sb, type, "")
        ErrorFormatter.appendInt(sb, categoryId, "ARFGRlJMQUMN")
        ErrorFormatter.appendInt(sb, status, "ARFUVldsTUBVBA==")
        ErrorFormatter.appendInt(sb, addType, "")
        ErrorFormatter.appendString(sb, imageUrl, "")
        ErrorFormatter.appendString(sb, author, "")
        ErrorFormatter.appendInt(sb, templateType, "")
        ErrorFormatter.appendBoolean(sb, isNew, "")
        sb.append(Arrays.toString(picUrlList))
        sb.append(StringDecoder.decode(""))
        sb.append(advertisement)
        sb.append(StringDecoder.decode(""))
        ErrorFormatter.appendInt(sb, adLabel, "")
        ErrorFormatter.appendString(sb, path, "")
        ErrorFormatter.appendBoolean(sb, isLike, "")
        ErrorFormatter.appendBoolean(sb, isDown, "")
        ErrorFormatter.appendBoolean(sb, isCurrentTheme, "")
        ErrorFormatter.appendBoolean(sb, isTheme, "")
        ErrorFormatter.appendBoolean(sb, isLocal, "")
        ErrorFormatter.appendInt(sb, coverColor, "")
        sb.append(videoDownloadID)
        sb.append(StringDecoder.decode(""))
        ErrorFormatter.appendBoolean(sb, isVideoDownloadSuccess, "")
        ErrorFormatter.appendBoolean(sb, isImageDownloadSuccess, "")
        ErrorFormatter.appendBoolean(sb, isShowSetShowBtn, "")
        sb.append(adWorker)
        sb.append(StringDecoder.decode(""))
        ErrorFormatter.appendString(sb, phoneNumber, "")
        ErrorFormatter.appendString(sb, ringtone, "")
        ErrorFormatter.appendBoolean(sb, isSelect, "")
        ErrorFormatter.appendString(sb, classifyId, "")
        sb.append(currentPage)
        sb.append(StringDecoder.decode(""))
        ErrorFormatter.appendBoolean(sb, isRecordAudio, "")
        ErrorFormatter.appendString(sb, adId, "")
        ErrorFormatter.appendString(sb, tag, "")
        // Appends the last flag together with the closing parenthesis and returns the finished
        // text.
        return ErrorFormatter.appendBooleanEnd(sb, isCurrentWechatTheme, ')')
    }
}
