package callshow.common.util

import unnamed.EventTracker2

/** a step page of the new-user process was shown */
fun trackNewUserProcessView(processName: String) {
    EventTracker2.trackPageShow(processName)
}
