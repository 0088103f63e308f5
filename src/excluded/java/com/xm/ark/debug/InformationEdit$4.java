/*
 * Shows the encrypted product id in the debug panel and lets a tester encrypt any text. The value
 * shown first is SdkEntry.getPrdid() passed through SdkEntry.encryptString. Entering a value shows
 * its encrypted form in a toast after a decoded label. Nothing is stored: onChangeValue returns
 * true unless encryption throws NumberFormatException, in which case a decoded error toast appears
 * and the method returns false.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$4
  implements DebugModelItemEditFac$DebugModelItemEdit.ISettingEdit
{
  @Override
  public String defaultValue()
  {
    String value = SdkEntry.encryptString(SdkEntry.getPrdid());
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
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
      // The encrypted result goes only into the toast, so repeated edits leave no lasting change.
      String encrypted = SdkEntry.encryptString(value);
      ToastUtils.showShort(StringDecoder.decode("") + encrypted);
      StringDecoder.decode("");
      StringDecoder.decode("");
    }
    catch (NumberFormatException e)
    {
      // Only NumberFormatException is caught here; any other exception from encryptString goes up
      // to the caller.
      ToastUtils.showShort(StringDecoder.decode(""));
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return false;
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return true;
  }
  
  @Override
  public String rightButtonShow()
  {
    String text = StringDecoder.decode("");
    for (int i = 0; i < 10; i++) {}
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
