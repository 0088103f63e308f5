/*
 * Runs the full-screen call screen. On creation it lets the window show over the lock screen and
 * turn the screen on, registers for EventBus call events, and picks a dial or in-call fragment
 * from the launch intent. While the activity is stopped during a live call, it shows a floating
 * overlay and a notification; resume, finish or hang-up removes both. A one-second Handler loop
 * counts call time and pushes the formatted text to EventBus and the overlay, and re-posts the
 * stored notification. The proximity sensor drives a screen-off wake lock, and onDestroy
 * unregisters the listeners and stops the loop.
 */
package com.quavafen.callmodule.ui.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.CallWindowManager;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;
import com.quavafen.callmodule.ui.view.InCallFloatView;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.CallLogUtil;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.tool.utils.SystemInfoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdDisplayGate;
import unnamed.ResponseWrapper;

/**
 * @description 全屏activity实现
 */
public class CallActivity extends AppCompatActivity implements SensorEventListener {

	/**
	 * Also used as the wake lock tag.
	 */
	private final String TAG = getClass().getSimpleName();

	/**
	 * Starting value of the call timer; startTimeCount resets time to it.
	 */
	public static final int DEFAULT_TIME = 0;

	/**
	 * Non-null only while notification 1001 is posted; closeNotifyAndFloatWindow and updateNotify
	 * use it as the "is shown" flag.
	 */
	private Notification mNotification;
	private InCallNotifyViewAgent mNotifyView;
	private NotificationManager mNotificationManager;

	/**
	 * Last formatted call time, set on each tick; showNotify uses it as content text, so it is
	 * null before the first tick.
	 */
	private String timeTips;
	/**
	 * Seconds since startTimeCount, incremented once per tick.
	 */
	private int time;
	/**
	 * Created lazily on the first start and reused afterwards; each run schedules the next one
	 * through DelayedPostConsumer.
	 */
	private Runnable timeCount;
	/**
	 * onDestroy sets this to null; the timer reaches it only through ResponseWrapper.ofNullable,
	 * so it stops scheduling further ticks after that.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Overlay shown while the activity is stopped mid-call; null whenever no view is attached.
	 */
	private InCallFloatView mFloatView;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private PowerManager mPowerManager;
	/**
	 * Proximity screen-off lock, acquired and released from onSensorChanged.
	 */
	private PowerManager.WakeLock mWakeLock;

	/**
	 * Set in finish() and cleared in onResume, so onStop does not show the overlay for an activity
	 * that is closing.
	 */
	private boolean isFinish;   //页面finish
	/**
	 * Set when the hang-up event arrives and never cleared, so no overlay or notification appears
	 * after the call ended.
	 */
	private boolean isHandUp;   //电话已经挂断

	@Override
	public void finish() {
		super.finish();

		// Set after super.finish() but before the following onStop runs, which then skips the
		// overlay.
		isFinish = true;
		closeNotifyAndFloatWindow();
	}

	/**
	 * Called at the end of onCreate, after setContentView: builds the notification view agent on
	 * notification_layout and clears any views CallWindowManager still holds.
	 */
	public void init(Bundle savedInstanceState) {
		SystemInfoUtils.setStatusBarLightMode(this, false);
		mNotifyView = new InCallNotifyViewAgent(new RemoteViews(getPackageName(), R.layout.notification_layout), this);
		CallWindowManager.getInstance(this).removeViews();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On that one vivo model, the lock-screen flag is added only when checkOp returns 3;
		// otherwise only turn-screen-on is set. Every other device gets both flags.
		if (RomUtils.isVivo() && Build.MODEL.equals(StringDecoder.decode(""))) {
			if (AccessibilityPermissionChecker.checkOp(this, 32, 4) != 3) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			} else {
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				);//解锁显示
			}
		} else {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
			);//解锁显示
		}

		// Paired with unregister in onDestroy.
		EventBus.getDefault().register(this);

		// The fragment transactions in handleIntent are committed asynchronously, so they execute
		// after setContentView has created fragment_call_container.
		handleIntent();

		// If the service is unavailable, mSensor stays null and onResume registers no listener.
		mSensorManager = (SensorManager) getSystemService(StringDecoder.decode(""));
		if (mSensorManager != null) {
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);//距离感应器
		}

		mPowerManager = (PowerManager) getSystemService(StringDecoder.decode(""));
		if (mPowerManager != null) {
			mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);//电源管理
		}

		// Must come before setContentView to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_call);

		init(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Records an AdDisplayGate event for every new intent.
		AdDisplayGate.record(StringDecoder.decode(""), "");


		// Replaces the stored intent so handleIntent reads the new extras, not the original launch
		// intent.
		setIntent(intent);

		// Runs handleIntent 400 ms later on the UI thread.
		ThreadUtils.runInUIThreadDelayed(this::handleIntent, 400);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Clears the finish flag so a later onStop can show the overlay again.
		isFinish = false;

		// Back in the foreground, so the overlay and the notification are removed.
		closeNotifyAndFloatWindow();

		// Registered on each resume; unregistered in onDestroy.
		if (mSensor != null) {
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// For example, pressing home during a call reaches this branch and shows both. A call that
		// has ended, or a screen that is finishing, shows neither.
		if (!isHandUp && !isFinish && !isDestroyed() && !isFinishing()) {
			showFloatWindow();
			showNotify();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}

		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
			mWakeLock = null;
		}

		// Drops pending timer ticks; nulling mHandler next keeps the timer from scheduling again.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = null;
		mWakeLock = null;
		mPowerManager = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key-down, so back cannot leave the call screen.
		switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
			case KeyEvent.KEYCODE_BACK:
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Delivered on the main thread. Event 3 ends the call screen; event 8 carries the number and
	 * refreshes the state text.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCallEvent(MessageEvent event) {
		switch (event.getWhat()) {
			case 3:
				// Set before finish(), so the onStop that follows does not re-show the overlay.
				isHandUp = true;
				CallManager.getInstance().release();

				CallLogUtil.notifyMissedCalls(this);

				closeNotifyAndFloatWindow();
				finish();
				CallWindowManager.getInstance(getApplicationContext()).removeViews();
				break;

			case 8:
				mNotifyView.setNumber(event.getData());
				// The state text is one of two decoded strings, chosen by whether CallManager
				// reports state 2; the overlay gets the same choice.
				mNotifyView.setState(CallManager.getInstance().getCallState() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
				if (mFloatView != null) {
					mFloatView.updateTime(CallManager.getInstance().getCallState() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
				}
				break;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// A reading of 0 means something is near: holding the proximity lock turns the screen off.
		// Any other reading releases it. The 10-minute timeout frees the lock even if no "far"
		// reading arrives.
		if (mWakeLock != null && event.values != null && event.values.length != 0) {
			if (event.values[0] == 0.0) {
				if (!mWakeLock.isHeld()) {
					mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
				}
			} else {
				if (mWakeLock.isHeld()) {
					mWakeLock.release();
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Lists call-capable phone accounts in a bottom sheet that back and outside taps cannot close;
	 * returns without showing when the permission check fails. Picking an account goes to
	 * PhoneSelectItemClickListener; cancel goes to CancelSelectClickListener.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void showSelect() {
		TelecomManager telecomManager = (TelecomManager) this.getSystemService(StringDecoder.decode(""));
		if (checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();

		BottomSheetDialog dialog = new BottomSheetDialog(this);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_select, null);
		PhoneSelectAdapter adapter;
		RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new PhoneSelectAdapter(phoneAccountHandleList, this);
		adapter.setOnItemClickListener(new PhoneSelectItemClickListener(phoneAccountHandleList, dialog));
		recyclerView.setAdapter(adapter);
		TextView btn_cancel = view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new CancelSelectClickListener(this, dialog));
		dialog.setContentView(view);
		dialog.show();
	}


	/**
	 * Checks four extras in order and acts only on the first one present. The first starts the
	 * timer and shows DialFragment. The second shows DialFragment and the account picker. The
	 * third shows InCallFragment, and the fourth shows DialFragment. With none present, nothing
	 * changes.
	 */
	private void handleIntent() {
		Intent intent = getIntent();
		if (intent.hasExtra(StringDecoder.decode(""))) {
			startTimeCount();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_call_container, new DialFragment(),
							StringDecoder.decode(""))
					.commitAllowingStateLoss();

			AdDisplayGate.record(StringDecoder.decode(""), "");

		} else if (intent.hasExtra(StringDecoder.decode(""))) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_call_container, new DialFragment(),
							StringDecoder.decode(""))
					.commitAllowingStateLoss();

			AdDisplayGate.record(StringDecoder.decode(""), "");


			showSelect();
		} else if (intent.hasExtra(StringDecoder.decode(""))) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_call_container, new InCallFragment(), StringDecoder.decode(""))
					.commitAllowingStateLoss();

		} else if (intent.hasExtra(StringDecoder.decode(""))) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_call_container, new DialFragment(),
							StringDecoder.decode(""))
					.commitAllowingStateLoss();

			AdDisplayGate.record(StringDecoder.decode(""), "");

		}
	}

	/**
	 * Returns early when an overlay exists, so repeated onStop calls attach at most one view. The
	 * overlay sits top-end and is not focusable; touches outside it pass to the windows below.
	 */
	private void showFloatWindow() {
		if (mFloatView != null) {
			return;
		}
		mFloatView = new InCallFloatView(this);
		mFloatView.updateTime(StringDecoder.decode(CallManager.getInstance().getCallState() == 2 ? "" : ""));
		WindowManager windowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.RGBA_8888;
		params.gravity = Gravity.TOP | Gravity.END;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// A tap removes the overlay and starts this activity again to bring the call screen back.
		mFloatView.setOnClickListener(view -> {
			if (mFloatView != null && !isFinishing() && !isDestroyed()) {
				windowManager.removeViewImmediate(mFloatView);
				mFloatView = null;
				Intent intent = new Intent(CallActivity.this, CallActivity.class);
				startActivity(intent);
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});
		// addView can throw, for example without overlay permission; the failure is only logged.
		try {
			windowManager.addView(mFloatView, params);
		} catch (Exception e) {
			e.printStackTrace();
			// the view was never attached, so it must not be removed later
			mFloatView = null;
		}
	}

	/**
	 * Can be called repeatedly: each part is guarded by its field and nulls it after removal.
	 */
	private void closeNotifyAndFloatWindow() {
		if (mNotification != null) {
			mNotificationManager.cancel(1001);
			mNotification = null;
		}

		if (mFloatView != null) {
			WindowManager windowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
			windowManager.removeViewImmediate(mFloatView);
			mFloatView = null;
		}
	}

	/**
	 * Posts notification 1001 on a channel named after the package, created first on Android O and
	 * later. Tapping it reopens this activity with SINGLE_TOP and CLEAR_TOP.
	 */
	private void showNotify() {
		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.getPackageName());
		Intent intent = new Intent(this, CallActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, 0);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, 0);
		builder.setContentTitle(StringDecoder.decode(""))
				.setContentText(timeTips)
				.setContentIntent(pendingIntent)
				.setPriority(3)
				.setChannelId(this.getPackageName())
				.setTicker(StringDecoder.decode(""))
				.setWhen(System.currentTimeMillis())
				.setDefaults(Notification.DEFAULT_ALL)
				.setSmallIcon(R.mipmap.ic_launcher);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(this.getPackageName(), this.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
			mNotificationManager.createNotificationChannel(channel);
		}
		mNotification = builder.build();
		// Auto-cancel removes the notification once it is tapped.
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(1001, mNotification);
		PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
	}

	/**
	 * Re-posts the stored notification under id 1001; does nothing once closeNotifyAndFloatWindow
	 * has cleared it.
	 */
	private void updateNotify() {
		if (mNotificationManager != null && mNotification != null) {
			mNotificationManager.notify(1001, mNotification);
			PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
		}
	}

	/**
	 * Resets time to 0, posts event 21 with an initial text, and schedules the first tick one
	 * second later.
	 */
	private void startTimeCount() {
		time = DEFAULT_TIME;
		EventBus.getDefault().post(new MessageEvent(21, StringDecoder.decode("")));

		if (timeCount == null) {
			timeCount = new Runnable() {
				@Override
				public void run() {
					time++;
					// Example: time 75 gives minuteTime 1 and secondTime 15. The 1 is not above 9,
					// so it gets the decoded prefix; 15 is used as is.
					int secondTime = time % 60;
					int minuteTime = time / 60;
					timeTips = (minuteTime > 9 ? minuteTime : StringDecoder.decode("") + minuteTime) + StringDecoder.decode("") + (secondTime > 9 ? secondTime : StringDecoder.decode("") + secondTime);
					EventBus.getDefault().post(new MessageEvent(21, timeTips));

					updateNotify();
					if (mFloatView != null) {
						mFloatView.updateTime(timeTips);
					}
					// Schedules the next tick one second later, but only while mHandler is
					// non-null.
					ResponseWrapper.ofNullable(mHandler).ifPresent(new DelayedPostConsumer(this));

				}
			};
		}
		ResponseWrapper.ofNullable(mHandler).ifPresent(handler -> {
			handler.postDelayed(timeCount, 1000);
		});

	}
}
