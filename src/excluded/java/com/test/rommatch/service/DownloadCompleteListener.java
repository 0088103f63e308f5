/*
 * Handles the end of an okdownload task. When the task completes and has a file, the file is moved
 * into the service's download directory, named after the task's tag. If that tag matches one
 * decoded name, the ROM config is parsed again from the helper's config path.
 */
package com.test.rommatch.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecoder;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.test.rommatch.util.PermissionJumpHelper;
import com.test.rommatch.util.RomConfigUtils;

import java.io.File;

class DownloadCompleteListener extends DownloadListener2 {
    final PermissionDownloadService downloadService;

    DownloadCompleteListener(PermissionDownloadService service) {
        this.downloadService = service;
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {

    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
        if (cause == EndCause.COMPLETED && task.getFile() != null){
            // The tag doubles as the target file name. A completed task without a tag would throw
            // here before any config parsing.
            task.getFile().renameTo(new File(downloadService.downloadDir, task.getTag().toString()));
            if (TextUtils.equals(task.getTag().toString(), StringDecoder.decode(""))) {
                // Parsing runs only after the rename, once the downloaded file carries its tag
                // name.
                RomConfigUtils.parseConfig(PermissionJumpHelper.getInstance().getConfigPath());
            }
        }
    }
}
