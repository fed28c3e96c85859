/*
 * Builds the exit screen. When the network check passes, it shows two ad containers, puts one
 * randomly picked app from the shared list in a header, and fills a grid with the remaining apps
 * through the inner adapter. The launching intent's boolean extra "extra" controls two things:
 * whether the top layout is hidden and whether the back key may close the screen. Taps on the
 * header, the grid cells and the cancel and exit buttons go to listener objects built with this
 * activity.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AppInfo;
import unnamed.AppList;
import unnamed.AppPromoClickListener;
import unnamed.ExitCancelListener;
import unnamed.ExitConfirmListener;
import unnamed.ExitItemClickListener;

public class ExitActivity extends AppCompatActivity {

    public RelativeLayout topLayout;
    public Context context;
    public RelativeLayout adLayout1,adLayout2;
    /**
     * Copied from the intent's "extra" boolean and false when that extra is absent, which leaves
     * the back key doing nothing.
     */
    public boolean extraFlag=false;
    /**
     * Runs only when online. Example: with four apps and a random position of 1, the header shows
     * app 1 and the grid gets apps 0, 2 and 3 in their original order.
     */
    public void loadAppList() {
        if (isNetworkAvailable(context)) {
            // nextInt(3) yields 0, 1 or 2, so the promoted app is always one of the first three
            // entries of AppList.apps.
            int position=new Random().nextInt(3);
            final AppInfo promoApp = AppList.apps.get(position);
            int index=position;
            // The cast makes no copy, so the loop reads the shared list exactly as it stands now.
            ArrayList<AppInfo> temp = (ArrayList) AppList.apps;
            ArrayList<AppInfo> tempList = new ArrayList<>();
            // the picked app is shown on top, the others go into the grid
            for (int i = 0; i < temp.size(); i++) {

                if (i != index) {
                    try {
                        tempList.add(temp.get(i));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            GridView productlist = (GridView) findViewById(R.id.gridview);
            ExitAdapter adapter = new ExitAdapter(getApplicationContext(), tempList);
            productlist.setAdapter(adapter);

            final RelativeLayout lv_root = findViewById(R.id.lv_root);
            final ImageView icon = findViewById(R.id.app_logo);
            final TextView name = findViewById(R.id.tv_appname);
            final TextView dis = findViewById(R.id.tv_discription);

            // Any exception while filling the header is logged and swallowed, so the header may
            // end up partly filled rather than crashing the screen.
            try {
                Glide.with(getApplicationContext()).load(promoApp.iconUrl).into(icon);
                name.setText(promoApp.name);
                dis.setText(promoApp.description);
                try {
                    lv_root.setOnClickListener(new AppPromoClickListener(ExitActivity.this, promoApp));
                } catch (Exception e) {
                    Log.e("============>>>>>>>>", "2222222" + e.getMessage());
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.e("============>>>>>>>>", "33333333" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Works in steps. An active network that is connected or connecting counts at once. If the
     * active network instead reports connected, an HTTP probe to a fixed address with a 3000 ms
     * connect timeout counts only on status 200, and any IOException leaves false. With no such
     * active network, the first WIFI or MOBILE entry that is both connected and available makes
     * the result true.
     */
    public Boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        boolean isConnected = false;
        if ((activeNetwork != null && activeNetwork.isConnectedOrConnecting())) {
            isConnected = true;
        } else if ((activeNetwork != null && activeNetwork.isConnected() && cm.getActiveNetworkInfo().isAvailable())) {
            isConnected = true;
        } else {
            if ((activeNetwork != null && activeNetwork.isConnected())) {
                try {
                    URL url = new URL("http://www.google.com");

                    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                    urlc.setConnectTimeout(3000);
                    urlc.connect();

                    if (urlc.getResponseCode() == 200) {
                        isConnected = true;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {

                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                // Type names are compared ignoring case, and entries with any other type name are
                // skipped.
                for (NetworkInfo ni : netInfo) {
                    System.out.println("get network type :::"+ni.getTypeName());
                    if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))) {
                        if (ni.isConnected() && ni.isAvailable()) {
                            isConnected = true;
                            break;
                        }
                    }
                }
            }
        }
        return isConnected;
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when the launching intent set "extra" to true. Otherwise the
        // press is consumed and nothing happens.
        if (extraFlag) {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // Set before loadAppList runs, because that method passes this field to the network check.
        context = this;
        adLayout1=findViewById(R.id.rel_ad1);
        adLayout2=findViewById(R.id.rel_ad2);
        TextView btn_cancel=findViewById(R.id.btn_cancel);
        TextView btn_exit=findViewById(R.id.btn_exit);
        // The ad containers and the app list depend on the same check. When offline, both
        // containers get GONE, so they take no space.
        if(isNetworkAvailable(ExitActivity.this)) {
            adLayout1.setVisibility(View.VISIBLE);
            adLayout2.setVisibility(View.VISIBLE);
            loadAppList();
        }else {
            adLayout1.setVisibility(View.GONE);
            adLayout2.setVisibility(View.GONE);
        }
        topLayout=findViewById(R.id.iv_top);
        // Read after the content is loaded. The flag affects only the top layout's visibility and
        // the back handling.
        extraFlag=getIntent().getBooleanExtra("extra",false);
        if (extraFlag) {
            topLayout.setVisibility(View.GONE);
        }
        btn_cancel.setOnClickListener(new ExitCancelListener(ExitActivity.this));
        btn_exit.setOnClickListener(new ExitConfirmListener(ExitActivity.this));
    }

    /**
     * Grid adapter over the apps not promoted in the header. The base ArrayAdapter gets only the
     * row layout and no data, so getCount and getView work purely from the items field.
     */
    public class ExitAdapter extends ArrayAdapter<AppInfo> {

        public ArrayList<AppInfo> items = new ArrayList<AppInfo>();
        /**
         * Shadows the activity's context field, and Glide loads in getView use this one.
         */
        public Context context;

        public ExitAdapter(Context context, ArrayList<AppInfo> items) {
            super(context, R.layout.adepter_exit);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adepter_exit, parent, false);
                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.iconView = convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A failed bind is printed and skipped, so the row may keep the name and icon of the
            // item it showed before recycling.
            try {
                holder.nameView.setText(items.get(position).name);
                Glide.with(this.context).load(items.get(position).iconUrl).into(holder.iconView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                convertView.setOnClickListener(new ExitItemClickListener(ExitAdapter.this,position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }


        private class ViewHolder {
            public TextView nameView;
            public ImageView iconView;
        }
    }
}
