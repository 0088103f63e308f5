/*
 * Dismisses the dialog it holds when its view is clicked, then hands that view to the analytics
 * click tracker.
 */
package com.xm.ark.privacyAgreement;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class VChangeCloseListener implements View.OnClickListener {
	public final PrivacyAgreementVChangeDialog dialog;

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public VChangeCloseListener(PrivacyAgreementVChangeDialog dialog) {
		this.dialog = dialog;
	}
}
