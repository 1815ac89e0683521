/*
 * Drives the app through Robolectric as a user would: build the home screen, tap a card by its
 * label, then check the started intent or the screen it opens. Call broadcasts are sent to the
 * application, and the resulting toast is read back as "carrier, place", or null when none is
 * shown. Settings and the block list are changed through their own screens, so their stored
 * preferences carry across screens within a test. EndCallShadow counts hang-ups so blocking can be
 * checked.
 */
package com.ixtavan.truecaller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtavan.truecaller.callerid.callblocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.telephony.TelephonyManager.EXTRA_STATE_IDLE;
import static android.telephony.TelephonyManager.EXTRA_STATE_RINGING;
import static org.robolectric.Shadows.shadowOf;

/** Each job run as a user would, from the launcher's home list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class JobsTest {

    /**
     * The application context that broadcasts are sent through and preferences are read from.
     */
    final Context app = RuntimeEnvironment.getApplication();

    /** Taps the home card showing this label and returns what it started. */
    Intent tap(String label) {
        // A fresh home activity is built on each tap, so one tap's started intent never mixes with
        // another's. The h800dp qualifier gives the list room to lay out all eight cards as
        // children.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.my_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.info_text).equals(label))
                list.getChildAt(i).performClick();
        // Null when the tapped card started nothing, or when no card had this label.
        return shadowOf(home).getNextStartedActivity();
    }

    <T extends Activity> T open(String label, Class<T> screen) {
        Intent intent = tap(label);
        // Fails fast when a card routes to the wrong screen. The same intent is then used to build
        // that screen, so its extras arrive as the tap sent them.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    void type(Activity screen, String number) {
        ((EditText) screen.findViewById(R.id.number)).setText(number);
    }

    /** Sends a call broadcast and returns the toast's "carrier, place", or null if none showed. */
    String call(Intent intent) {
        // Reset clears earlier toasts, so a null result means this broadcast showed none.
        ShadowToast.reset();
        app.sendBroadcast(intent);
        // Receivers run on the main looper, so it is idled before any toast is read.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), R.id.privider) + ", " + text(toast.getView(), R.id.location);
    }

    String dial(String number) {
        return call(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
    }

    String ring(String number, String state) {
        return call(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    /**
     * A click toggles the box. Both boxes start checked, as settingsKeepEachBox assumes, so one
     * call switches a box off, and a second call in the same test would switch it back on.
     */
    void switchOff(int box) {
        SettingsActivity settings = open("Settings", SettingsActivity.class);
        click(settings, box);
    }

    @Test
    public void homeShowsEveryCardAndEachOpensSomething() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.my_recycler_view);
        assertEquals(8, list.getChildCount());
        for (int i = 0; i < 8; i++) {
            View card = list.getChildAt(i);
            assertNotNull(((ImageView) card.findViewById(R.id.imageView_rec)).getDrawable());
            // The label serves as the failure message, so a card that opens nothing is named in
            // the failure.
            assertNotNull(text(card, R.id.info_text), tap(text(card, R.id.info_text)));
        }
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent rate = tap("Rate This App");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixtavan.truecaller.callerid.callblocker",
                rate.getDataString());
    }

    @Test
    public void shareOffersAChooserOverSend() {
        Intent chooser = tap("Share This App");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
    }

    @Test
    public void settingsKeepEachBox() {
        switchOff(R.id.in_check);
        // The stored value is read with a default of true, so false proves the click was written,
        // not merely unset.
        assertFalse(app.getSharedPreferences("call_setings", 0).getBoolean("in_call_value", true));
        SettingsActivity again = open("Settings", SettingsActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.in_check)).isChecked());
        // Only the clicked box changes; the other box on the reopened screen stays checked.
        assertTrue(((CheckBox) again.findViewById(R.id.out_check)).isChecked());
    }

    @Test
    public void recommendedAppsListsFifteenAndExitCloses() {
        RecApps apps = open("Recommended Apps", RecApps.class);
        RecyclerView list = (RecyclerView) apps.findViewById(R.id.my_recycler_view);
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("PhoneTruecaller ID", text(list.getChildAt(0), R.id.info_text));
        click(apps, R.id.button_rc_exit);
        assertTrue(apps.isFinishing());
    }

    @Test
    public void outgoingCallShowsCarrierToastUnlessSwitchedOff() {
        assertEquals("Airtel, Delhi", dial("+919810012345"));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        ImageView logo = (ImageView) toast.getView().findViewById(R.id.privider_image);
        assertEquals(R.drawable.airtel, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // Switching off the outgoing box stops only dialled numbers; the same number still shows
        // while ringing.
        switchOff(R.id.out_check);
        assertNull(dial("+919810012345"));
        assertEquals("Airtel, Delhi", ring("+919810012345", EXTRA_STATE_RINGING));
    }

    @Test
    public void eachNumberFormFindsItsSeriesAndNoOtherShowsAToast() {
        assertEquals("Idea, Andhra Pradesh", dial("+919848012345"));
        // The "+91" form, the bare ten-digit form and the "91" form of the same number all find
        // the same series. An unknown series and a five-digit number give no toast.
        assertEquals("Idea, Andhra Pradesh", dial("9848012345"));
        assertEquals("Idea, Andhra Pradesh", dial("919848012345"));
        assertEquals("Mobilink, Pakistan", dial("+923001234567"));
        assertNull(dial("+919999912345"));
        assertNull(dial("98480"));
    }

    @Test
    public void incomingCallShowsCarrierToastWhileRingingUnlessSwitchedOff() {
        assertEquals("Vodafone, Mumbai", ring("+919820012345", EXTRA_STATE_RINGING));
        // Only the ringing state shows a toast. An idle state or a missing number shows none.
        assertNull(ring("+919820012345", EXTRA_STATE_IDLE));
        assertNull(ring(null, EXTRA_STATE_RINGING));
        switchOff(R.id.in_check);
        assertNull(ring("+919820012345", EXTRA_STATE_RINGING));
        assertEquals("Vodafone, Mumbai", dial("+919820012345"));
    }

    @Test
    public void locatorShowsATypedNumbersCarrier() {
        // The outgoing box is off here, so the locator is shown not to depend on it.
        switchOff(R.id.out_check);
        MobileNumberLocatorActivity locator = open("Mobile Number Locator", MobileNumberLocatorActivity.class);
        type(locator, "9841012345");
        click(locator, R.id.locate);
        View result = locator.findViewById(R.id.result);
        assertEquals("Aircel", text(result, R.id.privider));
        assertEquals("Chennai", text(result, R.id.location));
    }

    @Test
    public void locatorTellsOfAnEmptyFieldOrUnknownNumber() {
        MobileNumberLocatorActivity locator = open("Mobile Number Locator", MobileNumberLocatorActivity.class);
        click(locator, R.id.locate);
        assertEquals(app.getString(R.string.enter_number), ShadowToast.getTextOfLatestToast());
        type(locator, "9999912345");
        click(locator, R.id.locate);
        assertEquals(app.getString(R.string.not_found), ShadowToast.getTextOfLatestToast());
        // A failed lookup adds no view to the result frame, so no provider field can be found.
        assertNull(locator.findViewById(R.id.privider));
    }

    ListView codes(String label, Class<? extends STDCodesFragment> screen) {
        // STDCodesFragment sets its ListView as the content view, so the list is the content
        // frame's only child.
        return (ListView) ((ViewGroup) open(label, screen).findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void codeListsShowTheirEntries() {
        ListView std = codes("STD - Codes", STDCodesFragment.class);
        assertEquals(12, std.getCount());
        assertEquals("Delhi - 011", std.getItemAtPosition(0));
        ListView isd = codes("ISD - Codes", ISDCodesFragment.class);
        assertEquals(12, isd.getCount());
        assertEquals("India - +91", isd.getItemAtPosition(0));
    }

    /** Counts the calls ended, which Robolectric's own shadow does not record. */
    @Implements(TelecomManager.class)
    public static class EndCallShadow extends ShadowTelecomManager {
        /**
         * Static, so it counts across every TelecomManager shadow. Tests reset it before the call
         * they count.
         */
        static int ended;

        @Implementation
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    Activity blocker() {
        return open("Call Blocker", com.ixtavan.callblocker.MainActivity.class);
    }

    ListView blocked(Activity blocker) {
        return (ListView) blocker.findViewById(R.id.blocked);
    }

    @Test
    @Config(shadows = EndCallShadow.class)
    public void blockedNumberHasItsRingingCallEnded() {
        Activity blocker = blocker();
        type(blocker, "+919811012345");
        click(blocker, R.id.block);
        // Zeroed after the add, so only the broadcasts below are counted.
        EndCallShadow.ended = 0;
        ring("+919811012345", EXTRA_STATE_RINGING);
        assertEquals(1, EndCallShadow.ended);
        // An unlisted number while ringing, and a listed number when idle, must both leave the
        // count at 1.
        ring("+919810012345", EXTRA_STATE_RINGING);
        ring("+919811012345", EXTRA_STATE_IDLE);
        assertEquals(1, EndCallShadow.ended);
    }

    @Test
    public void blockListIsKeptAndATappedNumberLeavesIt() {
        Activity blocker = blocker();
        // An empty field adds nothing, and the repeated number is ignored, so the list holds
        // exactly one row.
        click(blocker, R.id.block);
        type(blocker, "9811012345");
        click(blocker, R.id.block);
        type(blocker, "9811012345");
        click(blocker, R.id.block);
        assertEquals(1, blocked(blocker).getCount());

        // A new blocker screen reads preferences again, so finding the number here proves it was
        // saved. The third screen being empty proves the removal was saved too.
        ListView list = blocked(blocker());
        assertEquals("9811012345", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        assertEquals(0, list.getCount());
        assertEquals(0, blocked(blocker()).getCount());
    }
}
