package unnamed;

import com.obraren.tool.utils.MmkvStore;

/**
 * the channel set by hand for the test mode (empty when none is set)
 */
public class TestChannelConfig {

    private static final String KEY_CHANNEL = "TEST_CHANNEL";
    private static final String KEY_CHANNEL_ID = "TEST_CHANNEL_ID";

    public static String getChannel() {
        return MmkvStore.getString(KEY_CHANNEL, "");
    }

    public static String getChannelId() {
        return MmkvStore.getString(KEY_CHANNEL_ID, "");
    }
}
