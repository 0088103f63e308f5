/*
 * Adds an editable row to the ad-show debug page. Submitting a value starts SplashTestActivity
 * with the typed text as an intent string extra. The title and default text are decoded strings.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class SplashTestEditSetting extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug outer;

    SplashTestEditSetting(AdShowDebug outer) {

    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        String value = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Starts the activity from the context handed in by the debug page. If that context is not an
     * activity, Android can throw because no new-task flag is set. The catch then prints the error
     * and returns false. True means startActivity returned without throwing.
     */
    @Override
    public boolean onChangeValue(Context context, String newValue) {
        try {
            int splashDefault = SplashTestActivity.DEFAULT_VALUE;
            Intent intent = new Intent(context, SplashTestActivity.class);
            intent.putExtra(StringDecoder.decode(""), newValue);
            context.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
}
