/*
 * Shows the gym price list in the shared restaurant layout, with the hotel logo above a list of
 * menu-style entries read from the local database. resultDialog creates and shows it. onCreate
 * sets the gym title and starts loadingHeader, whose onPostExecute starts loadingOggetti, so the
 * logo loads before the list. Each task owns its DatabaseHandler, and results reach the UI thread
 * through fields. Closing puts the host back into fullscreen through MainActivity, so the Activity
 * passed in must be a MainActivity.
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

public class Palestra_Dialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "PalestraDialog.java";
    private static final int DIALOG_DOWNLOAD = 1;
    HinfoFunctions hInfo ;
    SharedPreferences prefs;
    public Activity c;
    private TextView tv_titoloProdotto;
    private static ProgressDialog pDialog;
    private ArrayList<MenuOggetto> mMenuPalestra;
    private MenuRistoranteAdatper mAdapterListinoPalestra;
    public OnMyDialogResult_listinoPalestra mDialogResult;
    /**
     * show() does not block, so the returned res is the value it holds right after showing; the
     * shown code only sets it to "no".
     */
    public static String  resultDialog(Activity activity, String ipserver, String UserID,String passWord, String idAzienda){
        Palestra_Dialog rdialog= new Palestra_Dialog(activity,ipserver, UserID,passWord,idAzienda);
        // A transparent background removes the default dialog frame around the layout.
        rdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rdialog.show();

        return rdialog.res;

    }
    Boolean searchUpdates = false;
    int counter = -1;
    String res = "no";

    ListView listaPalestra;
    TextView txtTitoloDialog;

    String latitudine;
    String longitudine;
    ImageButton btnBurger;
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
    public Palestra_Dialog(Activity a, String ipserver, String UserID,String passWord, String idAzienda) {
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
        // Must precede setContentView, because window features cannot be requested once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Reuses the restaurant layout; only the title text below makes it the gym dialog.
        setContentView(R.layout.dialog_ristorante);

        // The progress bar stays visible until loadingOggetti finishes and hides it.
        pgBlock1 = (ProgressBar) findViewById(R.id.pgBlock1);
        btnBurger = (ImageButton) findViewById(R.id.btnBurger);
        btnBurger.setBackgroundResource(R.drawable.ic_close);

        btnBurger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        imgLogo = (ImageView) findViewById(R.id.imgLogo);

        listaPalestra = (ListView) findViewById(R.id.lstMenu);
        listaPalestra.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Item taps are accepted but have no effect; only the close button dismisses.
        listaPalestra.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long itemID) {

            }
        });

        txtTitoloDialog = (TextView) findViewById(R.id.txtTitoloDialog);
        txtTitoloDialog.setText(R.string.txtTitoloPalestra);
        // Starts the chain: logo first, then the price list.
        new Palestra_Dialog.loadingHeader().execute("", "");


    }
    /**
     * Reads the hotel logo off the UI thread, then starts loadingOggetti from onPostExecute.
     */
    private class loadingHeader extends AsyncTask<String, String, String> {

        DatabaseHandler dbh;
        private String qry;
        private String repartoSel;
        Bitmap bmp;
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread before doInBackground runs, so the worker can use it straight
            // away.
            dbh = new DatabaseHandler(getContext());

        }



        protected String doInBackground(String... parametri) {
            // A task cancelled before it starts skips the read, and AsyncTask routes the result to
            // onCancelled.
            if (isCancelled()) {
                return "0";
            }
            String esito = "0";
            // Needs two arguments; the caller passes two empty strings.
            qry = parametri[0];
            repartoSel = parametri[1];

            // Kept in a field so onPostExecute can set it on the view from the UI thread.
            bmp = dbh.getLogoHotel();



            return esito = "1";
        }

    protected void onPostExecute(final String success) {

            if(bmp !=null){
                imgLogo.setImageBitmap(bmp);
            }
            // Chaining here keeps the two database reads from overlapping.
            new Palestra_Dialog.loadingOggetti().execute("","");
        }
    }

    /**
     * Loads the gym entries; unlike loadingHeader, it constructs its DatabaseHandler inside
     * doInBackground, on the worker thread.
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
            // The entries come back as MenuOggetto, which is why MenuRistoranteAdatper can display
            // them.
            mMenuPalestra = dbh.getListinoPalestra();


            return esito = "1";
        }

        protected void onPostExecute(final String success) {
            // The adapter is built only when doInBackground returned "1".
            if (success.equals("1")) {
                mAdapterListinoPalestra = new MenuRistoranteAdatper(getContext(), mMenuPalestra);
                listaPalestra.setAdapter(mAdapterListinoPalestra);

            } else {
                Log.d(TAG, "BAO" );
            }
            // The list is shown and the spinner hidden whatever the result string; INVISIBLE keeps
            // the spinner's layout space.
            listaPalestra.setVisibility(View.VISIBLE);
            pgBlock1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the caller's listener in mDialogResult.
     */
    public void setDialogResult(Palestra_Dialog.OnMyDialogResult_listinoPalestra dialogResult){
            mDialogResult = dialogResult;
    }



    @Override
    public void onClick(View v) {
        // No ids are handled, so every click reaches default and is ignored.
        switch (v.getId()) {


            default:
                break;
        }
    }
    /**
     * After closing, it casts c to MainActivity to restore fullscreen; any other Activity type
     * makes this throw ClassCastException.
     */
    public void dismiss() {
        super.dismiss();
        ((MainActivity) c).setFullscreen();

    }

    /**
     * Callback type a caller can register to receive a result string.
     */
    public interface OnMyDialogResult_listinoPalestra{
        void finish(String result);
    }
}
