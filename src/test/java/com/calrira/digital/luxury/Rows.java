/*
 * Writes test rows directly into the app's SQLite database through DatabaseHandler and makes small
 * PNG images for blob columns.
 */
package com.calrira.digital.luxury;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calrira.digital.luxury.database.DatabaseHandler;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** Puts rows into the app's database for the tests: table, then column/value pairs. */
public class Rows {

    /**
     * Pairs alternate column name and value, and the value's class picks the ContentValues
     * overload; anything other than byte[], Double or Integer is cast to String, so a Long would
     * throw. Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public static long insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof byte[]) values.put((String) pairs[i], (byte[]) v);
            else if (v instanceof Double) values.put((String) pairs[i], (Double) v);
            else if (v instanceof Integer) values.put((String) pairs[i], (Integer) v);
            else values.put((String) pairs[i], (String) v);
        }
        DatabaseHandler dbh = new DatabaseHandler(RuntimeEnvironment.getApplication());
        long id = dbh.getWritableDatabase().insert(table, null, values);
        dbh.close();
        return id;
    }

    public static byte[] png(int color) {
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
