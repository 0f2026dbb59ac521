/*
 * Checks in the background whether a newer app build is published and, if so, queues its APK for
 * download through the system DownloadManager. doInBackground fetches a version code as text over
 * HTTP and compares it with the installed versionCode. It then either requests storage write
 * permission or enqueues the download into the public Downloads folder. setContext and
 * setCallingActivity must both be called before execute, since the background step uses both.
 * onPostExecute shows a toast and starts an install intent only when downloadFilePath holds a
 * path.
 */
package com.calrira.digital.luxury.async;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncUpdateApp extends AsyncTask<String, Void, String> {

    /**
     * Read only by onPostExecute; while null, the install step is skipped.
     */
    private String downloadFilePath;
    private Context context;
    private Activity callingActivity;

    public void setContext(Context context){
        this.context = context;
    }

    public void setCallingActivity(Activity callingActivity){
        this.callingActivity = callingActivity;
    }



    @Override
    protected String doInBackground(String... strings) {
        try {
            URL url = new URL("https://updates.example/android/latestVersionCode.txt");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            if (connection.getResponseCode()!= HttpURLConnection.HTTP_OK){
                Log.e("LUX", "Non è stato possibile reperire l'ultimo version code");
                return null;
            }

            // The body's lines are joined with no separators, so "42\n" reads as "42"; blank or
            // extra text makes parseInt throw NumberFormatException, which the catch below turns
            // into the result.
            String latestVersionCode = convertStreamToString(connection.getInputStream());
            connection.disconnect();

            // With a remote code of 12 and an installed code of 12 the task stops here; 13 against
            // 12 goes on to download.
            if(Integer.parseInt(latestVersionCode) <= getVersionCode()){
                Log.e("LUX", "L'applicazione è aggiornata");
                return null;
            }

            // Request code handed to requestPermissions; the calling activity receives the user's
            // answer with this code, and nothing is downloaded during this run.
            int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

            if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(callingActivity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }else {


                Uri uri = Uri.parse("https://updates.example/android/dh-latest.apk"); // File to download
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The saved file is named after the URL's last segment, "dh-latest.apk".
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());  // Name of file
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.allowScanningByMediaScanner();
                DownloadManager manager = (DownloadManager) callingActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                // enqueue returns at once and the system service carries on the download, so
                // onPostExecute runs before the file is complete.
                manager.enqueue(request);
            }
            return null;

        } catch (Exception e) {
            Log.e("UpdateAPP", "Update error! " + e.getMessage());
            return e.getMessage();
        }
    }

    /**
     * Returns 0 when the package lookup fails, which makes any positive remote code count as
     * newer.
     */
    private long getVersionCode() {
        long code = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
             code = pInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;


    }


    /**
     * Overrides AsyncTask's onPostExecute through its matching signature and runs on the UI
     * thread; a null result shows "File downloaded".
     */
    protected void onPostExecute(String result) {


        if (result != null)
            Toast.makeText(context,"Download error: "+result, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(context,"File downloaded", Toast.LENGTH_SHORT).show();

        // Nothing to install when no file path is known
        if (downloadFilePath == null)
            return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Points the viewer at the file with the APK MIME type; FLAG_ACTIVITY_NEW_TASK lets the
        // start work from a context that is not an Activity.
        intent.setDataAndType(Uri.fromFile(new File(downloadFilePath)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    /**
     * Concatenates lines without separators; on an IOException it returns what was read so far,
     * and the finally block closes the stream either way.
     */
    private String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
