package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

public class NetworkKeyHelper {

  public static String getNetworkKey(Context context) {
    String str;
    // 按网络类型的序号取对应的标识
    switch (NetworkUtils.getNetworkType().ordinal()) {
      case 0:
        str = StringDecoder.decode("");
        break;
      case 1:
        str = StringDecoder.decode("");
        break;
      case 3:
        str = StringDecoder.decode("");
        break;
      case 4:
        str = StringDecoder.decode("");
        break;
      case 5:
        str = StringDecoder.decode("");
        break;
      case 6:
        str = StringDecoder.decode("");
        break;
      case 7:
        str = StringDecoder.decode("");
        break;
      default:
        str = StringDecoder.decode("");
        break;
    }
    return str;
  }
}
