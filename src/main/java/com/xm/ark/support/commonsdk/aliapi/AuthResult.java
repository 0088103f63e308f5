/*
 * Turns the map returned by an Alipay auth call into typed fields. The constructor first copies
 * three entries, chosen by key, into resultStatus, result and memo. It then splits result and
 * fills the open id, user id, auth code and result code from the parts that carry matching
 * prefixes. It can also strip surrounding brackets from those values. All fields are set only in
 * the constructor, and the getters and toString just read them.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

import unnamed.ErrorFormatter;

public class AuthResult {

    private String result;
    private String resultStatus;
    private String memo;
    private String authCode;
    private String userId;
    private String alipayOpenId;

    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }

        // Keys that match none of the three are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                memo = rawResult.get(key);
            }
        }
        // The map must contain the result entry, because result.split runs unconditionally.
        String split=StringDecoder.decode("");
        // String.split treats the decoded separator as a regular expression. A part matching no
        // prefix is skipped. If several parts carry the same prefix, the last one wins.
        String[] resultValue = result.split(split);
        for (String value : resultValue) {
            if (value.startsWith(StringDecoder.decode(""))) {
                alipayOpenId = removeBrackets(getValue(StringDecoder.decode(""), value),
                        removeBrackets);
                continue;
            }
            if (value.startsWith(StringDecoder.decode(""))) {
                userId = removeBrackets(getValue(StringDecoder.decode(""), value),
                        removeBrackets);
                
                continue;
            }
            if (value.startsWith(StringDecoder.decode(""))) {
                authCode = removeBrackets(getValue(StringDecoder.decode(""), value),
                        removeBrackets);
                continue;
            }
            if (value.startsWith(StringDecoder.decode(""))) {
                resultCode = removeBrackets(getValue(StringDecoder.decode(""), value),
                        removeBrackets);
            }
        }
    }

    /**
     * Drops head.length() leading characters without checking them, so callers test startsWith
     * first. For example, a head of 8 characters and a value of 20 characters yield the last 12
     * characters.
     */
    private String getValue(String head, String value) {
        if (67108864>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value.substring(head.length(), value.length());
    }

    /**
     * Strips nothing unless the flag is true and the text is non-empty. replaceFirst takes a
     * regular expression and removes the leading marker. Trimming a trailing marker is delegated
     * to ErrorFormatter.truncate.
     */
    private String removeBrackets(String text, boolean removeBrackets) {
        if (removeBrackets) {
            if (!TextUtils.isEmpty(text)) {
                if (text.startsWith(StringDecoder.decode(""))) {
                    text = text.replaceFirst(StringDecoder.decode(""), "");
                }
                if (text.endsWith(StringDecoder.decode(""))) {
                    text = ErrorFormatter.truncate(text, -1, 0);
                }
            }
        }
        return text;
    }

    /**
     * @return the raw data came from AliPay.
     */
    public String getResult() {
        return result;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the resultCode
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the authCode
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * @return the userID
     */
    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // StringBuilder appends a null result as the text "null", so toString never throws on
        // missing fields.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        ErrorFormatter.appendField(sb, authCode, "");
        ErrorFormatter.appendField(sb, resultStatus, "");
        ErrorFormatter.appendField(sb, memo, "");
        return sb.append(result).append(StringDecoder.decode(""))
                .toString();
    }
}
