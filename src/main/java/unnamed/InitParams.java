package unnamed;

/**
 * 广告统计上报器的初始化参数
 */
public class InitParams {
}
