import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, as Android would run it, under Robolectric: the Application named in the manifest
 * is created, the manifest's LAUNCHER activity is started, the main looper runs, and each activity that the
 * program starts is started in turn. Each screen (and dialog) that is reached is printed (its visible views
 * and texts) and saved as a screenshot under target/screens/. The app's server is the local replacement
 * server (stubs/localserver), answering from src/test/resources/localserver. Where the program waits on the
 * user (the privacy agreement dialog), the start taps "agree" as the user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** How long the program runs after its last screen change (simulated main-looper time). */
    private static final Duration SETTLE = Duration.ofSeconds(10);
    /** Longest run (simulated main-looper time): past the launch screen's 40 s countdown. */
    private static final Duration LONGEST = Duration.ofSeconds(90);
    private static final Duration STEP = Duration.ofMillis(100);

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START application " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = open(app, launch);
        List<Dialog> dialogsSeen = new ArrayList<>();
        int screen = 1;
        long quiet = 0;
        for (long ran = 0; ran < LONGEST.toMillis() && quiet < SETTLE.toMillis(); ran += STEP.toMillis()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            quiet += STEP.toMillis();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialogsSeen.contains(dialog) && dialog.isShowing()) {
                    dialogsSeen.add(dialog);
                    show(screen++, "dialog " + dialog.getClass().getName(), dialog.getWindow().getDecorView());
                    tapToGoOn(dialog.getWindow().getDecorView());
                    quiet = 0;
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null && app.getPackageManager().resolveActivity(next, 0) == null) {
                System.out.println("START no activity on this device for " + next);
                next = null;
            }
            if (next != null) {
                // the app's server has the main screen's tab list; the SDK's and the launch's requests, which reach
                // the same path (hidden paths decode to ""), have had their answers (none) by then
                server.put("POST", "/", read("localserver/app-tabs.json"));
                show(screen++, current.get().getClass().getName(), current.get().getWindow().getDecorView());
                if (current.get().isFinishing()) {
                    current.pause().stop().destroy();
                }
                current = open(app, next);
                quiet = 0;
            }
        }
        show(screen, current.get().getClass().getName(), current.get().getWindow().getDecorView());
    }

    private static ActivityController<? extends Activity> open(Application app, Intent intent) throws ClassNotFoundException {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        System.out.println("START activity " + name + " " + intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The user's answer to a dialog that the start waits on (the privacy agreement): tap its "agree" button. */
    private static void tapToGoOn(View root) {
        View agree = find(root, "agree");
        if (agree != null && agree.isShown()) {
            System.out.println("USER taps #agree");
            agree.performClick();
        }
    }

    private static View find(View view, String idName) {
        if (view.getId() != View.NO_ID) {
            try {
                if (idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints what a screen shows and saves its screenshot. */
    static void show(int number, String title, View root) throws IOException {
        StringBuilder out = new StringBuilder("SCREEN " + number + ": " + title + "\n");
        describe(root, "  ", out);
        System.out.print(out);
        File dir = new File("target/screens");
        dir.mkdirs();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String simple = title.substring(title.lastIndexOf('.') + 1).replaceAll("[^A-Za-z0-9]", "_");
        File file = new File(dir, String.format("%02d-%s.png", number, simple));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  screenshot " + file.getPath());
    }

    /** One line for each shown view that has an id or a text. */
    static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                id = "#" + view.getId();
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id)
                    .append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    static String read(String resource) throws IOException {
        try (InputStream in = StartApp.class.getClassLoader().getResourceAsStream(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
