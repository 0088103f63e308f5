package com.test.rommatch.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.PermissionManager2;

import java.io.File;
import java.io.IOException;

class ServiceDownloadListener extends DownloadListener2 {
    final PermissionDownloadService service;

    ServiceDownloadListener(PermissionDownloadService service) {
        super();
        this.service = service;

    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {

    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
            @Nullable Exception realCause) {
        if (cause == EndCause.COMPLETED && task.getFile() != null) {
            File target = new File(service.downloadDir, task.getTag().toString());
            if (isInsideDir(service.downloadDir, target)) {
                task.getFile().renameTo(target);
            }
            if (TextUtils.equals(task.getTag().toString(),
                    StringDecoder.decode(""))) {
                PermissionManager2.loadPermissionConfig(PermissionManager.getInstance().getContext());
            }
        }
    }

    private static boolean isInsideDir(String dir, File target) {
        try {
            String base = (dir == null ? new File("") : new File(dir)).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
