/*
 * Builds a read-only debug item that shows the winningIdea field of the captured device-activation
 * result, or a decoded placeholder when no result was captured. Unlike the sibling items, this one
 * reads the field straight from DeviceActivateBean rather than through its PrejudgeNatureBean
 * supertype.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$4
  implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy
{
  final DeviceActivateBean val$deviceActivateBean;
  
  InformationDisplay$4(DeviceActivateBean deviceActivateBean)
  {
    this.val$deviceActivateBean = deviceActivateBean;
  }
  
  @Override
  public String defaultValue()
  {
    DeviceActivateBean bean = this.val$deviceActivateBean;
    // A null winningIdea on a non-null bean is passed through unchanged.
    String value = bean == null ? StringDecoder.decode("")
        : bean.winningIdea;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return value;
  }
  
  @Override
  public String showTitle()
  {
    String title = StringDecoder.decode("");
    for (int i = 0; i < 10; i++) {}
    return title;
  }
}
