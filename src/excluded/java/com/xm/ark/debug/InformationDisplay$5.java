/*
 * Wraps a fixed value and title in a read-only debug item, so a caller can show any label-value
 * pair without writing a dedicated class. Both strings are captured at construction and returned
 * unchanged on every call.
 */
package com.xm.ark.debug;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;

class InformationDisplay$5
  implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy
{
  final String val$defaultValue;
  final String val$showTitle;
  
  InformationDisplay$5(String defaultValue, String showTitle)
  {
    this.val$defaultValue = defaultValue;
    this.val$showTitle = showTitle;
  }
  
  @Override
  public String defaultValue()
  {
    String value = this.val$defaultValue;
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return value;
  }
  
  @Override
  public String showTitle()
  {
    String title = this.val$showTitle;
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return title;
  }
}
