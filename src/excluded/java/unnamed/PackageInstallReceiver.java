/*
 * Watches for a broadcast whose action matches a decoded constant and takes the package name from
 * the intent's data URI. If that package is in the owning InstallLauncher's pending list, it
 * launches the app, removes the package from the list and calls markInstalled on the owner. The
 * pending list is shared state, reached through static accessors on InstallLauncher.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;

/**
 * 监听包安装完成的广播，若该包在待启动列表中则拉起
 */
class PackageInstallReceiver extends BroadcastReceiver {

    PackageInstallReceiver(InstallLauncher owner) {
        this.owner = owner;
    }

    final InstallLauncher owner;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(StringDecoder.decode(""))) {
            String packageName = intent.getData().getSchemeSpecificPart();
            // The package leaves the list only after launchApp returns, so a second matching
            // broadcast for the same package does not launch it again.
            if (InstallLauncher.getPendingPackages(owner).contains(packageName)) {
                AppUtils.launchApp(context, packageName);
                InstallLauncher.getPendingPackages(owner).remove(packageName);
                InstallLauncher.markInstalled(owner);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
