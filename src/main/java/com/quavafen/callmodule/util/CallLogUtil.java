/*
 * Finds today's missed calls and turns the newest one not yet seen into a notification.
 * notifyMissedCalls builds an RxJava pipeline with two stages. CallLogSubscriber runs on the io
 * scheduler, reads rows with queryCallLogs and skips ids that hasCallId finds stored.
 * MissedCallConsumer runs on the main thread and calls showMissedCallNotification, which posts the
 * notification and stores the entity in the ObjectBox box, so hasCallId returns true for that call
 * next time. The static box is created lazily by whichever of those two methods needs it first.
 */
package com.quavafen.callmodule.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallReceiver;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CallLogEntity_;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.bucket.AppContextHolder;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CallLogUtil {
   /**
    * Six columns, which queryCallLogs reads back by name for each row.
    */
   private static final String[] callLogProjection;
   private static final Uri callLogUri;
   /**
    * Shared by hasCallId and showMissedCallNotification, and null until either one first needs it.
    */
   private static Box<CallLogEntity> callLogBox;
   public static final int DEFAULT_FLAG;

   /**
    * Posts one notification for the given call under the fixed id 10294 and cancels the previous
    * one first, so only the latest missed call is shown. Every step after getting the manager sits
    * inside the try. If any of them throws before the put, the entity is not stored and the same
    * call can be notified again on a later run.
    */
   static void showMissedCallNotification(CallLogEntity callLogEntity, Context context) {
      NotificationManager notificationManager = (NotificationManager)context.getSystemService(StringDecoder.decode(""));
      notificationManager.cancel(10294);

      try {
         String channelId = AppContextHolder.getContext().getPackageName() + StringDecoder.decode("");
         // The channel is created again on each call with the same id, with vibration, lights and
         // sound turned off so the notification stays silent.
         NotificationChannel channel = new NotificationChannel(channelId, StringDecoder.decode(""), 3);
         channel.enableVibration(false);
         channel.enableLights(false);
         channel.setVibrationPattern(new long[]{0L});
         channel.setSound(null, null);
         notificationManager.createNotificationChannel(channel);
         Notification.Builder builder = new Notification.Builder(context, channelId);

         RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_miss_call_remote_view);
         // Tapping the tel view sends a broadcast to CallReceiver with the caller's number as an
         // extra.
         Intent intent = new Intent(context, CallReceiver.class);
         intent.setAction(StringDecoder.decode(""));
         intent.putExtra(StringDecoder.decode(""), callLogEntity.getNumber());
         PushAutoTrackHelper.hookIntentGetBroadcast(context, 2, intent, 134217728);
         PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, intent, 134217728);
         PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 2, intent, 134217728);
         remoteViews.setOnClickPendingIntent(R.id.tel, pendingIntent);
         // The custom view shows the full name, or the number when the name is null or empty.
         remoteViews.setTextViewText(R.id.title, TextUtils.isEmpty(callLogEntity.getName()) ? callLogEntity.getNumber() : callLogEntity.getName());
         remoteViews.setTextViewText(R.id.sub_title, StringDecoder.decode("") + (new SimpleDateFormat(StringDecoder.decode(""))).format(callLogEntity.getDate()));
         String name = callLogEntity.getName();
         // Only the content title uses the shortened name. For example, a 9-character name keeps
         // its first 6 characters plus a suffix, while a name of 7 or fewer characters stays
         // whole.
         if (name != null && name.length() > 7) {
            name = name.substring(0, 6) + StringDecoder.decode("");
         }

         builder.setTicker(StringDecoder.decode("")).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setContentTitle(TextUtils.isEmpty(name) ? callLogEntity.getNumber() : name).setContentText(StringDecoder.decode("") + (new SimpleDateFormat(StringDecoder.decode(""))).format(callLogEntity.getDate())).setOnlyAlertOnce(true);
         builder.setCustomContentView(remoteViews);

         Notification notification = builder.build();
         notificationManager.notify(10294, notification);
         PushAutoTrackHelper.onNotify(notificationManager, 10294, notification);
         if (callLogBox == null) {
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
         }

         // Remember the call so it is not notified again
         callLogBox.put(callLogEntity);
         if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      for (int i = 0; i < 10; i++) {
      }

      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

   }

   /**
    * Starts the lookup on a background thread and returns at once. Both stages hold the Context
    * only through this one weak reference, so if the Context is collected the pipeline ends
    * without a notification.
    */
   public static void notifyMissedCalls(Context context) {
      WeakReference<Context> contextRef = new WeakReference<>(context);
      Observable.create(new CallLogSubscriber(contextRef)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MissedCallConsumer(contextRef)).isDisposed();
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }

      for (int i = 0; i < 10; i++) {
      }

   }

   /**
    * Returns entities for today's calls whose number matches the pattern, as a raw list, and a
    * null cursor gives an empty list. Rows are read in the order set by the query's sort argument.
    * Reading stops at the first matching row whose date is not today, so no rows after it are
    * seen.
    */
   static List queryCallLogs(Context context) {
      Cursor cursor = context.getContentResolver().query(callLogUri, callLogProjection, null, null, StringDecoder.decode(""));
      ArrayList list = new ArrayList<>();
      scan: {
         if (cursor == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("code to eat roast chicken");
            }
         } else {
            while (cursor.moveToNext()) {
               String name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
               String number = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
               long date = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
               int duration = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
               int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
               int callId = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
               // The pattern is checked against the number as returned, and spaces are stripped
               // only later when the entity is built. Rows that do not match are skipped without
               // ending the scan.
               boolean matches = Pattern.compile(StringDecoder.decode("")).matcher(number).matches();
               if (67108864L > System.currentTimeMillis()) {
                  System.out.println("i will go to cinema but not a kfc");
               }

               if (matches) {
                  Date callDate = new Date(date);
                  Date now = new Date();
                  // Calendar fields 11 to 14 are hour of day, minute, second and millisecond, so
                  // both calendars are moved to midnight of their own day before they are
                  // compared.
                  Calendar callDay = Calendar.getInstance();
                  callDay.setTime(callDate);
                  callDay.set(11, callDay.getMinimum(11));
                  callDay.set(12, callDay.getMinimum(12));
                  callDay.set(13, callDay.getMinimum(13));
                  callDay.set(14, callDay.getMinimum(14));
                  Calendar today = Calendar.getInstance();
                  today.setTime(now);
                  today.set(11, callDay.getMinimum(11));
                  today.set(12, callDay.getMinimum(12));
                  today.set(13, callDay.getMinimum(13));
                  today.set(14, callDay.getMinimum(14));
                  // Whole days between the two midnights, taken as an absolute value so that dates
                  // on either side of today count. Example: a call at 23:50 yesterday checked at
                  // 00:10 today gives 86400000 / 86400000 = 1. A call at 00:05 checked at 23:59
                  // the same day gives 0.
                  long days = Math.abs((today.getTime().getTime() - callDay.getTime().getTime()) / 86400000L);
                  if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                     System.out.println("code to eat roast chicken");
                  }

                  // A call from before today ends the scan
                  if (days >= 1L) {
                     // The cursor is closed here because the labelled break skips the close after
                     // the loop.
                     cursor.close();
                     if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                     }

                     break scan;
                  }

                  CallLogEntity entity = new CallLogEntity();
                  entity.setCallId((long)callId);
                  entity.setName(name);
                  // Spaces are removed from the number, while the name is stored as read and may
                  // be null.
                  entity.setNumber(number.replace(" ", ""));
                  entity.setDate(date);
                  entity.setTime(duration);
                  entity.setType(type);
                  list.add(entity);
               }
            }

            cursor.close();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("code to eat roast chicken");
            }
         }
      }

      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

      return list;
   }

   /**
    * Counts the stored entities with this call id, and any count above zero means the call was
    * already notified and stored.
    */
   public static boolean hasCallId(long callId) {
      if (callLogBox == null) {
         callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
      }

      Box<CallLogEntity> box = callLogBox;
      boolean found = box.query().equal(CallLogEntity_.callId, callId).build().count() > 0L;
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }

      return found;
   }

   static {
      DEFAULT_FLAG = 0;
      // The system call log provider that queryCallLogs queries.
      callLogUri = CallLog.Calls.CONTENT_URI;
      callLogProjection = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
   }
}
