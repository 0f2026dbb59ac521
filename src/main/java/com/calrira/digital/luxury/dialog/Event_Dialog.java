/*
 * Shows a full-screen dialog with a horizontal image gallery for one event, loaded from the local
 * database by a background task, with a progress bar during each load. onCreate lays out the
 * window, titles it with the event name and starts getSlides. In getSlides, onPreExecute shows
 * pgBlock and creates dbh, doInBackground fills media, and onPostExecute passes media to setSlides
 * or hides the bar. The next and previous buttons step idEvt through dbh.getEvents() and reload,
 * relying on dbh from the first load. Closing the dialog casts the stored context to MainActivity
 * to restore full screen, so callers must pass that activity.
 */
package com.calrira.digital.luxury.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrira.digital.luxury.Adapter.GallerySlideAdapter;
import com.calrira.digital.luxury.Adapter.MenuRistoranteAdatper;
import com.calrira.digital.luxury.MainActivity;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.object.EventiOggetto;
import com.calrira.digital.luxury.object.MediaOggetto;
import com.calrira.digital.luxury.object.MenuOggetto;
import com.calrira.digital.luxury.utils.HinfoFunctions;

import java.util.ArrayList;

public class Event_Dialog extends Dialog implements View.OnClickListener{
	private static final String TAG = "EventDialog.java";
	public ImageButton btnBurger;
	ImageButton btnNext,btnPrev;
	int counter = -1;
	String res = "no";
	TextView txtTitoloDialog;
	RecyclerView listaEvts;
	ListView listaSpa;
	/**
	 * Kept for dismiss, which casts it to MainActivity.
	 */
	public Context c;
	public int idEvt;

	ArrayList<EventiOggetto> events;
	ArrayList<MediaOggetto> media;

	EventiOggetto evento;
	HinfoFunctions hInfo;
	 SharedPreferences prefs;
	 
	 private static ProgressDialog pDialog;
	 private static final int DIALOG_DOWNLOAD = 1;

	private MenuRistoranteAdatper mAdapterListinoSpa;
	private ArrayList<MenuOggetto> mMenuSpa;

	ProgressBar pgBlock;
	/**
	 * Shows the dialog over a transparent window background. show() does not block, so the value
	 * returned is res as initialised, "no".
	 */
	public static String resultDialog(Context context, EventiOggetto evento, int idEvento) {
	    Event_Dialog dialog = new Event_Dialog(context,evento,idEvento);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
	    dialog.show();

	    return dialog.res;	    
	}
	public Event_Dialog(Context context, EventiOggetto evento, int idEvento) {
		super(context);
		c=context;
		this.evento=evento;
		idEvt=idEvento;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since window features cannot be requested after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_shop); 
		Window window = getWindow();
		if (window != null) {
		    // Full-size window anchored to the top, with dimming behind turned off.
		    WindowManager.LayoutParams param = window.getAttributes();
		    param.width = WindowManager.LayoutParams.MATCH_PARENT;
		    param.height = WindowManager.LayoutParams.MATCH_PARENT;
		    param.gravity = Gravity.TOP;
		    param.dimAmount = 0.0f;
		    param.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		    window.setAttributes(param);
		}
		btnBurger=(ImageButton)findViewById(R.id.btnBurger);
		btnBurger.setBackgroundResource(R.drawable.ic_close);
		btnBurger.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Spinner shown while getSlides runs and hidden once it finishes, whatever the result.
		pgBlock=(ProgressBar)findViewById(R.id.pgBlock);

		btnNext=(ImageButton)findViewById(R.id.btnShopNext);
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Example with event ids [3, 7, 9]: at 7 (index 1) idEvt becomes 9. At 9 (last) it
				// stays and the same gallery is reloaded. An id missing from the list is
				// unchanged.
				events=dbh.getEvents();
				for(int i=0;i<=events.size()-1;i++){
					if(events.get(i).getId()==idEvt){
						if(i+1<=events.size()-1)
							idEvt=events.get(i+1).getId();
						break;
					}
				}
				new getSlides().execute(String.valueOf(idEvt),"");
			}
		});

		btnPrev=(ImageButton)findViewById(R.id.btnShopPrev);
		btnPrev.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View arg0) {
				events=dbh.getEvents();
				for(int i=0;i<=events.size()-1;i++){
					if(events.get(i).getId()==idEvt){
						// Example with ids [3, 7, 9]: at 7 (index 1) idEvt becomes 3; at 3 (index
						// 0) it stays. Both branches take the entry at i-1.
						if(i-1>=0){
							if(i-1==0)
								idEvt=events.get(0).getId();
							else
								idEvt=events.get(i-1).getId();
						}
						break;
					}
				}
				new getSlides().execute(String.valueOf(idEvt),"");
			}
		});

		txtTitoloDialog=(TextView)findViewById(R.id.txtTitoloDialog);
		// The title comes from the event object passed in and stays as it is while paging.
		String strtext=evento.getName();
		txtTitoloDialog.setText(strtext);
		listaEvts=(RecyclerView)findViewById(R.id.recyclerView);
		listaEvts.setHasFixedSize(false);
		// use a linear layout manager
		LinearLayoutManager layoutManager
				= new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
		listaEvts.setLayoutManager(layoutManager);
		// per animare la singola voce della recyclerview
		RecyclerView.ItemAnimator animator=new DefaultItemAnimator();
		listaEvts.setItemAnimator(animator);
	
		// First load; it also creates dbh, which the button handlers use.
		new getSlides().execute(String.valueOf(idEvt),"");
	}
	
	public void setDialogResult( OnMyDialogResult_media dialogResult){
		mDialogResult = dialogResult;
	}

	public OnMyDialogResult_media mDialogResult;
		
    public interface OnMyDialogResult_media{
        void finish(String result);        
    }

	DatabaseHandler dbh;

	@Override
	public void onClick(View v) {
		


	}
	//CALL COSTRUZIONE DELLE SLIDE DELLE IMMAGINI
	private void setSlides(ArrayList<MediaOggetto> list){
		// Both branches hide the spinner; an empty list keeps whatever adapter was set before.
		if(list.size()>0){
			GallerySlideAdapter adapter = new GallerySlideAdapter(getContext(),list);
			listaEvts.setAdapter(adapter);
			pgBlock.setVisibility(View.INVISIBLE);
		}else{
			pgBlock.setVisibility(View.INVISIBLE);
		}
	}
	//METODO PER FARE L'AZIONE DEL BUTTON PER CHIUDERE EVENTO
	@Override
	public void dismiss() {		
		super.dismiss();
		// getContext() of a Dialog is a theme wrapper, so the activity passed in is used
		MainActivity act=(MainActivity)c;
		// Throws ClassCastException if the dialog was built with a context that is not a
		// MainActivity.
		act.setFullscreen();
	}
	
	@Override
    public void onStart()
    {
        super.onStart();

        int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;

        // Re-applies the full-screen size on every start, alongside the attributes set in
        // onCreate.
        getWindow().setLayout(dialogWidth, dialogHeight);
    }

	/**
	 * The first argument is the event id as a string; the second is unused. Database work runs off
	 * the UI thread, and view changes happen only in onPreExecute and onPostExecute.
	 */
	public class getSlides extends AsyncTask<String, String, String> {

		private String idevt;
		Bitmap bmp;	
		
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Shown before the query; every path of onPostExecute hides it again.
				pgBlock.setVisibility(View.VISIBLE);
				dbh = new DatabaseHandler(getContext());
			}

			@Override
			protected void onPostExecute(String file_url) {
				super.onPostExecute(file_url);
				// media is null if the query threw on the first load and empty if the event has no
				// gallery; in either case only the spinner is hidden.
				if(media!=null) {
					if (media.size() > 0) {
						setSlides(media);
					} else {
						pgBlock.setVisibility(View.INVISIBLE);
					}
				}else{
					pgBlock.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			protected String doInBackground(String... arg0) {
				idevt=arg0[0];
				try{
					// Also refreshes events, the same list the paging buttons re-read on each tap.
					events=dbh.getEvents();
					media=dbh.getMediaGalleryEvent(idevt);
					Log.d(TAG,String.valueOf(idEvt));
				}catch(Exception ex){
					// Exceptions are only printed; media keeps its earlier value.
					ex.printStackTrace();
				}
				return null;
			}		
		}

	}
