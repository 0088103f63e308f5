package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.FilePaths

/**
 * 为选中的联系人设置来电秀
 */
class ContactSeletViewModel : ViewModel() {

    lateinit var themeData: ThemeData

    private val repository = CallShowRepository()
    private val selectedContacts = arrayListOf<ContactInfo>()
    private var ring = false

    private val resultLiveData = MutableLiveData<Boolean>()
    private val selectionLiveData = MutableLiveData<List<ContactInfo>>()

    fun resultLiveData(): LiveData<Boolean> = resultLiveData

    fun selectionChanged(): LiveData<List<ContactInfo>> = selectionLiveData

    fun setSelectedContacts(contacts: List<ContactInfo>) {
        selectedContacts.clear()
        selectedContacts.addAll(contacts)
        selectionLiveData.postValue(selectedContacts)
    }

    fun setRing(ring: Boolean) {
        this.ring = ring
    }

    /**
     * 下载主题视频，为每个选中的联系人保存一份主题
     */
    fun applyTheme(): Job {
        val contacts = selectedContacts.toList()
        return viewModelScope.launch(Dispatchers.IO) {
            val theme = themeData
            repository.downThemeVideo(theme.videoUrl, FilePaths.buildCacheFilePath(theme.id))
                .collect { file ->
                    if (file != null) {
                        for (contact in contacts) {
                            ThemeDao.themeDataBox.query()
                                .equal(ThemeData_.phoneNumber, contact.phoneNum, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                .build().remove()
                            val contactTheme = theme.clone()
                            contactTheme.entityId = 0
                            contactTheme.phoneNumber = contact.phoneNum
                            contactTheme.path = file.absolutePath
                            contactTheme.isTheme = true
                            contactTheme.isCurrentTheme = false
                            contactTheme.isVideoDownloadSuccess = true
                            if (ring) {
                                contactTheme.ringtone = file.absolutePath
                            }
                            ThemeDao.put(contactTheme)
                        }
                    }
                    resultLiveData.postValue(file != null)
                }
        }
    }
}
