/*
 * Shows a plain alert reading "+" followed by the coin field from the JSON. If that field is
 * missing, the whole JSON text is used instead, and null input gives an empty amount.
 */
package com.xm.ark.support.views.others;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONObject;

/**
 * 告诉用户得了多少果币
 */
public final class AddCoinDialog {
    private AddCoinDialog() {
    }

    public static void open(Context context, JSONObject amount) {
        String coin = amount == null ? "" : amount.optString("coin", amount.toString());
        new AlertDialog.Builder(context)
                .setMessage("+" + coin)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
