/*
 * Places an in-app purchase order against a LocalServer set to reply with a fixed JSON body. It
 * checks that the error listener receives code 500 and that the success listener never fires. The
 * test polls for up to ten seconds and idles the main looper between sleeps, so callbacks posted
 * there can run.
 */
package com.xm.ark.support.functions.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.LocalServer;

/**
 * An order placed through the in-app purchase service that the server refuses reaches the error
 * listener; nothing is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyOrderTest {

    private LocalServer server;

    /**
     * Stops the server only if it was started, so a test that fails earlier does not also fail
     * here on null.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void refusedOrderStaysUnpaid() throws Exception {
        // The 500 in this body is the code the error listener is expected to pass on.
        server = LocalServer.start().putAny("{\"\": 500}".getBytes(StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        // Utils is started before the SDK, in the same order the host uses at start.
        Utils.init(app);
        SdkEntry.initSdk(app, SceneAdParams.builder().setPrdid("30001").build());
        IInnerBuyService service = ModuleService.getService(IInnerBuyService.class);
        FunctionInnerBuy.OrderConfig order = new FunctionInnerBuy.OrderConfig();
        order.setCommodityID("vip-1");
        order.setCommodityNum(1);
        AtomicBoolean paid = new AtomicBoolean();
        // Integer.MIN_VALUE means no error has come in yet, which lets the loop tell it apart from
        // a real code.
        AtomicInteger errorCode = new AtomicInteger(Integer.MIN_VALUE);

        service.orderWithCommodity(order, result -> paid.set(true), resp -> errorCode.set(resp.getCode()));
        long deadline = System.currentTimeMillis() + 10000;
        // Stops waiting as soon as either listener has fired, or after ten seconds; the asserts
        // below then decide the result.
        while (errorCode.get() == Integer.MIN_VALUE && !paid.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertFalse(paid.get());
        assertEquals(500, errorCode.get());
        // At least one request must have reached the server, so the error came from its reply and
        // not from a failure before sending.
        assertTrue(server.requests().size() > 0);
    }
}
