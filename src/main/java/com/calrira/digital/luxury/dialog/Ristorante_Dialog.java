/*
 * Shows the restaurant menu: the hotel logo above a list of menu entries read from the local
 * database. resultDialog creates and shows it. onCreate wires the close button, sets the menu
 * title and starts loadingHeader, whose onPostExecute starts loadingOggetti, so the logo loads
 * before the menu. Each task owns its DatabaseHandler, and results reach the UI thread through
 * fields. Closing puts the host back into fullscreen through MainActivity, so the Activity passed
 * in must be a MainActivity.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrira.digital.luxury.Adapter.MenuRistoranteAdatper;
import com.calrira.digital.luxury.MainActivity;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.object.MenuOggetto;
import com.calrira.digital.luxury.utils.HinfoFunctions;

import java.util.ArrayList;

public class Ristorante_Dialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "MenuDialog.java";
    private static final int DIALOG_DOWNLOAD = 1;
    HinfoFunctions hInfo ;
    SharedPreferences prefs;
    public Activity c;

    private static ProgressDialog pDialog;
    private ArrayList<MenuOggetto> mMenuRistorante;
    private MenuRistoranteAdatper mAdapterMenu;
    public OnMyDialogResult_menuristorante mDialogResult;

    /**
     * show() returns at once, so the returned res is the value it holds right after showing; the
     * shown code only sets it to "no".
     */
    public static String  resultDialog(Activity activity, String ipserver, String UserID,String passWord, String idAzienda){
        Ristorante_Dialog rdialog= new Ristorante_Dialog(activity,ipserver, UserID,passWord,idAzienda);
        // A transparent background removes the default dialog frame.
        rdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rdialog.show();

            return rdialog.res;

    }
    Boolean searchUpdates = false;
    int counter = -1;
    String res = "no";

    ListView listaMenu;
    private TextView txtTitoloDialog;

    String latitudine;
    String longitudine;
    public ImageButton btnBurger;
    ImageView imgLogo;
    ProgressBar pgBlock1;
    String ipserver;
    String UserID;
    String passWord;
    String idAzienda;
    /**
     * Uses the default dialog theme, and keeps the connection values and the owning Activity,
     * which dismiss later casts.
     */
    public Ristorante_Dialog(Activity a, String ipserver, String UserID,String passWord, String idAzienda) {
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
        // Has to come before setContentView, because Android refuses window features after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ristorante);
        imgLogo = (ImageView) findViewById(R.id.imgLogo);
        // The spinner is visible while the menu loads; loadingOggetti hides it.
        pgBlock1 = (ProgressBar) findViewById(R.id.pgBlock1);

        btnBurger = (ImageButton) findViewById(R.id.btnBurger);
        // The burger button becomes a close button by swapping in the close icon.
        btnBurger.setBackgroundResource(R.drawable.ic_close);

        btnBurger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });


        listaMenu = (ListView) findViewById(R.id.lstMenu);
        listaMenu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Taps on menu rows have no effect; the close button is the exit offered here.
        listaMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long itemID) {

            }
        });
        txtTitoloDialog = (TextView) findViewById(R.id.txtTitoloDialog);
        txtTitoloDialog.setText(R.string.txtTitoloMenu);
        // Starts the chain: logo first, then the menu.
        new Ristorante_Dialog.loadingHeader().execute("", "");

    }
    /**
     * Reads the hotel logo on the worker thread, then launches loadingOggetti from onPostExecute.
     */
    private class loadingHeader extends AsyncTask<String, String, String> {

        DatabaseHandler dbh;
        private String qry;
        private String repartoSel;
        Bitmap bmp;
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread, so it is ready before doInBackground runs.
            dbh = new DatabaseHandler(getContext());

        }



        protected String doInBackground(String... parametri) {
            // A cancelled task skips the read, and AsyncTask routes the result to onCancelled
            // instead of onPostExecute.
            if (isCancelled()) {
                return "0";
            }
            String esito = "0";
            // Indexes 0 and 1, which relies on execute receiving two arguments.
            qry = parametri[0];
            repartoSel = parametri[1];

            // Stored in a field so onPostExecute can apply it on the UI thread.
            bmp = dbh.getLogoHotel();



            return esito = "1";
        }

        protected void onPostExecute(final String success) {

            if(bmp !=null){
                imgLogo.setImageBitmap(bmp);
            }
            // Starting the menu load here runs the two database reads one after the other.
            new Ristorante_Dialog.loadingOggetti().execute("","");
        }
    }

    /**
     * Loads the menu entries; it constructs its DatabaseHandler inside doInBackground, on the
     * worker thread.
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

            // Written on the worker thread and read by onPostExecute on the UI thread.
            mMenuRistorante = dbh.getMenuRistorante();


            return esito = "1";
        }

        protected void onPostExecute(final String success) {
            // The adapter is bound only when doInBackground returned "1".
            if (success.equals("1")) {
                mAdapterMenu = new MenuRistoranteAdatper(getContext(), mMenuRistorante);
                listaMenu.setAdapter(mAdapterMenu);

            } else {
                Log.d(TAG, "BAO" );
            }
            // Runs whatever the result string, so the list appears and the spinner is hidden;
            // INVISIBLE keeps the spinner's space in the layout.
            listaMenu.setVisibility(View.VISIBLE);
            pgBlock1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the caller's listener in mDialogResult.
     */
    public void setDialogResult(Ristorante_Dialog.OnMyDialogResult_menuristorante dialogResult){
        mDialogResult = dialogResult;
    }



    @Override
    public void onClick(View v) {
        // No ids are handled, so every click reaches default.
        switch (v.getId()) {


            default:
                break;
        }
    }
    /**
     * Casting c to MainActivity restores fullscreen after closing; an Activity of another type
     * makes this throw ClassCastException.
     */
    public void dismiss() {
        super.dismiss();
        ((MainActivity)c).setFullscreen();

    }

    /**
     * Callback type for handing a result string back to the caller.
     */
    public interface OnMyDialogResult_menuristorante{
        void finish(String result);
    }
}
