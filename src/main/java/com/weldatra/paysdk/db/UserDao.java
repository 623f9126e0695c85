/*
 * Keeps remembered login accounts, with account name and password, in the "user" table of sdk.db,
 * which is opened through DbHelper. open() must run before any query or write, because those use
 * the static database handle. That handle is shared by every UserDao instance, so close() on one
 * closes it for all of them.
 */
package com.weldatra.paysdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

//帐号管理
public class UserDao {
    private final Context context;
    private static SQLiteDatabase database;
    private DbHelper helper;

    public UserDao(Context context) {
        this.context = context;
    }

    public void open() throws SQLiteException {
        helper = new DbHelper(context, "sdk.db", null, 1);
        try {
            database = helper.getWritableDatabase();
        } catch (SQLiteException ex) {
            database = helper.getReadableDatabase();
        }
    }

    public void close() {
        if (database !=null){
            database.close();
            database = null;
        }
    }

    public UserAccount findByAccount(String account) throws Exception{
        // Returns only the first matching row, or null when nothing matches; a null database
        // throws.
        Cursor cursor=database.query("user",new String[]{"_id", "account", "password"},"account = ?",new String[]{account},null,null,null);
        UserAccount[] userAccounts = toAccounts(cursor);
        cursor.close();
        return userAccounts != null && userAccounts.length > 0 ? userAccounts[0] : null;
    }

    //登录过的帐号：已有则更新密码，没有则新增
    public long saveAccount(String account, String password) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("password", password);
        // Tries an update first: if one existing row matches, this returns 1, the updated row
        // count and not a row id. Otherwise it inserts and returns the new row id, or -1 if the
        // insert fails.
        int rows = database.update("user", values, "account = ?", new String[]{account});
        return rows > 0 ? rows : database.insert("user", null, values);
    }

    public long deleteByAccount(String account) {
        return database.delete("user","account = ?",new String[]{account});
    }

    private UserAccount[] toAccounts(Cursor cursor) {
        if (cursor == null) return null;
        int results = cursor.getCount();
        UserAccount[] accounts = null;
        // An empty result gives null, not an empty array, so callers must check for null.
        if (results == 0 || !cursor.moveToFirst()) {
            return accounts;
        }
        accounts = new UserAccount[results];
        for (int i = 0; i < results; i++) {
            accounts[i] = new UserAccount();
            // Column 0 is _id because it comes first in both projections that feed this method.
            accounts[i].id = cursor.getInt(0);
            accounts[i].account = cursor.getString(cursor.getColumnIndex("account"));
            accounts[i].password = cursor.getString(cursor.getColumnIndex("password"));
            cursor.moveToNext();
        }
        return accounts;
    }

    public UserAccount[] findAll() {
        Cursor cursor = null;
        try {
            cursor = database.query("user",new String[]{"_id", "account", "password"},null,null,null,null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserAccount[] accounts = toAccounts(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return accounts;
    }
}
