/*
 * Lets a wrapped interstitial render style pass through NativeAdRenderWrapper while still being
 * typed as IInteractionAdRender.
 */
package unnamed;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * 包装一个自渲染插屏样式，调用转给被包装的样式
 */
public class InteractionAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender {

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        super(render);
    }
}
