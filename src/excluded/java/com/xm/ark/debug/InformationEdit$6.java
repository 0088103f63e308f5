/*
 * Shows the app version code reported by the scene-ad service and lets a tester override it. An
 * edit is accepted only if it parses as an int; the text is then saved into DebugPreferences under
 * a decoded key, a decoded toast confirms it, and the method returns true. Input that is not a
 * number is logged and rejected with false, and nothing is stored.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$6
  implements DebugModelItemEditFac$DebugModelItemEdit.ISettingEdit
{
  @Override
  public String defaultValue()
  {
    // Concatenating with "" turns the version code into its text form, so a code of 120 becomes
    // "120".
    String value = "" + ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode();
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return value;
  }
  
  @Override
  public String editDialogTitleShow()
  {
    String title = StringDecoder.decode("");
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return title;
  }
  
  @Override
  public boolean onChangeValue(Context context, String value)
  {
    try
    {
      // The parse is only a check; the typed text is stored, not the parsed number, so "+5" is
      // saved as "+5".
      Integer.parseInt(value);
      if (!TextUtils.isEmpty(value))
      {
        DebugPreferences.getInstance().put(StringDecoder.decode(""), value);
        ToastUtils.showShort(StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
        return true;
      }
    }
    catch (NumberFormatException e)
    {
      // Values outside the int range, such as "3000000000", also fail here and are rejected.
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
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return text;
  }
  
  @Override
  public String showTitle()
  {
    String title = StringDecoder.decode("");
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return title;
  }
}
