/*
 * Builds the home screen from three navigation lists read from the local database (positions top,
 * center and bottom). When a server address is saved in the default preferences, it also opens a
 * session with that server through Oauth. Every menu tap goes to MainActivity.goTo with the
 * entry's page and value. The session is a chain of listeners: a 200 association leads to connect,
 * a token result requests the hotel, updates and banners, the hotel result passes its logo to
 * copy, and the banner result rebuilds the banner strip on the UI thread. All listeners are
 * registered before connectRoom or connect is called.
 */
package com.calrira.digital.luxury;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.digital.luxury.Adapter.MegaMenuAdatpter;
import com.calrira.digital.luxury.Adapter.MegaMenuAdatpterBottom;
import com.calrira.digital.luxury.Adapter.NavigationAdatper;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.object.NavigazioneOggetto;
import com.calrira.digital.luxury.object.hotel.Hotel_;
import com.calrira.digital.luxury.retrofit.Datum;
import com.calrira.digital.luxury.utils.Oauth;

import org.json.JSONException;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * The home: the top mega menu, the centre list, the banners and the bottom menu. It runs the
 * session with the hotel's server.
 */
public class HomeFragment extends Fragment {
    /**
     * Created in startSession and used by the session listeners and banner taps; it stays null
     * when no server is saved, and then nothing here reaches it.
     */
    Oauth oauth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One helper serves all three reads; each getNavigazione call returns that position's rows
        // in id order, and an empty result simply gives an empty menu.
        DatabaseHandler dbh = new DatabaseHandler(getContext());
        setMenu((ListView) view.findViewById(R.id.lstMegaMenu), new MegaMenuAdatpter(getContext(), dbh.getNavigazione("top")));
        setMenu((ListView) view.findViewById(R.id.lstNavigation), new NavigationAdatper(getContext(), dbh.getNavigazione("center")));
        setMenu((ListView) view.findViewById(R.id.lstMegaMenuBottom), new MegaMenuAdatpterBottom(getContext(), dbh.getNavigazione("bottom")));
        // An unsaved preference_SERVER reads as empty, so the menus are still shown from local
        // data but no session is started.
        if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getString("preference_SERVER", "").isEmpty()) {
            startSession();
        }
    }

    /**
     * Shared by the three lists because all three adapters are ArrayAdapter of NavigazioneOggetto;
     * the click reads the entry back from the AdapterView by its position.
     */
    private void setMenu(ListView list, ArrayAdapter<NavigazioneOggetto> adapter) {
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast to MainActivity below depends on the hosting activity being that class,
                // where goTo turns, for example, page "news" into the news list.
                NavigazioneOggetto entry = (NavigazioneOggetto) parent.getItemAtPosition(position);
                ((MainActivity) getActivity()).goTo(entry.getPage(), entry.getValue());
            }
        });
    }

    // SESSIONE CON IL SERVER DELL'HOTEL
    private void startSession() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A random UUID is created once and saved with commit, so every later start sends the same
        // identifier to connectRoom.
        String uniqueID = prefs.getString("preference_UNIQUEID", "");
        if (uniqueID.isEmpty()) {
            uniqueID = UUID.randomUUID().toString();
            prefs.edit().putString("preference_UNIQUEID", uniqueID).commit();
        }
        // copy() writes the hotel's logo here before storing it in the database
        new File(Environment.getDataDirectory(), "data/" + getContext().getPackageName() + "/images").mkdirs();
        // Server, client id, client secret and API key all come from preferences, and any that
        // were never saved are passed as empty strings.
        oauth = new Oauth(prefs.getString("preference_SERVER", ""), prefs.getString("preference_CLIENTID", ""),
                prefs.getString("preference_CLIENTSECRET", ""), prefs.getString("preference_APIKEY", ""), getContext(), this);
        oauth.setDialogResultAssociate(new Oauth.OnMyDialogResultAssociate() {
            @Override
            public void oauthFinishAssociate(String code, String description) {
                // Only code "200" continues to connect; any other association result stops the
                // chain here, and the description is not read.
                if (code.equals("200")) {
                    oauth.connect();
                }
            }
        });
        oauth.setDialogResult(new Oauth.OnMyDialogResult() {
            @Override
            public void oauthFinish(String result) {
                // Results other than "token" are ignored. With a token, the hotel, updates and
                // banners requests are issued in turn, then updateRoom; the hotel and banner
                // answers return through the listeners below.
                if (result.equals("token")) {
                    String token = oauth.getOauthToken();
                    oauth.getHotel(token);
                    oauth.getUpdates(token);
                    oauth.getAdvs(token);
                    oauth.updateRoom();
                }
            }
        });
        oauth.setDialogResultHotel(new Oauth.OnMyDialogResultHotel() {
            @Override
            public void oauthFinishHotel(Hotel_ hotel) {
                // A JSONException from copy is only printed, so a failed logo does not stop the
                // rest of the session.
                try {
                    oauth.copy(hotel.getLogo(), "logo.png", hotel.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        oauth.setDialogResultAdv(new Oauth.OnMyDialogResultAdv() {
            @Override
            public void oauthFinishAdv(List<Datum> banners) {
                showBanners(banners);
            }
        });
        // With no saved preferenze_UserID, the room is first associated using the unique id, and
        // the association listener then calls connect; once a user id exists, connect is called
        // directly.
        if (prefs.getString("preferenze_UserID", "").isEmpty()) {
            oauth.connectRoom(uniqueID);
        } else {
            oauth.connect();
        }
    }

    private void showBanners(final List<Datum> banners) {
        // This runs from an Oauth callback, possibly after the fragment has left its activity; in
        // that case there is no activity and the banners are dropped.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Views may only be changed on the UI thread, so the rebuild is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layoutBanner = (LinearLayout) getView().findViewById(R.id.layoutBanner);
                // Clearing first makes each result replace the strip instead of adding to it; an
                // empty list leaves it blank.
                layoutBanner.removeAllViews();
                for (final Datum banner : banners) {
                    TextView txtBanner = new TextView(getContext());
                    txtBanner.setText(banner.getTitle());
                    // setPadding takes pixels, so the spacing is 24 px on each side regardless of
                    // screen density.
                    txtBanner.setPadding(24, 24, 24, 24);
                    txtBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener captures its own banner, so a tap reports that
                            // banner's id as a string.
                            oauth.clickbanner(String.valueOf(banner.getId()));
                        }
                    });
                    layoutBanner.addView(txtBanner);
                }
            }
        });
    }
}
