package com.ixtavan.truecaller;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.ixtavan.truecaller.callerid.callblocker.R;

/**
 * Lists recommended apps, with a button that closes the screen.
 */
public class RecApps extends ActionBarActivity
{
    // Array of strings storing app Names of recommended apps...
    static final String[] APPNAMES = new String[] {
            "PhoneTruecaller ID", "XRay Body Scanner Prank","BP Blood Pressure Scanner Fun",
            "Caller Name, SMS Speaker","Language Translator Ultimate","Stick Ninja Hero",
            "Lovely Flower Stickers","Cartoon Love Stickers","SMS Quotations",
            "Find What's NearMe","Smiley Stickers","Mood Scanner Fun Prank",
            "Heart Smiley Stickers","Crazy 2048 Puzzle","More Apps" };

    //Array of ints storing app icons of recommended apps...
    static final int[] APPICONS = new int[] {
            R.drawable.true_cal, R.drawable.xray,R.drawable.bp,
            R.drawable.callernameicon,R.drawable.translater,R.drawable.stick,
            R.drawable.flowerstick,R.drawable.lovestickers_icon,R.drawable.msgicon,
            R.drawable.near,R.drawable.smile,R.drawable.mood,
            R.drawable.heart,R.drawable.puzzlegame,R.drawable.more};

    RecyclerView recyclerView;

    private RecyclerView.LayoutManager mLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myactivity_recommended_apps);

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // APPNAMES and APPICONS are parallel: entry i of each describes the same app, so both
        // must keep the same order and length (15).
        MyDataAdapter myDataAdapter = new MyDataAdapter(this, APPNAMES, APPICONS);
        recyclerView.setAdapter(myDataAdapter);

        Button button = (Button) findViewById(R.id.button_rc_exit);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns to the previous one.
                finish();
            }
        });
    }

}
