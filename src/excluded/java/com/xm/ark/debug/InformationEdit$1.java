/*
 * Handles edits to the device id in the debug panel. A decoded sentinel input resets the id to the
 * device's Android ID, and any other input is stored exactly as typed. The new id is written to
 * DeviceIdStore, a decoded toast confirms it, and the method always returns true.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$1
  extends DebugModelItemEditFac$DebugModelItemEdit.JumpTestISettingEdit
{
  InformationEdit$1(String showTitle, String defaultValue, String editDialogTitle, String rightButton)
  {
    super(showTitle, defaultValue, editDialogTitle, rightButton);
  }
  
  @Override
  public boolean onChangeValue(Context context, String value)
  {
    // The comparison is made on the decoded constant, so a null input does not match; it falls
    // through and is stored as it is.
    if (StringDecoder.decode("").equals(value)) {
      value = Machine.getDeviceAndroidId(context);
    }
    DeviceIdStore.setDeviceId(value);
    ToastUtils.showShort(StringDecoder.decode(""));
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return true;
  }
}
