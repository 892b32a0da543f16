/*
 * Static helpers for reading saved values from the private "config_info" preferences file,
 * checking for a connected network, validating email and password input, and showing centred
 * toasts.
 */
package com.norratec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

public final class CommonUtilities {
    /**
     *Namespace
     */
    public static final String NAMESPACE = "http://tempuri.org/";

    public static String getValueFromSP(Context ctx, String Key) {
        SharedPreferences loginpref = ctx.getSharedPreferences("config_info",
                Context.MODE_PRIVATE);
        // An absent key yields an empty string, so a missing value and a stored empty one look the
        // same.
        return loginpref.getString(Key, "");
    }

    public static boolean getBooleanValueFromSP(Context ctx, String Key) {
        SharedPreferences loginpref = ctx.getSharedPreferences("config_info",
                Context.MODE_PRIVATE);
        // An absent key yields false.
        return loginpref.getBoolean(Key, false);
    }

    public static boolean isConnectionAvailable(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, hence the null
        // check.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmptyString(String inputString) {
        boolean isEmpty = true;

        // Null and "" count as empty; a whitespace-only string such as " " does not.
        if (inputString != null && !inputString.isEmpty()) {
            isEmpty = false;
        }

        return isEmpty;
    }

    public static boolean isValidEmailAddress(String inputString) {
        String emailAddressPattern = "[a-zA-Z][a-zA-Z0-9._-]+@[a-z0-9.-]+\\.+[a-z]+[a-zA-Z]";
        return inputString.matches(emailAddressPattern);
    }

    public static boolean isPasswordValid(String password) {
        // Lengths 5 through 19 pass; a 4- or 20-character password fails.
        return password.length() > 4 && password.length() < 20;
    }

    public static void ShowToastMessage(Context mContext, String xMessage) {
        Toast mToast = Toast.makeText(mContext, xMessage, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

}
