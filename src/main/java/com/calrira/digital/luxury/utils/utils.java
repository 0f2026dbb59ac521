/*
 * Provides two connectivity checks and a scroll helper, all static, so callers need no instance.
 */
package com.calrira.digital.luxury.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

/**
 * Network checks and the scroll of the slide galleries.
 */
public class utils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The active network is null when the device has no connection, and that case counts as
        // not connected instead of throwing.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only Wi-Fi counts here: a connected mobile network still returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void SlideDown(RecyclerView recyclerView, int position) {
        // Jumps straight to the item, without the animation that smoothScrollToPosition would add.
        recyclerView.scrollToPosition(position);
    }
}
