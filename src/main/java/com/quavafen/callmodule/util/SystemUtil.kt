/*
 * Gathers static helpers for call-related system work: looking up numbers in the contacts
 * provider, checking and requesting the default dialer role, starting a call, and applying
 * ringtones globally and per contact. In the ringtone path, restoreToThemeRingtone reads the
 * current theme setting from ThemeDao and passes its ringtone to setRingtone, then builds contacts
 * with getContactInfoList and calls setContactRingtone for each themed contact. Both setters first
 * call cacheDefaultRingtone, which saves the system's current default ringtone path only while
 * nothing is stored, so the first path saved is kept. Audio files are registered in MediaStore to
 * obtain the content Uri that the ringtone and contact APIs expect.
 */
package com.quavafen.callmodule.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import callshow.common.util.ActivityLauncher
import callshow.common.util.PinyinUtil

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.LogUtils
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.util.PermissionHelper

import java.io.File
import java.lang.reflect.InvocationTargetException

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ActionConsumer

object SystemUtil {

    /**
     * MmkvStore key that cacheDefaultRingtone uses for the saved default ringtone path; it is
     * decoded once, when the object is first initialized.
     */
    private val ringtoneKey = StringDecoder.decode("")

    /**
     * 异步查询号码信息，号码长度不在 7~11 位时直接回调空信息
     */
    @JvmStatic
    fun queryPhoneNumberInfo(
        context: Context,
        number: String,
        callback: ActionConsumer<PhoneNumberInfo>
    ) {
        // The same PhoneNumberInfo instance is either handed to the lookup task or returned
        // unchanged to the callback.
        val info = PhoneNumberInfo()
        // Only numbers of 7 to 11 characters inclusive are looked up, e.g. a 12-character number
        // skips the task and the callback runs at once on the caller's thread; valid numbers go to
        // AsyncTask's shared thread pool, so the callback may then arrive on a background thread.
        if (!TextUtils.isEmpty(number) && number.length <= 11 && number.length >= 7) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(PhoneNumberLookupTask(context, number, callback, info))
            return
        }
        callback.accept(info)
    }

    /**
     * 根据号码查询通讯录中的联系人名称，查不到时为 null
     */
    @JvmStatic
    fun getContactName(number: String?, context: Context): String? {
        if (TextUtils.isEmpty(number)) {
            return null
        }
        // The number is URI-encoded so characters such as + or # stay inside one path segment;
        // only the display name of the first matching row is read.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        try {
            context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) {
                    return it.getString(0)
                }
            }
        } catch (e: Exception) {
            // Any query failure, such as a SecurityException when contacts access is denied, is
            // printed and reported as null, the same as no match.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 判断是否是默认拨号程序
     */
    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        var isDefault = false
        // Below API 23 the result is always false, since no default-dialer query is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing telecom service throws instead of returning false, so callers see an
            // exception in that case.
            val telecomManager = context.getSystemService(StringDecoder.decode("")) as TelecomManager?
                ?: throw NullPointerException(StringDecoder.decode(""))
            val pkgName = telecomManager.defaultDialerPackage
            // TextUtils.equals treats a null package name, meaning no default dialer, as not
            // equal, giving false.
            if (TextUtils.equals(pkgName, context.packageName)) {
                isDefault = true
            } else {
                isDefault = false
            }
        }
        return isDefault
    }

    /**
     * 打电话
     */
    @JvmStatic
    fun dialNumber(context: Context, phonenumber: String) {
        // The intent uses a decoded action and a decoded prefix joined to the raw number; NEW_TASK
        // lets a non-Activity context start it, and failures such as no matching activity are only
        // printed.
        try {
            val dialIntent = Intent(
                StringDecoder.decode(""),
                Uri.parse(StringDecoder.decode("") + phonenumber)
            )
            dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(dialIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在通讯录中按号码查找，返回匹配联系人的对应字段
     */
    @JvmStatic
    @SuppressLint("Recycle")
    fun getContactRingtone(
        number: String?,
        context: Context
    ): String? {
        // Stays null when no phone row matches, which is also the result when the permission check
        // fails.
        var path: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later the lookup returns null unless the decoded permission is granted
            // (0 is PERMISSION_GRANTED); older versions do no runtime check.
            if (context.checkSelfPermission(StringDecoder.decode("")) != 0) {
                return null
            }
        }
        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Every phone row is scanned with a two-column projection instead of a filtered query, so
        // cost grows with the size of the address book.
        val cursor = context.contentResolver
            .query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )
        while (cursor != null && cursor.moveToNext()) {
            val phone = cursor.getString(
                cursor.getColumnIndex(
                    StringDecoder.decode("")
                )
            )
            if (!TextUtils.isEmpty(phone)) {
                // Only spaces are removed from the stored number before an exact match, e.g. "138
                // 0013 8000" matches "13800138000", while the given number is compared as passed
                // in.
                val formatPhone = phone.replace(" ", "")
                if (TextUtils.equals(
                        number,
                        formatPhone
                    )
                ) {
                    path = cursor.getString(
                        cursor.getColumnIndex(
                            StringDecoder.decode("")
                        )
                    )
                    // The first matching row wins; later rows with the same number are not read.
                    break
                }
            }
        }
        cursor?.close()
        return path
    }

    suspend fun restoreToThemeRingtone(
        context: Context,
        inSuccess: () -> Unit
    ) {
        // DAO and provider work runs on the IO dispatcher, and inSuccess is switched to Main
        // afterwards.
        withContext(Dispatchers.IO) {
            val setting = ThemeDao.getCurrentSettingTheme()
            // The global ringtone is left alone when there is no current setting or its ringtone
            // is empty.
            if (setting != null) {
                if (!TextUtils.isEmpty(setting.ringtone)) {
                    setRingtone(
                        context,
                        setting.ringtone
                    )
                }
            }
            // 分配铃声
            val contactList = getContactInfoList(
                context
            )
            // Only contacts with state 1, which getContactInfoList sets when a theme title was
            // found for the number, and a non-empty ringtone get a ringtone; setter results are
            // ignored, so inSuccess runs whether or not they succeed.
            contactList.iterator().forEach { contact ->
                if (contact.state == 1 && !TextUtils.isEmpty(contact.ringtone)) {
                    setContactRingtone(
                        context,
                        contact.ringtone,
                        contact.contactId
                    )
                }
            }
        }
        withContext(Dispatchers.Main) {
            inSuccess()
        }
    }

    /**
     * 给通讯录中的联系人设置铃声
     */
    fun setContactRingtone(
        context: Context,
        path: String?,
        contactId: String
    ): Boolean {
        // An empty path returns false before cacheDefaultRingtone runs, so nothing is cached for
        // it.
        if (TextUtils.isEmpty(path)) {
            return false
        }

        //先缓存系统默认铃声
        cacheDefaultRingtone(context)

        //设置联系人铃声
        val file = File(path!!)
        // Describes the file for MediaStore: its absolute path, its name, a decoded value under a
        // decoded column, then one true and three false flags under decoded column names.
        val values = ContentValues()
        values.put(
            StringDecoder.decode(""),
            file.absolutePath
        )
        values.put(
            StringDecoder.decode(""),
            file.name
        )
        values.put(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        values.put(
            StringDecoder.decode(""),
            true
        )
        values.put(
            StringDecoder.decode(""),
            false
        )
        values.put(
            StringDecoder.decode(""),
            false
        )
        values.put(
            StringDecoder.decode(""),
            false
        )

        //判断数据库是否存在相同的数据，有的话只更新,不插入
        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        // The decoded selection is bound to the file's absolute path to find a row already
        // registered for the same file.
        val sel = StringDecoder.decode("")
        val selArgs = arrayOf(file.absolutePath)
        val cursor = context.contentResolver.query(uri, null, sel, selArgs, null)
        val newUri: Uri?
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")))
            cursor.close()
            context.contentResolver.update(uri, values, sel, selArgs)
            newUri = ContentUris.withAppendedId(uri, id)
        } else {
            cursor?.close()
            newUri = context.contentResolver.insert(uri, values)
        }
        // A null Uri means MediaStore accepted neither path, so the contact is left unchanged.
        if (newUri == null) {
            return false
        }
        //使用Uri给联系人设置铃声
        val selectId = StringDecoder.decode("")
        val update = ContentValues()
        update.put(
            StringDecoder.decode(""),
            newUri.toString()
        )
        // The Contacts row selected by contactId gets the Uri string; true only when at least one
        // row changed, e.g. an unknown contactId changes 0 rows and yields false.
        val updateNumber = context.contentResolver
            .update(
                ContactsContract.Contacts.CONTENT_URI,
                update,
                selectId,
                arrayOf(contactId)
            )
        return if (updateNumber > 0) {
            true
        } else false
    }

    /**
     * Returns an empty list when the decoded permission is not granted; otherwise one ContactInfo
     * per qualifying phone row, so a person with two numbers can appear twice.
     */
    fun getContactInfoList(
        context: Context
    ): MutableList<ContactInfo> {
        //根据联系人电话号码获取theme
        val contactThemeList = ThemeDao.getContactThemeList()

        // 获取手机联系人
        val infoList: MutableList<ContactInfo> = ArrayList()

        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (ContextCompat.checkSelfPermission(
                context,
                StringDecoder.decode("")
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val cursor = context.contentResolver
                .query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    null,
                    null,
                    null
                )
            while (cursor != null && cursor.moveToNext()) {
                val kind = cursor.getString(
                    cursor.getColumnIndex(
                        StringDecoder.decode("")
                    )
                )
                // Rows whose decoded kind column differs from the decoded expected value are
                // skipped before any other field is read.
                if (!TextUtils.equals(
                        kind,
                        StringDecoder.decode("")
                    )
                ) {
                    continue
                }


                var displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                var phone = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                val label = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))

                // Rows missing the display name, number or label are dropped entirely.
                if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(
                        label
                    )
                ) {

                    // Spaces are stripped so the number compares exactly against
                    // ThemeData.phoneNumber values.
                    phone = phone.replace(
                        " ",
                        ""
                    )
                    val title = findThemeTitle(
                        phone,
                        contactThemeList
                    )
                    // isTheme depends on a non-empty title, so a matching theme with an empty
                    // title gives state 0 even when it carries a ringtone.
                    val isTheme = findThemeTitle(
                        phone,
                        contactThemeList
                    ).isNotEmpty()
                    // The sort letter comes from the pinyin of the label column, not from the
                    // display name.
                    val letter =
                        PinyinUtil.firstLetter(
                            PinyinUtil.toPinyin(
                                label
                            )
                        )

                    // Takes the ringtone of the first theme with the same number, or "" when none
                    // matches.
                    val rington = contactThemeList.find { it.phoneNumber == phone }?.ringtone
                        ?: ""

                    val info =
                        ContactInfo(
                            displayName,
                            label,
                            phone,
                            title,
                            if (isTheme) 1 else 0,
                            false,
                            letter,
                            rington
                        )

                    infoList.add(info)
                }
            }
            cursor?.close()
        }
        return infoList
    }

    private fun findThemeTitle(
        phoneNumber: String,
        themeList: List<ThemeData>
    ): String {
        // Linear scan that returns the title of the first theme whose phoneNumber equals the
        // number with spaces removed, or "" when none matches.
        var title = ""
        val iterator = themeList.iterator()
        while (iterator.hasNext()) {
            val theme = iterator.next()
            if (
                TextUtils.equals(
                    theme.phoneNumber,
                    phoneNumber.replace(" ", "")
                )
            ) {
                title = theme.title
                break
            }
        }
        return title
    }

    /**
     * 请求变成默认拨号程序
     */
    fun requestDefaultDialer(context: Context): Boolean {
        // Below API 23 the method returns true without launching anything.
        var granted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(StringDecoder.decode("")) as TelecomManager?
                ?: throw NullPointerException(StringDecoder.decode(""))
            // Reset so that a reflection failure below leaves the result false.
            granted = false
            try {
                // A TelecomManager method named by a decoded string is found by reflection and
                // invoked with no arguments; its String result becomes an extra on an intent with
                // a decoded action.
                val method = telecomManager.javaClass.getMethod(
                    StringDecoder.decode("")
                )
                val realPkgName = method.invoke(
                    telecomManager
                ) as String?
                    ?: throw NullPointerException(StringDecoder.decode(""))
                val it = Intent(StringDecoder.decode(""))
                it.putExtra(StringDecoder.decode(""), realPkgName)
                // The result is whatever ActivityLauncher.launch returns for that intent.
                granted = ActivityLauncher.launch(context, it)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return granted
    }

    /**
     * 复制铃声到sd卡，并设置ringtone
     */
    fun setRingtone(
        context: Context,
        ringtonePath: String?
    ): Boolean {
        if (TextUtils.isEmpty(ringtonePath)) {
            return false
        }

        //先缓存系统默认铃声
        cacheDefaultRingtone(context)

        //设置铃声，需要用Uri
        val ringFile = File(ringtonePath!!)
        val fileName = ringFile.name
        var uri: Uri? = null
        var isContains = false
        // External audio rows whose decoded column matches the file name are fetched, then
        // compared by size.
        val sel = StringDecoder.decode("")
        val selArgs = arrayOf(fileName)
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null, sel, selArgs, null
        )
        LogUtils.d(
            StringDecoder.decode("") + cursor?.count
        )
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.count > 0) {
                do {
                    val column_sys_path_index = cursor.getColumnIndex(StringDecoder.decode(""))
                    val ringLength = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")))
                    // The first row whose size column equals the local file's length is treated as
                    // the same file and reused without copying, e.g. with rows of 120000 and 98000
                    // bytes and a 98000-byte file, the second row's id builds the Uri.
                    if (ringLength == ringFile.length()) {
                        val ringPath = cursor.getString(column_sys_path_index)
                        isContains = true
                        uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            java.lang.Long.parseLong(ringPath)
                        )
                        break
                    }
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()
        if (!isContains) {
            // Two destinations are built: a relative "Music/<package>/" path and an absolute path
            // under external storage that includes the package name and a decoded folder.
            val local = StringBuilder()
                .append(Environment.DIRECTORY_MUSIC.toString())
                .append(File.separator)
                .append(context.packageName)
                .append("/").toString()
            val localPath = StringBuilder()
                .append(
                    Environment.getExternalStorageDirectory()
                )
                .append(File.separator)
                .append(context.packageName)
                .append(File.separator)
                .append(StringDecoder.decode(""))
                .append(File.separator)
                .append(fileName)
                .toString()
            val values = ContentValues()
            values.put(
                StringDecoder.decode(""),
                fileName
            )
            // From Android Q the relative path is stored; earlier versions store the absolute path
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(
                    StringDecoder.decode(""),
                    local
                )
            } else {
                values.put(
                    StringDecoder.decode(""),
                    localPath
                )
            }
            values.put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            try {
                // The row is inserted first, then the whole file is read into memory and written
                // through the row's output stream.
                uri = context.contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                if(uri != null){
                    context.contentResolver.openOutputStream(uri)?.use {
                        it.write(ringFile.readBytes())
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                // On failure the partly created row is deleted, errors from that delete are
                // ignored, and uri is cleared so the method returns false.
                uri?.let { runCatching { context.contentResolver.delete(it, null, null) } }
                uri = null
            }
        }

        LogUtils.d(
            StringDecoder.decode("") + uri
        )
        if (uri == null) {
            return false
        } else {
            try {
                // Writing the system default ringtone can throw when the app may not modify system
                // settings; then a decoded permission is marked not granted in PermissionHelper
                // and false is returned.
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    uri
                )
            } catch (e: Exception) {
                PermissionHelper.getInstance(
                    context
                ).setGranted(
                    StringDecoder.decode(""),
                    false
                )
                return false
            }

            var strUri: String? = null
            // When RomUtils.isOppo or isVivo, or else isHuawei, matches, the same Uri is also
            // written to an extra decoded Settings.System key; failures there do not change the
            // result.
            if (RomUtils.isOppo() || RomUtils.isVivo()) {
                strUri = StringDecoder.decode("")
            } else if (RomUtils.isHuawei()) {
                strUri = StringDecoder.decode("")
            }
            if (!TextUtils.isEmpty(strUri)) {
                try {
                    Settings.System.putString(
                        context.contentResolver,
                        strUri,
                        uri.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The file name is saved under a decoded MmkvStore key only after the system ringtone
            // was set.
            MmkvStore.putString(
                StringDecoder.decode(
                    ""
                ),
                fileName
            )
        }
        return true
    }


    private fun cacheDefaultRingtone(context: Context) {
        // Runs only while nothing is stored under ringtoneKey, so the first saved path survives
        // later ringtone changes.
        if (TextUtils.isEmpty(MmkvStore.getString(ringtoneKey))) {
            val defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE
            )
            var path: String? = null
            if (defaultRingtoneUri != null) {
                try {
                    // For one decoded scheme the path is read from the provider through a decoded
                    // column; for another decoded scheme the Uri's own path is used; any other
                    // scheme leaves path null.
                    if (StringDecoder.decode("")
                            .equals(defaultRingtoneUri.scheme, ignoreCase = true)
                    ) {
                        val cursor = context.contentResolver
                            .query(
                                defaultRingtoneUri,
                                arrayOf(StringDecoder.decode("")),
                                null,
                                null,
                                null
                            )
                        if (cursor != null && cursor.moveToNext()) {
                            path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                        }
                        cursor?.close()
                    } else if (StringDecoder.decode("")
                            .equals(defaultRingtoneUri.scheme, ignoreCase = true)
                    ) {
                        path = defaultRingtoneUri.path
                    }
                } catch (e: Exception) {
                    // 读取失败时忽略
                }
            }
            // Nothing is stored when no path was found, so the next setter call tries again.
            if (!path.isNullOrEmpty()) {
                MmkvStore.putString(ringtoneKey, path)
            }
        }
    }
}
