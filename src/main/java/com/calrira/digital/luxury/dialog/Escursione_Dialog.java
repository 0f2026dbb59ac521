/*
 * Shows a full-screen dialog with a horizontal image gallery for one excursion, loaded from the
 * local database by a background task. The constructor stores the excursion and its id. onCreate
 * lays out the window, titles it with the excursion's name and starts getSlides, whose
 * onPostExecute hands the loaded media to setSlides for the RecyclerView adapter. The previous and
 * next handlers move idEvt to a neighbouring entry of the database's excursion list and rerun
 * getSlides. They use dbh, which getSlides creates in onPreExecute, so they rely on the first load
 * having started.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.digital.luxury.Adapter.GallerySlideAdapter;
import com.calrira.digital.luxury.Adapter.MenuRistoranteAdatper;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.object.EscursioneOggetto;
import com.calrira.digital.luxury.object.MediaOggetto;
import com.calrira.digital.luxury.object.MenuOggetto;
import com.calrira.digital.luxury.utils.HinfoFunctions;

import java.util.ArrayList;

public class Escursione_Dialog extends Dialog implements View.OnClickListener{
	
	private static final String TAG = "EscursioneDialog.java";
	
	private TextView tv_titoloProdotto;
	ImageButton btnBurger;
	ImageButton btnNext,btnPrev;
	int counter = -1;
	String res = "no";
	TextView txtTitoloDialog;
	RecyclerView listaEvts;
	ListView listaSpa;
	/**
	 * Static, so each new dialog overwrites the context held for earlier ones; it is set both in
	 * the constructor and again in resultDialog.
	 */
	public static Context c;
	/**
	 * Id of the excursion whose slides are shown; the paging buttons change it, while escursione
	 * and the title keep the one passed in.
	 */
	public int idEvt;
	
	ArrayList<EscursioneOggetto> escursioni;
	/**
	 * Filled by getSlides.doInBackground and read in onPostExecute; stays null if the first
	 * database call throws.
	 */
	ArrayList<MediaOggetto> media;
	
	EscursioneOggetto escursione;
	
	HinfoFunctions hInfo;
	
	 SharedPreferences prefs;
	 
	 private static ProgressDialog pDialog;
	 private static final int DIALOG_DOWNLOAD = 1;
	
	 private MenuRistoranteAdatper mAdapterListinoSpa;
	 private ArrayList<MenuOggetto> mMenuSpa;
	
	/**
	 * Creates and shows the dialog over a transparent window background. show() returns without
	 * waiting for the user, so the string returned is res as initialised, "no".
	 */
	public static String resultDialog(Context context,EscursioneOggetto escursione,int idEscursione) {	      
	    Escursione_Dialog dialog = new Escursione_Dialog(context,escursione,idEscursione);     
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
	    c=context;
	    
	    dialog.show();
	    return dialog.res;	    
	}
	
	public Escursione_Dialog(Context context,EscursioneOggetto escursione,int idEscursione) {	
		super(context);
		c=context;
		this.escursione=escursione;
		idEvt=idEscursione;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, since a window feature cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_shop); 
		
		Window window = getWindow();
		
		if (window != null) {
		    // Sizes the window MATCH_PARENT in both directions, anchors it to the top and turns
		    // off dimming, so the screen behind is not darkened.
		    android.view.WindowManager.LayoutParams param = window.getAttributes();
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
		
		//PULSANDO SUL BOTTONE (>) CARICA LE SLIDE DELL'ESCURSIONE SUCCESSIVA
		btnNext=(ImageButton)findViewById(R.id.btnShopNext);
		// Both paging buttons start invisible and nothing in this class makes them visible again.
		btnNext.setVisibility(View.INVISIBLE);
		btnNext.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View arg0) {
				// The list is re-read on every tap. Example with ids [5, 8, 12]: idEvt 8 is at
				// index 1, so it becomes 12. At 12 (last index) it stays 12 and the same slides
				// are reloaded. An id not in the list is left unchanged.
				escursioni=dbh.getEscursioni();
				
				for(int i=0;i<=escursioni.size()-1;i++){
					if(escursioni.get(i).getId()==idEvt){
						if(i+1<=escursioni.size()-1)
							idEvt=escursioni.get(i+1).getId();
						
						break;
					}
				}
				new getSlides().execute(String.valueOf(idEvt),"");
			}
		});
		
		//PULSANDO SUL BOTTONE (<) CARICA LE SLIDE DELL'ESCURSIONE PRECEDENTE
		btnPrev=(ImageButton)findViewById(R.id.btnShopPrev);
		btnPrev.setVisibility(View.INVISIBLE);
		btnPrev.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View arg0) {
				escursioni=dbh.getEscursioni();
								
				for(int i=0;i<=escursioni.size()-1;i++){
					if(escursioni.get(i).getId()==idEvt){
						// Example with ids [5, 8, 12]: idEvt 8 is at index 1, so i-1 is 0 and it
						// becomes 5. At 5 (index 0) nothing changes. Both branches pick the entry
						// at i-1.
						if(i-1>=0){
							if(i-1==0)
								idEvt=escursioni.get(0).getId();
							else
								idEvt=escursioni.get(i-1).getId();
						}
						
						break;
					}
				}
				
				new getSlides().execute(String.valueOf(idEvt),"");
			}
		});
		
		//INIZIALIZZAZIONE DEL TITOLO DEL DIALOGO E DELLA LISTA DELLE SLIDE
		txtTitoloDialog=(TextView)findViewById(R.id.txtTitoloDialog);
		// The title is set once here, from the excursion passed in, and is not updated when
		// paging.
		String strtext=escursione.getName();
		txtTitoloDialog.setText(strtext);
		listaEvts=(RecyclerView)findViewById(R.id.recyclerView);
		listaEvts.setHasFixedSize(false);

		LinearLayoutManager layoutManager
				= new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
		// Horizontal orientation, so the slides scroll sideways in one row.
		listaEvts.setLayoutManager(layoutManager);
		// per animare la singola voce della recyclerview
		RecyclerView.ItemAnimator animator=new DefaultItemAnimator();
		listaEvts.setItemAnimator(animator);

		// Initial load; it also creates dbh, which the paging handlers need before their first
		// tap.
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

		// An empty list leaves the current adapter, and so the slides shown before, in place.
		if(list.size()>0){
			GallerySlideAdapter adapter = new GallerySlideAdapter(getContext(),list);
			listaEvts.setAdapter(adapter);
		}
	}
	
	//METODO PER FARE L'AZIONE DEL BUTTON PER CHIUDERE ESCURSIONE
	@Override
	public void dismiss() {		
		super.dismiss();
	}
	
	@Override
    public void onStart()
    {
        super.onStart();

        int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;

        // Re-applies the full-screen size each time the dialog starts, alongside the attributes
        // set in onCreate.
        getWindow().setLayout(dialogWidth, dialogHeight);
    }


	/**
	 * Loads the gallery for the id given as the first argument; the second argument is ignored.
	 * The query runs off the UI thread, and views are only touched in onPostExecute, on the UI
	 * thread.
	 */
	public class getSlides extends AsyncTask<String, String, String> {

		private String idevt;
		Bitmap bmp;	
		
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// A new handler is made on each run and replaces the one the paging buttons use.
				dbh = new DatabaseHandler(getContext());
			}

			@Override
			protected void onPostExecute(String file_url) {
				super.onPostExecute(file_url);
				// Skips the update when the query failed (media null) or returned nothing.
				if(media!=null){
					if(media.size()>0)
						setSlides(media);
				}					
			}
		
			@Override
			protected String doInBackground(String... arg0) {
			
				idevt=arg0[0];
			
				try{
					// Any exception is printed and swallowed, leaving media as it was after the
					// previous run, or null.
					media=dbh.getMediaGalleryEscursion (idevt);
				}catch(Exception ex){
					ex.printStackTrace();
				}
				
				return null;
			}		
		}
}
