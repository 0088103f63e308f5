/*
 * Shows two kinds of toast. The guide toast is built once in the static block with a
 * GuideToastView and reused with new HTML content. The sync toast is inflated fresh from a layout
 * on every call. Failures in either are caught and printed.
 */
package com.quavafen.callmodule.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideToastView;
import com.quavafen.callshow.StringDecoder;

import unnamed.AdDisplayGate;

public class ToastHelper {
   /**
    * Set up once in the static block. If that setup threw, it stays null, and the call on it in
    * showGuideToast throws inside that method's try.
    */
   private static Toast toast;
   private static long lastShowTime;

   /**
    * Null or empty content is ignored and does not change the throttle.
    */
   public static void showGuideToast(String content) {
      if (!TextUtils.isEmpty(content)) {
         try {
            long now = System.currentTimeMillis();
            // Show at most once every 5 seconds
            if (now - lastShowTime > 5000L) {
               // The time is recorded before the toast shows, and the test is strict. After a show
               // at 0 ms, a call at 5000 ms is ignored and one at 5001 ms shows. lastShowTime
               // starts at 0, so the first call always passes.
               lastShowTime = now;
               ((GuideToastView)toast.getView()).setHtmlContent(content);
               // The vertical offset of 140 dp is converted to pixels before it is applied.
               toast.setGravity(48, 0, AdDisplayGate.dp2px(Utils.getApp(), 140));
               toast.show();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         for (int i = 0; i < 10; i++) {
         }
      } else {
         if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }
      }

   }

   public static void showSyncToast(CharSequence message) {
      try {
         View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.toast_mine_sync, null);
         ((TextView)view.findViewById(R.id.tv_message)).setText(message);
         // A new Toast is made on each call, so it shares no state with the guide toast.
         Toast syncToast = new Toast(Utils.getApp());
         ((WindowManager)Utils.getApp().getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getHeight();
         syncToast.setGravity(17, 0, 0);
         syncToast.setDuration(1);
         syncToast.setView(view);
         syncToast.show();
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }

      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

   }

   public static void doNothing() {
      for(int i = 0; i < 10; ++i) {
      }

   }

   static {
      try {
         toast = new Toast(Utils.getApp());
         toast.setView(new GuideToastView(Utils.getApp()));
         toast.setDuration(1);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
