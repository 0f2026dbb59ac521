/*
 * Binds a list of place items to list rows that alternate between two layouts by position parity.
 * Each row shows name, description, contact number, price, opening hours, distance, website and a
 * map area. getView inflates a row once, keeps its child views in a holder set as the view tag,
 * and reads them back when the row is recycled. It then fills the texts and attaches click
 * handlers that open the website or the Google Maps app only when the network and Wi-Fi are both
 * connected. With Wi-Fi it shows the WebView and starts a loadingMaps task, which turns the item's
 * image into a PNG data URI off the main thread and then loads either a static map URL or that
 * inline HTML; without Wi-Fi a fixed drawable shows instead. The guida field is written by every
 * getView call and read by the task in the background.
 */
package com.calrira.digital.luxury.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.model.GuidaOggettoRCViewHolder;
import com.calrira.digital.luxury.object.GuidaOggetto;
import com.calrira.digital.luxury.object.MediaOggetto;
import com.calrira.digital.luxury.utils.utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GuidaRCAdapter extends ArrayAdapter<GuidaOggetto> {
    private Context mcontext;
    private GuidaOggetto guida;
    private List<GuidaOggetto> listaGuide;
    private String titleMAP;
    private String distanzaMAP;

    /**
     * layout inflater
     */
    private LayoutInflater inflater;
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private Bundle bundle;
    ProgressBar pgBlockView;
    MapView Mymap;
    ArrayList<MediaOggetto> m;
    DatabaseHandler dbh;
    int counter = 1;
    private String v;
    private int selectedPos=-1;//storing the currently-selected position


    public GuidaRCAdapter(Context context, List<GuidaOggetto> listaGuide) {
        super(context, R.layout.itemlist_guidadxrc, R.id.txtTitleGuida, listaGuide);
        // cache the LayoutInflate to avoid asking for a new one each time
        inflater = LayoutInflater.from(context);
        mcontext = context;
        this.listaGuide = listaGuide;
    }

    public GuidaRCAdapter(Context context, List<GuidaOggetto> listaGuide, Bundle savedInstanceState) {
        super(context, R.layout.itemlist_guidadxrc, R.id.txtTitleGuida, listaGuide);
        // cache the LayoutInflate to avoid asking for a new one each time
        inflater = LayoutInflater.from(context);
        mcontext = context;
        this.listaGuide = listaGuide;
        bundle = savedInstanceState;
    }

    @Override
    public int getViewTypeCount() {
        // Two row types let the list recycle only views built from the same layout, so a
        // convertView passed back to getView matches the type of its position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // alternate the two row layouts
        if (position % 2 == 0) {
            return 0;
        }

        return 1;
    }

    public int getSelectedPosition() {
        return selectedPos;
    }

    public void setSelectedPosition(int pos){
        selectedPos=pos;
        // inform the view of this change
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int viewType = getItemViewType(position);
        // The current item goes into the shared guida field, which loadingMaps reads later; the
        // click listeners use a final local copy made below.
        this.guida = getItem(position);
        dbh = new DatabaseHandler(getContext());


        TextView tv_titolo = null;
        ImageView gallery = null;
        TextView tv_info = null;
        TextView tv_number = null;
        TextView tv_price = null;
        TextView tv_orari = null;
        TextView tv_distanza = null;
        TextView tv_web = null;
        WebView map = null;
        TextView tv_map = null;
        GuidaOggettoRCViewHolder holder = null;
        ProgressBar pgBlock = null;


        // A null convertView means no recycled row is available, so the layout for this position's
        // type is inflated and its child views are looked up once and kept in a holder.
        if (convertView == null) {
            if (viewType == 0) {
                // Type 0 uses itemlist_guidasxrc and type 1 uses itemlist_guidadxrc; both layouts
                // need the same view ids, since the same lookups run for each.
                convertView = inflater.inflate(R.layout.itemlist_guidasxrc, null);
                pgBlock = (ProgressBar) convertView.findViewById(R.id.pgBlock1);



                // crea e assegna valori
                tv_titolo = (TextView) convertView.findViewById(R.id.txtTitleGuida);
                gallery = (ImageView) convertView.findViewById(R.id.gallery);
                tv_info = (TextView) convertView.findViewById(R.id.txtDescriptionGuida);
                tv_number = (TextView) convertView.findViewById(R.id.txtNumberGuida);
                tv_price = (TextView) convertView.findViewById(R.id.txtPriceGuida);
                tv_orari = (TextView) convertView.findViewById(R.id.txtOrariGuida);
                tv_distanza = (TextView) convertView.findViewById(R.id.txtDistanzaGuida);
                tv_web = (TextView) convertView.findViewById(R.id.txtWebsiteGuida);
                map = (WebView) convertView.findViewById(R.id.map);
                tv_map = (TextView) convertView.findViewById(R.id.txtOpenGuida);

                // crea il view holder e lega il contenuto di questo itemview
                holder = new GuidaOggettoRCViewHolder(tv_titolo, tv_info, tv_number, tv_price, gallery, pgBlock, tv_orari, tv_distanza, tv_web, map, tv_map);

            } else if (viewType == 1) {
                convertView = inflater.inflate(R.layout.itemlist_guidadxrc, null);
                pgBlock = (ProgressBar) convertView.findViewById(R.id.pgBlock1);



                // crea e assegna valori
                tv_titolo = (TextView) convertView.findViewById(R.id.txtTitleGuida);
                gallery = (ImageView) convertView.findViewById(R.id.gallery);
                tv_info = (TextView) convertView.findViewById(R.id.txtDescriptionGuida);
                tv_number = (TextView) convertView.findViewById(R.id.txtNumberGuida);
                tv_price = (TextView) convertView.findViewById(R.id.txtPriceGuida);
                tv_orari = (TextView) convertView.findViewById(R.id.txtOrariGuida);
                tv_distanza = (TextView) convertView.findViewById(R.id.txtDistanzaGuida);
                tv_web = (TextView) convertView.findViewById(R.id.txtWebsiteGuida);
                map = (WebView) convertView.findViewById(R.id.map);
                tv_map = (TextView) convertView.findViewById(R.id.txtOpenGuida);

                // crea il view holder e lega il contenuto di questo itemview
                holder = new GuidaOggettoRCViewHolder(tv_titolo, tv_info, tv_number, tv_price, gallery, pgBlock, tv_orari, tv_distanza, tv_web, map, tv_map);

            }

            // tag into guidaView
            convertView.setTag(holder);
            view = convertView;

        } else {
            // A recycled row already carries the holder set as its tag when it was created, so the
            // child views come from there without new findViewById calls.
            GuidaOggettoRCViewHolder viewHolder = (GuidaOggettoRCViewHolder) convertView.getTag();
            tv_titolo = viewHolder.getTvTitle();
            gallery = viewHolder.getGallery();
            tv_info = viewHolder.getTvInfo();
            tv_price = viewHolder.getTvPrice();
            tv_number = viewHolder.getTvNumber();
            tv_orari = viewHolder.getTv_orari();
            map = viewHolder.getMap();
            tv_distanza = viewHolder.getTv_distanza();
            tv_web = viewHolder.getTv_web();
            pgBlock = viewHolder.getPgBlock1();
            tv_map = viewHolder.getTv_map();
            view = convertView;
        }

        // the listeners below keep the item of this row
        final GuidaOggetto guida = this.guida;
        // A null item leaves a recycled row showing the texts and listeners from its previous
        // bind.
        if (guida!=null){


            String latitudine = guida.getGpsLatitude().toString();
            String longitudine = guida.getGpsLongitude().toString();


            String orari = guida.getOrari();



            // For a distance of "3,2" the text reads "Distanza dall'Hotel: 3,2 Km".
            String dist = "Distanza dall'Hotel: "+guida.getDistance()+" Km";


            String web = guida.getWeb();
            String nome = guida.getName();
            String description = guida.getDescription();
            Float price = guida.getPrice();
            // Concatenating the Float gives its decimal form, so a price of 25 ends in "Eur:
            // 25.0", and a null price shows "null".
            String finalprice = getContext().getString(R.string.txtforPrice)+ " Eur: "+price;
            String number = guida.getNumber();


            tv_titolo.setText(nome);
            tv_info.setText(description);
            tv_number.setText(getContext().getString(R.string.txtforInfo)+" : "+number);
            tv_distanza.setText(dist);
            tv_distanza.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("CLICK","CLICK");
                }
            });
            tv_map.setText(getContext().getString(R.string.txtMap));

            tv_price.setText(finalprice);
            tv_orari.setText(getContext().getString(R.string.txtOrari)+" : "+orari);
            tv_web.setText(web);
            tv_web.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The website opens only when both checks pass and the stored address is not
                    // the empty string; otherwise the click does nothing.
                    if (utils.isNetworkConnected(getContext())&& utils.isWifiConnected(getContext())){
                        if (!"".equals(guida.getWeb())){
                            String url = guida.getWeb();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            mcontext.startActivity(i);
                        }
                    }


                }
            });
            tv_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("CLICK MAP", "onClick: ");
                    if (utils.isNetworkConnected(getContext()) && utils.isWifiConnected(getContext())) {
                        guida.getDistance().split(",");
                        String latA = guida.getGpsLatitude().toString();
                        String longA = guida.getGpsLongitude().toString();
                        // creiamo la nostra stringa di coordinate
                        Uri gmmIntentUri = Uri.parse("geo:" + latA + "," + longA);
                        // creiamo il nostro intento
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Setting the package targets the Google Maps app alone; if it is not
                        // installed, resolveActivity returns null and the click does nothing.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        // tentiamo di far partire l'activity
                        if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            mcontext.startActivity(mapIntent);
                        }

                    }
                }
            });

            // myPos and pos both hold "lat,lng" built from the same coordinates; pos becomes the
            // task's first argument, which onPostExecute splits on the comma.
            String myPos = latitudine+","+longitudine;
            try {
                String pos = guida.getGpsLatitude() + "," + guida.getGpsLongitude();
                // In any state other than network and Wi-Fi both connected, the drawable is shown
                // and the progress bar is hidden here, since no task runs to hide it.
                if (utils.isWifiConnected(mcontext) && utils.isNetworkConnected(mcontext)) {
                    map.setVisibility(View.VISIBLE);
                    gallery.setVisibility(View.GONE);
                    // The task gets this row's WebView and progress bar; its arguments are, in
                    // order, the coordinates, the item name used as the marker label, and myPos.
                    loadingMaps mt = new loadingMaps(map,getContext(),pgBlock);
                    mt.execute(pos,nome,myPos);
                } else {
                    map.setVisibility(View.GONE);
                    gallery.setVisibility(View.VISIBLE);
                    gallery.setImageBitmap(BitmapFactory.decodeResource(mcontext.getResources(),R.drawable.ic_video));
                    pgBlock.setVisibility(View.INVISIBLE);

                }
            }catch (Exception ex){
                ex.printStackTrace();
            }


        }




        // ritorna la view che poi rappresentera l'item
        return view;
    }







    /**
     * Runs one map load per bound row: doInBackground builds the image HTML off the main thread
     * and onPostExecute loads the WebView on the main thread.
     */
    private class loadingMaps extends AsyncTask<String, String, String>{

        private DatabaseHandler dbh;
        ProgressBar pg1;
        ArrayList<MediaOggetto> m;
        GoogleMap map;
        String html = "";
        private String coordinate;
        private String mypos;
        Bitmap bitmap;
        Context context;

        WebView mMapView;
        private String title;
        public loadingMaps(WebView gl,Context context,ProgressBar pg){
            mMapView = gl;
            this.context = context;
            pg1 = pg;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            // A task already cancelled returns "0" and skips the encoding; onPostExecute loads
            // content only for "1".
            if (isCancelled())
                return "0";
            coordinate = args[0];
            title = args[1];
            mypos = args[2];

            // guida is the adapter's field set by getView, not a value passed to the task.
            Bitmap bitmap = guida.getImg();

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

            String html = "<html><body><img src='{IMAGE_PLACEHOLDER}' /></body></html>";


            byte[] byteArray = byteArrayOutputStream .toByteArray();
            String imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            // Prefixing the base64 bytes with the PNG data URI scheme lets the img tag show the
            // image without any file or network access.
            String image = "data:image/png;base64," + imageBase64;

            // The finished HTML is kept in the html field, which onPostExecute loads when Wi-Fi is
            // off at that moment.
            this.html = html.replace("{IMAGE_PLACEHOLDER}", image);

            return "1";

        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("1")) {
                // The outer pgBlockView field ends up holding the progress bar of whichever task
                // finished last.
                pgBlockView = pg1;



                // Wi-Fi is checked again because it may have dropped after getView started the
                // task; in that case the inline image HTML is loaded instead of the map.
                if (utils.isWifiConnected(getContext())) {

                    // coordinate must hold "lat,lng". For example, "45.46,9.19" splits into "45.46"
                    // and "9.19". Without a comma, index 1 throws.
                    String[] positionMaps = coordinate.split(",");
                    String latA = positionMaps[0];
                    String longA = positionMaps[1];
                    Log.d("COORDINATE:",coordinate);
                    // A plain WebViewClient keeps page loads inside this WebView rather than
                    // handing them to another app.
                    mMapView.setWebViewClient(new WebViewClient());
                    mMapView.getSettings().setJavaScriptEnabled(true);
                    mMapView.getSettings().setGeolocationEnabled(true);

                    // The static map is centred on the item at zoom 7 and 1024x768, with a red
                    // marker labelled by the URI-encoded item name and a blue one labelled "Siamo
                    // qui", both at the item's coordinates.
                    String url = "https://maps.googleapis.com/maps/api/staticmap?center="+latA+","+longA+"&zoom=7&size=1024x768&maptype=roadmap&key=YOUR_API_KEY" +
                            "&markers=color:red|label:"+Uri.encode(title)+"|"+latA+","+longA+"" +"" +"&markers=color:blue|label:Siamo qui|"+latA+","+longA+"&";
                    mMapView.loadUrl(url);


                } else {

                    // The base URL lets relative references resolve under the app's assets; the
                    // image itself is inline in the HTML.
                    mMapView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", "");

                }

            }
            // The progress bar is hidden whatever the result, including "0".
            pg1.setVisibility(View.INVISIBLE);

        }


    }

  
}
