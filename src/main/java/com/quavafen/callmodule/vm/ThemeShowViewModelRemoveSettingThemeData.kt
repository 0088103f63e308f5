/*
 * Forwards the given theme to the repository's removeSettingThemeData without adding any logic.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.model.ThemeData

fun ThemeShowViewModel.removeSettingThemeData(themeData: ThemeData) {
    repository.removeSettingThemeData(themeData)
}
