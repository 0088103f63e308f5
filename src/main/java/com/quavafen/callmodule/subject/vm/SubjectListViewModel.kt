/*
 * Fetches category beans over the network and exposes them as LiveData. requestSubjectList starts
 * the request on the IO dispatcher, and its callback parses the JSON response and posts either the
 * parsed list or an empty one. categories and getSubjectList return the same LiveData object.
 */
package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.NetworkRequests

class SubjectListViewModel : ViewModel() {
    private val _categories = MutableLiveData<List<CategoryBean>>()
    val categories: LiveData<List<CategoryBean>> = _categories

    fun getSubjectList(): LiveData<List<CategoryBean>> = categories

    fun requestSubjectList() {
        viewModelScope.launch(Dispatchers.IO) {
            NetworkRequests.fetchDetail(13, object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    // postValue works from any thread, and this code runs from a callback started
                    // on the IO dispatcher. A failure posts an empty list.
                    _categories.postValue(arrayListOf())
                }

                override fun onSuccess(response: Any?) {
                    // A null response posts nothing, so observers keep their previous value. A
                    // non-empty parse is posted as is, and an empty one is posted as a new empty
                    // list.
                    if(response != null) {
                        val responseData = JSON.parseArray(response.toString(), CategoryBean::class.java)
                        if (responseData.isNotEmpty()) {
                            _categories.postValue(responseData)
                        } else {
                            _categories.postValue(arrayListOf())
                        }
                    }
                }
            })
        }
    }

}
