package unnamed;

import com.google.gson.annotations.SerializedName;
import com.quavafen.callshow.StringDecoder;

public class AppDownloadRecord {

  @SerializedName("adAppPackageName")
  private String packageName;
  @SerializedName("clickTime")
  private long clickTime;
  private String appName;


  public String getAppName() {
    return appName;
  }

  public void setClickTime(long clickTime) {
    this.clickTime = clickTime;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public boolean isExpired() {
    boolean compare = System.currentTimeMillis() - this.clickTime >= 3 * 24 * 60 * 60 * 1000L;
    return compare;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  @Override
  public String toString() {
    return StringConcatHelper.appendAndToString(new StringBuilder()
        .append(StringDecoder.decode("")).append(packageName).append('\'')
        .append(StringDecoder.decode("")), clickTime, '}');
  }


}
