/*
 * Builds a read-only debug item that shows whether the captured device-activation result marks the
 * install as a natural channel. The bean is captured once, at construction. If it is null, the
 * item shows a decoded placeholder instead of the flag.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class InformationDisplay$2
  implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy
{
  /**
   * The activation result captured at construction may be null, and defaultValue handles that
   * case.
   */
  final DeviceActivateBean val$deviceActivateBean;
  
  InformationDisplay$2(DeviceActivateBean deviceActivateBean)
  {
    this.val$deviceActivateBean = deviceActivateBean;
  }
  
  @Override
  public String defaultValue()
  {
    // The assignment relies on DeviceActivateBean being a PrejudgeNatureBean; String.valueOf then
    // turns the flag into text.
    PrejudgeNatureBean bean = this.val$deviceActivateBean;
    String value = bean == null ? StringDecoder.decode("")
        : String.valueOf(bean.isNatureChannel);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return value;
  }
  
  @Override
  public String showTitle()
  {
    String title = StringDecoder.decode("");
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return title;
  }
}
