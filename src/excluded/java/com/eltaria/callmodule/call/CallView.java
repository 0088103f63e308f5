/*
 * Incoming-call screen that shows the caller's number, region and contact name over either a video
 * or a GIF wallpaper, and turns user input into reject or accept callbacks on a
 * CallActionListener. The host pushes settings in through setters (type, video source, button
 * images, accept/reject way). The view reads them when it attaches, where it sets up the video
 * player or the Glide wallpaper. The surface callbacks then start and stop playback, and detaching
 * releases the player. Two input styles share the listener: clicks on the side buttons when the
 * way is 1, or dragging the center animation toward one side, judged against screen positions
 * captured by updateButtonLayout.
 */
package com.eltaria.callmodule.call;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.CallShowImageUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.telravik.tool.image.glide.GlideApp;
import com.telravik.tool.utils.LogUtil;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.data.local.ObjectBox;
import com.eltaria.callmodule.data.model.CustomCallEntity;
import com.eltaria.callmodule.data.model.PhoneNumberInfo;
import com.eltaria.callmodule.ui.media.BaseVideoPlayer;
import com.eltaria.callmodule.ui.media.IjkVideoPlayer;
import com.eltaria.callmodule.ui.view.CallSurfaceView;
import com.eltaria.callmodule.util.SystemUtil;
import com.eltaria.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.objectbox.Box;

import unnamed.AppContextHolder;
import unnamed.AdDisplayPolicy;

/**
 * One instance serves all three interfaces: it is the click listener of both side buttons, the
 * touch listener of the center animation and the SurfaceHolder callback of the video surface.
 */
public class CallView extends FrameLayout implements
        View.OnClickListener, SurfaceHolder.Callback, View.OnTouchListener {

    /**
     * Shared by all instances and opened lazily by getSavedCustomCall the first time that method
     * finds it null.
     */
    public static Box<CustomCallEntity> callEntityBox;

    /**
     * 按钮布局样式
     *
     * @0：水平布局，拒接按钮在左，接听按钮在右；
     * @1：垂直布局，拒接按钮在上，接听按钮在下；
     */
    private int buttonLayoutMode = 0;
    /**
     * 接听和拒绝按钮的 "方式"
     *
     * @ 1：点击按钮接听 / 拒接；
     * @ 2：滑动中间按钮，垂直布局；
     * @ 3：滑动中间按钮，水平布局；
     */
    private int acceptAndRejectWay = 1;

    private TextView contactNameText;
    private TextView phoneNumberText;
    private TextView phoneAreaText;
    private ImageView rejectButton;
    private ImageView acceptButton;
    private LottieAnimationView centerAnimView;

    private LottieAnimationView centerAnimRing;
    private View buttonLayout;
    private ImageView wallpaperView;
    private CallSurfaceView surfaceView;
    private BaseVideoPlayer videoPlayer;

    private CallActionListener actionListener;

    /**
     * Screen coordinates, with x at index 0 and y at index 1, filled by getLocationOnScreen in
     * runnables posted from updateButtonLayout. They stay at zero until those runnables have run,
     * and onTouch compares raw touch coordinates against them.
     */
    private int[] rejectLocation = new int[2];
    private int[] acceptLocation = new int[2];
    private int[] centerViewLocation = new int[2];

    /**
     * 是否显示壁纸，0: 显示视频，1： 显示图片；
     */
    private int viewType = 0;
    private String videoSource;

    /**
     * 拖拽的距离门槛
     */
    private int dragThreshold = AdDisplayPolicy.dp2px(getContext(), 24);

    /**
     * 单次触摸开始的坐标(x坐标 / y坐标)
     */
    private float touchStartCoordinate = 0;

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated without a parent, so its root's XML layout attributes are ignored and
     * addView gives it FrameLayout's default match-parent params; initViews then expects every
     * looked-up id to exist in that layout.
     */
    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(LayoutInflater.from(getContext()).inflate(R.layout.call_view, null));
        initViews();
    }

    private void initViews() {

        surfaceView = findViewById(R.id.surface_view);
        // With this callback registered, surfaceChanged and surfaceDestroyed drive video playback,
        // while the player itself is only created later, in onAttachedToWindow.
        surfaceView.getHolder().addCallback(this);

        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameText = findViewById(R.id.tv_contact_name);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        phoneAreaText = findViewById(R.id.tv_phone_area);
        rejectButton = findViewById(R.id.btn_reject);
        acceptButton = findViewById(R.id.btn_accept);
        centerAnimView = findViewById(R.id.btn_center_view);
        centerAnimRing = findViewById(R.id.btn_center_anim);

        buttonLayout = findViewById(R.id.button_layout);
        // 无限循环播放
        centerAnimView.setRepeatCount(-1);

        centerAnimView.setAnimation(StringDecoder.decode(""));
        centerAnimView.setImageAssetsFolder(StringDecoder.decode(""));

        centerAnimRing.setRepeatCount(-1);

        centerAnimRing.setAnimation(StringDecoder.decode(""));
        centerAnimRing.setImageAssetsFolder(StringDecoder.decode(""));

        // Side buttons get click handling and only the center animation gets touch handling;
        // whether a click does anything is decided later by acceptAndRejectWay in onClick.
        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        centerAnimView.setOnTouchListener(this);

        // post queues the task on the UI thread, so it runs after construction has returned rather
        // than inside it.
        rejectButton.post(new CallViewLayoutTask(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.log(StringDecoder.decode(""));
        AdDisplayPolicy.trackEvent(StringDecoder.decode(""), "");

        // viewType and videoSource are read here once, so setType and setVideoSource have to be
        // called before the view is attached; 0 chooses the surface and player, any other value
        // the wallpaper image.
        if (viewType == 0) {

            surfaceView.setVisibility(VISIBLE);
            // The player is built with the context from AppContextHolder, not the view's own, set
            // to full volume on both channels, and each reported video width and height is passed
            // on to surfaceView.onVideoSizeChanged.
            videoPlayer = new IjkVideoPlayer(AppContextHolder.getContext());
            videoPlayer.setVolume(1, 1);
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // Loads videoSource as a GIF, falling back to the bundled default background drawable
            // when the source is null or empty; the shared placeholder shows until the load
            // finishes.
            GlideApp.with(getContext())
                    .asGif()
                    .load(!TextUtils.isEmpty(videoSource) ? videoSource : Integer.valueOf(R.drawable.call_show_bg_default))
                    .fitCenter()
                    .placeholder(CallShowImageUtil.getPlaceholder())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.oOoo0O)
                    .into(wallpaperView);

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Any way other than 1 skips the accept/reject action but still reports the click to the
        // analytics helper, so both exits of this method end with trackViewOnClick.
        if (acceptAndRejectWay != 1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // For each button the listener is optional: when it is null only the trackClick call runs.
        if (v.getId() == R.id.btn_reject) {
            String btElement = StringDecoder.decode("");
            String btContent = StringDecoder.decode("");
            if (actionListener != null) {
                actionListener.actionReject();
            }
            AdDisplayPolicy.trackClick(btElement, btContent, "");
        } else if (v.getId() == R.id.btn_accept) {
            String btElement = StringDecoder.decode("");
            String btContent = StringDecoder.decode("");
            if (actionListener != null) {
                actionListener.actionAccept();
            }
            AdDisplayPolicy.trackClick(btElement, btContent, "");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.log(StringDecoder.decode(""));
        // The player exists only when viewType was 0 at attach time, hence the null check before
        // release.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Returning true for the center view keeps the rest of the gesture (MOVE and UP) coming to
     * this listener; other views return false after their branch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_reject) {
            String btElement = StringDecoder.decode("");
            String btContent = StringDecoder.decode("");
            if (actionListener != null) {
                actionListener.actionReject();
            }
            AdDisplayPolicy.trackClick(btElement, btContent, "");
        } else if (v.getId() == R.id.btn_accept) {
            String btElement = StringDecoder.decode("");
            String btContent = StringDecoder.decode("");
            if (actionListener != null) {
                actionListener.actionAccept();
            }
            AdDisplayPolicy.trackClick(btElement, btContent, "");
        } else if (v.getId() == R.id.btn_center_view) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    centerAnimView.setAlpha(0.5f);

                    // The start point is recorded on the active axis only: raw screen x for
                    // horizontal mode 0, raw y for vertical mode 1, matching the screen
                    // coordinates stored by updateButtonLayout.
                    touchStartCoordinate = (buttonLayoutMode == 0) ? event.getRawX() : event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    centerAnimView.setAlpha(1f);
                    // On release the view snaps back to its resting place, and the decision uses
                    // the finger's raw position, not the translation. Example with
                    // rejectLocation[0]=100, acceptLocation[0]=700 and a threshold of 72: x up to
                    // 172 rejects, x from 772 up accepts, anything in between does nothing.
                    if (buttonLayoutMode == 0) {
                        float xCoordinate = event.getRawX();
                        centerAnimView.setTranslationX(0);
                        if (xCoordinate <= (rejectLocation[0] + dragThreshold)) {
                            if (actionListener != null) {
                                actionListener.actionReject();
                            }
                        } else if (xCoordinate >= (acceptLocation[0] + dragThreshold)) {
                            if (actionListener != null) {
                                actionListener.actionAccept();
                            }
                        }
                    } else {
                        // Same test on the y axis: with rejectLocation[1]=1200,
                        // acceptLocation[1]=1600 and threshold 72, y up to 1272 rejects and y from
                        // 1672 up accepts.
                        float yCoordinate = event.getRawY();
                        centerAnimView.setTranslationY(0);
                        if (yCoordinate <= (rejectLocation[1] + dragThreshold)) {
                            if (actionListener != null) {
                                actionListener.actionReject();
                            }
                        } else if (yCoordinate >= (acceptLocation[1] + dragThreshold)) {
                            if (actionListener != null) {
                                actionListener.actionAccept();
                            }
                        }
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (buttonLayoutMode == 0) {
                        float curDiffX = event.getRawX() - touchStartCoordinate;
                        // The view follows the finger while its shifted position stays strictly
                        // between rejectLocation[0] minus threshold and acceptLocation[0] minus
                        // threshold, and is clamped outside that band. Example: center 400, reject
                        // 100, accept 700, threshold 72: delta 150 gives 550, inside (28, 628), so
                        // translation is 150; delta 300 clamps to 700-400-72 = 228, and delta -400
                        // clamps to -(700-400)+72 = -228.
                        if (centerViewLocation[0] + curDiffX > rejectLocation[0] - dragThreshold && centerViewLocation[0] + curDiffX < acceptLocation[0] - dragThreshold) {
                            centerAnimView.setTranslationX(curDiffX);
                        } else {
                            // Both clamp values come from the accept-side distance, so the limit
                            // is mirrored around the resting place rather than taken from the
                            // reject button's position.
                            centerAnimView.setTranslationX(curDiffX > 0 ? (acceptLocation[0] - centerViewLocation[0] - dragThreshold) : (-(acceptLocation[0] - centerViewLocation[0]) + dragThreshold));
                        }
                    } else {
                        // Vertical form of the same band check and clamp, using index 1 (y) of
                        // each location array.
                        float curDiffY = event.getRawY() - touchStartCoordinate;
                        if (centerViewLocation[1] + curDiffY > rejectLocation[1] - dragThreshold && centerViewLocation[1] + curDiffY < acceptLocation[1] - dragThreshold) {
                            centerAnimView.setTranslationY(curDiffY);
                        } else {
                            centerAnimView.setTranslationY(curDiffY > 0 ? (acceptLocation[1] - centerViewLocation[1] - dragThreshold) : (-(acceptLocation[1] - centerViewLocation[1]) + dragThreshold));
                        }
                    }
                    break;

                default:
                    break;
            }

            return true;
        }
        return false;
    }

    /**
     * 更新按钮布局(中间按钮和拒接接听按钮)
     */
    private void updateButtonLayout(int mode) {
        // Positions are read later through post, so the arrays keep their previous values until
        // those runnables run; a mode other than 0 or 1 only stores the mode and refreshes these
        // positions.
        if (acceptButton != null && rejectButton != null) {

            acceptButton.post(() -> acceptButton.getLocationOnScreen(acceptLocation));
            rejectButton.post(() -> rejectButton.getLocationOnScreen(rejectLocation));
            centerAnimView.post(() -> centerAnimView.getLocationOnScreen(centerViewLocation));

            // Stored before the branches so onTouch uses the new axis on its next gesture.
            buttonLayoutMode = mode;

            if (mode == 1) {

                // New ConstraintLayout params replace the buttons' existing ones, so any
                // constraint or margin not set here is lost. Mode 1 stacks them on the center
                // view: accept centered below it with a gap from dp2px(10), reject centered above
                // it, tied to the parent top with dp2px(20) and kept dp2px(10) above the center.
                ConstraintLayout.LayoutParams acceptParams = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                acceptParams.startToStart = R.id.btn_center_view;
                acceptParams.topToBottom = R.id.btn_center_view;
                acceptParams.topMargin = AdDisplayPolicy.dp2px(getContext(), 10);
                acceptParams.endToEnd = R.id.btn_center_view;
                acceptButton.setLayoutParams(acceptParams);
                acceptButton.requestLayout();

                ConstraintLayout.LayoutParams rejectParams = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rejectParams.startToStart = R.id.btn_center_view;
                rejectParams.bottomToTop = R.id.btn_center_view;
                rejectParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                rejectParams.bottomMargin = AdDisplayPolicy.dp2px(getContext(), 10);
                rejectParams.topMargin = AdDisplayPolicy.dp2px(getContext(), 20);
                rejectParams.endToEnd = R.id.btn_center_view;
                rejectButton.setLayoutParams(rejectParams);
                rejectButton.requestLayout();

                // The ring animation is turned 90 degrees for the vertical layout; mode 0 turns it
                // back to 0.
                centerAnimRing.setRotation(90);

            } else if (mode == 0) {

                // Mode 0 aligns both buttons with the center view's top and bottom, accept against
                // the parent end and reject against the parent start, each inset by dp2px(60).
                ConstraintLayout.LayoutParams acceptParams = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                acceptParams.topToTop = R.id.btn_center_view;
                acceptParams.bottomToBottom = R.id.btn_center_view;
                acceptParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                acceptParams.rightMargin = AdDisplayPolicy.dp2px(getContext(), 60);
                acceptButton.setLayoutParams(acceptParams);
                acceptButton.requestLayout();

                ConstraintLayout.LayoutParams rejectParams = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rejectParams.topToTop = R.id.btn_center_view;
                rejectParams.bottomToBottom = R.id.btn_center_view;
                rejectParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                rejectParams.leftMargin = AdDisplayPolicy.dp2px(getContext(), 60);
                rejectButton.setLayoutParams(rejectParams);
                rejectButton.requestLayout();
                centerAnimRing.setRotation(0);
            }
        }
    }

    /**
     * 获取显示按钮布局容器的 View 对象
     */
    public View getButtonLayout() {
        return buttonLayout;
    }

    /**
     * 设置接听和拒绝按钮图片
     *
     * @param acceptSrc 接听按钮图片资源
     * @param rejectSrc 拒绝接听图片资源
     */
    public void setButtonImages(int acceptSrc, int rejectSrc) {
        // Nothing changes unless both buttons exist; the arguments are drawable resource ids.
        if (rejectButton != null && acceptButton != null) {
            acceptButton.setImageResource(acceptSrc);
            rejectButton.setImageResource(rejectSrc);
        }
    }

    /**
     * 设置拒绝和接听的方式
     * 1：点击按钮；2、3：滑动中间按钮（2 垂直布局，3 水平布局）
     */
    public void setAcceptAndRejectWay(int way) {

        // Way 2 shows the center animation and ring with vertical mode 1, way 3 shows them with
        // horizontal mode 0, and any other value (1 included) makes them INVISIBLE, keeping their
        // space, with mode 0. The stored way also gates onClick, which only acts on 1.
        this.acceptAndRejectWay = way;

        if (acceptAndRejectWay == 2) {

            if (centerAnimView != null) {
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.oo0o0OOO();

                centerAnimRing.setVisibility(VISIBLE);
                centerAnimRing.oo0o0OOO();
            }
            updateButtonLayout(1);
        } else if (acceptAndRejectWay == 3) {

            if (centerAnimView != null) {
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.oo0o0OOO();

                centerAnimRing.setVisibility(VISIBLE);
                centerAnimRing.oo0o0OOO();
            }
            updateButtonLayout(0);

        } else {
            if (centerAnimView != null) {
                centerAnimView.setVisibility(INVISIBLE);
                centerAnimView.oOoo0oo0();

                centerAnimRing.setVisibility(INVISIBLE);
                centerAnimRing.oOoo0oo0();

            }
            updateButtonLayout(0);

        }
    }

    /**
     * 设置接听 / 拒接事件监听器
     */
    public void setOnUserActionListener(CallActionListener listener) {
        actionListener = listener;
    }

    /**
     * 设置执行拒接 / 接听操作的 动作监听器
     */
    public interface CallActionListener {
        void actionReject();

        void actionAccept();
    }

    @SuppressLint("")
    public void setPhoneNumber(String phoneNumber) {
        // A null or empty number becomes an empty string, so the text, the region lookup and the
        // contact comparison below all get a non-null value.
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        phoneNumberText.setText(phoneNumber);
        // The region line is shown only when the lookup yields info with a province or a city,
        // joined with one space; otherwise the region view keeps whatever visibility and text it
        // already had.
        SystemUtil.lookupPhoneNumber(getContext(), phoneNumber, (PhoneNumberInfo phoneNumberInfo) -> {
            if (phoneNumberInfo != null) {
                if (!TextUtils.isEmpty(phoneNumberInfo.getProvince())
                        || !TextUtils.isEmpty(phoneNumberInfo.getCity())) {
                    phoneAreaText.setVisibility(VISIBLE);
                    phoneAreaText.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
                }
            }
        });

        // The name starts from a fixed default and is replaced only by a matching contact; without
        // the runtime permission the contacts provider is never queried.
        String contactName = StringDecoder.decode("");
        String permission = StringDecoder.decode("");
        int checkResult = ContextCompat.checkSelfPermission(getContext(), permission);
        if (checkResult == PackageManager.PERMISSION_GRANTED) {
            String[] projection = {StringDecoder.decode(""), StringDecoder.decode("")};
            ContentResolver resolver = getContext().getContentResolver();
            if (resolver != null) {
                // Scans the phone rows in cursor order and stops at the first whose stored number,
                // with spaces removed, equals the incoming number exactly: a stored "555 0100"
                // matches "5550100", but "555-0100" does not, since only spaces are stripped.
                Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    String number = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (!TextUtils.isEmpty(number) && TextUtils.equals(phoneNumber, number.replace(" ", ""))) {
                        contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        break;
                    }
                }
                // The cursor is closed whether the loop ended on a match or ran out of rows.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        contactNameText.setText(contactName);
    }

    /**
     * 0 selects video playback, any other value the wallpaper image; read by onAttachedToWindow
     * and both surface callbacks.
     */
    public void setType(int type) {
        viewType = type;
    }

    /**
     * Used as the player's source when viewType is 0 and as the Glide source otherwise; only the
     * image path falls back to a default when it is empty.
     */
    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.log(StringDecoder.decode(""));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.log(StringDecoder.decode(""));

        // Every surface change resets the player, attaches the new holder and starts the source
        // from the beginning; this relies on the player created in onAttachedToWindow.
        if (viewType == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);

            if (videoPlayer != null) {

                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.log(StringDecoder.decode(""));
        // Only stops playback here; the player is released later in onDetachedFromWindow.
        if (viewType == 0) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
        }
    }

    /**
     * 获取保存的来电秀设置，没有保存时返回默认设置
     */
    public static CustomCallEntity getSavedCustomCall() {

        // The box is opened from the shared ObjectBox store on first use, so that store has to be
        // set up before this is called.
        if (callEntityBox == null) {
            callEntityBox = ObjectBox.store.boxFor(CustomCallEntity.class);
        }

        // The first entity of an unfiltered query is taken, so with several stored entities only
        // one is ever used.
        CustomCallEntity callEntity = callEntityBox.query().build().findFirst();

        // With nothing stored, a default is built in memory and returned without being put into
        // the box: way id 0, click-to-answer, video type, and the bundled launcher, accept and
        // reject images.
        if (callEntity == null) {
            callEntity = new CustomCallEntity();
            callEntity.setWayId(0);
            // acceptWay = 1 : 按钮点击
            callEntity.setAcceptWay(1);
            //type=0  播放视频；type != 0 播放图片；
            callEntity.setType(0);
            callEntity.setCenterRes(R.mipmap.ic_launcher);
            callEntity.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            callEntity.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
        }

        return callEntity;
    }
}
