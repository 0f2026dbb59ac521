/*
 * Shows a full-screen, immersive dialog listing the bar's price list from the local database,
 * headed by the hotel logo. onCreate sets up the window and views and starts loadingHeader, which
 * reads the logo off the UI thread. Once loadingHeader has shown the logo, it starts
 * loadingOggetti, which loads the list and binds it to the ListView through MenuRistoranteAdatper.
 * The two tasks therefore run one after the other, and pgBlock1 is hidden only when the list task
 * ends. Closing the dialog casts the stored activity to MainActivity to restore full screen.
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

public class ListinoBar_Dialog extends Dialog implements View.OnClickListener{
	private static final String TAG = "BarDialog.java";
	private static ProgressDialog pDialog;
	private static final int DIALOG_DOWNLOAD = 1;
	private TextView tv_titoloProdotto;
	ImageButton btnBurger;
	int counter = -1;
	String res = "no";
	TextView txtTitoloDialog;
	ListView listaBar;

	String ipserver,UserID, passWord,idAzienda;  
	HinfoFunctions hInfo;
	Boolean searchUpdates=false;
	 SharedPreferences prefs; 
	String longitudine,latitudine;
	/**
	 * Must be a MainActivity, since dismiss casts it.
	 */
	public Activity c;

	private MenuRistoranteAdatper mAdapterBar;
	private ArrayList<MenuOggetto> mMenuBar;

	ProgressBar pgBlock1;

	ImageView imgLogo;
	
	
	/**
	 * show() returns at once, so the value returned is res as initialised, "no".
	 */
	public static String resultDialog(Activity context,String server,String uid,String pwd,String idAzi) {	      
		ListinoBar_Dialog dialog = new ListinoBar_Dialog(context,server,uid,pwd,idAzi);     
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 	    
	    dialog.show();
	    return dialog.res;	    
	}
	
	public ListinoBar_Dialog(Activity context,String server,String uid,String pwd,String idAzi) {
		super(context);
		ipserver=server;
		UserID=uid;
		passWord=pwd;
		idAzienda=idAzi;
		c=context;


	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hides the status and navigation bars. With the sticky immersive flag, the bars reappear
		// on a swipe and hide again by themselves.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				// if user touch the screen, let it become sticky again.
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		setContentView(R.layout.dialog_ristorante);
		
		pgBlock1=(ProgressBar)findViewById(R.id.pgBlock1);
		
		txtTitoloDialog=(TextView)findViewById(R.id.txtTitoloDialog);
		// This title is replaced further down by the bar title before the dialog is drawn.
		txtTitoloDialog.setText(R.string.txtTitoloMenu);
		btnBurger=(ImageButton)findViewById(R.id.btnBurger);
		btnBurger.setBackgroundResource(R.drawable.ic_close);
		btnBurger.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		imgLogo=(ImageView)findViewById(R.id.imgLogo);
		listaBar=(ListView)findViewById(R.id.lstMenu);
		listaBar.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listaBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

			}
		});
		
		
		// The second setText overrides the menu title set above, so the bar title is what shows.
		txtTitoloDialog=(TextView)findViewById(R.id.txtTitoloDialog);
		txtTitoloDialog.setText(R.string.txtTitoloBar);
		// Starts the chain: the logo is loaded first and the list after it.
		new loadingHeader().execute("","");
		
	}
	
	public void setDialogResult(OnMyDialogResult_listinoBar dialogResult){
		mDialogResult = dialogResult;
	}
		
	public OnMyDialogResult_listinoBar mDialogResult;
	
    public interface OnMyDialogResult_listinoBar{
        void finish(String result);        
    }

	@Override
	public void onClick(View v) {		
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		MainActivity next=(MainActivity)c;
		next.setFullscreen();
	}
        

	/**
	 * Reads the bar price list into mMenuBar off the UI thread, then binds it. The two arguments
	 * are stored but do not affect the query.
	 */
	private class loadingOggetti extends AsyncTask<String, String, String> {

		private DatabaseHandler dbh;
		private String repartoSel,qry;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... arg0) {

			if (isCancelled())
				return "0";
			dbh=new DatabaseHandler(getContext());
			qry=arg0[0];
			repartoSel=arg0[1];
			// Runs on the background thread; the result is bound only in onPostExecute, on the UI
			// thread.
			mMenuBar=dbh.getListinoBar();


			return "1";
		}

		@Override  
		protected void onPostExecute(String result) {
			if(result.equals("1")) {
				// A new adapter is built on each load and replaces any earlier one.
				mAdapterBar = new MenuRistoranteAdatper(getContext(), mMenuBar);
				listaBar.setAdapter(mAdapterBar);
			}else{
				Log.d(TAG, "BAO");
			}
			// Runs for either result, so the list is shown and the spinner hidden even when no
			// adapter was set.
			listaBar.setVisibility(View.VISIBLE);
			pgBlock1.setVisibility(View.INVISIBLE);	
			
        }	
	}
	
	/**
	 * Reads the hotel logo in the background, then starts the list load from onPostExecute.
	 */
	private class loadingHeader extends AsyncTask<String, String, String> {

		DatabaseHandler dbh;
		private String repartoSel,qry;
		Bitmap bmp;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dbh=new DatabaseHandler(getContext());
		}

		@Override
		protected String doInBackground(String... arg0) {

			if (isCancelled())
				return "0";
			qry=arg0[0];
			repartoSel=arg0[1];

			// May be null, in which case imgLogo keeps what the layout gives it.
			bmp=dbh.getLogoHotel();

			return "1";
		}

		@Override
		protected void onPostExecute(String result) {

			if(bmp!=null)
				imgLogo.setImageBitmap(bmp);
			
			// Starting the list task here fixes the order: the list is loaded only after the logo
			// task has finished.
			new loadingOggetti().execute("","");
			
        }	
	}
}
