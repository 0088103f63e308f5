/*
 * A FrameLayout that renders a caller screen: either a video on a surface or a still wallpaper,
 * plus the caller's number, region and contact name. onAttachedToWindow reads type once and either
 * creates a video player (type 0) or loads an image with Glide (any other value), so setType and
 * setVideoSource must be called before the view is attached. In video mode the surface callbacks
 * drive playback: surfaceChanged resets the player, binds the holder and starts the source, and
 * surfaceDestroyed stops it. onDetachedFromWindow releases the player. setPhoneNumber shows the
 * number at once, the region through a SystemUtil callback, and the contact name from a contacts
 * query.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callshow.common.util.CommonImagePlaceholder;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import unnamed.AdDisplayGate;

public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {

    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;
    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;

    /**
     * Created only in onAttachedToWindow when type is 0. It stays null in wallpaper mode.
     */
    private BaseVideoPlayer videoPlayer;

    /**
     * 0 selects video playback and any other value selects the wallpaper image. The default of 0
     * means video unless setType says otherwise.
     */
    private int type = 0;

    /**
     * Used as the player's source in video mode and as the Glide model in wallpaper mode. In
     * wallpaper mode a null or empty value falls back to the default background drawable.
     */
    private String videoSource;

    public VivoCallView(@NonNull Context context) {
        super(context);
        initView();
    }


    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null);
        addView(view);
        surfaceView = findViewById(R.id.surface_view);
        // Registering here lets the surface's create, change and destroy events drive playback.
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        StringDecoder.decode("");
        AdDisplayGate.log(StringDecoder.decode(""), "");
        // The mode is fixed at attach time. Calling setType after attaching does not switch
        // between video and wallpaper.
        if (type == 0) {
            // The surface is shown only in video mode. A visible, attached SurfaceView creates its
            // surface, which then fires the callbacks below.
            surfaceView.setVisibility(VISIBLE);
            IjkVideoPlayer player = new IjkVideoPlayer(getContext());
            videoPlayer = player;
            player.setVolume(1.0F, 1.0F);
            // Each reported video size is passed to the surface view so it can fit its own
            // dimensions to the video.
            videoPlayer.setOnVideoSizeChangedListener((width, height)
                    -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // For example, an empty videoSource loads R.drawable.call_show_bg_default, boxed as an
            // Integer model. The image is fit-centered and cross-faded in. DiskCacheStrategy.ALL
            // caches both the source data and the transformed bitmap.
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(!TextUtils.isEmpty(videoSource) ? videoSource : Integer.valueOf(R.drawable.call_show_bg_default))
                    .fitCenter()
                    .placeholder(CommonImagePlaceholder.defaultPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(wallpaperView);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        // In wallpaper mode the player was never created, so this guard skips release.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String phoneNumber) {
        // StringUtils.isEmpty covers null and "". Normalizing to "" gives setText and the later
        // TextUtils.equals comparison a non-null string.
        phoneNumber = StringUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        phoneNumberView.setText(phoneNumber);

        // The area view becomes visible only when the province or the city is non-empty. Otherwise
        // it keeps its layout visibility.
        SystemUtil.queryPhoneNumberInfo(getContext(), phoneNumber, phoneNumberRegionInfo -> {
            if (!TextUtils.isEmpty(phoneNumberRegionInfo.getProvince())
                    || !TextUtils.isEmpty(phoneNumberRegionInfo.getCity())) {
                phoneAreaView.setVisibility(VISIBLE);

                // For example, province "X" with an empty city produces "X " with a trailing
                // space.
                String belongArea = phoneNumberRegionInfo.getProvince() + " " + phoneNumberRegionInfo.getCity();
                phoneAreaView.setText(belongArea);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });

        String[] projection = {
                StringDecoder.decode(""),
                StringDecoder.decode("")};
        // The query has no selection, so it returns every phone row on the device. Reading this
        // URI needs the contacts read permission; without it the resolver throws
        // SecurityException.
        Cursor cursor = getContext()
                .getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                        null, null, null);

        // This value is shown when no row matches or the cursor is null.
        String contactName = StringDecoder.decode("");
        // The scan is linear and stops at the first match. A null cursor skips the loop entirely.
        while (cursor != null && cursor.moveToNext()) {
            String phoneNumberInDevice = cursor
                    .getString(cursor
                            .getColumnIndex(StringDecoder.decode("")));
            if (!TextUtils.isEmpty(phoneNumberInDevice)) {
                // Only spaces are stripped from the stored number. A stored "123 456" matches
                // "123456", while "123-456" or a country prefix does not.
                if (TextUtils.equals(phoneNumber, phoneNumberInDevice.replace(" ", ""))) {
                    contactName = cursor
                            .getString(cursor
                                    .getColumnIndex(StringDecoder.decode("")));
                    break;
                }
            }
        }
        // The cursor is closed after both normal loop exit and the break path.
        if (cursor != null) {
            cursor.close();
        }
        contactNameView.setText(contactName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置播放类型
     */
    public void setType(int type) {
        // Only takes effect at the next onAttachedToWindow. The surface callbacks also read it
        // each time they run.
        this.type = type;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置视频源
     */
    public void setVideoSource(String videoSource) {
        // Read at attach time in wallpaper mode and on every surfaceChanged in video mode.
        this.videoSource = videoSource;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * No setup happens here. The platform calls surfaceChanged at least once after creation, and
     * playback starts there.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");
        // Each size or format change calls reset first, so the player is rebound to the current
        // holder and the source starts again.
        if (type == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (type == 0) {
            // The player is stopped but not released, so a recreated surface can reuse it through
            // surfaceChanged's reset. Release waits for detach.
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
