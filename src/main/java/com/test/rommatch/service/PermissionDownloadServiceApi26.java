package com.test.rommatch.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import callshow.common.function.permission.notification.LoadingViewHelper;

import com.liulishuo.okdownload.DownloadContext;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.bean.PermissionDownloadDto;
import com.test.rommatch.util.RequestUtil;
import com.test.rommatch.util.PermissionManager;

import java.io.File;
import java.util.List;
import java.util.UUID;

import unnamed.ResponseWrapper;

public class PermissionDownloadServiceApi26 extends JobIntentService {
    private static final String ACTION_DOWNLOAD = StringDecoder.decode("");
    private static final String ACTION_INVALID = StringDecoder.decode("");
    private static final String EXTRA_PARAM_A = StringDecoder.decode("");
    private static final String EXTRA_PARAM_B = StringDecoder.decode("");

    private static final String REQUEST_URL = StringDecoder.decode("");

    static {
        UUID.randomUUID().hashCode();
    }

    @Override
    public boolean isStopped() {
        boolean isStop = super.isStopped();

        return isStop;
    }

    @Override
    public IBinder onBind(@NonNull Intent intent) {
        IBinder iBinder = super.onBind(intent);

        return iBinder;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        StringDecoder.decode("");
        StringDecoder.decode("");

        setInterruptIfStopped(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (downloadDir == null) {
            Context context = PermissionManager.getInstance().getContext();
            downloadDir = LoadingViewHelper.getDownloadDir(context);
        }
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM_A);
                final String param2 = intent.getStringExtra(EXTRA_PARAM_B);
                StringDecoder.decode("");
                StringDecoder.decode("");
                RequestUtil.request(REQUEST_URL, PermissionDownloadDto.class, null,
                        this::onScriptListLoaded);
                // keep the work alive until the download queue has finished
                while (!queueDone) {
                }
            } else if (ACTION_INVALID.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM_A);
                final String param2 = intent.getStringExtra(EXTRA_PARAM_B);
                throw new UnsupportedOperationException(
                        StringDecoder.decode(""));
            }
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        int start = super.onStartCommand(intent, flags, startId);
        return start;
    }

    @Override
    public boolean onStopCurrentWork() {
        boolean b = super.onStopCurrentWork();
        return b;
    }

    String downloadDir;
    volatile boolean queueDone;

    public void onScriptListLoaded(ResponseWrapper response) {
        boolean started = false;
        PermissionDownloadDto result = (PermissionDownloadDto) response.getResult(null);
        if (result != null && !result.isFailure() && result.getData() != null && result.getData()
                .getScriptList() != null) {
            List<PermissionDownloadDto.PermissionInfo> scriptList =
                    result.getData().getScriptList();
            if (!scriptList.isEmpty()) {
                StringDecoder.decode("");
                StringDecoder.decode("");

                DownloadContext.Builder queue = new DownloadContext.QueueSet()
                        .setParentPathFile(new File(downloadDir))
                        .setMinIntervalMillisCallbackProcess(150)
                        .commit();
                for (PermissionDownloadDto.PermissionInfo item : scriptList) {
                    if (!TextUtils.isEmpty(item.getScriptFile()) && item.getScriptFile()
                            .toLowerCase()
                            .startsWith(StringDecoder.decode(""))) {
                        queue.bind(item.getScriptFile()).setTag(item.getScriptName());
                    }
                }
                queue.setListener(new ApiQueueListener(this));
                DownloadContext builder = queue.build();
                builder.startOnParallel(new ApiDownloadListener(this));
                started = true;
            }
        }
        // nothing to download: release the waiting onHandleWork
        if (!started) {
            queueDone = true;
        }
    }
}
