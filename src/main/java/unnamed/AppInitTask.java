/*
 * Runnable that reports an event and then initializes the AppLauncher singleton with the
 * Application of the StartupFlow's activity.
 */
package unnamed;

class AppInitTask implements Runnable {

    final StartupFlow app;

    AppInitTask(StartupFlow app) {
        this.app = app;
    }

    @Override
    public void run() {
        com.rn.io.utils.EventReporter.reportEvent(com.quavafen.callshow.StringDecoder.decode(""), com.quavafen.callshow.StringDecoder.decode(""));
        AppLauncher.getLauncher().init(app.activity.getApplication());
    }
}
