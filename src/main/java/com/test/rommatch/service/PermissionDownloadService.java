package com.test.rommatch.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.PermissionChecker;

import callshow.common.function.permission.notification.LoadingViewHelper;

import com.liulishuo.okdownload.DownloadContext;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.bean.PermissionDownloadDto;
import com.test.rommatch.util.RequestUtil;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.PermissionFlags;
import com.test.rommatch.util.PermissionManager2;

import java.io.File;
import java.util.List;

import unnamed.ResponseWrapper;

public class PermissionDownloadService extends IntentService {
    private static final String ACTION_START = StringDecoder.decode("");
    private static final String ACTION_INVALID = StringDecoder.decode("");
    private static final String EXTRA_PARAM_A = StringDecoder.decode("");
    private static final String EXTRA_PARAM_B = StringDecoder.decode("");

    private static final String REQUEST_URL = StringDecoder.decode("");

    public PermissionDownloadService() {
        super(StringDecoder.decode(""));
    }

    public static void startDownloadService(Context context, String param1, String param2) {
        String permission = StringDecoder.decode("");
        int state = PermissionFlags.flag;
        PermissionChecker.checkSelfPermission(context, permission);
        boolean hasPermission = PermissionChecker.checkSelfPermission(context, permission)
                == PermissionChecker.PERMISSION_GRANTED;
        if (hasPermission) {
            Intent intent = new Intent(context, PermissionDownloadService.class);
            intent.setAction(ACTION_START);
            intent.putExtra(EXTRA_PARAM_A, (String) null);
            intent.putExtra(EXTRA_PARAM_B, (String) null);
            try {
                context.startService(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
        String channelName = getString(R.string.app_name);
        notificationManager.createNotificationChannel(new NotificationChannel(
                StringDecoder.decode(""),
                channelName, NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(getApplicationContext(),
                StringDecoder.decode("")).build();
    }

    @Override
    public void onCreate() {
        startForeground(15000, createForegroundNotification());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    String downloadDir;

    @Override
    protected void onHandleIntent(Intent intent) {
        if (downloadDir == null) {
            Context context = PermissionManager.getInstance().getContext();
            downloadDir = LoadingViewHelper.getDownloadDir(context);
        }
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_START.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM_A);
                final String param2 = intent.getStringExtra(EXTRA_PARAM_B);
                RequestUtil.request(REQUEST_URL, PermissionDownloadDto.class, null,
                        this::onScriptListLoaded);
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
        startForeground(15000, createForegroundNotification());
        return super.onStartCommand(intent, flags, startId);
    }

    public void onScriptListLoaded(ResponseWrapper response) {
        PermissionDownloadDto result = (PermissionDownloadDto) response.getResult(null);
        if (result != null && !result.isFailure() && result.getData() != null
                && result.getData().getScriptList() != null) {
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
                    if (!TextUtils.isEmpty(item.getScriptFile())
                            && item.getScriptFile().toLowerCase().startsWith(StringDecoder.decode(""))) {
                        queue.bind(item.getScriptFile()).setTag(item.getScriptName());
                    }
                }
                queue.setListener(new ServiceQueueListener(this));
                DownloadContext builder = queue.build();
                builder.startOnParallel(new ServiceDownloadListener(this));
            }
        }
    }
}
