/*
 * Click listener that dismisses its LonglongPrivacyDialog, calls oOoo0O(false) on the dialog's
 * agreement when one is set, and then reports the click to SensorsData auto-tracking.
 */
package callshow.common.dialog.privacy

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PrivacyCancelClickListener : View.OnClickListener {
    val dialog: LonglongPrivacyDialog

    constructor(dialog: LonglongPrivacyDialog){
        this.dialog = dialog
    }
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.getAgreement()?.oOoo0O(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
