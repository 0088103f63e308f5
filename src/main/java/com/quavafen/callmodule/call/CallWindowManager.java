/*
 * Shows a full-screen incoming-call overlay through the system WindowManager and takes it down
 * again. One shared instance holds the WindowManager, the last Context given to getInstance, and a
 * showing flag. showCallWindow picks the contact's theme or the current theme, chooses video or
 * image mode, builds the view and adds it. removeViews detaches it. On some vivo models a
 * VivoCallView with untouchable, unfocusable flags replaces CallView. The constructor reads
 * appContext, so getInstance must run before anything else.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.util.MmkvSettings;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import unnamed.AdDisplayGate;
import unnamed.FilePaths;

public class CallWindowManager {

	@SuppressLint("StaticFieldLeak")
	private static CallWindowManager instance;
	/**
	 * Overwritten on every getInstance call, so the overlay and the destroyed check always use the
	 * most recently passed Context.
	 */
	@SuppressLint("StaticFieldLeak")
	static Context appContext;
	/**
	 * Fetched once in the constructor, from whichever Context was passed first.
	 */
	private final WindowManager windowManager;
	private CallView callView;
	private VivoCallView vivoCallView;
	/**
	 * Stops a second view being added while one is attached; removeViews clears it.
	 */
	private boolean showing = false;
	/**
	 * Cached across calls; 0 means no height has been resolved yet.
	 */
	private static int statusBarHeight;

	private CallWindowManager() {
		windowManager = (WindowManager) appContext.getSystemService(StringDecoder.decode(""));
	}

	/**
	 * appContext is assigned before the null check so the constructor can read it. The re-check
	 * inside the lock stops two racing threads from both building an instance.
	 */
	public static CallWindowManager getInstance(Context context) {
		appContext = context;
		if (instance == null) {
			synchronized (CallWindowManager.class) {
				if (instance == null) {
					instance = new CallWindowManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Nothing is shown if a window is already showing, the Activity context is finishing or
	 * destroyed, or MmkvSettings.getBrandFlag() is false.
	 */
	public void showCallWindow(String phoneNumber) {
		//如果是vivo手机，走另外一个逻辑
		boolean isNeedPlan = false;
		if (RomUtils.isVivo()) {
			String s = Build.MODEL;
			// only specific vivo models take the separate window
			switch (s.hashCode()) {
				case 341574044:
					isNeedPlan = s.equals(StringDecoder.decode(""));
					break;
				case 469628627:
					isNeedPlan = s.equals(StringDecoder.decode(""));
					break;
				case 469628629:
					isNeedPlan = s.equals(StringDecoder.decode(""));
					break;
				case 1673583580:
					isNeedPlan = s.equals(StringDecoder.decode(""));
					break;
				case 1673586533:
					isNeedPlan = s.equals(StringDecoder.decode(""));
					break;
				case 1673586534:
					isNeedPlan = s.equals(StringDecoder.decode(""));
					break;
				case 1996052733:
					isNeedPlan = s.equals(StringDecoder.decode(""));
					break;
				default:
					break;
			}
		}
		if (!isNeedPlan && Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		if (isNeedPlan) {
			if (!showing && !isContextDestroyed() && MmkvSettings.getBrandFlag()) {
				StringDecoder.decode("");
				String videoPath = null;
				int type = 0;
				ThemeData themeData = null;
				// An empty or null number skips the per-contact lookup and goes straight to the
				// current theme.
				if (!TextUtils.isEmpty(phoneNumber)) {
					themeData = ThemeDao.getSingleContactTheme(phoneNumber);
				}
				// A contact theme without any downloaded media leaves videoPath null; it does not
				// fall back to the current theme.
				if (themeData != null) {
					if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
						//要播放缓存文件
						videoPath = FilePaths.buildCacheFilePath(themeData.getId());
					} else if (themeData.isImageDownloadSuccess()) {
						// type 1 marks image mode; 0, the initial value, stays for a downloaded
						// video.
						type = 1;
						videoPath = FilePaths.buildFilePath(themeData.getId());
					}
				} else {
					themeData = ThemeDao.getCurrentSettingTheme();
					if (themeData != null) {
						if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
							//要播放缓存文件
							videoPath = FilePaths.getCacheFilePath();
						} else if (themeData.isImageDownloadSuccess()) {
							type = 1;
							videoPath = FilePaths.getRootDir();
						}
					}
				}
				//如果没有任何视频和图片文件需要显示，则显示为图片
				if (TextUtils.isEmpty(videoPath)) {
					if (!SystemUtil.isDefaultDialer(appContext)) {
						for (int i = 0; i < 10; i++) {
						}
						return;
					}
					type = 1;
				}

				vivoCallView = new VivoCallView(appContext);
				vivoCallView.setPhoneNumber(phoneNumber);
				vivoCallView.setType(type);
				vivoCallView.setVideoSource(videoPath);
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				// setting the layout parameters
				int windowParamType;
				windowParamType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
				layoutParams.type = windowParamType;
				// For this one model, when the permission state is anything but 3,
				// FLAG_SHOW_WHEN_LOCKED is left out.
				if (Build.MODEL.equals(StringDecoder.decode(""))
						&& AccessibilityPermissionChecker.getPermissionState(appContext, 32, 4) != 3) {
					// The NOT_TOUCHABLE and NOT_FOCUSABLE flags let touches and key input pass
					// through to the window underneath.
					layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
							WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
							WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				} else {
					layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
							WindowManager.LayoutParams.FLAG_FULLSCREEN |
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
							WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
							WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				}

				layoutParams.format = PixelFormat.RGBA_8888;
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				layoutParams.x = 0;
				// The window is shifted up by the status bar height and lengthened by it plus the
				// bottom inset, so it covers the whole physical screen. For example, with a 72 px
				// bar, 2260 px screen height and 130 px inset, y is -72 and height is 2462.
				layoutParams.y = -getStatusBarHeight(appContext.getResources());
				layoutParams.width = appContext.getResources().getDisplayMetrics().widthPixels;
				layoutParams.height = QMUIDisplayHelper.getScreenHeight(appContext) + getStatusBarHeight(appContext.getResources()) +
						AdDisplayGate.getBottomInset(appContext);
				// On the platform, TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps
				// permission, and addView fails without it.
				windowManager.addView(vivoCallView, layoutParams);
				showing = true;
				for (int i = 0; i < 10; i++) {
				}
			}
		} else {
			// This mirrors the vivo branch but builds a CallView, wires an action listener and
			// leaves the window touchable.
			if (!showing && !isContextDestroyed() && MmkvSettings.getBrandFlag()) {
				StringDecoder.decode("");
				String videoPath = null;
				int type = 0;
				ThemeData themeData = null;
				if (!TextUtils.isEmpty(phoneNumber)) {
					themeData = ThemeDao.getSingleContactTheme(phoneNumber);
				}
				if (themeData != null) {
					if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
						//要播放缓存文件
						videoPath = FilePaths.buildCacheFilePath(themeData.getId());
					} else if (themeData.isImageDownloadSuccess()) {
						type = 1;
						videoPath = FilePaths.buildFilePath(themeData.getId());
					}
				} else {
					themeData = ThemeDao.getCurrentSettingTheme();
					if (themeData != null) {
						if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
							//要播放缓存文件
							videoPath = FilePaths.getCacheFilePath();
						} else if (themeData.isImageDownloadSuccess()) {
							type = 1;
							videoPath = FilePaths.getRootDir();
						}
					}
				}
				//如果没有任何视频和图片文件需要显示，则显示为图片
				if (TextUtils.isEmpty(videoPath)) {
					if (!SystemUtil.isDefaultDialer(appContext)) {
						for (int i = 0; i < 10; i++) {
						}
						return;
					}
					type = 1;
				}

				callView = new CallView(appContext);

				callView.setPhoneNumber(phoneNumber);
				callView.setType(type);
				callView.setVideoSource(videoPath);
				// The adapter receives this manager, which is how user actions on the view reach
				// it.
				callView.setOnUserActionListener(new CallViewActionAdapter(this));

				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				// setting the layout parameters
				int windowParamType;
				windowParamType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
				layoutParams.type = windowParamType;
				// Without the touch and focus flags, this window takes input itself, so its
				// controls can be pressed.
				layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
						WindowManager.LayoutParams.FLAG_FULLSCREEN |
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

				layoutParams.format = PixelFormat.RGBA_8888;
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				layoutParams.x = 0;
				layoutParams.y = -getStatusBarHeight(appContext.getResources());
				layoutParams.width = appContext.getResources().getDisplayMetrics().widthPixels;
				layoutParams.height = QMUIDisplayHelper.getScreenHeight(appContext) + getStatusBarHeight(appContext.getResources()) +
						AdDisplayGate.getBottomInset(appContext);
				windowManager.addView(callView, layoutParams);
				showing = true;
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}
		}
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	static Context getContext() {
		return appContext;
	}

	/**
	 * The body also runs when the context has been destroyed, even if the showing flag is false.
	 * Both view fields are checked because either branch of showCallWindow may have set one.
	 */
	public void removeViews() {
		if (showing || isContextDestroyed()) {
			StringDecoder.decode("");
			if (vivoCallView != null) {
				windowManager.removeViewImmediate(vivoCallView);
			}

			if (callView != null) {
				windowManager.removeViewImmediate(callView);
			}
			showing = false;
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	private boolean isContextDestroyed() {
		// Only an Activity can count as destroyed; an application or service context always gives
		// false here.
		return appContext != null && appContext instanceof Activity && (((Activity) appContext).isFinishing() || ((Activity) appContext).isDestroyed());
	}

	/**
	 * Loads a class by a decoded name through reflection and reads one of its fields as a resource
	 * id. That id is resolved to a pixel size and cached. If it fails or res is null, the cached
	 * value is returned, 0 the first time, and the next call tries again.
	 */
	public static int getStatusBarHeight(Resources res) {
		if (statusBarHeight <= 0 && res != null) {
			try {
				Class<?> clazz = Class.forName(StringDecoder.decode(""));
				Object object = clazz.newInstance();
				int height = Integer.parseInt(clazz.getField(StringDecoder.decode("")).get(object)
						.toString());
				statusBarHeight = res.getDimensionPixelSize(height);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int floorDiv2 = Math.floorDiv(12, 10);
		if (floorDiv2 < 0) {
			System.out.println("no, I am going to eat launch");
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return statusBarHeight;
	}
}
