/*
 * Reacts to call broadcasts by reducing the number to a country code and a four-digit series,
 * looking that pair up through DBAdapters, and showing the matching carrier logo, carrier and
 * location. onReceive picks the number extra by broadcast action, returns early for incoming
 * events that are not ringing or carry no number, then calls carrierView; a null view means no row
 * matched. carrierView keeps country_code, the cursor, the adapter and the three widgets in
 * fields, so a number whose length matches no rule is looked up with the country_code left by an
 * earlier call. Whether the toast appears is decided last, from preferences that SettingsActivity
 * writes.
 */
package com.ixtavan.truecaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtavan.truecaller.callerid.callblocker.R;

/**
 * Shows a centred toast with the carrier logo, carrier name and location for the number series of
 * an outgoing call, or of a ringing incoming one.
 */
public class Outgoing extends BroadcastReceiver {

    DBAdapters ad;
    Cursor c;
    String country_code;
    TextView provider_name, location_name;
    ImageView image;

    @Override
    public void onReceive(Context context, Intent intent) {
      
        // A PHONE_STATE broadcast is an incoming call: only a ringing one with the caller's number
        // gets the toast, under its own switch.
        boolean incoming = TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction());
        // EXTRA_PHONE_NUMBER holds the number being dialled, EXTRA_INCOMING_NUMBER the caller's.
        String number=intent.getStringExtra(incoming ? TelephonyManager.EXTRA_INCOMING_NUMBER : Intent.EXTRA_PHONE_NUMBER);
        // Returns for any other phone state, such as off-hook or idle, and when the broadcast
        // carries no caller number.
        if (incoming && (number == null || !TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))))
            return;

        // The view is built before the preference check, so the database lookup runs even when the
        // toast is switched off.
        View v = carrierView(context, number);
        if (v == null)
            return;
        Toast t = new Toast(context);
        t.setView(v);
        t.setDuration(Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER, 0, 0);

        // Same file and keys as SettingsActivity's check boxes; a key never written counts as
        // enabled.
        SharedPreferences sp=context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        if(sp.getBoolean(incoming ? "in_call_value" : "out_call_value", true))
            t.show();

    }

    /**
     * Fills the toast's view with the carrier logo, carrier and place of a number, or returns null
     * when its series is not in DBAdapters. The number locator shows the same view.
     */
    View carrierView(Context context, String number) {

            // Split the dialled number into country code and 4-digit series prefix
            number=number.replace(" ", "");
            // 13 characters, such as "+919876543210", give code "91" from indices 1 to 2 and
            // series "9876" from indices 3 to 6.
            if(number.length()==13)
            {
                country_code=number.substring(1, 3);
                number=number.substring(3, 7);

            }
            else if(number.length()==10)
            {
                // 10 digits, such as "9876543210", are taken as domestic: code "91" and series
                // "9876".
                country_code="91";
                number=number.substring(0, 4);

            }
            else if(number.length()==12)
            {
                // 12 digits, such as "919876543210", give code "91" and series "9876".
                country_code=number.substring(0, 2);
                number=number.substring(2, 6);

            }
            else if(number.length()==11 && number.startsWith("0"))
            {
                // 11 digits with a leading zero, such as "09876543210", are domestic too. Any other
                // length leaves number whole and country_code unchanged.
                country_code="91";
                number=number.substring(1, 5);

            }
        
        LayoutInflater inflate = LayoutInflater.from(context);
        // No parent is passed, since the view goes into a toast window rather than an existing
        // hierarchy.
        View v = inflate.inflate(R.layout.toast_custom_layout,null);

        image=(ImageView)v.findViewById(R.id.privider_image);
        provider_name=(TextView)v.findViewById(R.id.privider);
        location_name=(TextView)v.findViewById(R.id.location);

        ad=new DBAdapters(context);

        // createDatabase runs before open on every lookup; the adapter is closed again on both the
        // no-match and the match path.
        ad.createDatabase();
        ad.open();
        // The query takes the series first and the country code second.
        c=ad.get_details(number, country_code);
        // If no row matches the series and code, there is no view, so no toast.
        if(c.getCount()>0)
            c.moveToFirst();
        else
        {
            c.close();
            ad.close();
            return null;
        }

        // Column 3 holds the carrier name and column 4 the location; the name is compared
        // case-insensitively against each known carrier in turn, the first equal test picks the
        // logo, and any other name gets the not-available image.
        if(c.getString(3).toString().equalsIgnoreCase("idea"))
            image.setImageResource(R.drawable.idea);
        else if(c.getString(3).toString().equalsIgnoreCase("airtel"))
            image.setImageResource(R.drawable.airtel);
        else if(c.getString(3).toString().equalsIgnoreCase("vodafone"))
            image.setImageResource(R.drawable.vodafone);
        else if(c.getString(3).toString().equalsIgnoreCase("aircel"))
            image.setImageResource(R.drawable.aircel);
        else if(c.getString(3).toString().equalsIgnoreCase("RELIANCE CDMA"))
            image.setImageResource(R.drawable.relliance);
        else if(c.getString(3).toString().equalsIgnoreCase("CELLONE GSM"))
            image.setImageResource(R.drawable.cellone);
        else if(c.getString(3).toString().equalsIgnoreCase("LOOP MOBILE"))
            image.setImageResource(R.drawable.loop);
        else if(c.getString(3).toString().equalsIgnoreCase("TATA INDICOM"))
            image.setImageResource(R.drawable.tataindicom);
        else if(c.getString(3).toString().equalsIgnoreCase("DATACOM"))
            image.setImageResource(R.drawable.datacom);
        else if(c.getString(3).toString().equalsIgnoreCase("ETISALAT"))
            image.setImageResource(R.drawable.etisalat);
        else if(c.getString(3).toString().equalsIgnoreCase("DOLPHIN"))
            image.setImageResource(R.drawable.dolphin);
        else if(c.getString(3).toString().equalsIgnoreCase("RELIANCE GSM"))
            image.setImageResource(R.drawable.relliance);
        else if(c.getString(3).toString().equalsIgnoreCase("UNINOR"))
            image.setImageResource(R.drawable.uninor);
        else if(c.getString(3).toString().equalsIgnoreCase("S TEL"))
            image.setImageResource(R.drawable.stel);
        else if(c.getString(3).toString().equalsIgnoreCase("MTS CDMA"))
            image.setImageResource(R.drawable.mts);
        else if(c.getString(3).toString().equalsIgnoreCase("TATA DOCOMO"))
            image.setImageResource(R.drawable.docomo);
        else if(c.getString(3).toString().equalsIgnoreCase("CELLONE GSM"))
            image.setImageResource(R.drawable.cellone);
        else if(c.getString(3).toString().equalsIgnoreCase("PING CDMA"))
            image.setImageResource(R.drawable.ping);
        else if(c.getString(3).toString().equalsIgnoreCase("SPICE"))
            image.setImageResource(R.drawable.spice);
        else if(c.getString(3).toString().equalsIgnoreCase("T24 (BIG BAZAAR)"))
            image.setImageResource(R.drawable.t24);
        else if(c.getString(3).toString().equalsIgnoreCase("VIRGIN MOBILE GSM"))
            image.setImageResource(R.drawable.virgin);
        else if(c.getString(3).toString().equalsIgnoreCase("WIND"))
            image.setImageResource(R.drawable.wind);
        else if(c.getString(3).toString().equalsIgnoreCase("Vodafone"))
            image.setImageResource(R.drawable.vodafone);
        else if(c.getString(3).toString().equalsIgnoreCase("H3G"))
            image.setImageResource(R.drawable.h3g);
        else if(c.getString(3).toString().equalsIgnoreCase("Mobilink"))
            image.setImageResource(R.drawable.mobilink);
        else if(c.getString(3).toString().equalsIgnoreCase("Zong"))
            image.setImageResource(R.drawable.zong);
        else if(c.getString(3).toString().equalsIgnoreCase("SCOM"))
            image.setImageResource(R.drawable.scom);
        else if(c.getString(3).toString().equalsIgnoreCase("Isle of Man"))
            image.setImageResource(R.drawable.ilse);
        else if(c.getString(3).toString().equalsIgnoreCase("Comcel"))
            image.setImageResource(R.drawable.comcel);
        else if(c.getString(3).toString().equalsIgnoreCase("DiGi"))
            image.setImageResource(R.drawable.digi);
        else if(c.getString(3).toString().equalsIgnoreCase("RighTel"))
            image.setImageResource(R.drawable.rightel);
        else if(c.getString(3).toString().equalsIgnoreCase("MTN Irancell"))
            image.setImageResource(R.drawable.irn);

        else
            image.setImageResource(R.drawable.notavailable);

        // Both texts are read while the cursor still sits on its first row, so they must come
        // before c.close().
        location_name.setText(c.getString(4).toString());
        provider_name.setText(c.getString(3).toString());
        // Cursor and database are closed before returning, so the returned view holds only copied
        // text and a resource image.
        c.close();
        ad.close();
        return v;
    }



}
