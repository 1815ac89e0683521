/*
 * Shows the saved block list in a ListView and keeps the stored copy in step with every change.
 * Typed numbers are added through the button, and a tapped row is removed. After each change,
 * save() rewrites the whole set into shared preferences. CallReceiver reads that set on its next
 * call through the static blocked().
 */
package com.ixtavan.callblocker;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ixtavan.truecaller.callerid.callblocker.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the block list: a typed number is added with the button, and a tap on a listed number
 * removes it. CallReceiver ends ringing calls from the listed numbers.
 */
public class MainActivity extends ActionBarActivity {

    static final String PREFS = "block_list";
    static final String NUMBERS = "numbers";

    ArrayAdapter<String> adapter;

    /**
     * Static and taking a Context so the receiver can read the same store without an activity.
     * Returns an empty set when nothing has been saved yet.
     */
    static Set<String> blocked(Context context) {
        return context.getSharedPreferences(PREFS, MODE_PRIVATE).getStringSet(NUMBERS, new HashSet<String>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_blocker);

        // The set is copied into a list so the adapter can add and remove rows freely. Initial row
        // order follows the set's iteration order, not the order in which numbers were added.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new ArrayList<String>(blocked(this)));
        ListView list = (ListView) findViewById(R.id.blocked);
        list.setAdapter(adapter);

        final EditText number = (EditText) findViewById(R.id.number);
        findViewById(R.id.block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typed = number.getText().toString().trim();
                // Blank input is ignored, and so is a number already shown, since getPosition
                // matches by equals. Typing "9811012345" twice keeps one row.
                if (typed.isEmpty() || adapter.getPosition(typed) >= 0)
                    return;
                adapter.add(typed);
                save();
                // The field is cleared only after a successful add, so rejected input stays
                // visible.
                number.setText("");
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.remove(adapter.getItem(position));
                save();
            }
        });
    }

    /**
     * Rebuilds the stored set from every adapter row, so the preferences always mirror the list.
     * commit writes before returning, so the receiver sees the change on the next ringing call.
     */
    void save() {
        Set<String> numbers = new HashSet<String>();
        for (int i = 0; i < adapter.getCount(); i++)
            numbers.add(adapter.getItem(i));
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putStringSet(NUMBERS, numbers).commit();
    }
}
