/*
 * Drops non-digits and groups 11 digits as 3-4-4, so "138-1234-5678" gives "138 1234 5678". Other
 * lengths return the input unchanged, and null returns an empty string.
 */
package callshow.common.util

/**
 * shows a mainland mobile number as 3-4-4 digits
 */
object PhoneFormatter {

    @JvmStatic
    fun format(phone: String?): String {
        val digits = phone?.filter { it.isDigit() } ?: return ""
        return if (digits.length == 11) {
            "${digits.substring(0, 3)} ${digits.substring(3, 7)} ${digits.substring(7)}"
        } else {
            phone
        }
    }
}
