/*
 * Binds a list of excursions to RecyclerView rows that alternate between two layouts, showing
 * name, description, contact number, euro price and next date. When both Wi-Fi and a network
 * connection are reported, onBindViewHolder shows the row's WebView and starts a loadingMaps task;
 * the task turns the item's image into an inline HTML page in the background, then loads a static
 * map image or that page. Otherwise the row shows a fixed drawable in the ImageView instead.
 * Tapping the map label opens Google Maps at the item's coordinates, and tapping the description
 * opens an Escursione_Dialog for that item.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.dialog.Escursione_Dialog;
import com.calrira.digital.luxury.object.EscursioneOggetto;
import com.calrira.digital.luxury.object.MediaOggetto;
import com.calrira.digital.luxury.utils.utils;

import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class GalleryEscursioniAdapter extends RecyclerView.Adapter<GalleryEscursioniAdapter.ViewHolder> {
    private Context context;
    private ArrayList<EscursioneOggetto> galleryList;
    /**
     * Holds only the most recent dialog; each description tap builds a new one and overwrites this
     * reference.
     */
    private Escursione_Dialog dlg_media; //dialog info
    ProgressBar pgBlockView;
    /**
     * The list is kept by reference, so getItemCount, binding and the background task all read the
     * caller's list directly.
     */
    public GalleryEscursioniAdapter(Context context, ArrayList<EscursioneOggetto> galleryList) {
        this.galleryList = galleryList;
        this.context = context;

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    // even and odd rows use alternating layouts
    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // View type 0 (even positions such as 0 and 2) inflates the sx layout, and type 1 (odd
        // positions such as 1 and 3) inflates the dx layout.
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.itemlist_escursionemapsxrc, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.itemlist_escursionemapdxrc,viewGroup,false);

        }
        // Replaces the constructor's context with the parent's, so later preference reads, string
        // lookups and dialogs use the RecyclerView's context.
        context=viewGroup.getContext();
        ViewHolder rcv = new ViewHolder(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {



        final EscursioneOggetto escursione = galleryList.get(position);

        SharedPreferences pref;
        // Each read falls back to the given literal when its key is absent; only latitude,
        // longitude and zoom are used further on, as myPos and the zoom argument.
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        String latitudine = pref.getString("preferenze_latitudinee","45");
        String longitudine = pref.getString("preferenze_longitudine","19");
        String zoom = pref.getString("preference_zoom","7");
        String map = pref.getString("preference_GOOGLEMAPS","45");
        final String orari = escursione.getDate();
        String nome = escursione.getName();
        final String description = escursione.getDescription();
        Float price = escursione.getPrice();





        // With Locale.ITALY the price is formatted as euros with a comma decimal, for example 12.5
        // becomes "12,50 €".
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.ITALY);
        String currency = format.format(price);
        String finalprice = context.getString(R.string.txtforPrice) + ": " + currency;
        String number = escursione.getNumber();

        viewHolder.tv_titolo.setText(nome);
        viewHolder.tv_info.setText(description);
        viewHolder.tv_number.setText(context.getString(R.string.txtforInfo)+" : "+number);
        viewHolder.tv_map.setText(context.getString(R.string.txtMap));
        viewHolder.tv_price.setText(finalprice);
        viewHolder.tv_orari.setText(context.getString(R.string.txtEscursioneProssimaData) + " : "+ orari);
        viewHolder.tv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("CLICK MAP", "onClick: ");
                // The map intent is built only when both checks pass, so offline taps do nothing.
                if(utils.isNetworkConnected(context)  && utils.isWifiConnected(context)) {
                    Uri gmmIntentUri = Uri.parse("geo:"+escursione.getGpsLatitude()+","+escursione.getGpsLongitude());
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // resolveActivity returns null when Google Maps is not installed; the check
                    // avoids starting an activity that cannot be found.
                    if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(mapIntent);
                    }
                }
            }
        });


        viewHolder.tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is created on every tap, bound to this row's item and its id.
                dlg_media = new Escursione_Dialog(context,escursione, escursione.getId());
                dlg_media.show();
                dlg_media.setDialogResult(new Escursione_Dialog.OnMyDialogResult_media() {
                    public void finish(String result) {

                    }
                });
            }
        });

        // myPos is the stored position, used in loadingMaps as the blue marker.
        String myPos = latitudine+","+longitudine;
        try {
            String pos = escursione.getGpsLatitude() + "," + escursione.getGpsLongitude();
            // Both Wi-Fi and network must be reported before the WebView is shown; otherwise the
            // row falls back to the static image.
            if (utils.isWifiConnected(context) && utils.isNetworkConnected(context)) {
                viewHolder.map.setVisibility(View.VISIBLE);
                viewHolder.gallery.setVisibility(View.GONE);
                // The argument order is coordinates, position as text, stored position, zoom;
                // doInBackground reads args[0] to args[3] in exactly this order.
                new loadingMaps(viewHolder.map,context,viewHolder.pgBlock).execute(pos, String.valueOf(position), myPos, zoom);
            } else {
                viewHolder.map.setVisibility(View.GONE);
                viewHolder.gallery.setVisibility(View.VISIBLE);
                viewHolder.gallery.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_video));
                // In the offline branch no task runs, so the spinner is hidden here rather than in
                // onPostExecute.
                viewHolder.pgBlock.setVisibility(ProgressBar.INVISIBLE);

            }

        } catch (Exception ex) {
            // Any exception while binding is only printed; the row keeps whatever visibility it
            // had been given before the failure.
            ex.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets text, listeners
     * and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView gallery=null;
        private TextView tv_orari=null;
        private TextView tv_map=null;
        private TextView tv_web=null;
        private TextView tv_titolo=null;
        private TextView tv_price=null;
        private TextView tv_info=null;
        private TextView tv_number=null;
        private WebView map=null;
        private ProgressBar pgBlock=null;


        public ViewHolder(View view) {
            super(view);
            pgBlock = (ProgressBar) view.findViewById(R.id.pgBlock1);
            tv_titolo = (TextView) view.findViewById(R.id.txtTitleescursionemap);
            gallery=(ImageView)view.findViewById(R.id.gallery);
            tv_info = (TextView) view.findViewById(R.id.txtDescriptionEscursionemap);
            tv_number =(TextView)view.findViewById(R.id.txtNumberEscursionemap);
            tv_price = (TextView) view.findViewById(R.id.txtPriceEscursionemap);
            tv_orari = (TextView) view.findViewById(R.id.txtDataEscursionemap);
            map = (WebView) view.findViewById(R.id.map);
            tv_map = (TextView) view.findViewById(R.id.txtOpenEscursionemap);
        }



    }



    /**
     * Runs once per bound online row: doInBackground builds an HTML page with the item's image
     * embedded as a data URI, and onPostExecute loads either the static map URL or that page into
     * the row's WebView.
     */
    private class  loadingMaps extends AsyncTask<String, String, String> {
        GoogleMap map;
        private String title,coordinate,mypos,zoom;
        Bitmap bitmap;
        private DatabaseHandler dbh;
        Integer position;
        Context context;
        ArrayList<MediaOggetto> m;
        WebView mMapView;
        ProgressBar pg1;
        String html="";


        /**
         * Keeps the row's WebView and spinner so onPostExecute can update that same row.
         */
        public loadingMaps(WebView gl,Context context, ProgressBar pg) {
            this.mMapView = gl;
            this.context = context;
            this.pg1 = pg;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            // A cancelled task returns "0", which makes onPostExecute skip loading and only hide
            // the spinner.
            if (isCancelled()) return "0";
            coordinate = args[0];
            // The position arrives as text and is parsed back, for example "3" becomes 3, to fetch
            // the item from the adapter's list.
            position =Integer.valueOf(args[1]);

            mypos = args[2];
            zoom = args[3];
            EscursioneOggetto escursione = galleryList.get(position);
            title = escursione.getName();
            Bitmap bitmap = escursione.getImg();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,byteArrayOutputStream);
            String html = "<html><body><img src='{IMAGE_PLACEHOLDER}' /></body></html>";

            byte[] byteArray = byteArrayOutputStream.toByteArray();
            String imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

            String image = "data:image/png;base64,"+imageBase64;
            // The local html shadows the field, so the filled page must be stored through
            // this.html for onPostExecute to see it.
            this.html = html.replace("{IMAGE_PLACEHOLDER}",image);
            return "1";
        }


        protected void onPostExecute(String result) {
            // Only a completed background run, which returns "1", loads content.
            if (result.equals("1")) {
                pgBlockView = pg1;
                // Wi-Fi is checked again here because the connection may change while the task
                // runs; if it is gone, the embedded image page is shown instead of the map.
                if (utils.isWifiConnected(context))  {
                    // coordinate has the form "lat,long", e.g. "45.4,9.1", which splits into
                    // ["45.4", "9.1"].
                    String[] pos = coordinate.split(",");
                    String latA = pos[0];
                    String longA = pos[1];
                    Log.d("COORDINATE:", coordinate);
                    // Setting a plain WebViewClient keeps page loads inside this WebView instead
                    // of handing them to another app.
                    mMapView.setWebViewClient(new WebViewClient());
                    mMapView.getSettings().setJavaScriptEnabled(true);
                    mMapView.getSettings().setGeolocationEnabled(true);

                    mMapView.getSettings().setBuiltInZoomControls(true);
                    mMapView.getSettings().setDisplayZoomControls(false);


                    // The map is centred on the item's coordinates at a size of 600x300; the
                    // "Siamo qui" marker sits on the stored hotel position.
                    String url = "https://maps.googleapis.com/maps/api/staticmap?center=" + latA + "," + longA + "&zoom=" + zoom + "&size=600x300&maptype=roadmap&key=YOUR_API_KEY&markers=color:red|label:" + Uri.encode(title) + "|" + latA + "," + longA + "&markers=color:blue|label:Siamo qui|" + mypos + "&";
                    Log.d("URL:", url);
                    mMapView.loadUrl(url);

                }else{

                    // The page is loaded from memory with an asset base URL; the image is inline,
                    // so nothing is fetched from the network.
                    mMapView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", "");
                }
            }
            // Runs for every result, so the spinner is hidden even when nothing was loaded.
            pg1.setVisibility(ProgressBar.INVISIBLE);


        }

    }



}
