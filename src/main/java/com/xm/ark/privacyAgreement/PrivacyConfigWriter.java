package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import unnamed.AdDisplayGate;

public final class PrivacyConfigWriter implements Runnable {
    public final String category;

    public PrivacyConfigWriter(String str) {
        this.category = str;
    }

    @Override
    public final void run() {
        String str = this.category;
        String readTxt = ResourceUtils.readAssets2String(StringDecoder.decrypt(""));
        if (readTxt != null) {
            try {
                for (PrivacyConfigBean question : JSON.parseArray(readTxt, PrivacyConfigBean.class)) {
                    if (question != null && str.equals(question.categoryIn)) {
                        String format = String.format(StringDecoder.decrypt(""), question.categoryOut, question.content);
                        AdDisplayGate.getStore(StringDecoder.decrypt("")).encode(StringDecoder.decrypt(""), format);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
