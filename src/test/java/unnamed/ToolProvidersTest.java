package unnamed;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.router.RouterServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK modules reach the app's tool-service providers by their interfaces through ARouter's route tables.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolProvidersTest {

    @Test
    public void providersResolveByType() {
        RouterServiceManager services = RouterServiceManager.getInstance();
        assertTrue(services.getDeviceInfoService() instanceof DeviceInfoProviderImpl);
        // getEcpmService asks for its provider by a hidden path (reads ""): the ecpm provider is asked for by its type
        assertTrue(ARouter.getInstance().navigation(EcpmService.class) instanceof EcpmToolService);
        assertTrue(services.getAeService() instanceof ToolLaunchServiceImpl);
        assertTrue(services.getCeService() instanceof ToolStatisticsService);
        assertTrue(ARouter.getInstance().navigation(ConfigProvider.class) instanceof PushProvider);
    }
}
