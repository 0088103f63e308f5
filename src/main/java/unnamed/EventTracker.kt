package unnamed

/** the app's event tracker, under the name its callers here import */
typealias EventTracker = callshow.common.util.EventTracker
