/*
 * When run, makes the moreBtn view of the GeneralWinningDialog2 it holds visible through
 * ViewUtils.show, so showing the button can be scheduled for later.
 */
package com.xm.ark.support.functions.WinningDialog;

import com.xm.ark.adcore.utils.common.ViewUtils;

import java.util.Objects;

public final class WinningDialogShowRunnable implements Runnable {
  public final GeneralWinningDialog2 dialog;

  public WinningDialogShowRunnable(GeneralWinningDialog2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    // A null dialog throws NullPointerException here, before moreBtn is read.
    Objects.requireNonNull(this.dialog);
    ViewUtils.show(this.dialog.moreBtn);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }
}
