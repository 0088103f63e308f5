/*
 * Top-level helpers that forward guide clicks and page views to EventTracker2.
 */
package unnamed

/**
 * 新手引导页的点击与页面埋点, 带上引导来源页
 */
fun trackClick(event: String, element: String?, trackPage: String? = null) =
    EventTracker2.trackClick(element, trackPage, event)

/**
 * The guide's source page becomes the source property, and page becomes the page property.
 */
fun trackPage(page: String, trackPage: String? = null) =
    EventTracker2.trackPage(page, null, trackPage, null)
