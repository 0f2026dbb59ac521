/*
 * A support-library DialogFragment that fills the screen and shows a hotel logo above a list of
 * NotificaOggetto rows read from DatabaseHandler. onViewCreated binds the views and starts
 * loadingHeader. Its onPostExecute sets the logo and then starts loadingNotifiche, so the two
 * reads run in sequence. loadingNotifiche binds the rows through a NotificheAdatper. Both tasks
 * write the fragment's dbh field. Closing by the button, a row tap or dismiss() returns the host
 * MainActivity to fullscreen.
 */
package com.calrira.digital.luxury.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.digital.luxury.Adapter.NotificheAdatper;
import com.calrira.digital.luxury.MainActivity;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.object.NotificaOggetto;
import com.calrira.digital.luxury.utils.HinfoFunctions;

import java.util.ArrayList;

public class Notification_Dialog_Fragment extends DialogFragment {

	private EditText mEditText;
	TextView alertNotification;
	private ArrayList<NotificaOggetto> mMenuNotifiche;
	private NotificheAdatper mAdapterNotifiche;
	String ipserver,UserID,passWord, idAzienda;
	TextView txtTitoloDialog;

	int totNotifiche=0;
	ListView listaNotifiche;
	ImageView imgLogo;
	ImageButton btnBurger;
	DatabaseHandler dbh;

	int counter = -1;
	Boolean searchUpdates = false;
	String res="no";
	HinfoFunctions hInfo;
	String latitudine, longitudine;
	private TextView tv_titoloProdotto;
	SharedPreferences prefs;
	public static Activity c;
	private static final String TAG="NotificheDialog.java";

	/** Progress Dialog type */
	private static final int DIALOG_DOWNLOAD = 1;

	/** Progress Dialog Object */
	private static ProgressDialog pDialog;


	// Empty constructor is required for DialogFragment
	// Make sure not to add arguments to the constructor
	// Use `newInstance` instead as shown below
	public Notification_Dialog_Fragment() {
	}

	/**
	 * Stores the activity in the static field c, which every instance shares. It packs the four
	 * strings into the arguments bundle under "server", "uid", "pwd" and "idAzi", so they stay
	 * with the fragment if the framework recreates it through the empty constructor.
	 */
	public static Notification_Dialog_Fragment newInstance(Activity a,String ipServer,String uId,String pWord,String idAz) {
		c=a;
		Notification_Dialog_Fragment frag = new Notification_Dialog_Fragment();
		Bundle args = new Bundle();
		args.putString("server", ipServer);
		args.putString("uid", uId);
		args.putString("pwd", pWord);
		args.putString("idAzi", idAz);
		frag.setArguments(args);
		return frag;
	}



	/**
	 * Alternative factory that stores only a "title" argument and leaves c as any earlier call set
	 * it.
	 */
	public static Notification_Dialog_Fragment newInstance(String title) {
		Notification_Dialog_Fragment frag = new Notification_Dialog_Fragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_notifiche, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);


		// The flags are applied to the inflated root container rather than to the dialog window's
		// decor view.
		view.findViewById(R.id.mainContainer).setSystemUiVisibility(
		View.SYSTEM_UI_FLAG_FULLSCREEN
		| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
		| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		);



		btnBurger=(ImageButton)view.findViewById(R.id.btnBurger);
		btnBurger.setBackgroundResource(R.drawable.ic_close);


		btnBurger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();

			}
		});




		imgLogo=(ImageView)view.findViewById(R.id.imgLogo);


		listaNotifiche=(ListView)view.findViewById(R.id.lstNotifiche);
		listaNotifiche.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listaNotifiche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long itemID) {

				// Any row tap looks up that row's NotificaOggetto and then closes the dialog.
				final NotificaOggetto notificaSelezionata = (NotificaOggetto)listaNotifiche.getItemAtPosition(position);

				dismiss();


			}

		});



		// Two empty strings are passed because both tasks read params[0] and params[1]; fewer
		// would throw ArrayIndexOutOfBoundsException.
		new loadingHeader().execute("","");

	}


	@Override
	public void onStart() {
		super.onStart();

		Dialog dialog = getDialog();

		// getDialog() is null when the fragment is shown as an embedded view rather than as a
		// dialog, so the size is forced only when there is a window.
		if (dialog != null)
		{
			// MATCH_PARENT in both directions stretches the dialog window to the full screen
			// instead of wrapping its content.
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setLayout(width, height);



		}
	}



	/**
	 * Interface definition for a callback to be invoked when a result is posted.    */
	public interface OnMyDialogResult_notifiche {
		void finish(String result);
	}

	public OnMyDialogResult_notifiche mDialogResult;

	public void setDialogResult(OnMyDialogResult_notifiche dialogResult){
		mDialogResult = dialogResult;
	}







	@Override
	public void dismiss() {
		super.dismiss();
		// restore fullscreen mode on the main activity
		MainActivity mainActivity=(MainActivity)getContext();
		// The host context is cast to MainActivity, so the fragment must be attached to one when
		// dismiss runs.
		mainActivity.setFullscreen();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}




	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}









	private class loadingNotifiche extends AsyncTask<String, String, String> {

		private String qry;
		private String repartoSel;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces the shared dbh field that loadingHeader assigned.
			dbh = new DatabaseHandler(getContext());
		}


		@Override
		protected String doInBackground(String... params) {
			if (isCancelled()) {
				return "0";
			}

			qry = params[0];
			repartoSel = params[1];



			// If the query throws, the result is "0" and no adapter is built.
			try {

				// dbh is replaced again here, inside the try, so a failure while opening the
				// handler also yields "0".
				dbh =new DatabaseHandler(getContext());


				mMenuNotifiche = dbh.getNotifiche();
			} catch (Exception e){

				return "0";
			}

			return "1";


		}

		@Override
		protected void onPostExecute(String result) {

			if (result.equals("1")) {
				// An exception while building or setting the adapter is caught here, and the list
				// keeps whatever adapter it had.
				try {
					mAdapterNotifiche = new NotificheAdatper(getContext(), mMenuNotifiche);
					listaNotifiche.setAdapter(mAdapterNotifiche);
				} catch (Exception e){
				}

			} else {
				Log.d(TAG, "BAO");
			}



		}

	}

	private class loadingHeader extends AsyncTask<String, String, String> {

		private String qry;
		private String repartoSel;
		Bitmap bmp;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Creates the handler on the UI thread before doInBackground uses it; loadingNotifiche
			// later overwrites this field.
			dbh = new DatabaseHandler(getContext());
		}


		@Override
		protected String doInBackground(String... params) {
			if (isCancelled()) {
				return "0";
			}

			qry = params[0];
			repartoSel = params[1];
			try {
				bmp = dbh.getLogoHotel();
			} catch (Exception e) {
				// On an exception bmp keeps its null default, so onPostExecute skips the logo but
				// still starts loadingNotifiche; the returned string is not checked there.
				return "1";
			}



			return "1";


		}

		@Override
		protected void onPostExecute(String result) {


			if(bmp!=null) {
				imgLogo.setImageBitmap(bmp);
			}
			// Chaining here makes the notification query wait until the logo query has finished.
			new loadingNotifiche().execute("","");

		}

	}






}
