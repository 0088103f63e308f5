/*
 * Shows a call display that either plays a video on a SurfaceView or shows a still wallpaper, with
 * the caller's number, area and contact name on top. Callers set the type and source before the
 * view is attached, because onAttachedToWindow reads them to choose between building a video
 * player and loading an image with Glide. In video mode, the player built on attach is bound to
 * the surface and started in surfaceChanged, stopped in surfaceDestroyed and released on detach.
 * setPhoneNumber fills the text views, resolving the area asynchronously and the name from the
 * device contacts.
 */
package com.eltaria.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callshow.common.util.CallShowImageUtil;

import com.blankj.utilcode.util.StringUtils;
import com.telravik.tool.image.glide.GlideApp;
import com.telravik.tool.utils.LogUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ui.media.BaseVideoPlayer;
import com.eltaria.callmodule.ui.media.IjkVideoPlayer;
import com.eltaria.callmodule.ui.view.CallSurfaceView;
import com.eltaria.callmodule.util.SystemUtil;
import com.eltaria.callshow.StringDecoder;

import unnamed.AdDisplayPolicy;

/**
 * 来电秀视图
 */
public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {

    private TextView contactNameView, phoneNumberView, phoneAreaView;
    private ImageView wallpaperView;
    /**
     * Created only in video mode when the view is attached, and stays null otherwise.
     */
    private BaseVideoPlayer videoPlayer;
    private CallSurfaceView surfaceView;

    // 来电秀类型：0 视频，其他 壁纸
    private int type = 0;
    /**
     * In video mode this is the player's source. In wallpaper mode it is what Glide loads, and the
     * bundled default background is used when it is null or empty.
     */
    private String videoSource;

    public VivoCallView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews(){
        // Inflating with a null root drops the XML root's layout attributes, so addView gives the
        // child FrameLayout's default match-parent parameters.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null));
        surfaceView = findViewById(R.id.surface_view);
        // Registering here lets the surface callbacks below drive playback once the surface
        // exists.
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.log(StringDecoder.decode(""));
        AdDisplayPolicy.recordEvent(StringDecoder.decode(""), "");

        // type is read here on attach, so the mode picked at this point decides whether a player
        // exists for the surface callbacks.
        if (type == 0) {
            surfaceView.setVisibility(VISIBLE);
            videoPlayer = new IjkVideoPlayer(getContext());
            // A volume of 1 on the left and right channels is full volume on both.
            videoPlayer.setVolume(1, 1);
            // Passes each new video width and height from the player to the surface view.
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // The cast to Object lets the conditional choose between the string source and the
            // boxed drawable id.
            GlideApp.with(getContext()).asBitmap()
                    .load(!TextUtils.isEmpty(videoSource) ? (Object) videoSource : Integer.valueOf(R.drawable.call_show_bg_default))
                    .fitCenter()
                    .placeholder(CallShowImageUtil.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.oOoo0O)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(wallpaperView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.log(StringDecoder.decode(""));
        // Null in wallpaper mode, where no player is built.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String text) {
        // A null or empty number becomes an empty string, so the text view and both lookups never
        // receive null.
        String numberText = StringUtils.isEmpty(text) ? "" : text;
        phoneNumberView.setText(numberText);
        // The area view is made visible only when the lookup returns a province or a city. A blank
        // side still adds the separating space, so province X with an empty city shows "X ".
        SystemUtil.lookupPhoneNumber(getContext(), numberText, phoneNumberInfo -> {
            if (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(phoneNumberInfo.getCity())) {
                phoneAreaView.setVisibility(VISIBLE);
                phoneAreaView.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
            }
        });

        // 查找手机联系人
        String[] projection = {
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };
        // Loads every phone row with no selection and does the matching in the loop below instead
        // of in the query.
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        String contactName = StringDecoder.decode("");
        while (cursor != null && cursor.moveToNext()) {
            String number = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            // Spaces are stripped from the stored number before an exact comparison, so a contact
            // saved as "123 456" matches an incoming "123456". The first matching row wins.
            if (!TextUtils.isEmpty(number) && TextUtils.equals(numberText, number.replace(" ", ""))) {
                contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                break;
            }
        }
        // Closed after the loop, whether it ended by a match or by running out of rows.
        if (cursor != null) {
            cursor.close();
        }
        // If no row matched, the name assigned before the loop is shown.
        contactNameView.setText(contactName);
    }

    /**
     * Read in onAttachedToWindow and in the surface callbacks, so it is set before the view is
     * attached.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Read on attach in wallpaper mode, and on each surface change in video mode.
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
        if (type == 0) {
            // Each surface change resets the player and rebinds it to the new holder, then sets
            // the source again and restarts playback.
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
        if (type == 0) {
            // Only stops playback; the player itself is released in onDetachedFromWindow.
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
        }
    }
}
