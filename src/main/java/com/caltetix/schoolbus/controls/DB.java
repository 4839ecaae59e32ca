/*
 * Keeps a local SQLite table of trips and exposes the table and column names through getters, so
 * callers can build their own statements. Each new DB opens the database by name through the
 * Utilities instance and creates the trips table if it is missing, so the table is ready when the
 * constructor returns. Callers then run statements on getDb(), as the trip-assignment control does
 * when it empties the table.
 */
package com.caltetix.schoolbus.controls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caltetix.schoolbus.util.Utilities;

public class DB extends SQLiteOpenHelper {

    /**
     * The helper and openOrCreateDatabase are both given this name, so they refer to one database
     * file.
     */
    private static final String dbName = "DB_SOHBA_APP";
    private SQLiteDatabase db;
    /**
     * These names are shared with callers through the getters. tr_key is declared INTEGER PRIMARY
     * KEY, which SQLite treats as the row id.
     */
    private final String TRIPS_TABLE = "TRIPS_TABLE",
            tr_key = "tr_key",
            tr_id = "tr_id",
            tr_company_name = "tr_company_name",
            tr_title = "tr_title",
            tr_start_date = "tr_start_date",
            tr_end_date = "tr_end_date",
            tr_details = "tr_details",
            tr_is_chat_enabled = "tr_is_chat_enabled",
            tr_company_type = "tr_company_type",
            tr_has_itinerary = "tr_has_itinerary",
            tr_has_attendance = "tr_has_attendance",
            tr_speed_limit_alert = "tr_speed_limit_alert";

    public DB(Context context) {
        // Version 33 is given to the helper, but the helper's own open methods are never called
        // here, so this constructor never triggers onCreate or onUpgrade.
        super(context, dbName, null, 33);

        // The database is opened through the application context, not through the helper
        db = Utilities.getInstance().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

        // IF NOT EXISTS lets the constructor run repeatedly: the table is created once, and later
        // instances leave existing rows alone. A column change made here would not alter a table
        // that already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TRIPS_TABLE +
                "(" +
                tr_key + " INTEGER PRIMARY KEY, " +
                tr_id + " INTEGER , " +
                tr_company_name + " INTEGER , " +
                tr_title + " TEXT , " +
                tr_start_date + " TEXT , " +
                tr_end_date + " TEXT , " +
                tr_details + " TEXT , " +
                tr_is_chat_enabled + " TEXT , " +
                tr_company_type + " TEXT , " +
                tr_has_itinerary + " TEXT , " +
                tr_has_attendance + " TEXT , " +
                tr_speed_limit_alert + " TEXT " +
                ")");
    }

    /**
     * Both helper callbacks are empty because the schema is set up in the constructor instead.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static String getDbName() {
        return dbName;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Replacing the handle changes what getDb returns for this instance only.
     */
    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public String getTRIPS_TABLE() {
        return TRIPS_TABLE;
    }

    public String getTr_company_name() {
        return tr_company_name;
    }

    public String getTr_company_type() {
        return tr_company_type;
    }

    public String getTr_details() {
        return tr_details;
    }

    public String getTr_end_date() {
        return tr_end_date;
    }

    public String getTr_has_attendance() {
        return tr_has_attendance;
    }

    public String getTr_has_itinerary() {
        return tr_has_itinerary;
    }

    public String getTr_id() {
        return tr_id;
    }

    public String getTr_is_chat_enabled() {
        return tr_is_chat_enabled;
    }

    public String getTr_key() {
        return tr_key;
    }

    public String getTr_speed_limit_alert() {
        return tr_speed_limit_alert;
    }

    public String getTr_start_date() {
        return tr_start_date;
    }

    public String getTr_title() {
        return tr_title;
    }
}
