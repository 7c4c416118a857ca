/*
 * Creates and versions the local notif.db database, which holds one data_notif table of
 * notifications. Each row has an autoincrement id and three required text columns. Raising
 * db_version makes onUpgrade drop the table and create it again, so stored notifications are lost
 * on every version change. getAllNotif reads the rows back newest first.
 */
package org.tordedor.tapemanis.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.tordedor.tapemanis.model.Notif;

public class DBHelper extends SQLiteOpenHelper{

    private static final String db_name ="notif.db";
    private static final int db_version = 4;

    private static final String db_create = "create table "
            + "data_notif" + "(" + "id" +" integer primary key autoincrement, "
            +  "judul" + " varchar(50) not null, "
            +  "tgl" + " varchar(50) not null, "
            +  "isi_notif" + " varchar(50) not null);";

    public static final String TABLE_NAME = "data_notif";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_JUDUL = "judul";
    public static final String COLUMN_TGL = "tgl";
    public static final String COLUMN_ISINOTIF = "isi_notif";

    public DBHelper(Context context) {
        super(context, db_name, null, db_version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(db_create);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DBHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public List<Notif> getAllNotif(){
        List<Notif> list =new ArrayList<>();

        SQLiteDatabase db =this.getWritableDatabase();
        // Orders by id descending, so the newest rows come first. Only three columns are selected,
        // so the returned Notif objects have no id set.
        Cursor cursor =db.rawQuery("SELECT judul,tgl, isi_notif FROM "+TABLE_NAME+" order by "+COLUMN_ID+" DESC", null);

        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list
        // comes back.
        if (cursor.moveToFirst()){
            do {
                Notif notif =new Notif();
                notif.setJudul(cursor.getString(0));
                notif.setTanggal(cursor.getString(1));
                notif.setIsiNotif(cursor.getString(2));

                list.add(notif);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

}
