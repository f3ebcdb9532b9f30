/*
 * Defines the SQLite schema, a single table that pairs each push message id with a notification
 * id. SQLiteOpenHelper calls onCreate on first open, and calls onUpgrade or onDowngrade when the
 * stored version differs. Both of those paths drop the table and recreate it, so stored rows do
 * not survive a version change.
 */
package com.norvarel.framework.push.support.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {

    public final static String DB_NAME = "JF_PUSH";

    private static final int VERSION = 1;

    public final static String APP_NOTIFY_ID = "notify_id";

    public final static String APP_NOTIFY_LOCALE_ID = "notify_locale_id";

    public final static String TABLE_APP_NOTIFY = "app_notify_new";

    public DatabaseHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Uses VERSION, so callers that omit a version always open schema version 1.
     */
    public DatabaseHelper(Context context, String name) {
        this(context, name, VERSION);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String tableApp = String
                .format(Locale.getDefault(), "CREATE TABLE IF NOT EXISTS %s(%s varchar,%s int)", TABLE_APP_NOTIFY,
                        APP_NOTIFY_ID, APP_NOTIFY_LOCALE_ID);

        db.execSQL(tableApp);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        for (String tableName : new String[]{TABLE_APP_NOTIFY}) {
            try {
                // A failing drop, for example when the table is absent, is logged and skipped so
                // that onCreate still runs.
                db.execSQL("DROP TABLE " + tableName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

}
