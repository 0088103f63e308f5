package unnamed;

/**
 * 数盟 CDID 初始化结果
 */
public interface ShumengInitListener {

    void onResult(boolean success, String cdid);
}
