package unnamed;

public abstract class AbstractSourceLoader implements SourceLoader {

    /**
     * 该广告源可同时请求的渠道数
     */
    public int priority;

    protected final String source;

    protected AbstractSourceLoader(String source) {
        this.source = source;
    }
}
