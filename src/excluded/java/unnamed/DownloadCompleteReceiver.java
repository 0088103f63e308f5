/*
 * Handles a download-finished broadcast by looking up the finished download by its id, passing the
 * local file to the app installer, and then dropping that download's bookkeeping from the owning
 * launcher before asking the launcher to refresh. The launcher's download service, context and
 * tracking maps are read through its static accessor methods.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * The launcher whose download service, context and tracking maps this receiver reads and
     * updates.
     */
    final InstallLauncher owner;

    DownloadCompleteReceiver(InstallLauncher installLauncher) {
        this.owner = installLauncher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(StringDecoder.decode(""))) {
            // Falls back to -1 when the broadcast carries no id extra.
            long downId = intent.getLongExtra(StringDecoder.decode(""), -1L);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downId);
            String downPath = null;
            Cursor cursor = null;
            try {
                // A failed query is only logged, and the finally block closes any cursor that was
                // opened, so downPath then stays null.
                cursor = InstallLauncher.access$15900(this.owner).query(query);
                if (cursor.moveToFirst()) {
                    String uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (uri != null) {
                        // The column holds a URI string, and only its path part is used to build
                        // the File.
                        downPath = Uri.parse(uri).getPath();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (downPath != null) {
                // An install is attempted only when a local path was found.
                AppUtils.gotoInstall(InstallLauncher.access$11600(this.owner), new File(downPath));
            }

            // The id-to-name lookup and removal run whether or not a path was found, so tracking
            // is cleared even for downloads that cannot be installed.
            String completeApkName = (String) InstallLauncher.access$12900(this.owner).get(downId);
            InstallLauncher.access$14700(this.owner).remove(completeApkName);
            // Runs after the removal, so the refresh sees the entry already gone.
            InstallLauncher.update(this.owner);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
