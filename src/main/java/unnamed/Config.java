package unnamed;

public class Config {

  /**
   * 默认值
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    StringCodec.decode("UA==");
  }

}
