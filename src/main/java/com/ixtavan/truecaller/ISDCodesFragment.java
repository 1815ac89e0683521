/*
 * Reuses STDCodesFragment's list screen. Its constructor points codes at the ISD array, and the
 * superclass onCreate reads that field later.
 */
package com.ixtavan.truecaller;

import com.ixtavan.truecaller.callerid.callblocker.R;

/**
 * Lists countries with their ISD codes, on STDCodesFragment's screen.
 */
public class ISDCodesFragment extends STDCodesFragment {

    public ISDCodesFragment() {
        codes = R.array.isd_codes;
    }
}
