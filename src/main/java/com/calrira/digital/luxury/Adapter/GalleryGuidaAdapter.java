/*
 * Shows a list of GuidaOggetto entries in a RecyclerView, with even and odd rows using mirrored
 * layouts. Each bind fills the text views and sets tap handlers that open the guide's web address
 * or a maps app. When both Wi-Fi and network checks pass, it starts a loadingMaps task on the
 * row's WebView. Otherwise it shows a fixed drawable instead. The task reads the guide again from
 * galleryList by adapter position and builds a fallback HTML page with the guide's bitmap inlined.
 * On the UI thread it loads either a static map image URL or that page, then hides the row's
 * progress bar. The context field is replaced by the parent's context on every onCreateViewHolder,
 * and bind and the task both use it.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.dialog.Escursione_Dialog;
import com.calrira.digital.luxury.object.GuidaOggetto;
import com.calrira.digital.luxury.object.MediaOggetto;
import com.calrira.digital.luxury.utils.utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class GalleryGuidaAdapter extends RecyclerView.Adapter<GalleryGuidaAdapter.ViewHolder>  {
    private ArrayList<GuidaOggetto> galleryList;
    private Context context;


    private Escursione_Dialog dlg_media;

    /**
     * Set by each loadingMaps task when it finishes, so it holds the progress bar of the most
     * recently completed map load rather than that of any particular row.
     */
    ProgressBar pgBlockView;


    /**
     * Only calls the base implementation, so the adapter supplies no per-item ids of its own.
     */
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so the caller's later changes
     * show through. Both binding and the background task index into it.
     */
    public GalleryGuidaAdapter(Context context, ArrayList<GuidaOggetto> galleryList) {
        this.galleryList = galleryList;
        this.context = context;

    }

    // Alternates the left and right layouts
    public int getItemViewType(int position) {

        // Positions 0, 2, 4 give type 0 and positions 1, 3, 5 give type 1, so the two layouts
        // strictly alternate down the list.
        return position % 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = null;
        // Type 0 inflates itemlist_guidasxrc, and any other value inflates itemlist_guidadxrc.
        // Both layouts must define every view id that ViewHolder looks up.
        if (viewType == 0)
            v  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemlist_guidasxrc, viewGroup, false);
        else
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemlist_guidadxrc, viewGroup, false);

        // Replaces the constructor's context with the parent view's context. Bind-time preference
        // reads, string lookups and startActivity calls then use it.
        context = viewGroup.getContext();
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        int viewType = viewHolder.getItemViewType();
        final GuidaOggetto guida = galleryList.get(position);

        final Integer idGuida = guida.getId();

        // Missing preference keys fall back to defaults. The device position then becomes "45,19"
        // and the zoom "7", and both are passed on to the map task.
        SharedPreferences sh1 = PreferenceManager.getDefaultSharedPreferences(context);
        String latitudine = sh1.getString("preferenze_latitudinee", "45");
        String longitudine = sh1.getString("preferenze_longitudine", "19");
        String zoom = sh1.getString("preference_zoom", "7");
        String preference_GoogleMaps =  sh1.getString("preference_GOOGLEMAPS","45");

        String orari = guida.getOrari();
        String nome = guida.getName();
        String description = guida.getDescription();
        Float price = guida.getPrice();

        // String.valueOf on the Float prints it as Java formats it, so a price of 12.5 shows as
        // "<txtforPrice> Euro: 12.5".
        String finalprice = context.getString(R.string.txtforPrice) + " Euro: " + String.valueOf(price);

        String dist = "Distanza dall'Hotel: " + String.valueOf(guida.getDistance()) + " Km";

        final String number = guida.getNumber();
        final String web = guida.getWeb();

        viewHolder.tv_web.setText( web  );

        viewHolder.tv_web.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opens only when both connectivity checks pass and the stored address is
                // not the empty string. In any other case the tap does nothing.
                if (utils.isNetworkConnected(context) && utils.isWifiConnected(context)) {
                    if(!"".equals(guida.getWeb())) {
                        String url = guida.getWeb();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        context.startActivity(i);
                    }
                }
            }
        });

        viewHolder.tv_distanza.setText( dist );
        viewHolder.tv_titolo.setText( nome );
        viewHolder.tv_info.setText( description );
        viewHolder.tv_number.setText( context.getString(R.string.txtforInfo)  + " : " + number );
        viewHolder.tv_map.setText(  context.getString(R.string.txtMap) );
        viewHolder.tv_price.setText( finalprice );
        viewHolder.tv_orari.setText( context.getString(R.string.txtEscursioneProssimaData)  + " : " + orari);


        viewHolder.tv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("CLICK MAP", "onClick: ");
                if (utils.isNetworkConnected(context) && utils.isWifiConnected(context)) {
                    // Builds a geo URI such as "geo:45.1,12.3" and targets only the Google Maps
                    // package. The resolveActivity check skips startActivity when no installed app
                    // handles it, which would otherwise throw ActivityNotFoundException.
                    Uri gmmIntentUri = Uri.parse("geo:" + guida.getGpsLatitude() + "," + guida.getGpsLongitude());
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(mapIntent);
                    }
                }
            }
        });



        try {

            // Both positions are joined as "lat,long" strings. With default preferences, myPos is
            // "45,19".
            String myPos = latitudine + "," + longitudine;
            String pos = guida.getGpsLatitude() + "," + guida.getGpsLongitude();

            // The task reads its four arguments by index, so their order here must match
            // doInBackground: guide position, adapter position as text, device position, zoom.
            if( utils.isWifiConnected(context) && utils.isNetworkConnected(context)) {
                viewHolder.map.setVisibility(View.VISIBLE);
                viewHolder.gallery.setVisibility(View.GONE);
                new loadingMaps(viewHolder.map, context, viewHolder.pgBlock).execute(pos, String.valueOf(position), myPos, zoom);
            }
            else
            {
                // No task runs on this path, so the progress bar is hidden here. Otherwise it
                // would stay visible.
                viewHolder.map.setVisibility(View.GONE);
                viewHolder.gallery.setVisibility(View.VISIBLE);
                viewHolder.gallery.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_video));
                viewHolder.pgBlock.setVisibility(View.INVISIBLE);
            }

        }
        catch (Exception ex)
        {
            // Any failure during setup is only printed, so the row keeps whatever visibility state
            // it reached before the exception.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView gallery = null;
        private TextView tv_orari = null;
        private TextView tv_map = null;
        private TextView tv_web = null;
        private TextView tv_titolo = null;
        private TextView tv_price = null;
        private TextView tv_info = null;
        private TextView tv_distanza = null;
        private TextView tv_number = null;
        private WebView map = null;
        private ProgressBar pgBlock = null;


        /**
         * Looks up every child view once per holder. The IDs are shared by both row layouts, which
         * is what lets a single ViewHolder class serve both view types.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            pgBlock = (ProgressBar) itemView.findViewById(R.id.pgBlock1);

            tv_titolo = (TextView)itemView.findViewById(R.id.txtTitleGuida);

            gallery = (ImageView) itemView.findViewById(R.id.gallery);

            tv_info = (TextView)itemView.findViewById(R.id.txtDescriptionGuida);
            tv_number = (TextView)itemView.findViewById(R.id.txtNumberGuida);
            tv_price = (TextView)itemView.findViewById(R.id.txtPriceGuida);
            tv_orari = (TextView)itemView.findViewById(R.id.txtOrariGuida);
            tv_distanza = (TextView)itemView.findViewById(R.id.txtDistanzaGuida);
            tv_web = (TextView)itemView.findViewById(R.id.txtWebsiteGuida);
            map = (WebView)itemView.findViewById(R.id.map);

            tv_map = (TextView)itemView.findViewById(R.id.txtOpenGuida);
        }
    }


    /**
     * Fetches nothing over the network itself. The background step only prepares an HTML page, and
     * onPostExecute decides which content the WebView loads.
     */
    private class loadingMaps extends AsyncTask<String, String, String> {
        private DatabaseHandler dbh;
        ProgressBar pg1;
        Bitmap bitmap;
        String html = "";
        ArrayList<MediaOggetto> m;
        WebView mMapView;
        private String coordinate;
        private String title;
        private String zoom;
        private String mypos;
        GoogleMap map;
        Integer position;

        Context context;
        public loadingMaps(WebView gl, Context context, ProgressBar pg) {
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

            // A task cancelled before it starts returns "0", so no page is built or loaded for it.
            if (isCancelled()) {
                return "0";
            }

            // Stores the arguments in fields because onPostExecute needs them later to build the
            // map URL.
            coordinate = args[0];
            position = Integer.valueOf(args[1]);
            mypos = args[2];
            zoom = args[3];

            // position is the adapter position, so the list must still have that index when
            // the task runs.
            GuidaOggetto guida = galleryList.get(position);
            title = guida.getName();

            // Re-encodes the guide's bitmap as PNG in memory. PNG is lossless, so the quality
            // argument of 100 has no effect on the output.
            Bitmap bitmap = guida.getImg();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);


            // The page is a single img tag whose source is replaced by a data URI below, so the
            // image needs no file or network access.
            html = "<html>"+ "<body>" +
                    "<img src='{IMAGE_PLACEHOLDER}' />" +
                    "</body>" + "</html>";

            byte[] byteArray = byteArrayOutputStream.toByteArray();

            String imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            String image = "data:image/png;base64," + imageBase64;
            // The result is "data:image/png;base64,<encoded bytes>" embedded as the img src. This
            // is the page shown when Wi-Fi is off at load time.
            html = html.replace("{IMAGE_PLACEHOLDER}", image);
            return "1";

        }

        @Override
        protected void onPostExecute(String result) {

            // Only a completed background step loads content. The progress bar below is hidden in
            // either case.
            if (result.equals("1")) {

                pgBlockView = pg1;

                // Wi-Fi is checked again here because it may have dropped while the task ran. In
                // that case the inline image page is shown instead of the map.
                if( utils.isWifiConnected(context) ) {
                    // coordinate holds the guide's position from args[0]; "45.1,12.3" splits into
                    // "45.1" and "12.3". A value without a comma throws
                    // ArrayIndexOutOfBoundsException.
                    String[] pos = coordinate.split(",");
                    String latA = pos[0];
                    String longA = pos[1];

                    Log.d("COORDINATE:", coordinate);

                    // Setting a plain WebViewClient keeps the URL load inside this WebView instead
                    // of handing it to an external browser.
                    mMapView.setWebViewClient( new WebViewClient() );
                    WebSettings webSettings = mMapView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setGeolocationEnabled(true);
                    webSettings.setBuiltInZoomControls(true);

                    webSettings.setDisplayZoomControls(false);


                    // Requests a 1024x768 roadmap centred on the guide, with the preference zoom.
                    // A red marker labelled with the URL-encoded title sits at the guide, and a
                    // blue marker sits at mypos. For example, with default preferences the second
                    // marker is "...|Siamo qui|45,19".
                    String url = "https://maps.googleapis.com/maps/api/staticmap?" +
                            "center=" + latA + "," +longA + "&" +
                            "zoom=" + zoom + "&" +
                            "size=1024x768&" +
                            "maptype=roadmap&key=" + "YOUR_GOOGLE_MAPS_API_KEY" + "&" +
                            "markers=color:red|label:" + Uri.encode(title) + "|" + latA + "," +longA + "&" +
                            "markers=color:blue|label:Siamo qui|" + mypos + "&";

                    Log.d("URL:", url);

                    mMapView.loadUrl(url);

                }
                else
                    mMapView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", "");

            }
            // Runs for every result, so the spinner is hidden even when nothing was loaded.
            pg1.setVisibility(View.INVISIBLE);

        }
    }
}
