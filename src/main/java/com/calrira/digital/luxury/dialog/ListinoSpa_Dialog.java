/*
 * Shows a full-screen, title-less dialog that loads a hotel logo and then the item list from
 * DatabaseHandler.getListinoSpa(), each on a background thread. onCreate binds the shared
 * dialog_ristorante layout, sets the title from txtTitoloSpa and starts loadingHeader. Its
 * onPostExecute sets the logo, then starts loadingOggetti. That task binds the list through a
 * MenuRistoranteAdatper, makes it visible and hides the progress bar. Closing the dialog returns
 * the owning MainActivity to fullscreen.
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

public class  ListinoSpa_Dialog extends Dialog implements android.view.View.OnClickListener {
	private static final String TAG="SpaDialog.java";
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

	private ArrayList<MenuOggetto> mMenuSpa;
	private MenuRistoranteAdatper mAdapterListinoSpa;
	ListView listaSpa;
	public ImageButton btnBurger;
	ImageView imgLogo;

	/** Progress Dialog type */
	private static final int DIALOG_DOWNLOAD = 1;

	/** Progress Dialog Object */
	private static ProgressDialog pDialog;


	/**
	 * Creates, styles and shows the dialog in one call. show() does not block, and res is never
	 * assigned in this class, so the caller always receives its initial value.
	 */
	public static String resultDialog(Activity a,String ipServer,String uId,String pWord,String idAz){
		ListinoSpa_Dialog gt=new ListinoSpa_Dialog(a,ipServer,uId,pWord,idAz);
		gt.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		gt.show();
		return gt.res;
	}

	/**
	 * Only keeps the arguments; views are looked up in onCreate, so view fields are null before
	 * the dialog is shown.
	 */
	public ListinoSpa_Dialog(Activity a,String ipServer,String uId,String pWord,String idAz) {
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
		// Must precede setContentView, since a window feature cannot be requested once content has
		// been added.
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
		// The burger button is reused as a close button by swapping its background to the close
		// icon.
		btnBurger.setBackgroundResource(R.drawable.ic_close);


		btnBurger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();

			}
		});




		imgLogo=(ImageView)findViewById(R.id.imgLogo);






		listaSpa=(ListView)findViewById(R.id.lstMenu);
		// Only one row can be marked at a time; the item listener below performs no action on a
		// click.
		listaSpa.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listaSpa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long itemID) {




			}

		});


		txtTitoloDialog=(TextView)findViewById(R.id.txtTitoloDialog);
		txtTitoloDialog.setText(R.string.txtTitoloSpa);



		// Begins the two-step load. The two empty strings satisfy the params[0] and params[1]
		// reads in both tasks; passing fewer would throw ArrayIndexOutOfBoundsException.
		new loadingHeader().execute("","");

	}


	/**
	 * Interface definition for a callback to be invoked when a result is posted.    */
	public interface OnMyDialogResult_listinoSPa {
		void finish(String result);
	}

	/**
	 * Listener registered through setDialogResult; null until that method is called.
	 */
	public OnMyDialogResult_listinoSPa mDialogResult;

	public void setDialogResult(OnMyDialogResult_listinoSPa dialogResult){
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
		// Requires the constructor's Activity to be a MainActivity, or the cast throws
		// ClassCastException after the dialog is already dismissed.
		mainActivity.setFullscreen();
	}






	/**
	 * Second stage: queries the item list off the UI thread and attaches it to listaSpa when done.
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

			// Each run opens its own DatabaseHandler on the worker thread instead of reusing
			// loadingHeader's.
			dbh =new DatabaseHandler(getContext());

			qry = params[0];
			repartoSel = params[1];
			// mMenuSpa is assigned here and only read in onPostExecute, which runs after this
			// method returns.
			mMenuSpa = dbh.getListinoSpa();
			return "1";


		}

		@Override
		protected void onPostExecute(String result) {

			if (result.equals("1")) {

				mAdapterListinoSpa=new MenuRistoranteAdatper (getContext(),mMenuSpa);
				listaSpa.setAdapter(mAdapterListinoSpa);


			} else {
				Log.d(TAG, "BAO");
			}
			// Executed for either result, so the spinner disappears and the list becomes visible
			// even without an adapter.
			listaSpa.setVisibility(View.VISIBLE);
			pgBlock1.setVisibility(View.INVISIBLE);
		}

	}


	/**
	 * First stage: loads the logo bitmap, then hands over to loadingOggetti.
	 */
	private class loadingHeader extends AsyncTask<String, String, String> {

		private String qry;
		private String repartoSel;
		DatabaseHandler dbh;
		Bitmap bmp;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Built on the UI thread before the background step that uses it.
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

			// When the database returns no bitmap, the layout's own imgLogo content is kept.
			if(bmp!=null) {
				imgLogo.setImageBitmap(bmp);
			}
			// Launching from here keeps the list query from starting before the logo query
			// completes.
			new loadingOggetti().execute("","");

		}

	}



}
