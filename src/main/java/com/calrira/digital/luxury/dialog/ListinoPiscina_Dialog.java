/*
 * Shows a full-screen, title-less dialog that loads a hotel logo bitmap and then a list of
 * MenuOggetto items from DatabaseHandler, each on a background thread. onCreate binds the views
 * and starts loadingHeader. Its onPostExecute sets the logo and only then starts loadingOggetti,
 * so the two database reads run one after the other. loadingOggetti fills listaPiscina through a
 * MenuRistoranteAdatper, reveals the list and hides the progress bar. Closing by the button or by
 * dismiss() puts the owning activity, which must be a MainActivity, back into fullscreen.
 */
package com.calrira.digital.luxury.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

public class  ListinoPiscina_Dialog extends Dialog implements android.view.View.OnClickListener {
	private static final String TAG="PiscinaDialog.java";
	private TextView tv_titoloProdotto;
	public Activity c;

	String ipserver,UserID,passWord, idAzienda;
	TextView txtTitoloDialog;
	Boolean searchUpdates = false;
	int counter = -1;
	String res="no";
	HinfoFunctions hInfo;
	String latitudine, longitudine;
	SharedPreferences prefs;
	ProgressBar pgBlock1;

	private ArrayList<MenuOggetto> mMenuPiscina;
	private MenuRistoranteAdatper mAdapterListinoPiscina;
	ListView listaPiscina;
	ImageButton btnBurger;
	ImageView imgLogo;

	/** Progress Dialog type */
	private static final int DIALOG_DOWNLOAD = 1;

	/** Progress Dialog Object */
	private static ProgressDialog pDialog;


	/**
	 * Builds the dialog with a transparent window background and shows it. show() returns without
	 * waiting for the user, and no code in this class assigns res, so the value returned is res as
	 * initialised.
	 */
	public static String resultDialog(Activity a,String ipServer,String uId,String pWord,String idAz){
		ListinoPiscina_Dialog gt=new ListinoPiscina_Dialog(a,ipServer,uId,pWord,idAz);
		gt.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		gt.show();
		return gt.res;
	}

	/**
	 * Only stores the arguments; the view fields stay null until onCreate runs when the dialog is
	 * first shown.
	 */
	public ListinoPiscina_Dialog(Activity a,String ipServer,String uId,String pWord,String idAz) {
		super(a);
		ipserver=ipServer;
		UserID=uId;
		passWord=pWord;
		idAzienda=idAz;
		c=a;


	}


	@Override



	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, because the platform throws
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_ristorante);



		// immersive fullscreen
		this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				|View.SYSTEM_UI_FLAG_FULLSCREEN
				|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


		pgBlock1=(ProgressBar)findViewById(R.id.pgBlock1);





		btnBurger=(ImageButton)findViewById(R.id.btnBurger);
		// The layout's burger button is reused as a close button by giving it the close icon as
		// its background.
		btnBurger.setBackgroundResource(R.drawable.ic_close);


		btnBurger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();

			}
		});




		imgLogo=(ImageView)findViewById(R.id.imgLogo);






		listaPiscina=(ListView)findViewById(R.id.lstMenu);
		// Single-choice mode lets one row be marked at a time; the click listener below takes no
		// further action.
		listaPiscina.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listaPiscina.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long itemID) {


			}

		});


		txtTitoloDialog=(TextView)findViewById(R.id.txtTitoloDialog);
		txtTitoloDialog.setText(R.string.txtTitoloPiscina);



		// Starts the chain: loadingHeader reads the logo, then launches loadingOggetti from its
		// onPostExecute. Two empty strings are passed because both tasks read params[0] and
		// params[1], and fewer arguments would throw ArrayIndexOutOfBoundsException.
		new loadingHeader().execute("","");

	}


	/**
	 * Interface definition for a callback to be invoked when a result is posted.    */
	public interface OnMyDialogResult_listinoPiscina{
		void finish(String result);
	}

	/**
	 * Holds the listener passed to setDialogResult; it stays null until that method is called.
	 */
	public OnMyDialogResult_listinoPiscina mDialogResult;

	public void setDialogResult(OnMyDialogResult_listinoPiscina dialogResult){
		mDialogResult = dialogResult;
	}





	@Override
	public void onClick(View v) {

		switch (v.getId()) {



		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// restore fullscreen mode on the main activity
		MainActivity mainActivity=(MainActivity)c;
		// The cast requires the Activity given to the constructor to be a MainActivity; any other
		// Activity makes this throw ClassCastException after the dialog has already closed.
		mainActivity.setFullscreen();
	}






	/**
	 * Second task in the chain: reads the item list off the UI thread, then binds it to the
	 * ListView on the UI thread.
	 */
	private class loadingOggetti extends AsyncTask<String, String, String> {

		private String qry;
		private String repartoSel;
		private DatabaseHandler dbh;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}


		@Override
		protected String doInBackground(String... params) {
			if (isCancelled()) {
				return "0";
			}

			// A fresh DatabaseHandler is created here on the worker thread, separate from the one
			// loadingHeader built.
			dbh =new DatabaseHandler(getContext());

			qry = params[0];
			repartoSel = params[1];
			// mMenuPiscina is written on the worker thread and read in onPostExecute, which
			// AsyncTask runs only after doInBackground returns, so the adapter receives the
			// finished list.
			mMenuPiscina = dbh.getListinoPiscina();
			return "1";


		}

		@Override
		protected void onPostExecute(String result) {

			if (result.equals("1")) {

				mAdapterListinoPiscina=new MenuRistoranteAdatper (getContext(),mMenuPiscina);
				listaPiscina.setAdapter(mAdapterListinoPiscina);


			} else {
				Log.d(TAG, "BAO");
			}
			// These lines run for either result, so the progress bar is hidden and the list shown
			// even when no adapter was set.
			listaPiscina.setVisibility(View.VISIBLE);
			pgBlock1.setVisibility(View.INVISIBLE);
		}

	}


	/**
	 * First task in the chain: fetches the logo bitmap and, when it completes, starts
	 * loadingOggetti.
	 */
	private class loadingHeader extends AsyncTask<String, String, String> {

		private String qry;
		private String repartoSel;
		DatabaseHandler dbh;
		Bitmap bmp;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The handler is built in onPreExecute, on the UI thread, and then used from
			// doInBackground.
			dbh = new DatabaseHandler(getContext());

		}


		@Override
		protected String doInBackground(String... params) {
			if (isCancelled()) {
				return "0";
			}

			qry = params[0];
			repartoSel = params[1];
			bmp = dbh.getLogoHotel();


			return "1";


		}

		@Override
		protected void onPostExecute(String result) {

			// A null bitmap leaves imgLogo showing whatever the layout gave it.
			if(bmp!=null) {
				imgLogo.setImageBitmap(bmp);
			}
			// Starting the item load here instead of in onCreate makes the list query wait until
			// the logo query has finished.
			new loadingOggetti().execute("","");

		}

	}



}
