/*
 * Checks what MainActivity builds at start from rows in the navigazione and notifiche tables and
 * what goTo opens for a page name. Rows are inserted before the activity is created, and results
 * are read from list adapters, the latest dialog and the fragment manager.
 */
package com.calrira.digital.luxury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * getView gets no view to recycle, so each call builds a fresh row; a row that is itself a
     * TextView is read directly, and any other row is searched for txtLocationItemTitle.
     */
    static String text(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) (row instanceof TextView ? row : row.findViewById(R.id.txtLocationItemTitle))).getText().toString();
    }

    @Test
    public void startShowsTheMenusFromTheDatabaseAndATapOpensThePage() {
        Rows.insert("navigazione", "title", "Ristorante", "position", "top", "page", "ristorante", "value", "");
        Rows.insert("navigazione", "title", "Bar", "position", "top", "page", "bar", "value", "");
        Rows.insert("navigazione", "title", "Meteo", "position", "bottom", "page", "meteo", "value", "");
        Rows.insert("navigazione", "title", "Info", "position", "bottom", "page", "info", "value", "");
        // Four centre rows whose value differs from their title; the centre list is expected to
        // show three of them, labelled by value.
        for (int i = 1; i <= 4; i++) {
            Rows.insert("navigazione", "title", "Testo " + i, "position", "center", "page", "info", "value", "Titolo " + i);
        }
        // Built directly instead of through App.start(), then the main looper is idled so work
        // posted during setup has run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        ListView top = activity.findViewById(R.id.lstMegaMenu);
        ListView centre = activity.findViewById(R.id.lstNavigation);
        ListView bottom = activity.findViewById(R.id.lstMegaMenuBottom);
        assertEquals(2, top.getAdapter().getCount());
        // Top entries are expected with " >" after the title, bottom entries without it.
        assertEquals("Ristorante >", text(top, 0));
        assertEquals("Bar >", text(top, 1));
        assertEquals(2, bottom.getAdapter().getCount());
        assertEquals("Meteo", text(bottom, 0));
        assertEquals(3, centre.getAdapter().getCount());
        assertEquals("Titolo 1", text(centre, 0));

        // Position 1 is the Bar row with page "bar", and the dialog it opens is expected to be
        // titled "Listino bar".
        top.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.txtTitoloDialog);
        assertEquals("Listino bar", title.getText().toString());
    }

    @Test
    public void infoOpensTheLuxuryDialogAndAnUnknownPageDoesNothing() {
        MainActivity activity = App.start();
        // An unknown page must open no dialog; the check relies on no dialog having been shown
        // earlier in this test.
        activity.goTo("sconosciuta", "");
        assertEquals(null, ShadowDialog.getLatestDialog());
        activity.goTo("info", "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The text sits in the first child of the first view under the dialog's content frame.
        android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Benvenuti nel nostro hotel", ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void notificationFragmentListsTheNotifications() {
        Rows.insert("notifiche", "title", "Check-out", "info", "Entro le 11", "data", "18/12/2026");
        Rows.insert("notifiche", "title", "Spa", "info", "Aperta", "data", "19/12/2026");
        MainActivity activity = App.start();
        activity.goTo("elenco_notifiche", "");
        // Runs the pending transaction so the fragment tagged "notifiche" exists before it is
        // looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        View view = activity.getSupportFragmentManager().findFragmentByTag("notifiche").getView();
        ListView list = view.findViewById(R.id.lstNotifiche);
        App.idleUntil(() -> list.getAdapter() != null);
        // Titles are expected in insertion order, and tapping the first row is expected to remove
        // the fragment.
        assertEquals(java.util.Arrays.asList("Check-out", "Spa"), App.rows(list, R.id.txtTitolonotifica));
        list.performItemClick(null, 0, 0);
        App.idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("notifiche"));
    }
}
