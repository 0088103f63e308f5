package com.test.rommatch.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.quavafen.callshow.StringDecoder;

import unnamed.ErrorFormatter;

class ServiceQueueListener implements DownloadContextListener {

    ServiceQueueListener(PermissionDownloadService service) {}

    @Override
    public void queueEnd(@NonNull DownloadContext context) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void taskEnd(@NonNull DownloadContext context, @NonNull DownloadTask task,
            @NonNull EndCause cause, @Nullable Exception realCause, int remainCount) {
        String task1 = ErrorFormatter.start("")
                .append(StringDecoder.decode(""))
                .append(task.getTag())
                .append(StringDecoder.decode(""))
                .append(task.getFilename())
                .toString();
    }
}
