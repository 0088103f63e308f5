/*
 * Describes one theme or material item, and the same object serves as an ObjectBox entity, a
 * Parcelable through Parcelize, an adapter entry and a JSON target. The fastjson names map
 * sourceUrl and sourceUrlSmall onto videoUrl and detailCoverUrl. Local state such as like,
 * download and current-theme flags sits beside the server fields. Identity rests on id alone, so
 * equality, hashing and collection lookups ignore every other field. A held ad worker is released
 * through cancelAdWorker, and a deep copy comes from a Gson round trip.
 */
package com.eltaria.callmodule.data.model

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.eltaria.callshow.StringDecoder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import kotlinx.parcelize.Parcelize
import unnamed.LikedThemeCache

/**
 * 数据模型
 */
@Parcelize
@Entity
class ThemeData(
    /**
     * objectbox 主键ID，Long 类型
     */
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
    var type: Int = 0,
    var categoryId: Int = 0,
    var status: Int = 0,
    var addType: Int = 0,
    var imageUrl: String = "",
    var author: String = "",
    var templateType: Int = 0,//模板类型
    var isNew: Boolean = false,

    @kotlin.jvm.Transient
    var picUrlList: Array<String> = Array(9) { "" },
    /**
     * 广告实体类
     */
    @Transient
    var advertisement: Advertisement? = null,

    var adLabel: Int = 0,//是否显示广告角标 1：显示 0：不显示

    //存到数据库的信息
    var path: String = "", //素材本地下载地址
    var isLike: Boolean = false,//是否收藏
    var isDown: Boolean = false,//是否下载
    var isCurrentTheme: Boolean = false,//是否是当前主题
    var isTheme: Boolean = false,//是否是主题，区分是主题还是素材
    var isLocal: Boolean = false,//是否是本地数据
    var coverColor: Int = 0,//封页颜色
    var videoDownloadID: Long = 0,//下载视频的id
    var isVideoDownloadSuccess: Boolean = false,//是否视频下载成功
    var isImageDownloadSuccess: Boolean = false,//是否封面下载成功
    var isShowSetShowBtn: Boolean = false,//是否显示设置按钮

    /**
     * 不让保存到数据库
     */
    @kotlin.jvm.Transient
    var adWorker: AdWorker? = null,
    var phoneNumber: String = "",
    var ringtone: String = "",//来显铃声
    var isSelect: Boolean = false,//是否选中
    var classifyId: String = "",//分类id
    var currentPage: Long = 1,
    var isRecordAudio: Boolean = false,//是否正在记录
    var adId: String = "",//广告id
    var tag: String = "",//标签

    var isCurrentWechatTheme: Boolean = false,//是否是当前微信主题

    val time: Int=0,
    val songName: String="",
    var isPlayingRingtone: Boolean = false,
    var ringtoneHot: Int = 0,
    var number: Int = 0,
) : MultiItemEntity, Parcelable {

    /**
     * 不使用数据库存储
     */
    override val itemType: Int
        get() = 0

    // Destroys the held ad worker, if any, and drops the reference; with no worker set it does
    // nothing.
    fun cancelAdWorker() {
        adWorker?.let {
            it.destroy()
            // Clearing the field after destroy makes a second call skip the worker instead of
            // destroying it again.
            adWorker = null
        }
    }

    // Copies by writing this object to JSON with Gson and reading it back, so the result is a
    // separate ThemeData. Gson skips JVM-transient fields by default, so picUrlList and adWorker
    // are not taken from this object. advertisement is marked transient only for ObjectBox, so it
    // does go through the JSON.
    public fun clone_2(): ThemeData {
        val objectToJson = Gson().toJson(this, ThemeData::class.java)
        val values: ThemeData = Gson().fromJson(objectToJson, ThemeData::class.java)
        return values
    }

    /**
     * 判断相等
     */
    override fun equals(other: Any?): Boolean {
        // A null argument is never equal.
        other ?: return false
        // Any object that is not a ThemeData is unequal, even if it carries the same id.
        if (other !is ThemeData) return false

        // Only id is compared, so items with id "a" and entityId 1 and 5, or with different titles
        // and flags, count as equal.
        return this.id == other.id
    }

    override fun hashCode(): Int {
        // Hashes id alone to match equals. Because id is mutable, changing it while the item is a
        // key in a hash map or set leaves the item under its old bucket.
        return this.id.hashCode()
    }

    // True only when type is exactly 3.
    val isDetailsAd: Boolean
        get() = type == 3

    // True only when type is exactly 6.
    val isFlowAd: Boolean
        get() = type == 6

    /**
     * 是否显示广告角标 1：显示 0：不显示
     */
    val isShowLabel: Boolean
        get() = 1 == adLabel

    // Only the value 1 gives true; 0 or any other value gives false.
    val isShowLikeCount: Boolean
        get() = 1 == showLikeCount

    /**
     * 当前数据是否是视频
     */
    val isVideo: Boolean
        get() = true

    // Chooses between two renderings of likeCount depending on its size.
    fun getLikeCountText(): String {
        // From 10000 upward the count is shown in units of ten thousand. For example, 25000 gives
        // the value 2.5, which is formatted by the decimal format from LikedThemeCache, and then a
        // decoded suffix is appended.
        return if (this.likeCount >= 10000) {
            LikedThemeCache.getDecimalFormat()
                .format(likeCount * 1.0 / 10000) + StringDecoder.decode("\uDB00\uDD97")
        } else {
            // Below 10000 the plain digits are returned, so 9999 stays "9999".
            likeCount.toString()
        }
    }

    // Reports no special contents such as file descriptors; the fields themselves are written by
    // the Parcelize-generated code.
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Builds a field-by-field dump in which each label comes from StringDecoder and most
        // string fields are followed by a closing quote. advertisement and adWorker are printed
        // through their own toString, picUrlList goes through Arrays.toString, and the text ends
        // with ')'.
        return StringDecoder.decode("\uDB00\uDCF4") +
                entityId +
                StringDecoder.decode("\uDB00\uDcf5") +
                this.id + "\'" +
                StringDecoder.decode("\uDB00\uDCF6") +
                this.coverUrl + "\'" +
                StringDecoder.decode("\uDB00\uDCF7") +
                this.detailCoverUrl + "\'" +
                StringDecoder.decode("\uDB00\uDCF8") +
                this.shareUrl + "\'" +
                StringDecoder.decode("\uDB00\uDCF9") +
                this.title + "\'" +
                StringDecoder.decode("\uDB00\uDCfa") +
                this.showTitle + "\'" +
                StringDecoder.decode("\uDB00\uDCFB") +
                this.ringUrl + "\'" +
                StringDecoder.decode("\uDB00\uDCFC") +
                this.videoUrl + "\'" +
                StringDecoder.decode("\uDB00\uDCFd") +
                this.likeCount +
                StringDecoder.decode("\uDB00\uDD00") +
                this.showLikeCount +
                StringDecoder.decode("\uDB00\uDD01") +
                this.type +
                StringDecoder.decode("\uDB00\uDd02") +
                this.categoryId +
                StringDecoder.decode("\uDB00\uDD03") +
                this.status +
                StringDecoder.decode("\uDB00\uDd04") +
                this.addType +
                StringDecoder.decode("\uDB00\uDD05") +
                this.imageUrl + "\'" +
                StringDecoder.decode("\uDB00\uDD06") +
                this.author + "\'" +
                StringDecoder.decode("\uDB00\uDD07") +
                this.templateType +
                StringDecoder.decode("\uDB00\uDD08") +
                this.isNew +
                StringDecoder.decode("\uDB00\uDD09") +
                java.util.Arrays.toString(
                    picUrlList
                ) +
                StringDecoder.decode("\uDB00\uDD0a") +
                this.advertisement +
                StringDecoder.decode("\uDB00\uDD0b") +
                this.adLabel +
                StringDecoder.decode("\uDB00\uDd0c") +
                this.path + '\'' +
                StringDecoder.decode("\uDB00\uDD0d") +
                this.isLike +
                StringDecoder.decode("\uDB00\uDD0e") +
                this.isDown +
                StringDecoder.decode("\uDB00\uDD0f") +
                this.isCurrentTheme +
                StringDecoder.decode("\uDB00\uDd10") +
                this.isTheme +
                StringDecoder.decode("\uDB00\uDD11") +
                this.isLocal +
                StringDecoder.decode("\uDB00\uDd12") +
                this.coverColor +
                StringDecoder.decode("\uDB00\uDD13") +
                this.videoDownloadID +
                StringDecoder.decode("\uDB00\uDD14") +
                this.isVideoDownloadSuccess +
                StringDecoder.decode("\uDB00\uDd15") +
                this.isImageDownloadSuccess +
                StringDecoder.decode("\uDB00\uDD16") +
                this.isShowSetShowBtn +
                StringDecoder.decode("\uDB00\uDd17") +
                this.adWorker +
                StringDecoder.decode("\uDB00\uDd18") +
                this.phoneNumber + '\'' +
                StringDecoder.decode("\uDB00\uDD19") +
                this.ringtone + '\'' +
                StringDecoder.decode("\uDB00\uDd1a") +
                this.isSelect +
                StringDecoder.decode("\uDB00\uDD1b") +
                this.classifyId + '\'' +
                StringDecoder.decode("\uDB00\uDD1c") +
                this.currentPage +
                StringDecoder.decode("\uDB00\uDd1d") +
                this.isRecordAudio +
                StringDecoder.decode("\uDB00\uDD1e") +
                this.adId + '\'' +
                StringDecoder.decode("\uDB00\uDd1f") +
                this.tag + '\'' +
                StringDecoder.decode("\uDB00\uDD21") +
                this.isCurrentWechatTheme +
                ')'
    }
}
