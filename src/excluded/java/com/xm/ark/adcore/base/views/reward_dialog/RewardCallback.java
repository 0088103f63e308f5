/*
 * Empty marker type; the containers cast any instance to DayRewardDialog.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardCallback {
}
