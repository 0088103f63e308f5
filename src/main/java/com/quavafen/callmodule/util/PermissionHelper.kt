/*
 * Builds fixed permission-name lists from decoder calls when the object is first accessed, exposes
 * the single, secondary and extra lists through getters, and checks whether every permission in a
 * given list is granted. The single list holds one name, the secondary two and the extra three.
 */
package com.quavafen.callmodule.util

import android.content.Context
import androidx.core.content.PermissionChecker
import com.quavafen.callshow.StringDecoder

object PermissionHelper {

    private val permissionsDouble = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )
    private val permissionsSecondary = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )
    private val permissionsExtra = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    private val permissionsSingle = mutableListOf(
        StringDecoder.decode("")
    )
    private val permissionsTriple = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    fun getPermissionsSingle(): List<String> {
        return permissionsSingle
    }

    private var currentPermissions: List<String> = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to a
     * mutable list show through here.
     */
    fun setCurrentPermissions(permissions: List<String>) {
        currentPermissions = permissions
    }

    fun areAllGranted(
        permissions: List<String>,
        context: Context
    ): Boolean {
        // Starts true, so an empty list counts as all granted. The loop checks every item and does
        // not stop at the first denied permission.
        var all = true
        for (item in permissions) {
            if (PermissionChecker.checkSelfPermission(context, item) != PermissionChecker.PERMISSION_GRANTED) {
                all = false
            }
        }
        return all
    }

    fun getPermissionsExtra(): List<String> {
        return permissionsExtra
    }

    fun getPermissionsSecondary(): List<String> {
        return permissionsSecondary
    }
}
