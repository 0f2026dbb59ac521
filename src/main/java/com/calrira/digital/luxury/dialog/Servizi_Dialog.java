/*
 * Shows the hotel services list with the hotel logo, reusing the restaurant layout and filling it
 * from the local database through ServiziAdatper. resultDialog creates and shows it. onCreate
 * wires the close button, starts loadingHeader and asks MainActivity for fullscreen.
 * loadingHeader's onPostExecute then starts loadingOggetti, so the logo loads before the services.
 * Both onCreate and dismiss cast the owning Activity to MainActivity, so the Activity passed in
 * must be a MainActivity.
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
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.digital.luxury.Adapter.ServiziAdatper;
import com.calrira.digital.luxury.MainActivity;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.object.ServizioOggetto;
import com.calrira.digital.luxury.utils.HinfoFunctions;

import java.util.ArrayList;

public class Servizi_Dialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "ServiziDialog.java";
    private static final int DIALOG_DOWNLOAD = 1;
    HinfoFunctions hInfo ;
    SharedPreferences prefs;
    public Activity c;
    private TextView tv_titoloProdotto;
    private static ProgressDialog pDialog;
    private ArrayList<ServizioOggetto> mMenuServizi;
    private ServiziAdatper mAdapterServizi;
    public OnMyDialogResult_listinoServizi mDialogResult;

    /**
     * show() does not wait for the user, so the returned res is its value right after showing; the
     * shown code only sets it to "no".
     */
    public static String  resultDialog(Activity actività, String ipserver, String UserID,String passWord, String idAzienda){
        Servizi_Dialog rdialog = new Servizi_Dialog(actività,ipserver, UserID,passWord,idAzienda);
        // A transparent background removes the default dialog frame.
        rdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rdialog.show();

        return rdialog.res;

    }
    Boolean searchUpdates = false;
    int counter = -1;
    String res = "no";

    ListView listaServizi;

    ImageButton btnBurger;
    ImageView imgLogo;

    String latitudine;
    String longitudine;
    String ipserver;
    String UserID;
    String passWord;
    String idAzienda;
    /**
     * Uses the default dialog theme, and keeps the connection values and the Activity that
     * onCreate and dismiss cast.
     */
    public Servizi_Dialog(Activity a,String ipserver, String UserID,String passWord, String idAzienda ) {
        super(a);
        this.ipserver = ipserver;
        this.UserID = UserID;
        this.passWord = passWord;
        this.idAzienda = idAzienda;
        this.c = a;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which adds the content and locks the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Reuses dialog_ristorante, whose list id is lstMenu.
        setContentView(R.layout.dialog_ristorante);


        getWindow();



        btnBurger = (ImageButton) findViewById(R.id.btnBurger);
        // The burger button is turned into a close button by giving it the close icon.
        btnBurger.setBackgroundResource(R.drawable.ic_close);

        btnBurger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        imgLogo = (ImageView) findViewById(R.id.imgLogo);




        imgLogo = (ImageView) findViewById(R.id.imgLogo);


        listaServizi = (ListView) findViewById(R.id.lstMenu);
        listaServizi.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Taps on service rows have no effect; the close button dismisses.
        listaServizi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long itemID) {

            }
        });
        // Starts the logo-then-list chain; the setFullscreen call after it casts c to
        // MainActivity.
        new loadingHeader().execute("", "");


        ((MainActivity) c).setFullscreen();

    }


    /**
     * Reads the hotel logo on the worker thread and starts loadingOggetti when done.
     */
    private class loadingHeader extends AsyncTask<String, String, String> {
        DatabaseHandler dbh;
        private String qry;
        private String repartoSel;
        Bitmap bmp;
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread before the background step needs it.
            dbh = new DatabaseHandler(getContext());

        }

        protected String doInBackground(String... parametri) {
            // Cancellation before the read skips it, and AsyncTask then calls onCancelled instead
            // of onPostExecute.
            if (isCancelled()) {
                return "0";
            }
            String esito = "0";

            // Relies on execute passing at least two arguments.
            qry = parametri[0];
            repartoSel = parametri[1];

            // Kept in a field for onPostExecute to apply on the UI thread.
            bmp = dbh.getLogoHotel();

            return esito = "1";
        }

        protected void onPostExecute(final String success) {
            if(bmp !=null){
                imgLogo.setImageBitmap(bmp);
            }
            // Chained here so the services load only after the logo read has finished.
            new Servizi_Dialog.loadingOggetti().execute("", "");

        }
    }

    /**
     * Loads the services; its DatabaseHandler is constructed in doInBackground, on the worker
     * thread.
     */
    private class loadingOggetti extends AsyncTask<String, String, String> {

        private DatabaseHandler dbh;
        private String qry;
        private String repartoSel;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String... parametri) {
            if (isCancelled()) {
                return "0";
            }

            String esito = "0";
            dbh = new DatabaseHandler(getContext());
            qry = parametri[0];
            repartoSel = parametri[1];

            // Written off the UI thread and read in onPostExecute.
            mMenuServizi = dbh.getServizi();


            return esito = "1";
        }

        protected void onPostExecute(final String success) {
            // The adapter is bound only when doInBackground returned "1".
            if (success.equals("1")) {
                mAdapterServizi = new ServiziAdatper(getContext(), mMenuServizi);
                listaServizi.setAdapter(mAdapterServizi);

            } else {
                Log.d(TAG, "BAO" );
            }

        }
    }

    /**
     * Stores the caller's listener in mDialogResult.
     */
    public void setDialogResult(OnMyDialogResult_listinoServizi dialogResult){
        mDialogResult = dialogResult;
    }



    @Override
    public void onClick(View v) {
        // No ids are handled, so every click falls to default.
        switch (v.getId()) {


            default:
                break;
        }
    }
    /**
     * Restores MainActivity fullscreen after closing; an Activity of another type throws
     * ClassCastException here.
     */
    public void dismiss() {
        super.dismiss();
        ((MainActivity)c).setFullscreen();
    }

    /**
     * Callback type a caller can register to receive a result string.
     */
    public interface OnMyDialogResult_listinoServizi{
        void finish(String result);
    }
}
