/*
 * Creates a version 1 SQLite database from a fixed list of CREATE TABLE statements and offers
 * typed readers and a few writers over it. Each list reader runs a raw query on the readable
 * database, walks the cursor in id order, builds one object per row and closes the cursor, so its
 * result is never null but may be empty. Image columns go through the bitmap and bytes helpers in
 * both directions. The single-item lookups reuse the list readers with a WHERE clause and return
 * the first element, or null.
 */
package com.calrira.digital.luxury.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calrira.digital.luxury.object.EscursioneOggetto;
import com.calrira.digital.luxury.object.EventiOggetto;
import com.calrira.digital.luxury.object.GuidaOggetto;
import com.calrira.digital.luxury.object.MediaOggetto;
import com.calrira.digital.luxury.object.MenuOggetto;
import com.calrira.digital.luxury.object.NavigazioneOggetto;
import com.calrira.digital.luxury.object.NewsOggetto;
import com.calrira.digital.luxury.object.NotificaOggetto;
import com.calrira.digital.luxury.object.NumeriOggetto;
import com.calrira.digital.luxury.object.RoomOggetto;
import com.calrira.digital.luxury.object.ServizioOggetto;
import com.calrira.digital.luxury.object.ShoppingOggetto;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The tablet's local database: the hotel's logo, the room, the menus, the price lists and the
 * contents of every page. Images are stored as PNG bytes.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this to the version stored in the file and calls onUpgrade when it
     * is raised.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "luxury.db";

    /**
     * onCreate runs these only when luxury.db does not exist yet, so an installed database keeps
     * the tables it was created with.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE hotel (id INTEGER PRIMARY KEY, logo BLOB)",
            "CREATE TABLE room (id INTEGER PRIMARY KEY, number TEXT, name TEXT, info TEXT, customer_name TEXT, password TEXT)",
            "CREATE TABLE navigazione (id INTEGER PRIMARY KEY, title TEXT, position TEXT, page TEXT, value TEXT, link TEXT, multimenu INTEGER, last_update TEXT)",
            "CREATE TABLE menu_ristorante (id INTEGER PRIMARY KEY, name TEXT, price REAL)",
            "CREATE TABLE listino_bar (id INTEGER PRIMARY KEY, name TEXT, price REAL)",
            "CREATE TABLE listino_spa (id INTEGER PRIMARY KEY, name TEXT, price REAL)",
            "CREATE TABLE listino_piscina (id INTEGER PRIMARY KEY, name TEXT, price REAL)",
            "CREATE TABLE listino_palestra (id INTEGER PRIMARY KEY, name TEXT, price REAL)",
            "CREATE TABLE servizi (id INTEGER PRIMARY KEY, title TEXT, info TEXT, image BLOB, last_update TEXT)",
            "CREATE TABLE notifiche (id INTEGER PRIMARY KEY, title TEXT, info TEXT, data TEXT, link TEXT, image BLOB)",
            "CREATE TABLE eventi (id INTEGER PRIMARY KEY, name TEXT, description TEXT, number TEXT, price REAL, image BLOB)",
            "CREATE TABLE escursioni (id INTEGER PRIMARY KEY, name TEXT, description TEXT, date TEXT, number TEXT, price REAL, latitude REAL, longitude REAL, image BLOB)",
            "CREATE TABLE guida (id INTEGER PRIMARY KEY, name TEXT, description TEXT, orari TEXT, number TEXT, web TEXT, price REAL, distance TEXT, latitude REAL, longitude REAL, image BLOB)",
            "CREATE TABLE numeri (id INTEGER PRIMARY KEY, number TEXT, text TEXT)",
            "CREATE TABLE shopping (id INTEGER PRIMARY KEY, title TEXT, info TEXT, evidence INTEGER, image BLOB, last_update TEXT)",
            "CREATE TABLE news (id INTEGER PRIMARY KEY, title TEXT, info TEXT, link TEXT, date TEXT, evidence INTEGER, image BLOB, last_update TEXT)",
            "CREATE TABLE media (id INTEGER PRIMARY KEY, type TEXT, id_ref INTEGER, link TEXT, image BLOB, path TEXT)"
    };

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements run in array order inside the transaction that SQLiteOpenHelper opens
        // around onCreate, so if one fails, no tables are left.
        for (String table : SCHEMA) {
            db.execSQL(table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A NULL blob gives a null bitmap instead of an error, and BitmapFactory also returns null for
     * bytes it cannot decode.
     */
    private static Bitmap bitmap(Cursor c, int column) {
        byte[] bytes = c.getBlob(column);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect; a null bmp throws
     * NullPointerException.
     */
    private static byte[] bytes(Bitmap bmp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * args may be empty for queries without placeholders; the helper keeps its connection open, so
     * calls after the first reuse it.
     */
    private Cursor query(String sql, String... args) {
        return getReadableDatabase().rawQuery(sql, args);
    }

    // MENU DI NAVIGAZIONE (top, center, bottom)
    public ArrayList<NavigazioneOggetto> getNavigazione(String position) {
        ArrayList<NavigazioneOggetto> list = new ArrayList<>();
        // The SELECT lists multimenu before value and link. Column 4 therefore becomes the boolean
        // (1 gives true, anything else false), and columns 5 to 7 feed the later constructor
        // arguments.
        Cursor c = query("SELECT id, title, position, page, multimenu, value, link, last_update FROM navigazione WHERE position = ? ORDER BY id", position);
        while (c.moveToNext()) {
            list.add(new NavigazioneOggetto(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4) == 1,
                    c.getString(5), c.getString(6), c.getString(7)));
        }
        c.close();
        return list;
    }

    // LISTINI
    private ArrayList<MenuOggetto> readListino(String table) {
        ArrayList<MenuOggetto> list = new ArrayList<>();
        // The table name is joined into the SQL rather than bound, and the only callers are the
        // five getters below with fixed names; getFloat narrows the REAL price to float.
        Cursor c = query("SELECT id, name, price FROM " + table + " ORDER BY id");
        while (c.moveToNext()) {
            list.add(new MenuOggetto(c.getInt(0), c.getString(1), c.getFloat(2)));
        }
        c.close();
        return list;
    }

    public ArrayList<MenuOggetto> getMenuRistorante() {
        return readListino("menu_ristorante");
    }

    public ArrayList<MenuOggetto> getListinoBar() {
        return readListino("listino_bar");
    }

    public ArrayList<MenuOggetto> getListinoSpa() {
        return readListino("listino_spa");
    }

    public ArrayList<MenuOggetto> getListinoPiscina() {
        return readListino("listino_piscina");
    }

    public ArrayList<MenuOggetto> getListinoPalestra() {
        return readListino("listino_palestra");
    }

    // HOTEL
    public Bitmap getLogoHotel() {
        Bitmap logo = null;
        // Rows without a logo are skipped and the lowest id wins, so with hotels 3 and 7 both
        // holding logos, hotel 3's logo is returned; with none, the result is null.
        Cursor c = query("SELECT logo FROM hotel WHERE logo IS NOT NULL ORDER BY id LIMIT 1");
        if (c.moveToFirst()) {
            logo = bitmap(c, 0);
        }
        c.close();
        return logo;
    }

    public Boolean updateLogoHotel(Bitmap bmp, int hotelId) {
        ContentValues values = new ContentValues();
        values.put("id", hotelId);
        values.put("logo", bytes(bmp));
        // CONFLICT_REPLACE keyed on the hotel id makes this an upsert: a second logo for the same
        // id replaces the row. The result is false only when the insert reports -1.
        return getWritableDatabase().insertWithOnConflict("hotel", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    // CAMERA
    public void deleteRoom() {
        // addRoom never clears the table, so without this call each addRoom adds another room row.
        getWritableDatabase().delete("room", null, null);
    }

    /**
     * id is left out, so SQLite assigns the next rowid.
     */
    public void addRoom(RoomOggetto room) {
        ContentValues values = new ContentValues();
        values.put("number", room.getNumber());
        values.put("name", room.getName());
        values.put("info", room.getInfo());
        values.put("customer_name", room.getCustomerName());
        values.put("password", room.getPassword());
        getWritableDatabase().insert("room", null, values);
    }

    public void updateCustomerName(RoomOggetto room) {
        ContentValues values = new ContentValues();
        values.put("customer_name", room.getCustomerName());
        // Rows are matched by room number: a number with no row changes nothing, and every row
        // with that number is updated.
        getWritableDatabase().update("room", values, "number = ?", new String[]{room.getNumber()});
    }

    // SERVIZI
    public ArrayList<ServizioOggetto> getServizi() {
        ArrayList<ServizioOggetto> list = new ArrayList<>();
        Cursor c = query("SELECT id, title, info, image, last_update FROM servizi ORDER BY id");
        while (c.moveToNext()) {
            list.add(new ServizioOggetto(c.getInt(0), c.getString(1), c.getString(2), bitmap(c, 3), c.getString(4)));
        }
        c.close();
        return list;
    }

    // NOTIFICHE
    public ArrayList<NotificaOggetto> getNotifiche() {
        ArrayList<NotificaOggetto> list = new ArrayList<>();
        Cursor c = query("SELECT id, title, info, data, link, image FROM notifiche ORDER BY id");
        while (c.moveToNext()) {
            list.add(new NotificaOggetto(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), bitmap(c, 5)));
        }
        c.close();
        return list;
    }

    public void deleteNotification(int id) {
        // The id is bound as text, and the INTEGER key's affinity converts it, so "5" matches row
        // 5; an unknown id deletes nothing.
        getWritableDatabase().delete("notifiche", "id = ?", new String[]{String.valueOf(id)});
    }

    // EVENTI
    public ArrayList<EventiOggetto> getEvents() {
        ArrayList<EventiOggetto> list = new ArrayList<>();
        Cursor c = query("SELECT id, name, description, number, price, image FROM eventi ORDER BY id");
        while (c.moveToNext()) {
            // The REAL price is narrowed to float by getFloat and boxed into the constructor's
            // Float parameter.
            list.add(new EventiOggetto(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getFloat(4), bitmap(c, 5)));
        }
        c.close();
        return list;
    }

    // ESCURSIONI
    public ArrayList<EscursioneOggetto> getEscursioni() {
        ArrayList<EscursioneOggetto> list = new ArrayList<>();
        Cursor c = query("SELECT id, name, description, date, number, price, latitude, longitude, image FROM escursioni ORDER BY id");
        while (c.moveToNext()) {
            // Column 3 is the date and column 4 the number, in constructor order; latitude and
            // longitude are read as double.
            list.add(new EscursioneOggetto(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getFloat(5), c.getDouble(6), c.getDouble(7), bitmap(c, 8)));
        }
        c.close();
        return list;
    }

    // GUIDA
    public ArrayList<GuidaOggetto> getGuida() {
        ArrayList<GuidaOggetto> list = new ArrayList<>();
        Cursor c = query("SELECT id, name, description, orari, number, web, price, distance, latitude, longitude, image FROM guida ORDER BY id");
        while (c.moveToNext()) {
            // distance is a TEXT column and stays a String, unlike the numeric price.
            list.add(new GuidaOggetto(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                    c.getFloat(6), c.getString(7), c.getDouble(8), c.getDouble(9), bitmap(c, 10)));
        }
        c.close();
        return list;
    }

    // NUMERI UTILI
    public ArrayList<NumeriOggetto> getNumeri() {
        ArrayList<NumeriOggetto> list = new ArrayList<>();
        Cursor c = query("SELECT id, number, text FROM numeri ORDER BY id");
        while (c.moveToNext()) {
            list.add(new NumeriOggetto(c.getInt(0), c.getString(1), c.getString(2)));
        }
        c.close();
        return list;
    }

    // SHOPPING
    private ArrayList<ShoppingOggetto> readShopping(String where, String... args) {
        ArrayList<ShoppingOggetto> list = new ArrayList<>();
        // where is placed before ORDER BY, so an empty string lists every row; values go only
        // through the bound args. The constructor's fifth argument is always null here.
        Cursor c = query("SELECT id, title, info, evidence, image, last_update FROM shopping " + where + " ORDER BY id", args);
        while (c.moveToNext()) {
            list.add(new ShoppingOggetto(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), null, bitmap(c, 4), c.getString(5)));
        }
        c.close();
        return list;
    }

    public ArrayList<ShoppingOggetto> getShops() {
        return readShopping("");
    }

    public ShoppingOggetto getShopping(String id) {
        ArrayList<ShoppingOggetto> list = readShopping("WHERE id = ?", id);
        // The id string is bound and compared with the INTEGER key; no match gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    // NEWS
    private ArrayList<NewsOggetto> readNews(String where, String... args) {
        ArrayList<NewsOggetto> list = new ArrayList<>();
        // The SELECT puts image fourth and date fifth to follow NewsOggetto's constructor rather
        // than the table order, and the constructor's eighth argument is always null.
        Cursor c = query("SELECT id, title, info, link, image, date, evidence, last_update FROM news " + where + " ORDER BY id", args);
        while (c.moveToNext()) {
            list.add(new NewsOggetto(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), bitmap(c, 4), c.getString(5),
                    c.getInt(6), null, c.getString(7)));
        }
        c.close();
        return list;
    }

    public ArrayList<NewsOggetto> getNews() {
        return readNews("");
    }

    public NewsOggetto getNews(int id) {
        ArrayList<NewsOggetto> list = readNews("WHERE id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    // MEDIA (gallerie di eventi, escursioni, shopping e video)
    public ArrayList<MediaOggetto> getMediaGalleryLocationID(String type, int id) {
        // Both type and id are bound here, while the event and excursion variants below fix the
        // type in the SQL and bind only the id.
        return readMedia("WHERE type = ? AND id_ref = ?", type, String.valueOf(id));
    }

    public ArrayList<MediaOggetto> getMediaGalleryEvent(String id) {
        return readMedia("WHERE type = 'eventi' AND id_ref = ?", id);
    }

    public ArrayList<MediaOggetto> getMediaGalleryEscursion(String id) {
        return readMedia("WHERE type = 'escursioni' AND id_ref = ?", id);
    }

    public ArrayList<MediaOggetto> getVideos() {
        return readMedia("WHERE type = 'video'");
    }

    private ArrayList<MediaOggetto> readMedia(String where, String... args) {
        ArrayList<MediaOggetto> list = new ArrayList<>();
        // Only id, link and image are loaded; type, id_ref and path never reach MediaOggetto.
        Cursor c = query("SELECT id, link, image FROM media " + where + " ORDER BY id", args);
        while (c.moveToNext()) {
            list.add(new MediaOggetto(c.getInt(0), c.getString(1), bitmap(c, 2)));
        }
        c.close();
        return list;
    }

    public Boolean updateBitmapMedia(Bitmap bmp, int id) {
        ContentValues values = new ContentValues();
        values.put("image", bytes(bmp));
        // Returns true when a row with that id was changed, and false for an unknown id.
        return getWritableDatabase().update("media", values, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Only the path column is written, so the stored image is kept.
     */
    public Boolean updatePathMedia(String path, int id) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        return getWritableDatabase().update("media", values, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }
}
