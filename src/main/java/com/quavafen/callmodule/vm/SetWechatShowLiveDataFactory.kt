/*
 * Factory lambda that creates a new, empty Boolean MutableLiveData each time it is invoked.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

val SetWechatShowLiveDataFactory: () -> MutableLiveData<Boolean> = {
  MutableLiveData<Boolean>()
}
