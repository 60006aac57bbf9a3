/*
 * Keeps a static reference to itself and builds one HttpHelper and one DBHelper on first request,
 * so every screen that reaches them through getInstance() shares one network callback slot and one
 * database.
 */
package com.galvonor.truemarkets.common;

import android.app.Application;

import com.galvonor.truemarkets.data.DBHelper;
import com.galvonor.truemarkets.http.HttpHelper;

/**
 * The application: holds the one HTTP helper and the local database that every screen shares.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private HttpHelper httpHelper;
    private DBHelper dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line runs.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public HttpHelper getHttpHelper() {
        if (httpHelper == null) {
            httpHelper = new HttpHelper();
        }
        return httpHelper;
    }

    public DBHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(this);
        }
        return dbHelper;
    }
}
