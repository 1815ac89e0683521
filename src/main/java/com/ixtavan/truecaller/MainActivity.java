/*
 * Opens to a vertical RecyclerView of feature cards. Each card pairs a label from NAMES_DATA with
 * the icon at the same index in APPICONS, and MyDataAdapter turns a tap on a card into the
 * matching screen or action.
 */
package com.ixtavan.truecaller;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixtavan.truecaller.callerid.callblocker.R;

/**
 * The home screen: one card per feature, routed by MyDataAdapter on its label.
 */
public class MainActivity extends ActionBarActivity {

    // Each label must match a case of MyDataAdapter's switch exactly.
    static final String[] NAMES_DATA = new String[] {
            "Mobile Number Locator", "Call Blocker", "STD - Codes", "ISD - Codes",
            "Settings", "Recommended Apps", "Rate This App", "Share This App" };

    /**
     * APPICONS[i] is drawn beside NAMES_DATA[i]. Both arrays must keep the same length and order,
     * eight entries, or labels and icons go out of step.
     */
    static final int[] APPICONS = new int[] {
            R.drawable.home_locator, R.drawable.home_blocker, R.drawable.home_std, R.drawable.home_isd,
            R.drawable.home_settings, R.drawable.home_apps, R.drawable.home_rate, R.drawable.home_share };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the labels and icons as arrays, and the home list shows the eight
        // labels that MyDataAdapter routes on.
        recyclerView.setAdapter(new MyDataAdapter(this, NAMES_DATA, APPICONS));
    }
}
