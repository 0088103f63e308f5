/*
 * Covers the SDK home-screen widget and its guide dialog. ShadowAppWidgetManager creates widget
 * instances and exposes their views, which show whether NewAppWidget used its own layout or a view
 * from the generator set through WidgetApi. RecordingGenerator acts as the app's generator and
 * callback, and it keeps the ids and type values it is given. The guide dialog tests find the
 * fragment by its tag and read its text views, once directly and once after the activity is
 * recreated.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The SDK widget shows its own layout, and the app's view generator once set through WidgetApi; the
 * widget guide dialog shows its title and description, also once recreated; the empty widget reports its own type.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {

    @Test
    public void widgetShowsDefaultThenGeneratedView() {
        Context context = RuntimeEnvironment.getApplication();
        // the widget's enable records a statistic, which needs the SDK started as the app starts it
        SdkEntry.initSdk(RuntimeEnvironment.getApplication(), SceneAdParams.builder().setChannel("test").build());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

        // Created before any generator is set, so it shows new_app_widget, which has tv_title.
        int plain = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        assertNotNull(widgets.getViewFor(plain).findViewById(R.id.tv_title));

        RecordingGenerator generator = new RecordingGenerator();
        // From here on, new widgets take the generator's RemoteViews: empty_widget has root and no
        // tv_title.
        WidgetApi.setWidgetViewGenerator(generator);
        int generated = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        assertNotNull(widgets.getViewFor(generated).findViewById(R.id.root));
        assertNull(widgets.getViewFor(generated).findViewById(R.id.tv_title));
        // onUpdate must get exactly the new widget's id, not the earlier widget's.
        assertArrayEquals(new int[]{generated}, generator.updatedIds);
    }

    @Test
    public void guideDialogShowsItsTitleAndDescription() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WidgetGuideDialog.show(activity.getSupportFragmentManager(),
                new WidgetGuideDialog.Builder().setTitle("Add the widget").setDesc("One tap"), null);
        // Idling commits the fragment transaction, so the dialog's view exists before it is looked
        // up.
        ShadowLooper.idleMainLooper();

        // The dialog is looked up by the tag "WidgetGuideDialog", which is where show is expected
        // to put it.
        View guide = activity.getSupportFragmentManager().findFragmentByTag("WidgetGuideDialog").getView();
        assertEquals("Add the widget", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("One tap", ((TextView) guide.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void emptyWidgetReportsItsOwnType() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingGenerator callback = new RecordingGenerator();
        // Registers the recorder so that EmptyWidget reports its type to it.
        EmptyWidget.setWidgetCallback(callback);

        EmptyWidget widget = new EmptyWidget();
        // Calls onReceive with an arbitrary action, then onUpdate with no ids; each call should
        // pass the widget's type to the callback.
        widget.onReceive(context, new Intent("any"));
        widget.onUpdate(context, AppWidgetManager.getInstance(context), new int[0]);

        // The first slot comes from onUpdate and the second from onReceive; both must be 2.
        assertArrayEquals(new int[]{2, 2}, callback.types);
    }

    @Test
    public void guideDialogKeepsItsTextsWhenRecreated() {
        // The controller is kept so that the same activity can be recreated later.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        WidgetGuideDialog.show(controller.get().getSupportFragmentManager(),
                new WidgetGuideDialog.Builder().setTitle("Add the widget"), null);
        ShadowLooper.idleMainLooper();

        // Recreating destroys and rebuilds the activity, so the restored dialog must get its title
        // back without another call to show.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        View guide = controller.get().getSupportFragmentManager().findFragmentByTag("WidgetGuideDialog").getView();
        assertEquals("Add the widget", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A view generator as the app sets one: shows the empty widget layout and keeps what the widgets tell it. */
    private static final class RecordingGenerator implements IWidgetViewGenerator {
        /**
         * Stays null until onUpdate runs.
         */
        int[] updatedIds;
        /**
         * Slot 0 holds the type from onUpdate and slot 1 the type from onReceive.
         */
        final int[] types = new int[2];

        @Override
        public RemoteViews generateWidgetView(Context ctx) {
            // The tests expect this layout to have R.id.root but not R.id.tv_title.
            return new RemoteViews(ctx.getPackageName(), R.layout.empty_widget);
        }

        @Override
        public void onUpdate(Context ctx, AppWidgetManager manager, int[] ids, int type) {
            updatedIds = ids;
            types[0] = type;
        }

        @Override
        public void onEnable(Context ctx, int type) {
        }

        @Override
        public void onDisable(Context ctx, int type) {
        }

        @Override
        public void onReceive(Context ctx, Intent intent, int type) {
            types[1] = type;
        }
    }
}
