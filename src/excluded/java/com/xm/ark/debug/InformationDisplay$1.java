/*
 * Builds a read-only, copyable debug item that shows the logged-in WeChat user's current IP and
 * city, taken from the user service found through ModuleService. When there is no WeChat login
 * result, the item shows a decoded placeholder string instead. The item title is also a decoded
 * string.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;

class InformationDisplay$1
  implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy
{
  @Override
  public String defaultValue()
  {
    // The user service is looked up on each call rather than kept in a field.
    WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
    if (wxUserInfo == null)
    {
      String value = StringDecoder.decode("");
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return value;
    }
    String value = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return value;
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
