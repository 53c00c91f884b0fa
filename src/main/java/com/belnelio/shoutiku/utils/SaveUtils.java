/*
 * Reads and writes string values in the private "shoutiku" SharedPreferences file, through one
 * lazily created instance shared by callers such as VolleyUtils.
 */
package com.belnelio.shoutiku.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveUtils {

    private SharedPreferences spf;
    private SharedPreferences.Editor editor;

    private static SaveUtils saveUtils = null;

    public SaveUtils(Context context) {
        spf = context.getSharedPreferences("shoutiku", Context.MODE_PRIVATE);
        editor = spf.edit();
    }

    /**
     * The first context passed builds the shared instance and later contexts are ignored; the
     * check is not synchronized.
     */
    public static SaveUtils getInsetence(Context context) {
        if (saveUtils == null) {
            saveUtils = new SaveUtils(context);
        }
        return saveUtils;
    }

    /**
     * 存入shareprefence
     *
     * @param Key
     * @param value
     */
    public void saveInfo(String Key, String value) {
        editor.putString(Key, value);
        // commit writes to disk synchronously and blocks the calling thread until the write
        // finishes.
        editor.commit();
    }

    /**
     * 得到值 默认为“”
     * @param Key
     * @return
     */
    public String getInfo(String Key) {
        return spf.getString(Key, "");
    }

    /**
     * 获取独立书籍的bookid
     * @param Key
     * @return
     */
    public String getBookId(String Key) {
        // Unlike getInfo, this falls back to "1" when the key has never been saved.
        return spf.getString(Key, "1");
    }

}
