package callshow.common.util

/** the app's event tracker, under the name its callers here import */
typealias EventTracker = unnamed.EventTracker
