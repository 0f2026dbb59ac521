package com.calrira.digital.luxury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.digital.luxury.async.AsyncUpdateWeatherForecast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stubs.OutsideServer;

/** Weather and update check against the stand-in of the outside HTTPS servers, reached through the JVM's proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class OutsideTest {
    /**
     * System property names, set in startStandIn from the values entry of the same index and
     * cleared after each test, so both arrays must keep the same length and order.
     */
    static final String[] PROXY = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts", "https.proxyHost", "https.proxyPort"};
    OutsideServer server;

    private void startStandIn(File data) throws Exception {
        // Port 0 is passed, and the port actually in use is read back with port() and used for
        // both proxy ports.
        server = new OutsideServer(new File("stubs"), data, 0);
        String port = String.valueOf(server.port());
        // An empty http.nonProxyHosts lists no host that may bypass the proxy.
        String[] values = {"127.0.0.1", port, "", "127.0.0.1", port};
        for (int i = 0; i < PROXY.length; i++) System.setProperty(PROXY[i], values[i]);
    }

    @After
    public void stopStandIn() throws Exception {
        for (String p : PROXY) System.clearProperty(p);
        server.stop();
    }

    /**
     * Resolves a view id by name at run time, for example "txtTemperature" with n 5 gives
     * "txtTemperature5", in the package of the popup's context, and returns that TextView's text.
     */
    private String text(View popup, String id, int n) {
        return ((TextView) popup.findViewById(popup.getResources().getIdentifier(id + n, "id", popup.getContext().getPackageName()))).getText().toString();
    }

    @Test
    public void weatherPopupShowsFiveNoonsOfTheCity() throws Exception {
        startStandIn(new File("stubs/outside-data.json"));
        // Written with commit(), which saves synchronously, so the city and key are stored before
        // App.start() runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_CITY", "Roma").putString("preference_OWMKEY", "chiave").commit();
        MainActivity activity = App.start();
        activity.goTo("meteo", "");
        // goTo("meteo", "") is expected to show a PopupWindow, and the content of the latest one
        // recorded by the shadow application is read.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Idles until day 5, the last slot, has a temperature, and only then checks days 1 and 5.
        App.idleUntil(() -> !text(popup, "txtTemperature", 5).isEmpty());
        assertEquals("21°C", text(popup, "txtTemperature", 1));
        assertEquals("CIELO SERENO", text(popup, "txtInfometeo", 1));
        assertTrue(text(popup, "txtDay", 1).contains("18"));
        assertEquals("3°C", text(popup, "txtTemperature", 5));
        assertTrue(text(popup, "txtDay", 5).contains("22"));
        // The expected icon for each day; day n is compared with icons[n - 1] through the resource
        // id its drawable was created from.
        int[] icons = {R.drawable.ic_weather_clear, R.drawable.ic_weather_few_clouds, R.drawable.ic_weather_rain,
                R.drawable.ic_weather_thunderstorm, R.drawable.ic_weather_snow};
        for (int n = 1; n <= 5; n++) {
            ImageView img = popup.findViewById(popup.getResources().getIdentifier("imgCloud" + n, "id", activity.getPackageName()));
            assertEquals(icons[n - 1], shadowOf(img.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void unknownCityLeavesThePopupAsLaidOut() throws Exception {
        startStandIn(new File("stubs/outside-data.json"));
        MainActivity activity = App.start();
        // The popup is inflated here and handed straight to the task, so no city preference and no
        // goTo call are involved.
        View content = activity.getLayoutInflater().inflate(R.layout.popup_meteo, null);
        AsyncUpdateWeatherForecast task = new AsyncUpdateWeatherForecast("Atlantide", "chiave", new PopupWindow(content));
        // get waits at most 10 seconds and throws TimeoutException after that; an unknown city
        // must give a null result.
        assertNull(task.execute().get(10, TimeUnit.SECONDS));
        // Idles the main looper so anything the task posted has run before the first temperature
        // is checked to be still empty.
        App.idle();
        assertEquals("", text(content, "txtTemperature", 1));
    }

    private DownloadManager downloads() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void newerVersionEnqueuesTheApkDownload() throws Exception {
        startStandIn(new File("stubs/outside-data.json"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.start();
        // The version check runs during App.start() with no further call; the test waits for the
        // first toast, then expects exactly one DownloadManager request.
        App.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("File downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(downloads()).getRequestCount());
        assertEquals("https://updates.example/android/dh-latest.apk", shadowOf(shadowOf(downloads()).getRequest(0)).getUri().toString());
    }

    @Test
    public void newerVersionWithoutStoragePermissionAsksForIt() throws Exception {
        startStandIn(new File("stubs/outside-data.json"));
        MainActivity activity = App.start();
        // Without the permission granted, the activity is expected to request
        // WRITE_EXTERNAL_STORAGE and enqueue nothing; a toast still appears, and that is what the
        // test waits for.
        App.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void sameVersionEnqueuesNothing() throws Exception {
        File data = File.createTempFile("outside", ".json");
        // Copies the data file with "versionCode": 2 replaced by "versionCode": 1; the match is
        // literal, so a file with other spacing would be copied unchanged.
        Files.writeString(data.toPath(), Files.readString(new File("stubs/outside-data.json").toPath()).replace("\"versionCode\": 2", "\"versionCode\": 1"));
        startStandIn(data);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.start();
        App.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("File downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }
}
