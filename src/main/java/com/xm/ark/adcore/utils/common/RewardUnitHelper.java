/*
 * Supplies a reward unit string and substitutes it into text views. getRewardUnit2 returns
 * cachedRewardUnit when it is non-empty. Otherwise it prefers the reward unit from SdkEntry's
 * scene params, then a value chosen by matching the product id, then a default, and stores the
 * result in the cache. applyRewardUnit replaces matches of placeholder in a TextView's plain
 * String text with that unit. The cache is a public static field shared by all callers.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;

/**
 * rewardunithelper
 *
 */
public class RewardUnitHelper {

    /**
     * placeholder
     */
    public static final String placeholder = StringDecoder.decode("");

    /**
     * cachedrewardunit
     */
    public static String cachedRewardUnit;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Returns the cached reward unit, resolving it from the scene params or product id on first use.
     */
    public static String getRewardUnit2() {
        // An empty cache counts as unresolved, so if resolution yields an empty unit, the lookup
        // runs again on every call.
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            String cached = cachedRewardUnit;
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return cached;
        }

        String prdid = SdkEntry.getPrdid();
        String unit = StringDecoder.decode("");
        // Missing scene params are treated the same as an empty reward unit and fall through to
        // the product-id check.
        String rewardUnit = SdkEntry.getSceneParams() == null
                ? ""
                : SdkEntry.getSceneParams().getRewardUnit();

        // Precedence: a non-empty scene-params unit wins, then the product-id match, and otherwise
        // the default decoded above stays.
        if (!TextUtils.isEmpty(rewardUnit)) {
            unit = rewardUnit;

        } else if (StringDecoder.decode("").equals(prdid)) {
            unit = StringDecoder.decode("");
        }

        cachedRewardUnit = unit;
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return unit;
    }

    /**
     * 应用rewardunit
     *
     * @param textView text whose placeholder is replaced with the reward unit
     */
    public static void applyRewardUnit(TextView textView) {
        // A null view is a no-op.
        if (textView == null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        CharSequence text = textView.getText();
        if (text instanceof String) {
            // replaceAll treats placeholder as a regular expression. Only text held as a plain
            // String is rewritten; styled or spanned text is left unchanged.
            textView.setText(((String) text).replaceAll(placeholder, getRewardUnit2()));
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
