/*
 * Lets the user switch the incoming-call and outgoing-call toasts on or off with two check boxes,
 * storing them in the "call_setings" preferences under the keys Outgoing reads, and loads a banner
 * ad and a full-screen interstitial ad. The boxes start from the stored values, defaulting to
 * true, and each change is committed at once through one shared Editor. The interstitial appears
 * as soon as it finishes loading, and the banner is destroyed in onDestroy.
 */
package com.ixtavan.truecaller;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixtavan.truecaller.callerid.callblocker.R;

public class SettingsActivity extends ActionBarActivity {

    SharedPreferences sp;
    SharedPreferences.Editor ed;
    CheckBox in_call,out_call;
    AdView mAdView;
    InterstitialAd interstitial;
    AdRequest interstitialRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        sp = getSharedPreferences("call_setings", MODE_PRIVATE);
        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Prepare an interstitial ad and show it as soon as it is loaded
        interstitial = new InterstitialAd(this);
        // The ad unit id comes from the inter_id string resource.
        interstitial.setAdUnitId(getResources().getString(R.string.inter_id));

        interstitialRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitialRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Runs when loading finishes, so the ad covers the settings screen without any
                // user action.
                interstitial.show();
            }
        });

		/*
         * preferences.edit() Returns a new <code>Editor</code> for these
		 * preferences, through which you can make modifications to the data in
		 * the preferences and atomically commit those changes back to the
		 * SharedPreferences object you obtained.
		 */
        ed = sp.edit();

        in_call = (CheckBox) findViewById(R.id.in_check);
        out_call = (CheckBox) findViewById(R.id.out_check);


        // Defaulting to true matches Outgoing's default, so both boxes start checked before
        // anything is saved.
        in_call.setChecked(sp.getBoolean("in_call_value", true));
        out_call.setChecked(sp.getBoolean("out_call_value", true));

        // The listeners are attached after setChecked above, so loading the initial state does not
        // write it back.
        in_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean val) {
                ed.putBoolean("in_call_value", val);
                if(val)
                    Log.d("Value", "True");
                else
                    Log.d("Value", "False");
                // commit writes synchronously, so the next call broadcast Outgoing handles already
                // sees the new value.
                ed.commit();

            }
        });

        out_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean val) {
                ed.putBoolean("out_call_value", val);
                if(val)
                    Log.d("Value", "True");
                else
                    Log.d("Value", "False");

                ed.commit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

}
