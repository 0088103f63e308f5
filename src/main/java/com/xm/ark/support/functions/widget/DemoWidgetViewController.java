/*
 * Example two-part widget that acts as both view generator and updater through one lazily created
 * singleton. bindViews fills the layout from a WidgetData snapshot and makes the whole widget
 * launch the default click intent. If no data has been supplied, it first builds and caches a
 * default snapshot. updateWidget replaces the snapshot and triggers a refresh of all widgets, so
 * the next bindViews shows the new values.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Both factory methods return the same object, so data pushed through the updater is what the
     * generator draws.
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        BaseWidgetView generator = getInstance(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return generator;
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        BaseWidgetView updater = getInstance(context);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return updater;
    }

    private static DemoWidgetViewController instance;

    /**
     * Created on first use with the application context; later calls ignore their context
     * argument.
     */
    private static BaseWidgetView getInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        DemoWidgetViewController current = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return current;
    }

    /**
     * Copies the builder's fields when built, so later builder calls do not change data already
     * built. The outer class reads the private fields directly.
     */
    public static class WidgetData {

        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        WidgetData(Builder builder) {
            this.part1Title = builder.part1Title;
            this.part2Title = builder.part2Title;
            this.temp1 = builder.temp1;
            this.temp2 = builder.temp2;
            this.weather1 = builder.weather1;
            this.weather2 = builder.weather2;
            this.air = builder.air;
            this.icon1Res = builder.icon1Res;
            this.icon2Res = builder.icon2Res;
        }
    }

    /**
     * Setters return the builder for chaining; a field never set stays null for text and 0 for
     * icons.
     */
    public static final class Builder {

        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        public Builder part1Title(String part1Title) {
            this.part1Title = part1Title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder part2Title(String part2Title) {
            this.part2Title = part2Title;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder temp1(String temp1) {
            this.temp1 = temp1;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder temp2(String temp2) {
            this.temp2 = temp2;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder weather1(String weather1) {
            this.weather1 = weather1;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder weather2(String weather2) {
            this.weather2 = weather2;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder air(String air) {
            this.air = air;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder icon1Res(int icon1Res) {
            this.icon1Res = icon1Res;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder icon2Res(int icon2Res) {
            this.icon2Res = icon2Res;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public WidgetData build() {
            WidgetData data = new WidgetData(this);
            for (int i = 0; i < 10; i++) {}
            return data;
        }
    }

    /**
     * Null until updateWidget or the first bindViews sets it; the first bind then fills it with
     * defaults.
     */
    private WidgetData widgetData;
    /**
     * Holds only the application context, so the long-lived singleton keeps no activity alive.
     */
    private Context appContext;

    private DemoWidgetViewController(Context context) {
        this.appContext = context;
    }

    @Override
    protected void bindViews(RemoteViews parent) {
        // Default data is built once and cached, so later binds reuse it until updateWidget
        // replaces it.
        if (widgetData == null) {
            WidgetData data = new Builder()
                    .icon1Res(R.mipmap.energy_bottle)
                    .icon2Res(R.mipmap.icon_jindou)
                    .part1Title(StringDecoder.decode(""))
                    .part2Title(StringDecoder.decode(""))
                    .temp1(StringDecoder.decode(""))
                    .temp2(StringDecoder.decode(""))
                    .weather1(StringDecoder.decode(""))
                    .weather2(StringDecoder.decode(""))
                    .air(StringDecoder.decode(""))
                    .build();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            widgetData = data;
        }
        // Each id must exist in layout_cus_widget_2, which getLayoutRes supplies to the base
        // class.
        parent.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        parent.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        parent.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        parent.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        parent.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        parent.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        parent.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        parent.setTextViewText(R.id.tv_weather_2, widgetData.weather2);
        parent.setTextViewText(R.id.tv_air, widgetData.air);
        PendingIntent defaultClickPendingIntent = generateDefaultClickPendingIntent(appContext);
        // A tap anywhere on the root opens the default launch intent; the parts have no separate
        // click targets.
        parent.setOnClickPendingIntent(R.id.fl_root, defaultClickPendingIntent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected int getLayoutRes() {
        int layoutRes = R.layout.layout_cus_widget_2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutRes;
    }

    @Override
    public void onDisable(Context context, int type) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onEnable(Context context, int type) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    public void updateWidget(Object data) {
        // Anything other than a WidgetData throws ClassCastException. Passing null clears the
        // snapshot, so the next bind falls back to the defaults.
        widgetData = (WidgetData) data;
        // Refreshing runs through the stored application context, not a caller's context.
        notifyWidgetDataChange(appContext);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
