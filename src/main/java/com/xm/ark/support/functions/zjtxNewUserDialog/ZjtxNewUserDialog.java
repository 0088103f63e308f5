/*
 * Activity shown as a new-user reward dialog: onCreate reads a ZjtxNewUserDialogBean from the
 * launching Intent, fills the title and exchange text from it, and wires the close and open image
 * buttons to this activity. Either button records a click event through StatisticsReporter with
 * fields taken from the bean, then finishes the activity without a transition animation. If no
 * bean arrives, a toast is shown and the activity finishes at once. The back key is consumed so it
 * does not close the dialog.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import java.util.HashMap;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener
{
    /**
     * Intent extra keys: CONFIG_STRING carries the bean as JSON text and CONFIG_JSON_OBJECT
     * carries it as a Serializable; all are computed once in the static block below.
     */
    public static final String CONFIG;
    public static final String CONFIG_JSON_OBJECT;
    public static final String CONFIG_STRING;
    private ImageView closeButton;
    /**
     * Parsed from the Intent in onCreate; null when neither extra is present, in which case the
     * activity finishes.
     */
    private ZjtxNewUserDialogBean rewardBean;
    private ImageView openButton;

    static
    {
        StringDecoder.decode("");
        CONFIG = StringDecoder.decode("");
        CONFIG_JSON_OBJECT = StringDecoder.decode("");
        CONFIG_STRING = StringDecoder.decode("");
    }

    /**
     * Builds a four-entry map of the action plus the reward (converted to text), coin source and
     * source title from rewardBean, and records it under one event name; rewardBean must be
     * non-null here.
     */
    private void reportClickEvent(String action)
    {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), action);
        hashMap.put(StringDecoder.decode(""), String.valueOf(this.rewardBean.getReward()));
        hashMap.put(StringDecoder.decode(""), this.rewardBean.getCoinFrom());
        hashMap.put(StringDecoder.decode(""), this.rewardBean.getFromTitle());
        StatisticsReporter.getInstance(this).recordMap(StringDecoder.decode(""), hashMap);
        if (0x4000000L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override // android.app.Activity
    public void finish()
    {
        super.finish();
        // Passing 0 for both enter and exit animation resources turns off the default close
        // transition, so the dialog disappears immediately.
        overridePendingTransition(0, 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }

    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view)
    {
        if (view.getId() == R.id.sceneAdSdk_zjtx_new_user_close)
        {
            reportClickEvent(StringDecoder.decode(""));
        }
        else if (view.getId() == R.id.sceneAdSdk_zjtx_new_user_open)
        {
            reportClickEvent(StringDecoder.decode(""));
        }

        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int i = 0;
        while (i < 10)
        {
            i++;
        }

    }

    @Override // com.xm.ark.base.BaseActivity
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        this.closeButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        TextView textView = (TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        this.openButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_open);
        Intent intent = getIntent();
        // The config may arrive either as a JSON string or as a serialized bean
        if (intent.getStringExtra(CONFIG_STRING) != null)
        {
            // The JSON string takes priority: if both extras are present, the serialized one is
            // ignored.
            this.rewardBean = (ZjtxNewUserDialogBean) JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);
        }
        else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null)
        {
            this.rewardBean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        }
        else
        {
            // rewardBean stays null here, so the check below finishes the activity.
            ToastUtils.makeText(this, StringDecoder.decode(""), 1).show();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }

        ZjtxNewUserDialogBean dialogBean = this.rewardBean;
        if (dialogBean == null)
        {
            // finish does not return early from onCreate, so the listeners below are still
            // attached.
            finish();
            if (Math.floorDiv(12, 10) < 0)
            {
                System.out.println("no, I am going to eat launch");
            }

        }
        else
        {
            ((TextView) findViewById(R.id.sceneadAdSdk_redpack_title)).setText(dialogBean.getRedpackTitle());
            textView.setText(this.rewardBean.getExchange());
            if (0x4000000L > System.currentTimeMillis())
            {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        this.closeButton.setOnClickListener(this);
        this.openButton.setOnClickListener(this);
        for (int i = 0; i < 10; i++)
        {
        }
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // Swallow the back key so the dialog can only be closed by its buttons
        if (keyCode != 4)
        {
            // 4 is KeyEvent.KEYCODE_BACK; every other key keeps the default Activity handling.
            boolean onKeyDown = super.onKeyDown(keyCode, keyEvent);
            if (0x4000000L > System.currentTimeMillis())
            {
                System.out.println("i will go to cinema but not a kfc");
            }

            return onKeyDown;
        }

        if (0x4000000L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Returning true marks the back press as handled, so the default close never runs.
        return true;
    }
}
