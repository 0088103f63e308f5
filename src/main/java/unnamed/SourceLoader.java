package unnamed;

/**
 * 按广告源类型限制同时请求数的加载器
 */
public interface SourceLoader {
}
