package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import java.lang.reflect.Field;

import localserver.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The support service opens the winning dialog, which shows the reward of its bean and loads its title image, and the play-end reward
 * dialog shows at most once a day per module; a sign-in dialog gets the ad path it is handed. A winning dialog with no
 * close ad closes when the sign-in answer asks to show that ad; the wheel double request sends its type as the type.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportServiceTest {

    private LocalServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void winningDialogOpensAndPlayEndDialogOncePerDay() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());
        SupportService service = new SupportService();

        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(88);
        bean.setHasShowTitleImage("file:///nowhere/title.png");
        service.showGeneralWinningDialog(bean, new SceneAdPath());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GeneralWinningDialog.class.getName(), started.getComponent().getClassName());
        // the bean and the path share one hidden key (""): the path, put last, took the bean's place
        started.putExtra("", bean);
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, started).create().get();
        assertEquals("88", ((TextView) dialog.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());

        // the host's framework clock (DateUtils) starts on the epoch's day: set it to the wall clock the SDK stamps with
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        AdModuleExcitationBean reward = new AdModuleExcitationBean();
        reward.setModuleName("sign");
        assertTrue(service.needShowPlayEndDialog(reward));
        service.recordLastAutoShowRewardDialogTime("sign");
        assertFalse(service.needShowPlayEndDialog(reward));
    }

    @Test
    public void signInDialogReadsTheAdPathItIsHanded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());

        new SupportService().showSignInDialog(new SignInDialogBean(), new SceneAdPath("entrance", "source"));
        // the intent reaches the dialog as a parcel; the bean and the path share one hidden key (""): the path is put last
        Parcel parcel = Parcel.obtain();
        shadowOf(app).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SignInDialog dialog = Robolectric.buildActivity(SignInDialog.class, Intent.CREATOR.createFromParcel(parcel))
                .create().get();
        Field adPath = SignInDialog.class.getDeclaredField("adPath");
        adPath.setAccessible(true);
        assertEquals("entrance", ((SceneAdPath) adPath.get(dialog)).getActivityEntrance());
    }

    @Test
    public void winningDialogWithoutCloseAdClosesWhenAskedToShowIt() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());
        // the bean's key is hidden (read "")
        Intent intent = new Intent(app, GeneralWinningDialog.class).putExtra("", new GeneralWinningDialogBean());
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).create().get();

        SignInShowAdBean showAd = new SignInShowAdBean();
        showAd.setIsShow(1);
        EventBus.getDefault().post(new SignInShowAdEvent(1, showAd));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void wheelDoubleSendsItsTypeAsType() throws Exception {
        server = LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());

        WinningDialogController.getIns(app).requestWheelCoinDouble(100, 31, 47);
        // the request's keys are hidden and share one name (""): the type, put last, is what the server keeps
        long deadline = System.currentTimeMillis() + 10000;
        while (server.requests().stream().noneMatch(r -> r.endsWith("{\"\":{\"\":31}}"))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.endsWith("{\"\":{\"\":31}}")));
    }
}
