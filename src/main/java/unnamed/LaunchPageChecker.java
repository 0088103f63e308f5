package unnamed;

/**
 * 应用给的启动页检查：返回 true 时由 SDK 执行该任务
 */
public interface LaunchPageChecker<T> {

    boolean check(T task);
}
