/*
 * Drives Oauth and MainActivity session flows against HotelServer, a local HTTP server whose
 * rooms, hotel and banners come from stubs/hotel-data.json and whose public maps of accounts,
 * tokens, banner clicks and Firebase tokens, plus its call counter, the tests read directly.
 * Before each test the server is started and its URL saved as preference_SERVER, and after each
 * test it is stopped. Most tests begin with connected(), which associates a tablet, requests a
 * token and waits for it. Results are checked in the preferences, the room and media tables and
 * the server's maps.
 */
package com.calrira.digital.luxury;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrira.digital.luxury.database.DatabaseHandler;
import com.calrira.digital.luxury.utils.Oauth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import stubs.HotelServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    HotelServer hotel;
    SharedPreferences prefs;
    DatabaseHandler dbh;

    @Before
    public void startStandIn() throws Exception {
        // With port 0, HttpServer binds to any free port, and url() reads the bound port back.
        hotel = new HotelServer(new File("stubs"), 0);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("preference_SERVER", hotel.url()).commit();
        dbh = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() {
        hotel.stop();
    }

    /**
     * Returns the column of the first row in the room table, or null when the table is empty; the
     * column name is pasted into the SQL, so only fixed names should be passed.
     */
    private String room(String column) {
        Cursor c = dbh.getReadableDatabase().rawQuery("SELECT " + column + " FROM room", null);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /** An Oauth with a token, as the home's session leaves it. */
    private Oauth connected(String tablet) {
        // Whatever code the association reports, the associate callback calls connect(), whose
        // result arrives through setDialogResult, and the helper idles until that result is
        // "token". On HotelServer this creates an account named "camera" plus the room number,
        // with a random 8-character password, and issues one token for it.
        Oauth oauth = new Oauth(hotel.url(), "", "", "", RuntimeEnvironment.getApplication());
        AtomicReference<String> done = new AtomicReference<>();
        oauth.setDialogResultAssociate((code, description) -> oauth.connect());
        oauth.setDialogResult(done::set);
        oauth.connectRoom(tablet);
        App.idleUntil(() -> "token".equals(done.get()));
        return oauth;
    }

    @Test
    public void startAssociatesTheTabletAndRunsTheSession() {
        // Saved before start so the activity associates tablet-101; the wait covers the two
        // banners, the hotel logo and the customer name.
        prefs.edit().putString("preference_UNIQUEID", "tablet-101").commit();
        MainActivity activity = App.start();
        LinearLayout banners = activity.findViewById(R.id.layoutBanner);
        App.idleUntil(() -> banners.getChildCount() == 2 && dbh.getLogoHotel() != null && "Mario Rossi".equals(room("customer_name")));

        assertEquals("101", room("number"));
        // camera101 is "camera" plus room number 101, the name HotelServer gives the account.
        assertEquals("camera101", prefs.getString("preferenze_UserID", ""));
        assertEquals(hotel.accounts.get("camera101").get("password").getAsString(), prefs.getString("preferenze_Password", ""));
        assertTrue(hotel.tokens.containsKey(prefs.getString("access_token", "")));
        assertEquals("Cena di gala sabato sera", ((TextView) banners.getChildAt(0)).getText().toString());

        // Tapping the second banner view must record a single click for banner id "2" and none for
        // "1".
        banners.getChildAt(1).performClick();
        App.idleUntil(() -> hotel.clicks.containsKey("2"));
        assertEquals(Integer.valueOf(1), hotel.clicks.get("2"));
        assertNull(hotel.clicks.get("1"));
    }

    @Test
    public void startWithAFreshSettingMakesAndKeepsAUniqueId() {
        // With no preference_UNIQUEID saved, the first start must create one, and the second start
        // must keep it.
        App.start();
        String made = prefs.getString("preference_UNIQUEID", "");
        assertFalse(made.isEmpty());
        App.start();
        assertEquals(made, prefs.getString("preference_UNIQUEID", ""));
    }

    @Test
    public void unknownTabletSavesNothingAndGetsTheServerCode() {
        Oauth oauth = new Oauth(hotel.url(), "", "", "", RuntimeEnvironment.getApplication());
        AtomicReference<String> code = new AtomicReference<>();
        oauth.setDialogResultAssociate((c, description) -> code.set(c));
        // tablet-999 is not among the rooms, so HotelServer answers HTTP 200 with status code 404,
        // and the associate callback gets "404" while nothing is saved.
        oauth.connectRoom("tablet-999");
        App.idleUntil(() -> code.get() != null);
        assertEquals("404", code.get());
        assertNull(room("number"));
        assertEquals("", prefs.getString("preferenze_UserID", ""));
    }

    @Test
    public void wrongCredentialsGetNoToken() throws Exception {
        connected("tablet-101");
        // connected() has made account camera101 and its one token; the saved password is then
        // replaced and the token cleared.
        prefs.edit().putString("preferenze_Password", "sbagliata").putString("access_token", "").commit();
        Oauth oauth = new Oauth(hotel.url(), "", "", "", RuntimeEnvironment.getApplication());
        AtomicReference<String> done = new AtomicReference<>();
        oauth.setDialogResult(done::set);
        // No callback is expected on failure, so the test waits on the server's call counter. The
        // counter grows as soon as handling starts, before the 401 is sent, which is why it sleeps
        // briefly and idles again before asserting.
        int calls = hotel.calls;
        oauth.connect();
        App.idleUntil(() -> hotel.calls > calls);
        Thread.sleep(300);
        App.idle();
        // Only the token from connected() remains, because a 401 issues none.
        assertEquals(1, hotel.tokens.size());
        assertNull(done.get());
        assertNull(oauth.getOauthToken());
        assertEquals("", prefs.getString("access_token", ""));
    }

    @Test
    public void disconnectRoomEndsTheRoomAccount() {
        Oauth oauth = connected("tablet-102");
        AtomicReference<String> code = new AtomicReference<>();
        oauth.setDialogResultDisAssociate((c, description) -> code.set(c));
        // HotelServer removes the account and all of its tokens only when the uuid sent matches
        // the account's; the "200" comes from the status in the body.
        oauth.disconnectRoom("tablet-102");
        App.idleUntil(() -> code.get() != null);
        assertEquals("200", code.get());
        assertFalse(hotel.accounts.containsKey("camera102"));
    }

    @Test
    public void connectupdateRoomGetsANewToken() {
        Oauth first = connected("tablet-101");
        Oauth oauth = new Oauth(hotel.url(), "", "", "", RuntimeEnvironment.getApplication());
        AtomicReference<String> done = new AtomicReference<>();
        oauth.setDialogResultUpdateRoomToken(done::set);
        oauth.connectupdateRoom();
        App.idleUntil(() -> "token".equals(done.get()));
        assertEquals(oauth.getOauthToken(), prefs.getString("access_token", ""));
        assertFalse(oauth.getOauthToken().equals(first.getOauthToken()));
        assertEquals("camera101", hotel.tokens.get(oauth.getOauthToken()));
    }

    @Test
    public void connectFirebaseStoresTheTokenOnTheServer() {
        Oauth oauth = connected("tablet-101");
        AtomicReference<String> done = new AtomicReference<>();
        oauth.setDialogResultFirebase(done::set);
        // HotelServer keeps the latest Firebase token for each account name.
        oauth.connectFirebase("fcm-123");
        App.idleUntil(() -> done.get() != null);
        assertEquals("OK", done.get());
        assertEquals("fcm-123", hotel.firebaseTokens.get("camera101"));
    }

    @Test
    public void mediaCallsStoreFilesImagesAndPaths() throws Exception {
        Oauth oauth = connected("tablet-101");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The folder where copied and saved media are expected; it is created first so files can
        // be written there.
        File databases = new File(Environment.getDataDirectory(), "data/" + pkg + "/databases");
        databases.mkdirs();
        // Three media rows, one target for each media call below; SQLiteDatabase.insert returns
        // the ids as long.
        int image = (int) Rows.insert("media", "type", "eventi", "id_ref", 1);
        int video = (int) Rows.insert("media", "type", "video", "link", "slide.png");
        int saved = (int) Rows.insert("media", "type", "shopping", "id_ref", 1);

        // The wait ends once gallery event 1 has an image taken from the file served under
        // /files/.
        oauth.copyMedia(hotel.url() + "files/slide.png", "slide-copy.png", image);
        App.idleUntil(() -> !dbh.getMediaGalleryEvent("1").isEmpty() && dbh.getMediaGalleryEvent("1").get(0).getImage() != null);

        // copyPathMedia must write the downloaded bytes to databases/video.png and store that
        // absolute path in the row's path column.
        oauth.copyPathMedia(hotel.url() + "files/slide.png", "video.png", video);
        File copied = new File(databases, "video.png");
        App.idleUntil(() -> copied.getAbsolutePath().equals(path(video)));
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/slide.png").toPath()), Files.readAllBytes(copied.toPath()));

        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.GREEN);
        // saveMedia is checked without idling: it returns true and the path and image are already
        // stored.
        assertTrue(oauth.saveMedia("saved.png", saved, bmp));
        assertEquals(new File(databases, "saved.png").getAbsolutePath(), path(saved));
        assertNotNull(dbh.getMediaGalleryLocationID("shopping", 1).get(0).getImage());

        AtomicReference<String> done = new AtomicReference<>();
        oauth.setDialogResult(done::set);
        // disconnect reports "end" before it returns, so no idle is needed.
        oauth.disconnect();
        assertEquals("end", done.get());
    }

    /**
     * Returns the path of the media row with that id, or null when there is no such row; the id is
     * bound as a parameter.
     */
    private String path(int id) {
        Cursor c = dbh.getReadableDatabase().rawQuery("SELECT path FROM media WHERE id = ?", new String[]{String.valueOf(id)});
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }
}
