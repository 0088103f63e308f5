/*
 * Handles a finished image-theme download. For a non-null file it stores one ThemeData per
 * selected contact, each made by copying currentTheme through a Parcel and setting that contact's
 * phone number, and replaces any row with the same number. With no contacts it saves currentTheme
 * instead. setThemeLiveData receives true after either path and false when the file is null.
 */
package com.quavafen.callmodule.vm

import android.os.Parcel
import android.os.Parcelable
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class DownVideoContactsCollector(
        private val model: ThemeShowViewModel) : FlowCollector<File?> {
    override suspend fun emit(file: File?) {
        if (file != null) {
            if (model.contacts.isNotEmpty()) {
                for (contact in model.contacts) {
                    val source = model.currentTheme
                    // Copy the current theme by writing it to a Parcel and reading it back
                    var parcel: Parcel? = null
                    // The Parcel is recycled in finally, so it is released even if reading throws.
                    // A null read skips that contact without any report.
                    val parcelable: Parcelable? = try {
                        parcel = Parcel.obtain()
                        parcel.writeParcelable(source, 0)
                        parcel.setDataPosition(0)
                        parcel.readParcelable(source.javaClass.classLoader)
                    } finally {
                        parcel?.recycle()
                    }
                    (parcelable as ThemeData?)?.run {
                        phoneNumber = contact.phoneNum
                        isImageDownloadSuccess = true
                        val themeData = this
                        ThemeDao.run {
                            this.themeDataBox.query().equal(ThemeData_.phoneNumber, themeData.phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove()
                            themeData.isTheme = true
                            this.put(themeData)
                        }
                    }
                }
            } else {
                model.saveCurrentTheme()
            }

            model.setThemeLiveData.postValue(true)
        } else {
            model.setThemeLiveData.postValue(false)
        }
    }
}
