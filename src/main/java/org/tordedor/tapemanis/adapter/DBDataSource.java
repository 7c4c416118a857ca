/*
 * Wraps the notification table for callers that insert Notif rows and read them back. open must be
 * called before createNotif or getAllNotif, since both use the database it stores. close releases
 * the database through the helper. Rows are mapped to Notif by column position, following the
 * order of allColumns.
 */
package org.tordedor.tapemanis.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import org.tordedor.tapemanis.model.Notif;

public class DBDataSource {

    private SQLiteDatabase database;
    private DBHelper dbHelper;
    /**
     * Order matters: cursorToNotif reads index 0 as id, 1 as judul, 2 as tgl and 3 as isi_notif.
     */
    private String[] allColumns = {"id", "judul", "tgl", "isi_notif"};

    public DBDataSource(Context context) {
        dbHelper = new DBHelper(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }
    public void close() {
        dbHelper.close();
    }

    public Notif createNotif(String judul, String tgl, String isiNotif) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.COLUMN_JUDUL, judul);
        values.put(DBHelper.COLUMN_TGL, tgl);
        values.put(DBHelper.COLUMN_ISINOTIF, isiNotif);
        // insert returns the new row id, which is then used to read the row back so the returned
        // Notif carries its generated id.
        long insertid = database.insert(DBHelper.TABLE_NAME, null, values);
        Cursor cursor = database.query(DBHelper.TABLE_NAME, allColumns,
                DBHelper.COLUMN_ID + " = " + insertid, null, null, null, null);
        cursor.moveToFirst();
        Notif newNotif = cursorToNotif(cursor);
        cursor.close();

        return newNotif;
    }

    private Notif cursorToNotif(Cursor cursor) {
        Notif currentNotif = new Notif();
        Log.v("info", "The getLONG " + cursor.getLong(0));

        Log.v("info", "The setLatLng " + cursor.getString(1) + "," + cursor.getString(2));
        currentNotif.setId(cursor.getLong(0));
        currentNotif.setJudul(cursor.getString(1));
        currentNotif.setTanggal(cursor.getString(2));
        currentNotif.setIsiNotif(cursor.getString(3));

        return currentNotif;
    }

    public ArrayList<Notif> getAllNotif() {
        ArrayList<Notif> notifList = new ArrayList<Notif>();
        Cursor cursor = database.query(DBHelper.TABLE_NAME, allColumns, null, null, null, null, null);
        cursor.moveToFirst();
        // Walks every row from first to last. With an empty table, moveToFirst leaves the cursor
        // after the last row, so the loop is skipped and an empty list is returned.
        while (!cursor.isAfterLast()){
            Notif notif = cursorToNotif(cursor);
            notifList.add(notif);
            cursor.moveToNext();
        }
        cursor.close();
        return notifList;
    }
}
