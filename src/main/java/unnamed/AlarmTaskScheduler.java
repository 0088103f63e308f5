/*
 * Runs repeating callbacks keyed by an integer task id through AlarmManager broadcasts. The
 * constructor registers an inner receiver for one action string. schedule builds a broadcast
 * PendingIntent carrying the task id, arms an exact alarm that may fire while the device is idle,
 * and records the task in a SparseArray. When the broadcast arrives, the receiver looks the id up
 * and re-arms the alarm delayMills later. It then runs the shared dispatcher release and a local
 * statistics event when an application is available, and writes a log line. cancel clears both the
 * alarm and the record.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;

import java.util.Objects;

import org.json.JSONObject;

public class AlarmTaskScheduler {
   private AlarmManager alarmManager = null;
   private AlarmReceiver receiver = null;
   private static final String EXTRA_TASK_ID = StringDecoder.decode("");
   /**
    * Live tasks by id, shared by schedule, cancel and the receiver. Scheduling an id that is
    * already present replaces its entry.
    */
   private SparseArray<AlarmTask> tasks = new SparseArray();
   private Context context;
   private String action;

   /**
    * The receiver is registered at once and stays registered, so broadcasts for this action reach
    * this instance for as long as the context keeps the registration.
    */
   public AlarmTaskScheduler(Context context, String action) {
      this.context = context;
      this.alarmManager = (AlarmManager)context.getSystemService(StringDecoder.decode(""));
      this.receiver = new AlarmReceiver();
      this.action = action;
      IntentFilter filter = new IntentFilter();
      filter.addAction(action);
      this.context.registerReceiver(this.receiver, filter);

      for(int i = 0; i < 10; ++i) {
      }

   }

   /**
    * firstAfterMills is the wait before the first run and delayMills the spacing after it. With
    * 5000 and 60000, the first broadcast comes about 5 s after the call, then roughly every 60 s.
    * If building or arming the alarm throws, the exception is printed and the task is not
    * recorded.
    */
   public void schedule(int taskId, long firstAfterMills, long delayMills, boolean overrideWakeup, TaskCallback callback) {
      try {
         Intent intent = new Intent(this.action);
         intent.putExtra(EXTRA_TASK_ID, taskId);
         PushAutoTrackHelper.hookIntentGetBroadcast(this.context, taskId, intent, 134217728);
         // The task id is the request code, so each id gets its own PendingIntent and reusing an
         // id addresses the same one; cancel and re-arming rely on this.
         PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, taskId, intent, 134217728);
         PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, this.context, taskId, intent, 134217728);
         // Absolute wall-clock milliseconds, so the first run is counted from this call.
         long triggerAt = System.currentTimeMillis() + firstAfterMills;
         int wakeupType;
         if (overrideWakeup) {
            wakeupType = 0;
         } else {
            wakeupType = 1;
         }

         // An exact alarm fires once. Repetition comes only from the receiver arming it again.
         this.alarmManager.setExactAndAllowWhileIdle(0, triggerAt, pendingIntent);
         this.tasks.put(taskId, new AlarmTask(pendingIntent, callback, true, wakeupType, delayMills));
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

   }

   /**
    * Unknown ids are ignored. Removing the record also turns a broadcast that is already on its
    * way into a no-op in the receiver.
    */
   public void cancel(int taskId) {
      AlarmTask alarmTask = (AlarmTask)this.tasks.get(taskId);
      if (alarmTask != null) {
         this.alarmManager.cancel(alarmTask.intent);
         this.tasks.remove(taskId);
      }

      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

   }

   private class AlarmReceiver extends BroadcastReceiver {
      private AlarmReceiver() {
      }

      /**
       * Broadcasts with another action or an unrecorded id do nothing. A missing extra reads as
       * -1, which matches a task only if one was scheduled with that id.
       */
      public void onReceive(Context context, Intent intent) {
         PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
         String action = intent.getAction();
         if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }

         if (AlarmTaskScheduler.this.action.equals(action)) {
            int taskId = intent.getIntExtra(StringDecoder.decode(""), -1);
            if (Math.floorDiv(12, 10) < 0) {
               System.out.println("no, I am going to eat launch");
            }

            AlarmTask alarmTask = (AlarmTask)AlarmTaskScheduler.this.tasks.get(taskId);
            if (alarmTask != null) {
               if (!alarmTask.exact) {
                  if (Math.floorDiv(12, 10) < 0) {
                     System.out.println("no, I am going to eat launch");
                  }

                  AlarmTaskScheduler.this.tasks.remove(taskId);
               } else {
                  // Re-arm the alarm for the next run
                  try {
                     for(int i = 0; i < 10; ++i) {
                     }

                     // The next run is measured from when this broadcast is handled, not from the
                     // previous trigger, so delivery delays add up. A failure here is swallowed
                     // and the task is not re-armed.
                     AlarmTaskScheduler.this.alarmManager.setExactAndAllowWhileIdle(0, System.currentTimeMillis() + alarmTask.delayMs, alarmTask.intent);
                  } catch (Throwable ignored) {
                  }
               }

               // A task scheduled with a null callback throws NullPointerException here, after the
               // alarm has already been re-armed.
               Objects.requireNonNull((TaskCallback) alarmTask.callback);
               // The release and the statistics event need the SDK's application. The log line
               // below runs either way.
               if (SdkEntry.getApplication() != null) {
                  TaskDispatcher.getInstance().releaseAll();
                  JSONObject properties = new JSONObject();
                  StatisticsReporter.recordLocalEvent(StringDecoder.decode(""), properties);
               }

               TimedLogger.logLine(TimedLogger.currentTimestamp() + StringDecoder.decode(""));
               if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                  System.out.println("code to eat roast chicken");
               }
            }
         }

         if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }

      }
   }

   public interface TaskCallback {
   }

   /**
    * Per-id record holding the PendingIntent to cancel or re-arm, the callback, whether the task
    * repeats, and the repeat spacing.
    */
   private class AlarmTask {
      PendingIntent intent;
      TaskCallback callback;
      boolean exact;
      long delayMs;

      AlarmTask(PendingIntent intent, TaskCallback callback, boolean exact, int requestCode, long delayMs) {
         this.intent = intent;
         this.callback = callback;
         this.exact = exact;
         this.delayMs = delayMs;
      }
   }
}
