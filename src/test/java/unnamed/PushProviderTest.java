package unnamed;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The push provider falls back to the Getui channel for a device without a vendor push service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushProviderTest {

    @Test
    public void defaultChannelInitialisesGetui() {
        Context context = RuntimeEnvironment.getApplication();
        PushProvider provider = new PushProvider();
        provider.init(context);

        provider.dispatchChannel(context, 1);

        assertTrue(PushManager.getInstance().isInitialized());
    }
}
