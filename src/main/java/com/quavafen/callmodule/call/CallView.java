/*
 * CallView is a FrameLayout that inflates the call screen and shows one of two backgrounds: a
 * video played on a surface, or an image loaded with Glide. It also shows the number, its area, a
 * contact name, and the accept and reject controls. The setters should run before the view is
 * attached, because onAttachedToWindow reads type and videoSource to create the player or load the
 * image. For video, the surface callbacks drive the player: surfaceChanged resets it, binds it and
 * starts it, surfaceDestroyed stops it, and detaching releases it. The user decides by tapping a
 * button (way 1) or by dragging the center animation toward a button (ways 2 and 3), and either
 * way the result goes to OnUserActionListener.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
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

import callshow.common.util.CommonImagePlaceholder;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import io.objectbox.Box;

import unnamed.AdDisplayGate;
import unnamed.AppHolder;

public class CallView extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback, View.OnTouchListener {

    private CallSurfaceView surfaceView; // 视频显示View
    private ImageView wallpaperView; // 图片
    private TextView contactNameView; // 联系人名称
    private TextView phoneNumberView; // 手机号码
    private TextView phoneAreaView; // 手机号的区域信息
    private ImageView rejectButton; // 拒绝按钮
    private ImageView acceptButton; // 接听按钮
    private LottieAnimationView centerView; // 中间按钮
    private LottieAnimationView centerAnimView; // 中间按钮动态框
    private View buttonLayout; // 按钮所在的布局
    /**
     * Created only in onAttachedToWindow and only when type is 0, so it stays null for image
     * screens. surfaceChanged uses it when type is 0 and expects attach to have created it by
     * then.
     */
    private BaseVideoPlayer videoPlayer;

    /**
     * May be null. Every call site checks for null, so without a listener the user's choice is
     * dropped, while onClick still reports its tracking event.
     */
    private OnUserActionListener userActionListener;

    /**
     * Read in two places. Glide uses it at attach, and an empty or null value there falls back to
     * R.drawable.call_show_bg_default. The player gets it on every surfaceChanged, passed as is.
     */
    private String videoSource;

    // 方向：0为左右，1为上下
    private int direction = 0;

    // 接听拒绝视图的位置信息，中心View位置信息
    private int[] acceptLocation = new int[2],
            rejectLocation = new int[2],
            centerLocation = new int[2];

    // 类型：0为视频，1为图片
    private int type = 0;

    // 接听拒绝方式：1按钮接听，2上下滑动接听，3左右滑动接听
    private int acceptAndRejectWay = 1;

    // 中心View触发接听、拒绝的Margin
    private int dragMargin = AdDisplayGate.dp2px(getContext(), 24);

    // 接听拒绝时用到的按下时的坐标
    private float dragStartX = 0;

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflate is called with a null root, so the root's layout_* attributes are ignored. addView
     * then gives the root FrameLayout's default MATCH_PARENT size in both directions. All child
     * lookups below depend on ids inside call_view.
     */
    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(LayoutInflater.from(getContext()).inflate(R.layout.call_view, null));
        surfaceView = findViewById(R.id.surface_view);
        // This registration is the only link between the surface lifecycle and video playback.
        // Without it, surfaceChanged would never start the player.
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
        rejectButton = findViewById(R.id.btn_reject);
        acceptButton = findViewById(R.id.btn_accept);
        centerView = findViewById(R.id.btn_center_view);
        centerAnimView = findViewById(R.id.btn_center_anim);
        buttonLayout = findViewById(R.id.button_layout);

        // A repeat count of -1 loops the Lottie animation until cancelAnimation is called. Only
        // setAcceptAndRejectWay starts or cancels these two animations, so they stay idle until it
        // runs.
        centerView.setRepeatCount(-1);
        centerView.setAnimation(StringDecoder.decode(""));
        centerView.setImageAssetsFolder(StringDecoder.decode(""));
        centerAnimView.setRepeatCount(-1);
        centerAnimView.setAnimation(StringDecoder.decode(""));
        centerAnimView.setImageAssetsFolder(StringDecoder.decode(""));

        // The buttons handle taps through onClick, and only the center view is routed to onTouch
        // for dragging.
        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        centerView.setOnTouchListener(this);

        // View.post queues the runnable on the UI thread, so CustomCallApplier runs with this view
        // only after the constructor has returned.
        rejectButton.post(new CustomCallApplier(this));
    }

    /**
     * Moves the buttons around the center view for a drag axis. 1 stacks reject above and accept
     * below, and 0 puts them at the left and right edges. If either button is missing, it returns
     * without storing direction, so onTouch keeps the old axis. Any other value changes only the
     * stored direction and refreshes the screen positions.
     */
    private void layoutButtons(int direction) {
        ImageView accept = acceptButton, reject = rejectButton;
        if (accept == null || reject == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Screen positions are read inside posted runnables, so they are taken after this method
        // returns. onTouch compares raw touch coordinates, which are in screen space, against
        // these top-left corners to clamp the drag and to pick accept or reject.
        acceptButton.post(() -> {
            acceptButton.getLocationOnScreen(acceptLocation);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        rejectButton.post(() -> {
            rejectButton.getLocationOnScreen(rejectLocation);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        centerView.post(() -> {
            centerView.getLocationOnScreen(centerLocation);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        // onTouch reads this field to choose the X or Y axis for both the clamp and the release
        // test.
        this.direction = direction;
        if (direction == 1) {
            // New LayoutParams replace the XML ones completely, so any constraint or margin not
            // set here is dropped. Accept is anchored 10dp below the center view and centered on
            // it horizontally through matching start and end constraints.
            ConstraintLayout.LayoutParams acceptLayoutParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            acceptLayoutParams.startToStart = R.id.btn_center_view;
            acceptLayoutParams.topToBottom = R.id.btn_center_view;
            acceptLayoutParams.topMargin = AdDisplayGate.dp2px(getContext(), 10);
            acceptLayoutParams.endToEnd = R.id.btn_center_view;
            acceptButton.setLayoutParams(acceptLayoutParams);
            acceptButton.requestLayout();

            // Reject sits 10dp above the center view. Its top is also tied to the parent with a
            // 20dp margin, so it is bounded between the top of the screen and the center view.
            ConstraintLayout.LayoutParams rejectLayoutParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            rejectLayoutParams.startToStart = R.id.btn_center_view;
            rejectLayoutParams.bottomToTop = R.id.btn_center_view;
            rejectLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            rejectLayoutParams.bottomMargin = AdDisplayGate.dp2px(getContext(), 10);
            rejectLayoutParams.topMargin = AdDisplayGate.dp2px(getContext(), 20);
            rejectLayoutParams.endToEnd = R.id.btn_center_view;
            rejectButton.setLayoutParams(rejectLayoutParams);
            rejectButton.requestLayout();

            // Rotating the hint animation by 90 degrees points it along the vertical drag axis.
            centerAnimView.setRotation(90f);
        } else if (direction == 0) {
            // In the horizontal case both buttons are vertically centered on the center view and
            // pinned to opposite parent edges with 60dp margins, accept on the right and reject on
            // the left.
            ConstraintLayout.LayoutParams acceptLayoutParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            acceptLayoutParams.topToTop = R.id.btn_center_view;
            acceptLayoutParams.bottomToBottom = R.id.btn_center_view;
            acceptLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            acceptLayoutParams.rightMargin = AdDisplayGate.dp2px(getContext(), 60);
            acceptButton.setLayoutParams(acceptLayoutParams);
            acceptButton.requestLayout();

            ConstraintLayout.LayoutParams rejectLayoutParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            rejectLayoutParams.topToTop = R.id.btn_center_view;
            rejectLayoutParams.bottomToBottom = R.id.btn_center_view;
            rejectLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            rejectLayoutParams.leftMargin = AdDisplayGate.dp2px(getContext(), 60);
            rejectButton.setLayoutParams(rejectLayoutParams);
            rejectButton.requestLayout();

            // The rotation is set back to 0 because an earlier call may have left the view rotated
            // for the vertical layout.
            centerAnimView.setRotation(0f);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the button container cached in the constructor, so callers can move or hide all the
     * controls together.
     */
    public View getButtonLayout() {
        View layout = buttonLayout;
        for (int i = 0; i < 10; i++) {}
        return layout;
    }

    /**
     * Both arguments are drawable resource ids. If either button is missing, nothing changes, not
     * even the button that exists.
     */
    public void setButtonResources(int accept, int reject) {
        if (rejectButton == null || acceptButton == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        acceptButton.setImageResource(accept);
        rejectButton.setImageResource(reject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A show event goes to AdDisplayGate first. Then type decides the background: 0 shows the
     * surface and builds a new player, and any other value shows the wallpaper ImageView loaded
     * through Glide. Each attach builds a fresh player, and each detach releases it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        AdDisplayGate.trackShowEvent(StringDecoder.decode(""), "");
        if (type == 0) {
            surfaceView.setVisibility(VISIBLE);
            // The player gets the application context from AppHolder instead of this view's
            // context, so it does not keep a reference to the hosting screen.
            videoPlayer = new IjkVideoPlayer(AppHolder.getAppContext());
            videoPlayer.setVolume(1f, 1f);
            // Video size changes go to CallSurfaceView, which gets the video's dimensions so it
            // can size itself to them.
            videoPlayer.setOnVideoSizeChangedListener(
                    (width, height) -> surfaceView.onVideoSizeChanged(width, height)
            );
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // The source is loaded as a GIF, and DiskCacheStrategy.ALL keeps both the original and
            // the resized data on disk. The placeholder comes from CommonImagePlaceholder while
            // loading.
            GlideApp.with(getContext())
                    .asGif()
                    .load(!TextUtils.isEmpty(videoSource) ? videoSource : Integer.valueOf(R.drawable.call_show_bg_default))
                    .fitCenter()
                    .placeholder(CommonImagePlaceholder.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(wallpaperView);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Releases the player made at attach. The field is not cleared, but the next attach overwrites
     * it with a new instance.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        for (int i = 0; i < 10; i++) {}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Replaces any earlier listener, and null is accepted.
     */
    public void setOnUserActionListener(OnUserActionListener userActionListener) {
        this.userActionListener = userActionListener;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 2 shows the looping center animations and lays the buttons out vertically, and 3 shows them
     * with the horizontal layout. Any other value, including 1, hides both animations, cancels
     * them and uses the horizontal layout. The stored value also gates onClick, so taps work only
     * in way 1. INVISIBLE rather than GONE keeps the center view's bounds, so the buttons
     * constrained to it stay put.
     */
    public void setAcceptAndRejectWay(int acceptAndRejectWay) {
        this.acceptAndRejectWay = acceptAndRejectWay;
        if (acceptAndRejectWay == 2) {
            if (centerView != null) {
                centerView.setVisibility(VISIBLE);
                centerView.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }
            layoutButtons(1);
        } else if (acceptAndRejectWay == 3) {
            if (centerView != null) {
                centerView.setVisibility(VISIBLE);
                centerView.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }
            layoutButtons(0);
        } else {
            if (centerView != null) {
                centerView.setVisibility(INVISIBLE);
                centerView.cancelAnimation();
                centerAnimView.setVisibility(INVISIBLE);
                centerAnimView.cancelAnimation();
            }
            layoutButtons(0);
        }
        for (int i = 0; i < 10; i++) {}
    }

    // 设置视频的来源 地址
    public void setVideoSource(String filePath) {
        this.videoSource = filePath;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null or empty number becomes "", which is then shown and used for both lookups below.
     */
    @SuppressLint("")
    public void setPhoneNumber(String phone) {
        // 显示手机号
        if (StringUtils.isEmpty(phone)) {
            phone = "";
        }
        phoneNumberView.setText(phone);
        // 显示号码归属地
        SystemUtil.queryPhoneNumberInfo(getContext(), phone, phoneInfo -> {
            // The area line is shown only when the province or the city is non-empty. Otherwise it
            // keeps its layout visibility. A missing city still leaves a trailing space after the
            // province.
            if (phoneInfo != null && (!TextUtils.isEmpty(phoneInfo.getProvince()) || !TextUtils.isEmpty(phoneInfo.getCity()))) {
                phoneAreaView.setVisibility(VISIBLE);
                phoneAreaView.setText(phoneInfo.getProvince() + " " + phoneInfo.getCity());
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
        // 显示用户名
        String contactName = StringDecoder.decode("");
        // The contact lookup runs only when the permission checked here is granted. Otherwise the
        // decoded default name is shown.
        if (ContextCompat.checkSelfPermission(
                getContext(), StringDecoder.decode("")
        ) == PackageManager.PERMISSION_GRANTED) {
            String[] columns = new String[]{
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };

            ContentResolver contentResolver = getContext().getContentResolver();
            if (contentResolver != null) {
                // The query has no selection, so every phone row is scanned in turn on the calling
                // thread, and the cost grows with the size of the phone book.
                Cursor phoneCursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null
                );
                while (phoneCursor != null && phoneCursor.moveToNext()) {
                    String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(
                            StringDecoder.decode("")
                    ));
                    // A stored number matches only if it equals phone exactly once its spaces are
                    // removed. "138 0013 8000" matches "13800138000", but "138-0013-8000" or a
                    // number with a country prefix does not. The loop breaks at the first match.
                    if (!TextUtils.isEmpty(phoneNumber) && TextUtils.equals(phone,
                            phoneNumber.replace(" ", ""))) {
                        contactName = phoneCursor.getString(phoneCursor.getColumnIndex(
                                StringDecoder.decode("")
                        ));
                        break;
                    }
                }
                if (phoneCursor != null && !phoneCursor.isClosed()) {
                    phoneCursor.close();
                }
            }
        }
        contactNameView.setText(contactName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 0 means video, and any other value means image. The value is read at attach and in the
     * surface callbacks, so set it before attaching.
     */
    public void setType(int type) {
        this.type = type;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * In the drag modes the buttons are only visual targets, so taps are ignored. In way 1 the
     * listener is told first, then a click event is reported to AdDisplayGate.
     */
    @Override
    public void onClick(View v) {
        if (acceptAndRejectWay != 1) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (v.getId() == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionReject();
            }
            AdDisplayGate.trackClickEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""), "");
        } else if (v.getId() == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionAccept();
            }
            AdDisplayGate.trackClickEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""), "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Nothing starts here. Android follows surface creation with at least one surfaceChanged, and
     * playback begins there.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Every size or format change, including the first one after creation, resets the player,
     * binds it to the new holder and starts videoSource from the beginning. A resize therefore
     * restarts the video.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        StringDecoder.decode("");
        if (type == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(surfaceHolder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only stops playback. The player is released on detach, so a new surface can restart it
     * through surfaceChanged.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        StringDecoder.decode("");
        if (type == 0) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only the center view has this listener. Returning true for it consumes the gesture, which it
     * needs in order to receive the MOVE and UP events after DOWN. Every other view gets false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionReject();
            }
            AdDisplayGate.trackClickEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""), "");
        } else if (v.getId() == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionAccept();
            }
            AdDisplayGate.trackClickEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""), "");
        } else if (v.getId() == R.id.btn_center_view) {
            // 拖动中间按钮接听或拒绝
            switch (event.getAction()) {
                // dragStartX holds the raw Y coordinate when direction is 1, so the same field
                // serves both axes.
                case MotionEvent.ACTION_DOWN:
                    centerView.setAlpha(0.5f);
                    dragStartX = (direction == 0 ? event.getRawX() : event.getRawY());
                    break;
                // The center's new position is its start corner plus the finger offset. Between
                // the two limits the view follows the finger, and outside them it is pinned. For
                // example, with center at x=500, reject at 100, accept at 900 and a 72px margin,
                // offsets between -472 and 328 follow the finger. A larger positive offset pins at
                // 900-500-72=328, and a larger negative one pins at -328.
                case MotionEvent.ACTION_MOVE:
                    if (direction == 0) {
                        if (centerLocation[0] + (event.getRawX() - dragStartX) > rejectLocation[0] - dragMargin &&
                                centerLocation[0] + (event.getRawX() - dragStartX) < acceptLocation[0] - dragMargin) {
                            centerView.setTranslationX(event.getRawX() - dragStartX);
                        } else {
                            if (event.getRawX() - dragStartX > 0) {
                                centerView.setTranslationX(acceptLocation[0] - centerLocation[0] - dragMargin);
                            } else {
                                // The negative pin mirrors the distance to accept rather than to
                                // reject, so both pins are the same distance from the start.
                                centerView.setTranslationX(-(acceptLocation[0] - centerLocation[0]) + dragMargin);
                            }
                        }
                    } else {
                        if (centerLocation[1] + (event.getRawY() - dragStartX) > rejectLocation[1] - dragMargin &&
                                centerLocation[1] + (event.getRawY() - dragStartX) < acceptLocation[1] - dragMargin) {
                            centerView.setTranslationY(event.getRawY() - dragStartX);
                        } else {
                            if (event.getRawY() - dragStartX > 0) {
                                centerView.setTranslationY(acceptLocation[1] - centerLocation[1] - dragMargin);
                            } else {
                                centerView.setTranslationY(-(acceptLocation[1] - centerLocation[1]) + dragMargin);
                            }
                        }
                    }
                    break;
                // Alpha and translation are reset, and the choice is made from where the finger is
                // lifted, not where the view ended up. Using the numbers above, lifting at x≤172
                // rejects, lifting at x≥972 accepts, and anything in between does nothing.
                case MotionEvent.ACTION_UP:
                    centerView.setAlpha(1f);
                    if (direction == 0) {
                        float upX = event.getRawX();
                        centerView.setTranslationX(0f);
                        if (upX <= rejectLocation[0] + dragMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (upX >= acceptLocation[0] + dragMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    } else {
                        float upY = event.getRawY();
                        centerView.setTranslationY(0f);
                        if (upY <= rejectLocation[1] + dragMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (upY >= acceptLocation[1] + dragMargin) {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            for (int i = 0; i < 10; i++) {}
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        for (int i = 0; i < 10; i++) {}
        return false;
    }

    /**
     * The drag and tap paths both call back on the UI thread that delivered the touch or click
     * event.
     */
    public interface OnUserActionListener {
        void actionReject();

        void actionAccept();
    }

    /**
     * A static box shared by every instance. getSavedCustomCall creates it on first use, and
     * ObjectBox.store must be initialized by then.
     */
    public static Box<CustomCallEntity> callBox;

    /**
     * Returns the first entity from an unfiltered query. If the box is empty, it builds a default
     * that is never saved: way id 0, accept way 1 (buttons), type 0 (video) and the default icons.
     * Each call on an empty box returns a new object.
     */
    public static CustomCallEntity getSavedCustomCall() {
        if (callBox == null) {
            callBox = ObjectBox.store.boxFor(CustomCallEntity.class);
        }
        CustomCallEntity entity = callBox.query().build().findFirst();
        if (entity == null) {
            entity = new CustomCallEntity();
            entity.setWayId(0);
            entity.setAcceptWay(1);
            entity.setType(0);
            entity.setCenterRes(R.mipmap.ic_launcher);
            entity.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            entity.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return entity;
    }

}
