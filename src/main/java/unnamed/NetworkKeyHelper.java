package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

public class NetworkKeyHelper {

  public static String getNetworkKey(Context context) {
    String networkKey;
    // 按网络类型的序号取对应的标识
    switch (NetworkUtils.getNetworkType().ordinal()) {
      case 0:
        networkKey = StringDecoder.decode("");
        break;
      case 1:
        networkKey = StringDecoder.decode("");
        break;
      case 3:
        networkKey = StringDecoder.decode("");
        break;
      case 4:
        networkKey = StringDecoder.decode("");
        break;
      case 5:
        networkKey = StringDecoder.decode("");
        break;
      case 6:
        networkKey = StringDecoder.decode("");
        break;
      case 7:
        networkKey = StringDecoder.decode("");
        break;
      default:
        networkKey = StringDecoder.decode("");
        break;
    }
    return networkKey;
  }
}
