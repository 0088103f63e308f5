package unnamed;

public class Config {

  /**
   * 默认值
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    com.quavafen.callshow.StringDecoder.decode("UA==");
  }

}
