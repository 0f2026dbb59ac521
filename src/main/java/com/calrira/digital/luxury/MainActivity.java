/*
 * Hosts the app in immersive full screen, adds HomeFragment to the container on first creation,
 * and starts an AsyncUpdateApp task on every creation. goTo maps a menu entry's page name to a
 * screen. It reads the server and login from preferences and either opens the dialog for that page
 * with the entry's value, or builds a list from local database rows and puts it into pageContainer
 * in place of the previous page. The meteo page instead opens a popup and hands it to
 * AsyncUpdateWeatherForecast.
 */
package com.calrira.digital.luxury;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.digital.luxury.Adapter.GalleryEscursioniAdapter;
import com.calrira.digital.luxury.Adapter.GalleryEventiAdapter;
import com.calrira.digital.luxury.Adapter.GalleryNumeriAdapter;
import com.calrira.digital.luxury.Adapter.GalleryShopAdapter;
import com.calrira.digital.luxury.Adapter.GalleryVideoAdapterRC;
import com.calrira.digital.luxury.Adapter.GuidaRCAdapter;
import com.calrira.digital.luxury.Adapter.NewsAdapter;
import com.calrira.digital.luxury.async.AsyncUpdateApp;
import com.calrira.digital.luxury.async.AsyncUpdateWeatherForecast;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.dialog.ListinoBar_Dialog;
import com.calrira.digital.luxury.dialog.ListinoPiscina_Dialog;
import com.calrira.digital.luxury.dialog.ListinoSpa_Dialog;
import com.calrira.digital.luxury.dialog.Luxury_Dialog;
import com.calrira.digital.luxury.dialog.Notification_Dialog_Fragment;
import com.calrira.digital.luxury.dialog.Notifiche_Dialog;
import com.calrira.digital.luxury.dialog.Palestra_Dialog;
import com.calrira.digital.luxury.dialog.Ristorante_Dialog;
import com.calrira.digital.luxury.dialog.Servizi_Dialog;
import com.calrira.digital.luxury.object.NewsOggetto;

/**
 * The app's start: full screen, the home with its menus, and every page that the menus open.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setFullscreen();
        // After a recreation the fragment manager restores HomeFragment by itself, so adding it
        // only without saved state avoids two copies; commitNow attaches it before onCreate
        // continues.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commitNow();
        }
        // This is not guarded by savedInstanceState, so the task starts again after every
        // recreation, such as a rotation.
        AsyncUpdateApp updateApp = new AsyncUpdateApp();
        updateApp.setContext(this);
        updateApp.setCallingActivity(this);
        updateApp.execute();
    }

    public void setFullscreen() {
        // Sticky immersive mode hides the status and navigation bars and lets them reappear only
        // briefly after a swipe. The LAYOUT flags lay the content out as if the bars were absent,
        // so it does not shift when they show.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Opens the page of a menu entry; an unknown page does nothing.
     */
    public void goTo(String page, String value) {
        // Missing preferences read as empty strings and are still passed to the dialogs; note that
        // the user id and password keys start with "preferenze_".
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String server = prefs.getString("preference_SERVER", "");
        String userID = prefs.getString("preferenze_UserID", "");
        String password = prefs.getString("preferenze_Password", "");
        // Created on every call; only the list pages and dettaglio_news read from it.
        DatabaseHandler dbh = new DatabaseHandler(this);
        // A string switch on a null page throws NullPointerException; a name that matches no case
        // falls to default and leaves the screen unchanged.
        switch (page) {
            case "ristorante":
                Ristorante_Dialog.resultDialog(this, server, userID, password, value);
                break;
            case "bar":
                ListinoBar_Dialog.resultDialog(this, server, userID, password, value);
                break;
            case "spa":
                ListinoSpa_Dialog.resultDialog(this, server, userID, password, value);
                break;
            case "piscina":
                ListinoPiscina_Dialog.resultDialog(this, server, userID, password, value);
                break;
            case "palestra":
                Palestra_Dialog.resultDialog(this, server, userID, password, value);
                break;
            case "servizi":
                Servizi_Dialog.resultDialog(this, server, userID, password, value);
                break;
            case "notifiche":
                Notifiche_Dialog.resultDialog(this, server, userID, password, value);
                break;
            case "elenco_notifiche":
                // This is the only page shown as a DialogFragment, added to the support fragment
                // manager under the tag "notifiche".
                Notification_Dialog_Fragment.newInstance(this, server, userID, password, value)
                        .show(getSupportFragmentManager(), "notifiche");
                break;
            case "info":
                Luxury_Dialog.resultDialog(this, server, userID, password, value);
                break;
            case "eventi":
                // Each list page builds a fresh adapter filled from the database at this moment.
                // The adapter's declared type picks, at compile time, the RecyclerView or the
                // ListView overload of showList.
                showList(new GalleryEventiAdapter(this, dbh.getEvents()));
                break;
            case "escursioni":
                showList(new GalleryEscursioniAdapter(this, dbh.getEscursioni()));
                break;
            case "guida":
                showList(new GuidaRCAdapter(this, dbh.getGuida()));
                break;
            case "numeri":
                showList(new GalleryNumeriAdapter(this, dbh.getNumeri()));
                break;
            case "shopping":
                showList(new GalleryShopAdapter(this, dbh.getShops()));
                break;
            case "video":
                showList(new GalleryVideoAdapterRC(this, dbh.getVideos()));
                break;
            case "news":
                showList(new NewsAdapter(this, dbh.getNews()));
                break;
            case "dettaglio_news":
                // value must be a decimal news id, otherwise parseInt throws
                // NumberFormatException; getNews returns null for an id that has no row.
                showNews(dbh.getNews(Integer.parseInt(value)));
                break;
            case "meteo":
                // Inflated with no parent because the PopupWindow becomes its root. The true
                // argument makes the popup focusable, so it takes key input and Back dismisses it.
                View meteo = getLayoutInflater().inflate(R.layout.popup_meteo, null);
                PopupWindow popup = new PopupWindow(meteo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The popup is shown at once, centred over the container, and is then handed to
                // the weather task together with the saved city and key.
                popup.showAtLocation((View) findViewById(R.id.container), Gravity.CENTER, 0, 0);
                new AsyncUpdateWeatherForecast(prefs.getString("preference_CITY", ""), prefs.getString("preference_OWMKEY", ""), popup).execute();
                break;
            default:
                break;
        }
    }

    // The pages replace the home's centre list, between the two menus.
    private void showPage(View page) {
        // Whatever page was shown before is removed, so pageContainer holds at most one page at a
        // time.
        ViewGroup pageContainer = (ViewGroup) findViewById(R.id.pageContainer);
        pageContainer.removeAllViews();
        pageContainer.addView(page);
    }

    private void showList(RecyclerView.Adapter adapter) {
        // A new RecyclerView is built on each call; without a LinearLayoutManager it would lay out
        // no rows.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        showPage(list);
    }

    private void showList(ListAdapter adapter) {
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        showPage(list);
    }

    private void showNews(NewsOggetto news) {
        // The news row layout is reused as a detail page. Its fields are filled from one item, and
        // the read-all link is hidden because the full text is already shown.
        View page = getLayoutInflater().inflate(R.layout.itemlist_news, null);
        ((TextView) page.findViewById(R.id.txtTitolonews)).setText(news.getTitle());
        ((TextView) page.findViewById(R.id.txtDataNews)).setText(news.getData());
        ((TextView) page.findViewById(R.id.txtNews)).setText(news.getInfo());
        ((ImageView) page.findViewById(R.id.image1sx)).setImageBitmap(news.getImmagine());
        page.findViewById(R.id.txtLeggituttonews).setVisibility(View.GONE);
        showPage(page);
    }
}
