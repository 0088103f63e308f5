/*
 * Reads and writes ThemeData rows in ObjectBox, looked up by flags, phone number, id or category
 * page. putClassTheme replaces a category page wholesale, keeping the stored current theme in
 * place of its fresh copy. Like toggles change the box and FilePaths' in-memory theme list
 * together.
 */
package com.quavafen.callmodule.data.local.dao

import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import unnamed.FilePaths

object ThemeDao {

    /**
     * The box is taken from ObjectBox.store when this object is first used, so ObjectBox.init must
     * have run.
     */
    internal val themeDataBox = ObjectBox.store.boxFor(ThemeData::class.java)

    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        val query = themeDataBox.query {
            equal(
                ThemeData_.isCurrentTheme,
                true
            )
        }.findFirst()
        return query
    }

    @JvmStatic
    fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
        // Null or empty numbers return null without querying; matching ignores case.
        if (phoneNumber.isNullOrEmpty()) {
            return null
        }
        return themeDataBox.query {
            equal(ThemeData_.phoneNumber, phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }.findFirst()
    }

    /**
     * Toggles the like: a like adds one to likeCount and stores the row, an unlike subtracts one
     * and deletes the row only if its entityId is above zero. For example, likeCount 5 becomes 6
     * when liked and goes back to 5 when unliked.
     */
    suspend fun addLike(data: ThemeData) {
        data.isLike = !data.isLike
        val unit: Int = if (data.isLike) 1 else -1
        data.likeCount += unit
        if (data.isLike) {
            ThemeShowViewModel.reportThemeEvent(StringDecoder.decode(""), StringDecoder.decode(""), data.id)
            getThemeDataBox().put(data)
        } else if (data.entityId > 0) {
            getThemeDataBox().remove(data)
        }
        // The shared list is toggled too: rows already present are dropped and absent ones are
        // added, using ThemeData equality.
        val themeList = FilePaths.instance.getThemeList()
        if (themeList.contains(data)) {
            themeList.remove(data)
        } else {
            themeList.add(data)
        }
    }

    suspend fun addLike(data: MutableList<ThemeData>) {
        for (themeData in data) {
            getThemeDataBox().put(themeData)
        }
    }

    suspend fun cancelLike(id: String) {
        val themeData = getThemeDataBox().query {
            equal(ThemeData_.id, id, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }.findFirst() ?: return
        // The applied theme stays stored with isLike cleared; other rows are deleted outright.
        if (themeData.isCurrentTheme) {
            themeData.isLike = false
            getThemeDataBox().put(themeData)
        } else {
            getThemeDataBox().remove(themeData)
        }
    }

    fun cancelLike(themeData: ThemeData) {
        themeData.isLike = false
        themeDataBox.put(themeData)
    }

    fun getClassThemeByPage(classifyId: String, page: Long): MutableList<ThemeData> {
        return themeDataBox.query {
            equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            equal(ThemeData_.currentPage, page)
        }.find()
    }

    fun getContactThemeList(): MutableList<ThemeData> {
        return themeDataBox.query {
            equal(ThemeData_.isTheme, true)
        }.find()
    }

    suspend fun getLikeThemeList(): MutableList<ThemeData> {
        return getThemeDataBox().query {
            equal(ThemeData_.isLike, true)
        }.find()
    }

    fun getThemeDataBox(): Box<ThemeData> {
        return themeDataBox
    }

    fun hasSetTheme(): Boolean {
        return getContactThemeList().isNotEmpty()
    }

    fun put(data: ThemeData): Long {
        return themeDataBox.put(data)
    }

    fun putClassTheme(list: List<ThemeData>, classifyId: String, page: Long) {
        val currentSettingTheme = getCurrentSettingTheme()
        val children = list.toMutableList()
        // Replace the fresh copy of the applied theme with the stored one
        if (currentSettingTheme != null) {
            var indexOfFirst = -1
            // Compares by videoUrl; with several matches the last index is used.
            list.forEachIndexed { index, data ->
                if (data.videoUrl == currentSettingTheme.videoUrl) {
                    indexOfFirst = index
                }
            }
            if (indexOfFirst != -1) {
                children[indexOfFirst] = currentSettingTheme
            }
        }

        val box = themeDataBox
        // Old rows for this category page are deleted before the new ones are stored.
        box.query {
            equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            equal(ThemeData_.currentPage, page)
        }.remove()

        // Each row is stamped with this classifyId and page before put, so a swapped-in current
        // theme is moved onto this page.
        children.forEach {
            it.classifyId = classifyId
            it.currentPage = page
            // adId falls back to an empty string when there is no advertisement or redirectId.
            it.adId = it.advertisement?.redirectId ?: ""
            getThemeDataBox().put(it)
        }
    }

    fun remove(data: ThemeData) = themeDataBox.remove(data)

    /**
     * Returns the number of rows deleted.
     */
    fun removeClassThemeByPage(classifyId: String, page: Long): Long {
        return themeDataBox.query {
            equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            equal(ThemeData_.currentPage, page)
        }.remove()
    }
}
