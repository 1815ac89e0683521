/*
 * Shows a string array resource as a plain list built in code, with no layout file. The ListView
 * itself becomes the content view.
 */
package com.ixtavan.truecaller;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixtavan.truecaller.callerid.callblocker.R;

/**
 * Lists Indian cities with their STD codes. Though named a fragment, MyDataAdapter starts it as an
 * activity; ISDCodesFragment is the same screen over another list.
 */
public class STDCodesFragment extends ActionBarActivity {

    /**
     * A resource id read only in onCreate. A subclass can set it in its constructor, which runs
     * before onCreate.
     */
    int codes = R.array.std_codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(codes)));
        setContentView(list);
    }
}
