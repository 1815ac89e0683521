/*
 * Looks up one typed number on demand. The trimmed text goes through Outgoing.carrierView, and the
 * returned view goes into the result frame. A toast replaces the view when the field is empty or
 * the lookup yields nothing.
 */
package com.ixtavan.truecaller;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixtavan.truecaller.callerid.callblocker.R;

/**
 * Shows the carrier and place of a typed number, in the same view and by the same rules as the
 * call toast.
 */
public class MobileNumberLocatorActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locator);

        final EditText number = (EditText) findViewById(R.id.number);
        final FrameLayout result = (FrameLayout) findViewById(R.id.result);

        findViewById(R.id.locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before any check, so an earlier result never stays on screen beside an
                // empty-field or not-found toast.
                result.removeAllViews();
                String typed = number.getText().toString().trim();
                if (typed.isEmpty()) {
                    Toast.makeText(MobileNumberLocatorActivity.this, R.string.enter_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null view means no series matched the number. The not-found toast is shown,
                // and the frame stays empty.
                View carrier = new Outgoing().carrierView(MobileNumberLocatorActivity.this, typed);
                if (carrier == null)
                    Toast.makeText(MobileNumberLocatorActivity.this, R.string.not_found, Toast.LENGTH_SHORT).show();
                else
                    result.addView(carrier);
            }
        });
    }
}
