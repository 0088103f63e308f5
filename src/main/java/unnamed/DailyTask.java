/*
 * Sends one SensorsTracker event whose properties carry the current day of year and the app's
 * version name, through a lazily created singleton.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.tool.statistics.SensorsTracker;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * the first analytics event of a day also reports the day's activity (with the app's version)
 */
public class DailyTask {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile DailyTask instance;

    private final Context context;

    private DailyTask(Context context) {
        // Keeps the application context, so the singleton does not hold on to whatever context was
        // passed in.
        this.context = context.getApplicationContext();
    }

    public static DailyTask getInstance(Application application) {
        if (instance == null) {
            synchronized (DailyTask.class) {
                if (instance == null) {
                    instance = new DailyTask(application);
                }
            }
        }
        return instance;
    }

    public void execute() {
        JSONObject properties = new JSONObject();
        try {
            // Day of year runs 1 to 366. If getPackageInfo throws, this put has already happened,
            // so the event is still sent with the day only.
            properties.put(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            properties.put(StringDecoder.decode(""), context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (JSONException | android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SensorsTracker.trackEvent(StringDecoder.decode(""), properties);
    }
}
