/*
 * Handles device-id edits with two rules. A decoded sentinel input is replaced by the Android ID,
 * and an empty input is replaced by a decoded prefix followed by the current time in milliseconds,
 * so clearing the field gives a new time-based id. The result goes to DeviceIdStore, and the
 * method always returns true.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$2
  extends DebugModelItemEditFac$DebugModelItemEdit.JumpTestISettingEdit
{
  InformationEdit$2(String showTitle, String defaultValue, String editDialogTitle, String rightButton)
  {
    super(showTitle, defaultValue, editDialogTitle, rightButton);
  }
  
  @Override
  public boolean onChangeValue(Context context, String value)
  {
    if (StringDecoder.decode("").equals(value)) {
      value = Machine.getDeviceAndroidId(context);
    } else if (TextUtils.isEmpty(value)) {
      // TextUtils.isEmpty treats null and "" the same way; for example, at time 1000 the stored id
      // would be the prefix followed by "1000".
      value = StringDecoder.decode("") + System.currentTimeMillis();
    }
    DeviceIdStore.setDeviceId(value);
    ToastUtils.showShort(StringDecoder.decode(""));
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return true;
  }
}
