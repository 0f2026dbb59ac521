/*
 * The README's start command: starts the stand-ins (hotel server on 127.0.0.1:8088, outside HTTPS
 * servers behind the proxy on 127.0.0.1:8089), loads stubs/start-settings.properties into the app's
 * settings and stubs/start-rows.json into its database, launches MainActivity under Robolectric
 * and prints what the screen shows (also in target/start-screen.txt); the screenshot goes to
 * target/start-screen.png.
 */
package stubs;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.digital.luxury.MainActivity;
import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.database.DatabaseHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Map;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final StringBuilder screenText = new StringBuilder();

    private static void show(Object line) {
        System.out.println(line);
        screenText.append(line).append('\n');
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(String name, ListView list) {
        StringBuilder b = new StringBuilder(name + ":");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            b.append(row instanceof TextView ? "  [" + ((TextView) row).getText() + "]"
                    : "  [" + ((TextView) row.findViewById(R.id.txtLocationItemTitle)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.txtLocationItemContent)).getText() + "]");
        }
        show(b);
    }

    @Test
    public void start() throws Exception {
        HotelServer hotel = new HotelServer(new File("stubs"), 8088);
        OutsideServer outside = new OutsideServer(new File("stubs"), new File("stubs/outside-data.json"), 8089);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "8089");

        Properties settings = new Properties();
        settings.load(new FileReader("stubs/start-settings.properties"));
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String key : settings.stringPropertyNames()) editor.putString(key, settings.getProperty(key));
        editor.commit();
        JsonObject rows = new Gson().fromJson(new FileReader("stubs/start-rows.json"), JsonObject.class);
        DatabaseHandler dbh = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (Map.Entry<String, JsonElement> table : rows.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                ContentValues values = new ContentValues();
                for (Map.Entry<String, JsonElement> col : row.getAsJsonObject().entrySet()) values.put(col.getKey(), col.getValue().getAsString());
                dbh.getWritableDatabase().insert(table.getKey(), null, values);
            }
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3000);
        show("== MainActivity (full screen: "
                + ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) + ")");
        print("Top menu", activity.findViewById(R.id.lstMegaMenu));
        print("Home", activity.findViewById(R.id.lstNavigation));
        ViewGroup banners = activity.findViewById(R.id.layoutBanner);
        StringBuilder b = new StringBuilder("Banners:");
        for (int i = 0; i < banners.getChildCount(); i++) b.append("  [").append(((TextView) banners.getChildAt(i)).getText()).append("]");
        show(b);
        print("Bottom menu", activity.findViewById(R.id.lstMegaMenuBottom));
        show("Room on the tablet: " + dbh.getReadableDatabase().compileStatement("SELECT number || ' ' || customer_name FROM room").simpleQueryForString()
                + "; hotel logo stored: " + (dbh.getLogoHotel() != null));
        show("Update check: " + ShadowToast.getTextOfLatestToast());

        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1280, 800);
        Bitmap shot = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        show("Screenshot: target/start-screen.png");

        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8089");
        System.setProperty("http.nonProxyHosts", "");
        activity.goTo("meteo", "");
        idle(3000);
        View meteo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        b = new StringBuilder("Weather, " + settings.getProperty("preference_CITY") + ":");
        for (int n = 1; n <= 5; n++) {
            b.append("  [");
            for (String id : new String[]{"txtDay", "txtTemperature", "txtInfometeo"}) {
                b.append(((TextView) meteo.findViewById(meteo.getResources().getIdentifier(id + n, "id", activity.getPackageName()))).getText()).append(' ');
            }
            b.setLength(b.length() - 1);
            b.append("]");
        }
        show(b);
        java.nio.file.Files.writeString(new File("target/start-screen.txt").toPath(), screenText);
        hotel.stop();
        outside.stop();
    }
}
