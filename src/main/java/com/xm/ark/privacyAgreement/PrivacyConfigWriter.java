/*
 * Copies one category's entry from a JSON asset into a key-value store. run reads the asset,
 * parses it as a PrivacyConfigBean list, formats the first match's categoryOut and content, and
 * encodes the result under a fixed key.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import unnamed.AdDisplayGate;

public final class PrivacyConfigWriter implements Runnable {
    public final String category;

    public PrivacyConfigWriter(String category) {
        this.category = category;
    }

    @Override
    public final void run() {
        String category = this.category;
        String readTxt = ResourceUtils.readAssets2String(StringDecoder.decrypt(""));
        // If the asset text is null, nothing is stored.
        if (readTxt != null) {
            try {
                for (PrivacyConfigBean question : JSON.parseArray(readTxt, PrivacyConfigBean.class)) {
                    // Null beans are skipped. A null category throws NullPointerException here,
                    // which the catch below prints, and nothing is stored.
                    if (question != null && category.equals(question.categoryIn)) {
                        String formattedEntry = String.format(StringDecoder.decrypt(""), question.categoryOut, question.content);
                        AdDisplayGate.getStore(StringDecoder.decrypt("")).encode(StringDecoder.decrypt(""), formattedEntry);
                        // Only the first match is written; later beans with the same categoryIn
                        // are ignored.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
