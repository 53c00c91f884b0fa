/*
 * Keeps a MyOpenHelper built from the caller's Context, beside an SQLiteDatabase field that stays
 * null here.
 */
package com.belnelio.shoutiku.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ChooesDao {
    private MyOpenHelper myOpenHelper;
    private SQLiteDatabase db;
    public ChooesDao(Context context){
        myOpenHelper = new MyOpenHelper(context);
    }

}
