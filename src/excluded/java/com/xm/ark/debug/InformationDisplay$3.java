/*
 * Builds a read-only debug item that shows the activity channel string from the captured
 * device-activation result. If no result was captured, the item falls back to a decoded
 * placeholder. The title is a decoded string too.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class InformationDisplay$3
  implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy
{
  /**
   * The activation result is captured at construction and may be null.
   */
  final DeviceActivateBean val$deviceActivateBean;
  
  InformationDisplay$3(DeviceActivateBean deviceActivateBean)
  {
    this.val$deviceActivateBean = deviceActivateBean;
  }
  
  @Override
  public String defaultValue()
  {
    PrejudgeNatureBean bean = this.val$deviceActivateBean;
    // The field is returned as it is, so a null activityChannel on a non-null bean gives a null
    // display value.
    String value = bean == null ? StringDecoder.decode("")
        : bean.activityChannel;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return value;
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
