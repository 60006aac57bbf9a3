/*
 * Gson turns each object into one JSON row of a single SQLite table and back. Every write goes
 * through put. Reads either load all rows of a class in rowid order or scan them by reflection for
 * a field value. getInstance returns the instance MyApplication holds.
 */
package com.galvonor.truemarkets.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.model.allads.AllAdsModel;
import com.galvonor.truemarkets.model.registration.signup.User;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the cached ads and the signed-in user. Each object is kept as JSON under its
 * class name and id, so a later insert with the same id replaces it.
 */
public class DBHelper extends SQLiteOpenHelper {

    private final Gson gson = new Gson();

    public DBHelper(Context context) {
        // Version 1 with an empty onUpgrade, so raising it leaves existing rows as they are.
        super(context, "truemarkets.db", null, 1);
    }

    public static DBHelper getInstance() {
        return MyApplication.getInstance().getDbHelper();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE objects (type TEXT NOT NULL, id TEXT NOT NULL, json TEXT NOT NULL, PRIMARY KEY (type, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertOrUpdate(List<AllAdsModel> ads) {
        SQLiteDatabase db = getWritableDatabase();
        // All ads go in one transaction: if any put throws, endTransaction rolls back every write.
        db.beginTransaction();
        try {
            for (AllAdsModel ad : ads) {
                put(db, ad.getId(), ad);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insert(User user) {
        put(getWritableDatabase(), user.getId(), user);
    }

    private void put(SQLiteDatabase db, String id, Object object) {
        ContentValues values = new ContentValues();
        // The full class name is the type key, so getAll finds only rows written under the class's
        // current name and package.
        values.put("type", object.getClass().getName());
        // String.valueOf turns a null id into the text "null", so objects of one class without an
        // id share one row and overwrite each other.
        values.put("id", String.valueOf(id));
        values.put("json", gson.toJson(object));
        // REPLACE deletes the old row and inserts a new one, so an updated object gets a new rowid
        // and moves to the end of getAll's order.
        db.insertWithOnConflict("objects", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public <T> List<T> getAll(Class<T> clazz) {
        List<T> all = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("objects", new String[]{"json"}, "type = ?",
                new String[]{clazz.getName()}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                all.add(gson.fromJson(cursor.getString(0), clazz));
            }
        }
        return all;
    }

    /**
     * The first stored object whose field (by its Java name) equals value, or null.
     */
    public <T> T getFirst(Class<T> clazz, String field, String value) {
        try {
            Field f = clazz.getDeclaredField(field);
            f.setAccessible(true);
            for (T object : getAll(clazz)) {
                if (value.equals(String.valueOf(f.get(object)))) {
                    return object;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field, e);
        }
        return null;
    }
}
