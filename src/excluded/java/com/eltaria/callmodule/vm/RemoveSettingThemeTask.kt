/*
 * Suspending task that passes one ThemeData to the repository's removeSettingThemeData.
 */
package com.eltaria.callmodule.vm

import com.eltaria.callmodule.data.model.ThemeData

class RemoveSettingThemeTask(private val model: ThemeShowViewModel, private val themeData: ThemeData) {
    suspend fun run(){
        model.repository.removeSettingThemeData(themeData)
    }
}
