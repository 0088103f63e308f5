/*
 * Reads and writes ThemeData entities in the ObjectBox store, grouped by category and page, liked
 * state, per-contact phone number and the current-theme flag. putClassTheme replaces one category
 * page, swapping in the stored current theme so it keeps its saved state. The like methods keep
 * the isLike flag, likeCount, stored rows and the liked-theme cache in step.
 */
package com.eltaria.callmodule.data.local.dao

import com.eltaria.callmodule.data.local.ObjectBox
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.vm.ThemeShowViewModel
import com.eltaria.callshow.StringDecoder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import unnamed.LikedThemeCache

object ThemeDao{
    /**
     * This runs when ThemeDao is first used, so ObjectBox.init must already have been called.
     */
    val themeDataBox: Box<ThemeData> = ObjectBox.store.boxFor(
        ThemeData::class.java
    )

    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        // Returns null when no entity has isCurrentTheme set.
        return themeDataBox.query()
            .equal(ThemeData_.isCurrentTheme,true)
            .build()
            .findFirst()
    }

    @JvmStatic
    fun getSingleContactTheme(phone: String?): ThemeData? {
        // A null or empty phone returns null without querying.
        if (phone.isNullOrEmpty()) {
            return null
        }
        // Phone numbers are compared case-insensitively.
        return themeDataBox.query()
            .equal(ThemeData_.phoneNumber, phone, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().findFirst()
    }


    /**
     * Pages are stored per category: classifyId matches case-insensitively, and page must match
     * exactly.
     */
    fun getClassThemeByPage(classifyId: String,page: Long): List<ThemeData> {
        return themeDataBox.query()
            .equal(ThemeData_.classifyId,classifyId,QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .equal(ThemeData_.currentPage, page)
            .build()
            .find()
    }

    fun getContactThemeList(): List<ThemeData> {
        return themeDataBox.query()
            .equal(ThemeData_.isTheme,true)
            .build()
            .find()
    }

    suspend fun getLikeThemeList(): List<ThemeData> {
        return themeDataBox.query()
            .equal(ThemeData_.isLike, true)
            .build()
            .find()
    }

    fun hasSetTheme(): Boolean {
        // True when at least one stored entity has isTheme set.
        return getContactThemeList().isNotEmpty()
    }

    fun put(themeData: ThemeData): Long {
        return themeDataBox.put(themeData)
    }

    fun putClassTheme(themeDataList: List<ThemeData>,classifyId: String, currentPage: Long) {
        // If an incoming theme shares the current theme's videoUrl, it is replaced by the stored
        // current-theme object; with several matches, the last index wins. For example, a match at
        // position 1 of three makes list[1] the stored entity.
        val currentTheme = getCurrentSettingTheme()
        val list = themeDataList.toMutableList()
        if(currentTheme != null) {
            var index = -1
            themeDataList.forEachIndexed { position, theme ->
                if(theme.videoUrl == currentTheme.videoUrl) {
                    index = position
                }
            }
            if(index != -1) {
                list[index] = currentTheme
            }
        }
        // Old rows for this category page are deleted before the new list is written, so the page
        // holds only the new list.
        themeDataBox.query()
            .equal(ThemeData_.classifyId,classifyId,QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .equal(ThemeData_.currentPage,currentPage)
            .build().remove()
        list.forEach {
            it.classifyId = classifyId
            it.currentPage = currentPage
            // adId becomes an empty string when there is no advertisement or redirectId.
            val id = it.advertisement?.redirectId.orEmpty()
            it.adId = id
            put(it)
        }
    }

    fun remove(themeData: ThemeData): Boolean {
        // Returns whether a stored row was removed.
        return themeDataBox.remove(themeData)
    }

    /**
     * 用于删除同一个分类同一页的主题
     */
    fun removeClassThemeByPage(classifyId: String,
                               currentPage: Long): Long {
        // Returns the number of rows deleted.
        return themeDataBox.query()
            .equal(ThemeData_.classifyId,classifyId,QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .equal(ThemeData_.currentPage,currentPage)
            .build().remove()
    }

    fun cancelLike(themeData: ThemeData) {
        // The entity stays stored with only its like flag cleared.
        themeData.isLike = false
        themeDataBox.put(themeData)
    }

    suspend fun addLike(themeData: ThemeData){
        // Toggles the like. Liking raises likeCount by 1, reports the theme and persists it.
        // Unliking lowers the count and deletes the stored row when it has an entity id.
        if (!themeData.isLike) {
            themeData.likeCount = themeData.likeCount + 1
            themeData.isLike = true
            val logTag = StringDecoder.decode("")
            val cata = StringDecoder.decode("")
            ThemeShowViewModel.reportTheme(logTag, cata, themeData.id)
            put(themeData)
        } else {
            themeData.isLike = false
            themeData.likeCount = themeData.likeCount - 1
            if (themeData.entityId > 0) {
                themeDataBox.remove(themeData)
            }
        }
        // Cache membership is flipped on every call.
        if (LikedThemeCache.likedThemes().contains(themeData)) {
            LikedThemeCache.likedThemes().remove(themeData)
        } else {
            LikedThemeCache.likedThemes().add(themeData)
        }
    }

    suspend fun addLike(list: List<ThemeData>) {
        list.forEach {
            // Stores each entity as given, without touching its like fields.
            put(it)
        }
    }

    suspend fun cancelLike(themeId: String) {
        val query = themeDataBox.query()
            .equal(ThemeData_.id, themeId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
        val themeData = query.findFirst() ?: return
        // The current theme stays stored with its like cleared; any other match is deleted. No
        // match returns without change.
        if (themeData.isCurrentTheme) {
            themeData.isLike = false
            put(themeData)
        } else {
            remove(themeData)
        }
    }

}
