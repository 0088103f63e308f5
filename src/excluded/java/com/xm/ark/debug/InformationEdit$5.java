/*
 * Shows and overrides the user id held by the service that SdkEntry.getInnerBuyService() returns.
 * The value shown first is that service's current user id, or the device Android ID when no user
 * id is set. An edit writes a non-empty value back through setUserId and returns true. An empty or
 * null edit is rejected with a decoded toast and false, so this dialog can never clear the stored
 * id. Labels are decoded strings.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$5
  implements DebugModelItemEditFac$DebugModelItemEdit.ISettingEdit
{
  @Override
  public String defaultValue()
  {
    String userId = SdkEntry.getInnerBuyService().getUserId();
    // The Android ID fallback is only displayed and never written back, so the service keeps
    // having no user id until an edit is saved.
    if (TextUtils.isEmpty(userId))
    {
      // The application context comes from SdkEntry because defaultValue is given no Context.
      String deviceAndroidId = Machine.getDeviceAndroidId(SdkEntry.getApplication());
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return deviceAndroidId;
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return userId;
  }
  
  @Override
  public String editDialogTitleShow()
  {
    String title = StringDecoder.decode("");
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return title;
  }
  
  @Override
  public boolean onChangeValue(Context context, String value)
  {
    // TextUtils.isEmpty covers both null and "", so an empty field goes to the rejection toast
    // below.
    if (!TextUtils.isEmpty(value))
    {
      SdkEntry.getInnerBuyService().setUserId(value);
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return true;
    }
    ToastUtils.showShort(StringDecoder.decode(""));
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return false;
  }
  
  @Override
  public String rightButtonShow()
  {
    String text = StringDecoder.decode("");
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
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
