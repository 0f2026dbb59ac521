/*
 * Robolectric tests of the dialogs that MainActivity opens from goTo: the five price lists, the
 * services and the notifications. Each test inserts its rows through Rows, starts the app, opens a
 * page, takes the latest dialog and waits for its list to receive an adapter before reading the
 * rows. Prices are expected in Italian format, with a decimal comma, two decimals and a euro sign.
 */
package com.calrira.digital.luxury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.digital.luxury.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * The dialog is taken as the latest one shown after goTo. Its list adapter arrives only after
     * background work, so reading rows before the idleUntil wait would find a null adapter.
     */
    private Dialog open(MainActivity activity, String page, int listId) {
        activity.goTo(page, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(listId);
        App.idleUntil(() -> list.getAdapter() != null);
        return dialog;
    }

    private String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtTitoloDialog)).getText().toString();
    }

    /**
     * Inserts two rows priced 12.5 and 8.0 into the given table, named after the table so a dialog
     * that read the wrong table would show different names. It then checks the dialog title and
     * returns each row as "name | price".
     */
    private List<String> priceList(String page, String table, String expectedTitle) {
        Rows.insert(table, "name", "Primo " + table, "price", 12.5);
        Rows.insert(table, "name", "Secondo " + table, "price", 8.0);
        Dialog dialog = open(App.start(), page, R.id.lstMenu);
        assertEquals(expectedTitle, title(dialog));
        return App.rows(dialog.findViewById(R.id.lstMenu), R.id.txtDish, R.id.txtPriceDish);
    }

    @Test
    public void restaurantShowsLogoAndDishesWithItalianPrices() {
        Rows.insert("hotel", "id", 1, "logo", Rows.png(Color.RED));
        List<String> rows = priceList("ristorante", "menu_ristorante", "Menu del ristorante");
        // A price of 12.5 shows as "12,50 €" and 8.0 as "8,00 €", with two decimals and a comma.
        assertEquals(Arrays.asList("Primo menu_ristorante | 12,50 €", "Secondo menu_ristorante | 8,00 €"), rows);
        Drawable logo = ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imgLogo)).getDrawable();
        // A 4-pixel-wide bitmap shows the logo was decoded from the inserted hotel row rather than
        // taken from the layout's own image.
        assertEquals(4, ((BitmapDrawable) logo).getBitmap().getWidth());
    }

    @Test
    public void barShowsItsOwnList() {
        assertEquals(Arrays.asList("Primo listino_bar | 12,50 €", "Secondo listino_bar | 8,00 €"),
                priceList("bar", "listino_bar", "Listino bar"));
    }

    @Test
    public void spaShowsItsOwnList() {
        assertEquals(Arrays.asList("Primo listino_spa | 12,50 €", "Secondo listino_spa | 8,00 €"),
                priceList("spa", "listino_spa", "Listino spa"));
    }

    @Test
    public void poolShowsItsOwnList() {
        assertEquals(Arrays.asList("Primo listino_piscina | 12,50 €", "Secondo listino_piscina | 8,00 €"),
                priceList("piscina", "listino_piscina", "Listino piscina"));
    }

    @Test
    public void gymShowsItsOwnList() {
        assertEquals(Arrays.asList("Primo listino_palestra | 12,50 €", "Secondo listino_palestra | 8,00 €"),
                priceList("palestra", "listino_palestra", "Listino palestra"));
    }

    @Test
    public void emptyListWithoutLogoKeepsTheLayoutImageAndClosingRestoresFullScreen() {
        // A bar row exists but the spa page is opened, which shows that each page reads only its
        // own table. With no hotel row, the logo keeps the ic_video image set by the layout.
        Rows.insert("listino_bar", "name", "Caffè", "price", 1.2);
        MainActivity activity = App.start();
        Dialog dialog = open(activity, "spa", R.id.lstMenu);
        assertEquals(0, ((ListView) dialog.findViewById(R.id.lstMenu)).getAdapter().getCount());
        ImageView logo = dialog.findViewById(R.id.imgLogo);
        assertEquals(R.drawable.ic_video, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // The progress view is hidden once loading ends, even when the list is empty.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.pgBlock1).getVisibility());

        // The UI flags are cleared first, so the check after closing proves that the dialog itself
        // restores fullscreen rather than the flag surviving from startup.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        dialog.findViewById(R.id.btnBurger).performClick();
        assertFalse(dialog.isShowing());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void servicesShowTitleDescriptionAndImage() {
        Rows.insert("servizi", "title", "Navetta", "info", "Per l'aeroporto", "image", Rows.png(Color.BLUE));
        // The second service has no image value, yet it is still listed with its title and
        // description.
        Rows.insert("servizi", "title", "Lavanderia", "info", "In giornata");
        Dialog dialog = open(App.start(), "servizi", R.id.lstMenu);
        ListView list = dialog.findViewById(R.id.lstMenu);
        assertEquals(Arrays.asList("Navetta | Per l'aeroporto", "Lavanderia | In giornata"),
                App.rows(list, R.id.txtTitoloServizio, R.id.txtdescriptionServizio));
        assertNotNull(((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imgServizio)).getDrawable());
    }

    @Test
    public void notificationsListDeleteAndCloseOnTap() {
        Rows.insert("notifiche", "title", "Check-out", "info", "Entro le 11", "data", "18/12/2026");
        long second = Rows.insert("notifiche", "title", "Colazione", "info", "Dalle 7 alle 10", "data", "19/12/2026");
        Dialog dialog = open(App.start(), "notifiche", R.id.lstNotifiche);
        ListView list = dialog.findViewById(R.id.lstNotifiche);
        assertEquals(Arrays.asList("Check-out | 18/12/2026 | Entro le 11", "Colazione | 19/12/2026 | Dalle 7 alle 10"),
                App.rows(list, R.id.txtTitolonotifica, R.id.txtData, R.id.txtNotifca));

        // The trash icon on the second row deletes that notification from both the list and the
        // database. Afterwards the list holds only the first title, and a fresh DatabaseHandler
        // reads a single notification.
        list.getAdapter().getView(1, null, list).findViewById(R.id.imgTrash).performClick();
        assertEquals(Arrays.asList("Check-out"), App.rows(list, R.id.txtTitolonotifica));
        assertEquals(1, new DatabaseHandler(RuntimeEnvironment.getApplication()).getNotifiche().size());
        assertEquals("Check-out", new DatabaseHandler(RuntimeEnvironment.getApplication()).getNotifiche().get(0).getTitle());

        // Tapping any row of the notification list closes the dialog.
        list.performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());
    }
}
