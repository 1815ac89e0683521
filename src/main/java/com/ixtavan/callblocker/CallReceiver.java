/*
 * Ends an incoming call while it rings if its number is in the set that MainActivity saves, by
 * asking the telecom service to hang up.
 */
package com.ixtavan.callblocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

/**
 * Ends a ringing call whose number is on MainActivity's block list.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The ringing state is checked first, so the stored list is read only for a ringing call.
        // Idle or other states, and numbers not in the set, leave the call alone.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                && MainActivity.blocked(context).contains(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)))
            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
    }
}
