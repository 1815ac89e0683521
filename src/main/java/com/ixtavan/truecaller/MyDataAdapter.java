/*
 * Binds two parallel arrays, labels and drawable ids, to a RecyclerView of card rows, and turns a
 * tap on a row into an action chosen by that row's label text. onCreateViewHolder inflates each
 * card, onBindViewHolder fills its text and icon by position, and getItemCount takes the count
 * from the label array alone. Each ViewHolder's click listener reads the label it currently shows
 * and starts an intent through the Activity kept in a static field, which every constructor call
 * replaces for all adapters.
 */
package com.ixtavan.truecaller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavan.truecaller.callerid.callblocker.R;

public class MyDataAdapter extends RecyclerView.Adapter<MyDataAdapter.ViewHolder>{

    /**
     * Row labels; their count sets the item count, and each label also selects what a tap on its
     * row does.
     */
    public String[] NAMES_DATA;
    public int[] APPICONS;
    /**
     * Static, because the static nested ViewHolder has no outer adapter instance; the most
     * recently constructed adapter's Activity is the one every row uses to start intents.
     */
    static Activity activity;

    public MyDataAdapter(Activity activity, String []NAMES_DATA,int[] APPICONS){
        this.NAMES_DATA=NAMES_DATA;
        this.APPICONS = APPICONS;
        MyDataAdapter.activity = activity;
    }

    @Override
    public MyDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cardview_layout, parent, false);
        return new MyDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyDataAdapter.ViewHolder holder, int position) {
        // position indexes both arrays, so APPICONS must be at least as long as NAMES_DATA or this
        // throws ArrayIndexOutOfBoundsException.
        holder.info_textView.setText(NAMES_DATA[position]);
        holder.imageView.setImageResource(APPICONS[position]);
    }

    @Override
    public int getItemCount() {
        return NAMES_DATA.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView info_textView;
        ImageView imageView;
        public ViewHolder(View v) {
            super(v);

            info_textView= (TextView) v.findViewById(R.id.info_text);
            imageView= (ImageView) v.findViewById(R.id.imageView_rec);

            // Each row opens the screen or action matching its label
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The action is chosen from the text shown at tap time, so a label must match
                    // a case string exactly, including spaces and letter case.
                    switch (info_textView.getText().toString()) {

                        case "Mobile Number Locator":
                            activity.startActivity(new Intent(activity, MobileNumberLocatorActivity.class));
                            break;
                        case "Call Blocker":
                            activity.startActivity(new Intent(activity, com.ixtavan.callblocker.MainActivity.class));
                            break;
                        case "STD - Codes":
                            activity.startActivity(new Intent(activity, STDCodesFragment.class));
                            break;
                        case "ISD - Codes":
                            activity.startActivity(new Intent(activity,ISDCodesFragment.class));
                            break;
                        case "Settings":
                            activity.startActivity(new Intent(activity, SettingsActivity.class));
                            break;
                        case "Recommended Apps":
                            activity.startActivity(new Intent(activity,RecApps.class));
                            break;
                        case "Rate This App":
                            // Opens the app's store listing in whatever app handles ACTION_VIEW
                            // for that URL.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixtavan.truecaller.callerid.callblocker")));
                            break;
                        case "Share This App":
                            // A plain-text share offered through a system chooser titled "share";
                            // the text carries the app name and its store link.
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/*");
                            share.putExtra(Intent.EXTRA_TITLE, "Mobile Number Locator");
                            share.putExtra(Intent.EXTRA_SUBJECT, "Mobile Number Locator");
                            share.putExtra(Intent.EXTRA_TEXT, "Mobile Number Locator\nhttps://play.google.com/store/apps/details?id=com.ixtavan.truecaller.callerid.callblocker");
                            activity.startActivity(Intent.createChooser(share, "share"));
                            break;
                        // A label matching no case does nothing.
                        default:
                            break;
                    }
                }
            });

        }
    }
}
