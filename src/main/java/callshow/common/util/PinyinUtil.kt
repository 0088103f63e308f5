package callshow.common.util

import android.icu.text.Transliterator

/**
 * pinyin of contact names, for the letter index
 */
object PinyinUtil {

    private val toLatin: Transliterator by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    @JvmStatic
    fun toPinyin(text: String?): String = if (text.isNullOrEmpty()) "" else toLatin.transliterate(text)

    /** the upper-case first letter, or "#" where it is no letter */
    @JvmStatic
    fun firstLetter(pinyin: String?): String {
        val first = pinyin?.trim()?.firstOrNull()?.uppercaseChar() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}
