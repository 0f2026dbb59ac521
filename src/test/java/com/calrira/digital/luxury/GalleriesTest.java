/*
 * Robolectric tests of the pages that goTo places in pageContainer: events, excursions, guide,
 * useful numbers, shop, video and news. Each test inserts item rows, plus media rows tied to an
 * item through id_ref, then starts the app and lays the page out by hand so the list creates its
 * rows. It then reads texts, view types, slide counts and started intents. Until wifi() is called,
 * the tests expect no Wi-Fi, so maps and website links stay off.
 */
package com.calrira.digital.luxury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    /**
     * Measures and lays out the first child of pageContainer at exactly 1200 by 4000. Without this
     * layout pass a RecyclerView creates no view holders, and findViewHolderForAdapterPosition
     * would return null.
     */
    static View page(MainActivity activity) {
        View page = ((ViewGroup) activity.findViewById(R.id.pageContainer)).getChildAt(0);
        page.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1200, 4000);
        return page;
    }

    /**
     * Works only for positions that page() has already laid out; for any other position the holder
     * is null and this throws a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        // Non-breaking spaces are turned into plain spaces so expected strings can use ordinary
        // spaces, as App.rows also does.
        return ((TextView) row.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    /**
     * Sets the active network to a connected TYPE_WIFI entry, which is exactly the combination
     * utils.isWifiConnected checks for.
     */
    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * A null adapter counts as zero slides, so polling before the slides have loaded does not
     * throw.
     */
    static int slides(Dialog dialog) {
        RecyclerView.Adapter adapter = ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void eventsAlternateLayoutsAndStepThroughSlides() {
        // The first event gets two media rows and the second gets one. The values Rows.insert
        // returns serve as id_ref, which ties the media rows to their event.
        long first = Rows.insert("eventi", "name", "Concerto", "description", "Jazz in terrazza", "number", "101", "price", 10.0, "image", Rows.png(Color.RED));
        long second = Rows.insert("eventi", "name", "Cena", "description", "Menu di gala", "number", "102", "price", 50.0, "image", Rows.png(Color.BLUE));
        for (int i = 0; i < 2; i++) Rows.insert("media", "type", "eventi", "id_ref", (int) first, "image", Rows.png(Color.GREEN));
        Rows.insert("media", "type", "eventi", "id_ref", (int) second, "image", Rows.png(Color.GRAY));
        MainActivity activity = App.start();
        activity.goTo("eventi", "");
        RecyclerView list = (RecyclerView) page(activity);
        assertEquals("Concerto", text(row(list, 0), R.id.txtTitleEvents));
        // The number 102 is shown with an "Info " prefix.
        assertEquals("Info 102", text(row(list, 1), R.id.txtNumberEvents));
        // View types alternate with position: 0 for the first row and 1 for the second.
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(1));

        row(list, 0).findViewById(R.id.gallery).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        App.idleUntil(() -> slides(dialog) == 2);
        assertEquals("Concerto", text(dialog.getWindow().getDecorView(), R.id.txtTitoloDialog));
        // Next moves to the second event's media, which is one slide. A second Next past the last
        // event ends loading with one slide still shown, so the dialog stays on the last event.
        // Prev then returns to the first event's two slides.
        dialog.findViewById(R.id.btnShopNext).performClick();
        App.idleUntil(() -> slides(dialog) == 1);
        dialog.findViewById(R.id.btnShopNext).performClick();
        App.idleUntil(() -> dialog.findViewById(R.id.pgBlock).getVisibility() == View.INVISIBLE);
        assertEquals(1, slides(dialog));
        dialog.findViewById(R.id.btnShopPrev).performClick();
        App.idleUntil(() -> slides(dialog) == 2);
    }

    @Test
    public void excursionsShowPriceDateAndOpenSlidesMapAndPlaceholder() {
        long id = Rows.insert("escursioni", "name", "Etna", "description", "Gita sul vulcano", "date", "20/12/2026", "number", "333",
                "price", 12.5, "latitude", 37.75, "longitude", 14.99, "image", Rows.png(Color.RED));
        Rows.insert("escursioni", "name", "Taormina", "description", "Il teatro", "date", "21/12/2026", "number", "334",
                "price", 30.0, "latitude", 37.85, "longitude", 15.28, "image", Rows.png(Color.BLUE));
        Rows.insert("media", "type", "escursioni", "id_ref", (int) id, "image", Rows.png(Color.GREEN));
        MainActivity activity = App.start();
        activity.goTo("escursioni", "");
        RecyclerView list = (RecyclerView) page(activity);
        View row = row(list, 0);
        // A price of 12.5 is shown as "Prezzo: 12,50 €".
        assertEquals("Prezzo: 12,50 €", text(row, R.id.txtPriceEscursionemap));
        assertEquals("Prossima data : 20/12/2026", text(row, R.id.txtDataEscursionemap));
        assertEquals("Info : 333", text(row, R.id.txtNumberEscursionemap));
        // offline: the placeholder instead of the map
        assertEquals(View.GONE, row.findViewById(R.id.map).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.gallery).getVisibility());
        // The second row uses view type 1, the same alternation as the events page.
        assertEquals(1, list.getAdapter().getItemViewType(1));

        // Tapping the description opens a slides dialog holding the single media row tied to this
        // excursion.
        row.findViewById(R.id.txtDescriptionEscursionemap).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        App.idleUntil(() -> slides(dialog) == 1);

        wifi();
        // Registers a component that accepts ACTION_VIEW on the geo scheme, so the row's open-map
        // intent resolves and is recorded as started.
        IntentFilter maps = new IntentFilter(Intent.ACTION_VIEW);
        maps.addDataScheme("geo");
        maps.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mapsApp = new ComponentName("com.google.android.apps.maps", "Maps");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mapsApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mapsApp, maps);
        row.findViewById(R.id.txtOpenEscursionemap).performClick();
        // The coordinates 37.75,14.99 come from the first excursion's latitude and longitude.
        assertEquals("geo:37.75,14.99", shadowOf(activity).getNextStartedActivity().getData().toString());

        // back on Wi-Fi the same row shows the map again, with "Siamo qui" at the hotel
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preferenze_latitudinee", "37.5").putString("preferenze_longitudine", "15.08").commit();
        // After the hotel position is stored in preferences, notifying the adapter and laying out
        // again rebinds the rows, now on Wi-Fi. The view captured earlier is checked again, so the
        // test relies on position 0 being bound back into that same view.
        list.getAdapter().notifyDataSetChanged();
        page(activity);
        WebView map = row.findViewById(R.id.map);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.gallery).getVisibility());
        // The map URL is loaded after binding rather than during it, so the test polls until one
        // appears. The URL centres on the excursion and places the "Siamo qui" marker at the hotel
        // position, 37.5,15.08.
        App.idleUntil(() -> shadowOf(map).getLastLoadedUrl() != null);
        assertTrue(shadowOf(map).getLastLoadedUrl().contains("staticmap?center=37.75,14.99"));
        assertTrue(shadowOf(map).getLastLoadedUrl().contains("&markers=color:blue|label:Siamo qui|37.5,15.08&"));
    }

    @Test
    public void guideShowsHoursDistanceAndOpensTheWebsiteOnWifi() {
        Rows.insert("guida", "name", "Museo", "description", "Arte antica", "orari", "9-18", "number", "0931", "web", "https://museo.example",
                "price", 5.0, "distance", "2,5", "latitude", 37.0, "longitude", 15.0, "image", Rows.png(Color.RED));
        // The second place has an empty number and an empty website.
        Rows.insert("guida", "name", "Spiaggia", "description", "Sabbia", "orari", "sempre", "number", "", "web", "",
                "price", 0.0, "distance", "1", "latitude", 37.1, "longitude", 15.1, "image", Rows.png(Color.BLUE));
        MainActivity activity = App.start();
        activity.goTo("guida", "");
        ListView list = (ListView) page(activity);
        // The guide prefixes the hours with "Orari : " and shows the distance text as given,
        // followed by " Km".
        assertEquals(Arrays.asList("Museo | Orari : 9-18 | Distanza dall'Hotel: 2,5 Km", "Spiaggia | Orari : sempre | Distanza dall'Hotel: 1 Km"),
                App.rows(list, R.id.txtTitleGuida, R.id.txtOrariGuida, R.id.txtDistanzaGuida));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.map).getVisibility());
        row.findViewById(R.id.txtWebsiteGuida).performClick();
        // Offline, tapping the website starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        wifi();
        row.findViewById(R.id.txtWebsiteGuida).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://museo.example", browser.getDataString());
        // the same row, bound again on Wi-Fi, shows the map
        list.getAdapter().getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.map).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.gallery).getVisibility());
        App.idleUntil(() -> shadowOf((WebView) row.findViewById(R.id.map)).getLastLoadedUrl() != null);
    }

    @Test
    public void usefulNumbersShowNumberAndText() {
        Rows.insert("numeri", "number", "112", "text", "Emergenze");
        Rows.insert("numeri", "number", "9", "text", "Reception");
        MainActivity activity = App.start();
        activity.goTo("numeri", "");
        RecyclerView list = (RecyclerView) page(activity);
        // Each row of the numbers table becomes one item, and rows keep their insertion order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("112", text(row(list, 0), R.id.txtTitoloNumero));
        assertEquals("Reception", text(row(list, 1), R.id.txtNumeroDescrizione));
    }

    @Test
    public void shopCutsDescriptionGreysEvenRowsAndOpensTheItemSlides() {
        // A 300-character description is cut to 250 characters in the row.
        char[] longText = new char[300];
        Arrays.fill(longText, 'a');
        Rows.insert("shopping", "title", "Borsa", "info", new String(longText), "evidence", 0, "image", Rows.png(Color.RED));
        long second = Rows.insert("shopping", "title", "Profumo", "info", "Agrumi", "evidence", 0, "image", Rows.png(Color.BLUE));
        for (int i = 0; i < 3; i++) Rows.insert("media", "type", "shopping", "id_ref", (int) second, "image", Rows.png(Color.GREEN));
        MainActivity activity = App.start();
        activity.goTo("shopping", "");
        RecyclerView list = (RecyclerView) page(activity);
        assertEquals(250, text(row(list, 0), R.id.txtdescriptionShopping).length());
        // Even positions get a grey background, #D3D3D3, and odd positions get none.
        assertEquals(Color.parseColor("#D3D3D3"), ((ColorDrawable) row(list, 0).getBackground()).getColor());
        assertNull(row(list, 1).getBackground());

        // Tapping a row shows a DialogFragment tagged "fragment_edit_name".
        // executePendingTransactions makes the fragment and its view exist immediately instead of
        // on a later loop.
        row(list, 1).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment shop = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        View view = shop.getView();
        RecyclerView slides = view.findViewById(R.id.recyclerView);
        App.idleUntil(() -> slides.getAdapter() != null);
        assertEquals(3, slides.getAdapter().getItemCount());
        assertEquals("Profumo", text(view, R.id.txtTitoloDialog));
        // The slide list is laid out again after each batch of clicks, so the layout manager
        // reports positions after the scroll has happened.
        slides.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        slides.layout(0, 0, 800, 600);
        view.findViewById(R.id.btnShopNext).performClick();
        view.findViewById(R.id.btnShopNext).performClick();
        slides.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        slides.layout(0, 0, 800, 600);
        // Two Next taps starting at slide 0 reach slide 2, the last of three.
        assertEquals(2, ((LinearLayoutManager) slides.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        // next stays on the last slide, so one prev shows the one before it
        view.findViewById(R.id.btnShopNext).performClick();
        view.findViewById(R.id.btnShopPrev).performClick();
        slides.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        slides.layout(0, 0, 800, 600);
        // After Next is held at slide 2, one Prev leads to slide 1.
        assertEquals(1, ((LinearLayoutManager) slides.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // an item without slides: next does nothing
        shop.dismiss();
        // The first shop item has no media rows; the test only checks that Next on its empty
        // dialog does not throw.
        row(list, 0).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment empty = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        empty.getView().findViewById(R.id.btnShopNext).performClick();
    }

    @Test
    public void videoPlaysAnExistingFileOrSaysItDoesNotExist() throws Exception {
        // FileProvider's static cache is cleared so that it rebuilds its path mapping against the
        // storage directory set just above, instead of reusing one cached by an earlier test.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((HashMap<?, ?>) cache.get(null)).clear();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        // Only the file's existence matters, so three bytes are enough.
        Files.write(new File(movies, "benvenuto.mp4").toPath(), new byte[]{1, 2, 3});
        // Three video rows: one whose file exists, one whose file is missing, and one with no
        // link.
        Rows.insert("media", "type", "video", "link", "http://hotel.example/video/benvenuto.mp4");
        Rows.insert("media", "type", "video", "link", "http://hotel.example/video/mancante.mp4");
        Rows.insert("media", "type", "video");
        MainActivity activity = App.start();
        activity.goTo("video", "");
        RecyclerView list = (RecyclerView) page(activity);

        row(list, 0).findViewById(R.id.videoViewer).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", play.getType());
        // The file name is taken from the link's last segment and shared as a content URI under
        // the movies path of the app's FileProvider.
        assertEquals("content://com.calrira.digital.luxury.provider/movies/benvenuto.mp4", play.getDataString());

        row(list, 1).findViewById(R.id.videoViewer).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // For a missing file no intent is started, and a toast reports it instead.
        assertEquals("Il file non esiste!", ShadowToast.getTextOfLatestToast());

        // a recycled row bound to a video without a link plays nothing
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(0);
        // The holder at position 0 is rebound to the third video, which has no link, to check that
        // binding replaces the earlier click behaviour.
        list.getAdapter().bindViewHolder(recycled, 2);
        recycled.itemView.findViewById(R.id.videoViewer).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newsReadMoreOpensTheNewsDetail() {
        Rows.insert("news", "title", "Nuova piscina", "info", "Aperta tutto l'anno", "date", "01/12/2026", "image", Rows.png(Color.BLUE));
        long second = Rows.insert("news", "title", "Capodanno", "info", "Festa in terrazza", "date", "15/12/2026", "image", Rows.png(Color.RED));
        MainActivity activity = App.start();
        activity.goTo("news", "");
        ListView list = (ListView) page(activity);
        assertEquals(Arrays.asList("Nuova piscina | 01/12/2026", "Capodanno | 15/12/2026"), App.rows(list, R.id.txtTitolonews, R.id.txtDataNews));

        // "Read more" on the second news row replaces the list in pageContainer with that item's
        // detail page.
        list.getAdapter().getView(1, null, list).findViewById(R.id.txtLeggituttonews).performClick();
        View detail = page(activity);
        assertEquals("Capodanno", text(detail, R.id.txtTitolonews));
        assertEquals("15/12/2026", text(detail, R.id.txtDataNews));
        assertEquals("Festa in terrazza", text(detail, R.id.txtNews));
        assertNotNull(((android.widget.ImageView) detail.findViewById(R.id.image1sx)).getDrawable());
        // The detail page hides its own "read more" link.
        assertEquals(View.GONE, detail.findViewById(R.id.txtLeggituttonews).getVisibility());
    }
}
