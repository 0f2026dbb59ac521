/*
 * Shows a notifications dialog that cannot be cancelled. It holds the hotel logo and a list of
 * notifications read from the local database. The static resultDialog builds and shows it.
 * onCreate wires up the close button and the list, then starts loadingHeader, and that task's
 * onPostExecute starts loadingNotifiche, so the logo is loaded before the list. Both tasks share
 * the outer dbh field, and each replaces it in onPreExecute on the UI thread. Every dismissal
 * reports an empty string to the listener registered through setDialogResult, when one is set.
 */
package com.calrira.digital.luxury.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.digital.luxury.Adapter.NotificheAdatper;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.object.NotificaOggetto;
import com.calrira.digital.luxury.utils.HinfoFunctions;

import java.util.ArrayList;

public class Notifiche_Dialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "NotificheDialog.java";
    private static final int DIALOG_DOWNLOAD = 1;
    HinfoFunctions hInfo ;
    SharedPreferences prefs;
    DatabaseHandler dbh;
    public Activity c;
    private TextView tv_titoloProdotto;
    private static ProgressDialog pDialog;
    private ArrayList<NotificaOggetto> mMenuNotifiche;
    private NotificheAdatper mAdapterNotifiche;
    public OnMyDialogResult_notifiche mDialogResult;
    TextView alertNotification;
    int totNotifiche = 0;
    int counter = -1;
    Boolean searchUpdates = false;
    String res = "no";
    ListView listaNotifiche;
    ImageButton btnBurger;
    TextView txtTitoloDialog;
    ImageView imgLogo;

    String latitudine;
    String longitudine;
    String ipserver;
    String UserID;
    String passWord;
    String idAzienda;

    /**
     * Dialog.show() returns without waiting for the user. The value returned is whatever res holds
     * right after showing, and the shown code only ever gives res its initial "no".
     */
    public static String  resultDialog(Activity actività, String ipserver, String UserID, String passWord, String idAzienda){
        Notifiche_Dialog ndialog = new Notifiche_Dialog(actività,ipserver, UserID,passWord,idAzienda);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows.
        ndialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ndialog.show();
        return ndialog.res;

    }
    /**
     * Passes the full_screen_dialog style to the Dialog constructor, and keeps the connection
     * values and the owning Activity in fields.
     */
    public Notifiche_Dialog(Activity a,String ipserver, String UserID,String passWord, String idAzienda ) {
        super(a,R.style.full_screen_dialog);
        this.ipserver = ipserver;
        this.UserID = UserID;
        this.passWord = passWord;
        this.idAzienda = idAzienda;
        this.c = a;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: the back key and outside touches do not close it, so the close button
        // and an item tap are the exits offered here.
        setCancelable(false);
        setContentView(R.layout.dialog_notifiche);

        Window window = getWindow();
        // Immersive fullscreen: hide the status bar and the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // The immersive flags go on this dialog's own decor view, so they affect the dialog window
        // rather than the Activity's.
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(uiOptions);


        if (window != null) {
            // The size is in raw pixels, so the dialog is 1000 by 600 physical pixels whatever the
            // screen density.
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            /*
             * setting alle dimensioni del dialog
             */
            params.width = 1000;
            params.height = 600;
            /*
             * setting dell'oscuramento del background in dialog:
             * Se lo metto a zero il background non viene oscurato,
             * mentre se lo metto ad 1 il background è quasi nero ma non totalmente nero...
             */
            params.dimAmount= 0.0f;
            /*
             * Serve per disabilitare l'oscuramento dello sfondo
             */
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            // The edited attributes only take effect once they are written back with
            // setAttributes.
            window.setAttributes(params);

        }

        btnBurger = (ImageButton) findViewById(R.id.btnBurger);
        // The burger button is reused as a close button by swapping its background to the close
        // icon.
        btnBurger.setBackgroundResource(R.drawable.ic_close);

        btnBurger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        imgLogo = (ImageView) findViewById(R.id.imgLogo);


        listaNotifiche = (ListView) findViewById(R.id.lstNotifiche);
        listaNotifiche.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listaNotifiche.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long itemID) {
                // The tapped item is cast to NotificaOggetto, which assumes the adapter holds only
                // those objects.
                Object o = listaNotifiche.getItemAtPosition(position);
                NotificaOggetto notifica = (NotificaOggetto) o;
                // Tapping any notification closes the dialog, and the overridden dismiss() then
                // also fires the listener.
                dismiss();
            }
        });

        // The two empty strings fill the parameters that doInBackground reads at index 0 and 1;
        // fewer arguments would throw ArrayIndexOutOfBoundsException.
        new loadingHeader().execute("", "");

    }


    /**
     * First step of the load chain: it reads the logo bitmap off the UI thread and then starts the
     * notification list load.
     */
    private class loadingHeader extends AsyncTask<String, String, String> {
        private String qry;
        private String repartoSel;
        Bitmap bmp;

        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground runs, so the handle exists when the
            // worker thread reads it.
            dbh = new DatabaseHandler(getContext());
        }

        protected String doInBackground(String... parametri) {
            // If cancel() came first, the database read is skipped; AsyncTask then delivers the
            // result to onCancelled rather than onPostExecute.
            if (isCancelled()) {
                return "0";
            }
            String esito = "0";
            qry = parametri[0];
            repartoSel = parametri[1];

            // The bitmap is kept in a field because onPostExecute, on the UI thread, is where the
            // view may be touched.
            bmp = dbh.getLogoHotel();

            return esito = "1";
        }

        protected void onPostExecute(final String success) {
            // A null logo leaves the ImageView showing whatever the layout gives it.
            if(bmp !=null){
                imgLogo.setImageBitmap(bmp);
            }
            // Starting the list here rather than in onCreate makes the two loads run one after the
            // other.
            new loadingNotifiche().execute("", "");


        }
    }


    /**
     * Second step: it loads the notifications into mMenuNotifiche and binds them to the list.
     */
    private class loadingNotifiche extends AsyncTask<String, String, String> {
        private String qry;
        private String repartoSel;

        protected void onPreExecute() {
            super.onPreExecute();
            dbh = new DatabaseHandler(getContext());
        }

        protected String doInBackground(String... parametri) {
            if (isCancelled()) {
                return "0";
            }
            String esito = "0";
            qry = parametri[0];
            repartoSel = parametri[1];

            // Assigned on the worker thread and read in onPostExecute on the UI thread.
            mMenuNotifiche = dbh.getNotifiche();
            return esito = "1";
        }

        protected void onPostExecute(final String success) {
            // "1" means doInBackground finished its query, so the adapter is built only from a
            // completed read.
            if (success.equals("1")) {
                mAdapterNotifiche = new NotificheAdatper(getContext(), mMenuNotifiche);
                listaNotifiche.setAdapter(mAdapterNotifiche);

            } else {
                Log.d(TAG, "BAO" );
            }

        }
    }

    /**
     * Stores the callback that dismiss() invokes.
     */
    public void setDialogResult(OnMyDialogResult_notifiche dialogResult){
        mDialogResult = dialogResult;
    }



    @Override
    public void onClick(View v) {
        // No view id is handled, so every click falls through to default and is ignored.
        switch (v.getId()) {

            default:
                break;
        }
    }
    /**
     * Overrides dismiss so that every close path, whether the button or an item tap, also calls
     * finish("") when a listener is set.
     */
    public void dismiss() {
        super.dismiss();
        if (mDialogResult != null) {
            mDialogResult.finish("");
        }
    }

    /**
     * Callback used to tell the caller that the dialog has closed; it receives an empty string
     * here.
     */
    public interface OnMyDialogResult_notifiche{
        void finish(String result);
    }


}
