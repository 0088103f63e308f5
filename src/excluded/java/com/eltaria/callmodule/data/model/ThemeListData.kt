/*
 * Wraps a nullable theme page payload; the inherited envelope fields stay outside the data class's
 * equals and copy.
 */
package com.eltaria.callmodule.data.model

import androidx.annotation.Keep

@Keep
data class ThemeListData(val data: ThemeList?) : ResponseData()
