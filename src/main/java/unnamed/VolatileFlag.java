/*
 * Single boolean flag; volatile makes each write visible across threads.
 */
package unnamed;

/**
 * 表示状态或标记位的简单类
 *
 */
public class VolatileFlag {
    public volatile boolean enabled;
}
