/*
 * Builds the launcher activity under Robolectric and prints each home card's label in list order,
 * as a quick look at the start screen.
 */
package com.ixtavan.truecaller;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtavan.truecaller.callerid.callblocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the app's launcher activity in its host, Robolectric, and prints its home list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class Start {

    @Test
    public void start() {
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.my_recycler_view);
        // Only cards laid out as children are printed. The h800dp qualifier leaves room for the
        // whole list.
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.info_text)).getText());
    }
}
