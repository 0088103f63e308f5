/*
 * Runs a lookup of a phone number's region. It reads a binary asset fully into memory, then
 * binary-searches its 9-byte records for the number's first seven digits. On a match it fills the
 * given PhoneNumberInfo from the record's text and carrier index. After the search, or after an
 * IOException, it posts the callback to the main looper with that same PhoneNumberInfo. run
 * performs blocking asset reads.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callshow.StringDecoder
import unnamed.ActionConsumer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

/**
 * 查询电话号码归属地
 */
class PhoneNumberLookupTask(
    @JvmField val context: Context,
    @JvmField val phoneNumber: String,
    @JvmField val callback: ActionConsumer<PhoneNumberInfo>,
    @JvmField val phoneInfo: PhoneNumberInfo
): Runnable {
    override fun run() {
        val context = context
        val phoneNumb = phoneNumber
        val callbackFun = callback
        val phoneInfoEntry = phoneInfo

        try {
            // Index 0 stays null, so a record whose carrier byte is 0 leaves phoneType null;
            // indexes 1 to 6 map to decoded labels.
            val carrierText = arrayOfNulls<String>(7)
            carrierText[0] = null
            carrierText[1] = StringDecoder.decode("")
            carrierText[2] = StringDecoder.decode("")
            carrierText[3] = StringDecoder.decode("")
            carrierText[4] = StringDecoder.decode("")
            carrierText[5] = StringDecoder.decode("")
            carrierText[6] = StringDecoder.decode("")

            val inputStream = context.assets.open(StringDecoder.decode(""))
            // available() only sizes the initial buffer; the loop below reads until -1, so the
            // whole asset is copied whatever that estimate was.
            val bytesOut = ByteArrayOutputStream(inputStream.available())

            val buffer = ByteArray(1024)

            while (true) {
                val len = inputStream.read(buffer)
                if (len == -1) {
                    break
                } else {
                    bytesOut.write(buffer, 0, len)
                }
            }

            // Little-endian order governs every int read below, both the header and the record
            // fields.
            val data = ByteBuffer.wrap(bytesOut.toByteArray())
                .apply { order(ByteOrder.LITTLE_ENDIAN) }
            // header: an unused int, then the offset where the 9-byte records start
            data.int
            val offset = data.int
            // For example, a 1000-byte asset with offset 100 gives (1000 - 100) / 9 = 100 records.
            val recordCount = (data.array().size - offset) / 9

            var binarySearchStart = 0
            var binarySearchEnd = recordCount
            // Spaces are removed and the first seven characters are parsed, so "138 1234 5678"
            // becomes 1381234; anything non-numeric in those characters, such as a leading "+",
            // yields 0.
            val recordId = phoneNumb.replace(" ", "").take(7).toIntOrNull() ?: 0

            // The search relies on records being sorted in ascending order of prefix.
            while (binarySearchStart <= binarySearchEnd) {
                val currentIdx = (binarySearchStart + binarySearchEnd) / 2
                // each record: number prefix (int), text offset (int), carrier index (byte)
                val recordOffset = offset + 9 * currentIdx
                // Stops the search if the midpoint record would start at or beyond the end of the
                // data, for example when currentIdx reaches recordCount.
                if (recordOffset >= data.array().size) {
                    break
                }

                data.position(recordOffset)
                // Reading the prefix advances the position, so the following int and byte reads
                // take the rest of the same record.
                val nextRecordId = data.int
                if (nextRecordId > recordId) {
                    binarySearchEnd = currentIdx - 1
                } else if (nextRecordId < recordId) {
                    binarySearchStart = currentIdx + 1
                } else {
                    val textOffset = data.int
                    val carrierIndex = data.get().toInt()

                    // the text runs up to the next zero byte before the record area
                    var scanIndex = textOffset
                    var textLength: Int
                    while (true) {
                        if (scanIndex >= offset) {
                            textLength = -1
                            break
                        }
                        if (data.array()[scanIndex] == 0.toByte()) {
                            textLength = scanIndex - textOffset
                            break
                        }
                        scanIndex++
                    }
                    val phoneBelong = String(data.array(), textOffset, textLength, StandardCharsets.UTF_8)
                    // The region text is split by a decoded pattern; fields 0 to 3 go to province,
                    // city, zip code and area code in that order.
                    val strings = phoneBelong.split(
                        Regex(StringDecoder.decode(""))
                    ).toTypedArray()
                    phoneInfoEntry.phoneNumber = phoneNumb
                    phoneInfoEntry.province = strings?.get(0)
                    phoneInfoEntry.city = strings?.get(1)
                    phoneInfoEntry.zipCode = strings?.get(2)
                    phoneInfoEntry.areaCode = strings?.get(3)
                    phoneInfoEntry.phoneType = carrierText[carrierIndex]
                    break
                }
            }
            // Posting to the main looper makes the callback run on the UI thread; when no record
            // matches, the PhoneNumberInfo is handed back with the contents it arrived with.
            Handler(Looper.getMainLooper()).post { callbackFun.accept(phoneInfoEntry) }
        } catch (e: IOException) {
            e.printStackTrace()
            // Every read happens before any field is filled, so after an IOException the callback
            // receives the PhoneNumberInfo unchanged.
            Handler(Looper.getMainLooper()).post { callbackFun.accept(phoneInfoEntry) }
        }
    }
}
