/*
 * Builds file and directory paths by joining a storage root, File.separator and decoded segments
 * around a given name. It also holds shared in-memory state: the current theme, a thread-safe
 * theme list and a HALF_UP decimal formatter. Companion functions build root, file and cache
 * paths, and instance methods are reached through the single `instance` field. Many of the
 * directory getters call mkdirs before returning, so calling them creates directories as a side
 * effect, but none creates the file itself. recordPath also persists the path it builds in
 * MmkvStore.
 */
package unnamed

import android.os.Environment
import android.text.TextUtils
import com.blankj.utilcode.util.PathUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 文件路径工具类
 */
class FilePaths private constructor(){

    companion object {

        /**
         * Key under which recordPath stores the most recently built path; it is decoded once when
         * the companion loads.
         */
        private val storeKey = StringDecoder.decode("")
        private val basePath = StringDecoder.decode("")


        /**
         * 存储根路径下的子目录路径
         */
        @JvmStatic
        fun getRootDir(): String {
            return FileUtils2.getStoragePath() + File.separator  + StringDecoder.decode("")
        }

        /**
         * 构建文件路径，存储根路径+分隔符+前缀+文件名+后缀
         * @param fileName: 文件名
         */
        @JvmStatic
        fun buildFilePath(fileName: String): String {
            // Unlike getDataDir, this creates no directory, so the parent may not exist when the
            // path is used.
            val rootDir = FileUtils2.getStoragePath()
            val filePath =  rootDir + File.separator  + StringDecoder.decode("")+ fileName + StringDecoder.decode("")
            return filePath
        }

        /**
         * 构建缓存目录下的文件路径
         * @param fileName: 文件名
         */
        @JvmStatic
        fun buildCacheFilePath(fileName: String): String {
            // Goes through the instance so the cache directory is created before the path is
            // returned.
            val cacheDir: String = instance.getAppCacheDir()
            val filePath = cacheDir + File.separator  + StringDecoder.decode("")+ fileName + StringDecoder.decode("")
            return filePath
        }


        /**
         * 实例对象
         */
        @JvmField
        val instance = FilePaths()

        /**
         * 获取缓存文件路径
         */
        /**
         * 推荐列表来源
         */
        @JvmStatic
        fun getRecommendSource(): String {
            return StringDecoder.decode("")
        }

        /**
         * Only the cache directory is created; the appended segment is not.
         */
        @JvmStatic
        fun getCacheFilePath(): String {
            return instance.getAppCacheDir() + File.separator  + StringDecoder.decode("")
        }
    }

    /**
     * Null until setCurrentTheme is called; it is held only in memory and not persisted.
     */
    private var currentTheme: ThemeData? = null

    /**
     * getThemeList hands out this same list, so every caller reads and writes one shared
     * collection; CopyOnWriteArrayList lets it be iterated while another thread modifies it.
     */
    private val themeList: CopyOnWriteArrayList<ThemeData> = CopyOnWriteArrayList()

    /**
     * HALF_UP rounds a tie away from zero: with a pattern of two decimals, 1.005 formats as 1.01
     * only if the double is exactly that value, and 2.345 gives 2.35.
     */
    private val decimalFormat: DecimalFormat = DecimalFormat(StringDecoder.decode("")).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    /**
     * 构建文件存储路径：数据目录+分隔符+文件名+后缀，并保存该路径
     * @param fileName: 文件名
     */
    fun recordPath(fileName: String): String {
        // 从数据目录开始
        val baseDir: String = getDataDir()
        // 拼接分隔符+文件名+后缀
        val filePath = baseDir + File.separator  + fileName + StringDecoder.decode("")
        // putString overwrites the previous value under the same key, so only the last recorded
        // path is kept.
        val mmkv: MmkvStore = MmkvStore.instance
        mmkv.putString(storeKey, filePath)
        return filePath
    }


    /**
     * 获取文件存储路径
     * @param fileName: 文件名
     */
    fun getSubFilePath(fileName: String): String {
        // Same layout as recordPath but with an extra prefix segment, and nothing is persisted.
        return getDataDir() + File.separator  + StringDecoder.decode("") + fileName + StringDecoder.decode("")
    }

    /**
     * 主题视频的存储路径
     */
    fun getThemeVideoPath(themeId: String): String {
        return getDataDir() + File.separator + StringDecoder.decode("") + themeId + StringDecoder.decode("")
    }

    /**
     * 联系人来电秀视频的存储路径
     */
    fun getContactVideoPath(themeId: String): String {
        return getDataDir() + File.separator + StringDecoder.decode("") + themeId + StringDecoder.decode("")
    }

    /**
     * mkdirs runs on every call and its result is ignored, so the path is returned whether or not
     * the directory could be created.
     */
    fun getDataDir(): String {
        val dir = FileUtils2.getStoragePath() + File.separator  + StringDecoder.decode("")
        File(dir).mkdirs()
        return dir
    }

    fun setCurrentTheme(themeData: ThemeData?) {
        currentTheme = themeData
    }

    /**
     * No directory is created here.
     */
    fun getBrandFilePath(fileName: String): String {
        return FileUtils2.getStoragePath() + File.separator  + StringDecoder.decode("") + fileName + StringDecoder.decode("")
    }

    /**
     * Returns the live list rather than a copy.
     */
    fun getThemeList(): CopyOnWriteArrayList<ThemeData> {
        return themeList
    }

    /**
     * Same pattern as getDataDir, with a different decoded segment under the storage root.
     */
    fun getAppCacheDir(): String {
        val dir = FileUtils2.getStoragePath() + File.separator  + StringDecoder.decode("")
        File(dir).mkdirs()
        return dir
    }


    fun getExternalFilePath(fileName: String): String {
        // Uses the public external storage root instead of FileUtils2's storage path; mkdirs
        // creates both nested segments at once.
        val rootDir = Environment.getExternalStorageDirectory().toString()
        val dir = rootDir + File.separator  + StringDecoder.decode("") + File.separator  + StringDecoder.decode("")
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Concatenating with an empty string only turns the builder into a String, so the result
        // is dir/fileName with no suffix added.
        return TextUtils.concat("", StringBuilder().append(dir).append(File.separator).append(fileName)).toString()
    }

    fun getDecimalFormat(): DecimalFormat {
        return decimalFormat
    }

    fun getStorageFilePath(fileName: String): String {
        // The directory is created first, and its absolute path is used as the base for the
        // returned file path.
        val dir = File(FileUtils2.getStoragePath() + File.separator  + StringDecoder.decode(""))
        dir.mkdirs()
        return dir.absolutePath + File.separator  + fileName + StringDecoder.decode("")
    }

    fun getCurrentTheme(): ThemeData? {
        return currentTheme
    }

    fun getPicturesFilePath(fileName: String): String {
        // Based on the public Pictures directory, not the app storage root.
        val dir = File(PathUtils.getExternalPicturesPath() + File.separator  + StringDecoder.decode(""))
        dir.mkdirs()
        return dir.absolutePath + File.separator  + fileName + StringDecoder.decode("")
    }

    fun getExternalStorageFilePath(fileName: String): String {
        val rootDir = Environment.getExternalStorageDirectory().toString()
        // mkdir creates only one level, so it fails when the parent is missing; the path is still
        // returned.
        val dir = rootDir + File.separator  + StringDecoder.decode("")
        val dirFile = File(dir)
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        val subDir = TextUtils.concat("", StringBuilder().append(dir).append(File.separator)).toString()
        val subFile = File(subDir)
        if (!subFile.exists()) {
            subFile.mkdir()
        }
        return TextUtils.concat("", StringBuilder().append(subDir).append(File.separator).append(fileName)).toString()
    }

    /**
     * 获取基础路径
     */
    fun getBasePath(): String {
        // Returns the value decoded once at class load.
        return basePath
    }


}
