/*
 * Mutable holder for a phone number's lookup data whose toString joins decoded label strings with
 * the six fields; Keep stops R8 or ProGuard from removing or renaming it.
 */
package com.quavafen.callmodule.data.model

import androidx.annotation.Keep
import com.quavafen.callshow.StringDecoder

@Keep
class PhoneNumberInfo {

    var phoneNumber: String? = null
    var province: String? = null
    var city: String? = null
    var zipCode: String? = null
    var areaCode: String? = null
    var phoneType: String? = null

    /**
     * Fields are appended in declaration order between StringDecoder.decode results, and any null
     * field is written as "null".
     */
    override fun toString(): String {
        return (StringDecoder.decode(
            "")
                + phoneNumber + StringDecoder.decode(
            "")
                + province + StringDecoder.decode(
            "")
                + city + StringDecoder.decode(
            "")
                + zipCode + StringDecoder.decode(
            "")
                + areaCode + StringDecoder.decode(
            "")
                + phoneType + StringDecoder.decode(
            ""))
    }
}
