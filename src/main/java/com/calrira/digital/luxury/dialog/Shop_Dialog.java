/*
 * Shows one shop's media gallery in a full-screen dialog that the user pages through horizontally.
 * The static newInstance stores the shop, context and id in static fields. onViewCreated reads
 * those fields, wires the buttons and list, and starts getSlides. That task reads the shop and its
 * media from DatabaseHandler off the UI thread, and onPostExecute passes the media list to
 * setSlides to install the adapter. The next and previous buttons move counter and scroll to that
 * slide, and closing the dialog puts MainActivity back into fullscreen.
 */
package com.calrira.digital.luxury.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.digital.luxury.Adapter.GallerySlideAdapter;
import com.calrira.digital.luxury.Adapter.MenuRistoranteAdatper;
import com.calrira.digital.luxury.MainActivity;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.object.MediaOggetto;
import com.calrira.digital.luxury.object.MenuOggetto;
import com.calrira.digital.luxury.object.ShoppingOggetto;
import com.calrira.digital.luxury.utils.HinfoFunctions;
import com.calrira.digital.luxury.utils.utils;

import java.util.ArrayList;

public class Shop_Dialog extends DialogFragment implements View.OnClickListener {

    SharedPreferences prefs;
    /**
     * Static, so one value is shared by every instance; newInstance sets it and onViewCreated
     * passes it to getSlides as a string.
     */
    public static int idShop;
    private  static final int DIALOG_DOWNLOAD = 1;
    private static final String TAG = "ShopDialog.java";
    TextView txtTitoloDialog;
    RecyclerView listaShops;
    ListView listaSpa;
    /**
     * Index of the slide in view; it stays -1 until setSlides sets it to 0 after the load.
     */
    int counter = -1;
    HinfoFunctions hInfo;
    String res = "no";
    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the UI thread;
     * null until the first load finishes.
     */
    ArrayList<MediaOggetto> m;

    private static ProgressDialog pDialog;


    private ArrayList<MenuOggetto> mMenuSpa;
    private MenuRistoranteAdatper mAdapterListinoSpa;
    private TextView tv_titoloProdotto;

    ArrayList<ShoppingOggetto> shops;

    /**
     * Must be set through newInstance before the view is built, because onViewCreated calls
     * shop.getTitle() without a null check.
     */
    static ShoppingOggetto shop;
    ImageButton btnPrev,btnNext,btnBurger;
    DatabaseHandler dbh;

    /**
     * dismiss and onDestroyView cast this to MainActivity, so newInstance must be given that
     * activity.
     */
    public static Context c;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, hence the check
        // before sizing the window.
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * The shop, context and id go into static fields, not the argument bundle, so a later call
     * replaces them for every instance.
     */
    public static Shop_Dialog newInstance(Context context,ShoppingOggetto oggetto, int idshop) {
        Shop_Dialog frag = new Shop_Dialog();
        shop = oggetto;
        c = context;
        idShop = idshop;
        Bundle args = new Bundle();
        args.putString("server", "");
        frag.setArguments(args);
        return frag;
    }

    public Shop_Dialog newInstance(String title) {
        Shop_Dialog frag = new Shop_Dialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shop, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Hides the navigation and status bars; with IMMERSIVE_STICKY a swipe shows them only for
        // a moment.
        view.findViewById(R.id.relativeLayout).setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        btnBurger = (ImageButton) view.findViewById(R.id.btnBurger);
        btnBurger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Shop_Dialog.this.dismiss();
            }
        });

        btnNext = (ImageButton) view.findViewById(R.id.btnShopNext);
        btnPrev = (ImageButton) view.findViewById(R.id.btnShopPrev);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only after the async load, hence the null checks; with 3
                // slides counter goes 0, 1, 2 and then stays at 2.
                if (listaShops!=null && listaShops.getAdapter()!=null) {
                    if (counter < listaShops.getAdapter().getItemCount() - 1) {
                        ++counter;
                        setCounter(counter);
                        utils.SlideDown(listaShops, counter);
                    }
                }
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0, or at -1 before loading, counter is clamped to 0 and the list still
                // scrolls to the first slide.
                if (counter > 0) {
                    --counter;
                    setCounter(counter);
                    utils.SlideDown(listaShops, counter);
                } else {
                    counter = 0;
                    setCounter(counter);
                    utils.SlideDown(listaShops, counter);
                }
            }
        });

        txtTitoloDialog = (TextView) view.findViewById(R.id.txtTitoloDialog);
        // This title shows at once; getSlides later replaces it with the title read from the
        // database.
        String strtext = shop.getTitle();
        txtTitoloDialog.setText(strtext);



        listaShops = (RecyclerView) view.findViewById(R.id.recyclerView);
        listaShops.setHasFixedSize(false);
        // A horizontal layout places the slides side by side for the next and previous buttons.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listaShops.setLayoutManager(layoutManager);
        listaShops.setItemAnimator(new DefaultItemAnimator());


        if (getDialog() != null) {
            Window window = this.getDialog().getWindow();
            if (window != null) {
                // Fills the screen from the top, and with dimAmount 0 and FLAG_DIM_BEHIND cleared,
                // what lies behind the dialog is not darkened.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.TOP;
                params.dimAmount = 0;
                // Remove FLAG_DIM_BEHIND
                params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(params);
            }
        }

        ((MainActivity) getActivity()).setFullscreen();

        // The id goes in as a string and doInBackground turns it back into a number with
        // Integer.valueOf.
        new getSlides().execute(String.valueOf(idShop),"");

    }

    public OnMyDialogResult_media mDialogResult;

    public void setDialogResult(OnMyDialogResult_media dialogResult){
        mDialogResult = dialogResult;
    }

    public interface OnMyDialogResult_media{
        void finish(String result);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    /**
     * Any negative value is stored as 0, so counter never drops below the first slide through this
     * method.
     */
    public void setCounter(int ct) {
        if (ct < 0) {
            ct = 0;
        }
        Log.d("COUNTER:", String.valueOf(counter));
        counter = ct;
    }


    private void setSlides(ArrayList<MediaOggetto> m) {
        // An empty list leaves the current adapter and counter untouched.
        if (m.size() > 0) {
            GallerySlideAdapter adapter = new GallerySlideAdapter(getContext(), m);
            listaShops.setAdapter(adapter);
            setCounter(0);
        }
    }


    public class getSlides extends AsyncTask<String, String, String> {
        private String idshop;
        Bitmap bmp;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, which needs dbh to be ready.
            dbh= new DatabaseHandler(getContext());

        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (m != null && m.size() > 0)
                setSlides(m);

        }


        @Override
        protected String doInBackground(String... strings) {
            idshop = strings[0];

            // Any exception, such as a non-numeric id failing Integer.valueOf, is printed and m
            // keeps its earlier value, so onPostExecute may show nothing new.
            try {

                shops = dbh.getShops();
                final ShoppingOggetto s = dbh.getShopping(idshop);
                // Views may only be changed on the UI thread, so the title update is posted to the
                // text view's queue.
                txtTitoloDialog.post(new Runnable() {
                    @Override
                    public void run() {
                        txtTitoloDialog.setText(s.getTitle());
                    }
                });
                // Media rows are looked up by the location type "shopping" and the numeric shop
                // id.
                m = dbh.getMediaGalleryLocationID("shopping", Integer.valueOf(idshop));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // onPostExecute reads the field m, not this return value.
            return null;
        }
    }

    @Override
    public void dismiss() {
        // After the dialog closes, fullscreen is applied again on the activity stored in c.
        super.dismiss();
        ((MainActivity) c).setFullscreen();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void onDestroyView() {
        // Fullscreen is also applied again when the view is torn down, which can happen without
        // dismiss being called.
        super.onDestroyView();
        ((MainActivity) c).setFullscreen();
    }
}
