/*
 * Opens and closes "sdk.db" (version 1) through DbHelper, keeping the handle in a static field
 * shared by all instances and subclasses.
 */
package com.weldatra.paysdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

//数据库管理
public class DbManager {
    /**
     * Must be set before open() is called.
     */
    public static Context context;
    protected static SQLiteDatabase database;
    private DbHelper dbHelper;

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public void open() throws SQLiteException {
        dbHelper = new DbHelper(context, "sdk.db", null, 1);
        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            // Falls back to a read-only handle when a writable one can't be obtained.
            database = dbHelper.getReadableDatabase();
        }
    }
}
