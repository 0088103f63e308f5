/*
 * A static holder filled by attach, which is an instance method writing static fields. Until some
 * instance's attach runs, all four getters return null. getApplication and getApp are aliases, as
 * are getContext and getAppContext.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * keeps the application for code that has no context at hand
 */
public class AppHolder {

    public static Application application;
    public static Context appContext;

    public void attach(Application app) {
        application = app;
        appContext = app.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
