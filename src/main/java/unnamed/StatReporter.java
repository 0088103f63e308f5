/*
 * Turns cached Stat records into one JSON batch and hands it to the StatCacheNetController behind
 * the callback. Each record gets the batch's shared request id, this reporter's creation time and
 * its own session id inside its content, plus its age at send time.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StatReporter {
   /**
    * Taken from elapsedRealtime at construction, so it counts from boot, not wall-clock time, and
    * every stat in every batch from this reporter carries the same value.
    */
   private final long createTime;
   private final StatCacheCallback cacheController;

   void reportStats(List<Stat> statList) {
      // A null or empty list sends nothing.
      if (statList != null && !statList.isEmpty()) {
         long startTime = this.createTime;
         JSONObject result = new JSONObject();
         JSONArray stats = new JSONArray();

         try {
            long timestamp = TimeCompat.currentTimeMillis();
            // One new session id per batch, shared by every stat in it.
            String requestId = SceneUtil.newSessionId();
            Iterator<Stat> iterator = statList.iterator();

            while(iterator.hasNext()) {
               Stat stat = iterator.next();
               JSONObject object = new JSONObject();
               object.put(StringDecoder.decode(""), stat.eventName);
               object.put(StringDecoder.decode(""), stat.sessionId);
               JSONObject content;
               // Empty content starts a fresh object, while non-empty content must parse as JSON
               // or a JSONException ends the loop.
               if (TextUtils.isEmpty(stat.content)) {
                  content = new JSONObject();
               } else {
                  content = new JSONObject(stat.content);
               }

               content.put(StringDecoder.decode(""), requestId);
               content.put(StringDecoder.decode(""), startTime);
               content.put(StringDecoder.decode(""), stat.sessionId);
               object.put(StringDecoder.decode(""), content);
               // Age of the record, the send time minus its cache time; for example 4500 - 1000 =
               // 3500.
               object.put(StringDecoder.decode(""), timestamp - stat.statCacheTime);
               stats.put(object);
            }

            result.put(StringDecoder.decode(""), stats);
         } catch (JSONException e) {
            String message = StringDecoder.decode("") + e;
         }

         // Uploads only when result holds the key checked here; if not, including when the loop
         // above failed before the array was attached, the method returns without sending.
         boolean has = result.has(StringDecoder.decode(""));
         if (!has) {
            result = null;
         }

         JSONObject statsObject = result;
         if (statsObject == null) {
            return;
         } else {
            ((StatCacheNetController) this.cacheController).uploadStats(statsObject);
         }
      }
   }

   StatReporter(StatCacheCallback cacheController) {
      this.cacheController = cacheController;
      this.createTime = SystemClock.elapsedRealtime();
   }
}
