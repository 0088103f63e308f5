/*
 * Lets the debug panel show and override the app channel. The value shown first is the channel
 * currently reported by SdkEntry. An accepted edit is saved into DebugPreferences under a decoded
 * key, and a decoded sentinel input is saved as an empty string. Only input that parses as an int
 * is accepted; anything else makes onChangeValue return false. Titles and button text are decoded
 * strings.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$3
  implements DebugModelItemEditFac$DebugModelItemEdit.ISettingEdit
{
  @Override
  public String defaultValue()
  {
    String channel = SdkEntry.getAppChannel();
    for (int i = 0; i < 10; i++) {}
    return channel;
  }
  
  @Override
  public String editDialogTitleShow()
  {
    String title = StringDecoder.decode("");
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return title;
  }
  
  @Override
  public boolean onChangeValue(Context context, String value)
  {
    try
    {
      // The parse only checks the input; the number is thrown away and the original text is
      // stored, so "007" is saved as "007", not "7".
      Integer.parseInt(value);
      if (!TextUtils.isEmpty(value))
      {
        // A sentinel input is stored as an empty string rather than as the sentinel text itself.
        String channel = StringDecoder.decode("").equals(value) ? "" : value;
        DebugPreferences.getInstance().put(StringDecoder.decode(""), channel);
        ToastUtils.showShort(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
        return true;
      }
    }
    catch (NumberFormatException e)
    {
      // Input that is not a number, such as "abc", ends up here, and the method then falls through
      // to return false.
      e.printStackTrace();
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return false;
  }
  
  @Override
  public String rightButtonShow()
  {
    String text = StringDecoder.decode("");
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return text;
  }
  
  @Override
  public String showTitle()
  {
    String title = StringDecoder.decode("");
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return title;
  }
}
