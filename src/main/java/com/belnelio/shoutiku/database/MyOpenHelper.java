/*
 * Creates and versions a local SQLite database with one table, chooes, whose rows store a selected
 * answer and question type next to subject, chapter and qmid ids.
 */
package com.belnelio.shoutiku.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyOpenHelper extends SQLiteOpenHelper {

    //数据库名称
    public static final String ChooesDataBase = "ChooesDataBase.db";

    /**
     * Version 1 goes to the superclass; raising it makes the framework call onUpgrade on an
     * existing database.
     */
    public MyOpenHelper(Context context) {
        // 参数一：上下文
        // 参数二：数据库名称
        // 参数三：用来创建api封装好的Cursor  一般为null即可
        // 参数四：版本号
        super(context, ChooesDataBase, null, 1);
    }

    //创建数据库表格结构
    @Override
        public void onCreate(SQLiteDatabase db) {
            // 创建缓存的表结构  INTEGER:整数   REAL:浮点数  TEXT:文本  BLOB:二进制
        String chooes_sql = "CREATE TABLE chooes("+
                "_id INTEGER  PRIMARY KEY ,"+  //id内容
                "kemuid TEXT ,"+  //科目tab
                "zhangid TEXT,"+ //章 tab
                "qmid TEXT,"+  //路由id
                "currectanswer TEXT,"+//选择的答案
                "questiontype TEXT)";//题目类型
            // The framework runs onCreate only when the database file does not exist yet, so later
            // schema changes must go through onUpgrade.
            db.execSQL(chooes_sql);
    }

    @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
            // An upgrade discards every stored row: the table is dropped and rebuilt empty rather
            // than migrated.
            db.execSQL("DROP TABLE IF EXISTS chooes");//删除表的语句
            onCreate(db);// 重新创建表
        } catch (SQLException e) {
                e.printStackTrace();
        }

        }

}
