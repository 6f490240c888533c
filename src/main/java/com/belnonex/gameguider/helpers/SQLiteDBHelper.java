/*
 * Opens the "kkpDB" SQLite database at schema version 6 and defines its tables searchhistory,
 * collect, downimage, useful, isread and downfile.
 */
package com.belnonex.gameguider.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDBHelper extends SQLiteOpenHelper {
    private final static String dbnameString = "kkpDB";

    public SQLiteDBHelper(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade on existing databases.
        super(context, dbnameString, null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call onCreate again without failing on the table it does
        // not drop; searchhistory keys on content, so the same search text cannot be stored twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS searchhistory("
                + "content varchar(20) primary key , time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS collect("
                + "aid varchar primary key, "
                + "category varchar,createtime varchar,title varchar, "
                + "usefulcnt INTEGER," + "unusefulcnt INTEGER,"
                + "viewcnt INTEGER," + "goldenbeannum INTEGER,"
                + "type INTEGER,iscollect integer," + "picsrc varchar,"
                + "prefix varchar,content varchar," + "time ingeger)");

        db.execSQL("create table if not exists downimage(name varchar primary key,"
                + "url varchar,isdown integer)");
        db.execSQL("create table if not exists useful(aid varchar primary key,"
                + "time integer)");
        db.execSQL("create table if not exists isread(aid varchar primary key,"
                + "time integer)");
        // downfile has no primary key, so identical rows can repeat.
        db.execSQL("create table if not exists downfile(name varchar,url varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops and recreates five tables, losing their rows; downimage is
        // not dropped, so it keeps both its data and its existing schema.
        db.execSQL("DROP TABLE IF EXISTS searchhistory");
        db.execSQL("DROP TABLE IF EXISTS collect");
        db.execSQL("DROP TABLE IF EXISTS useful");
        db.execSQL("DROP TABLE IF EXISTS isread");
        db.execSQL("DROP TABLE IF EXISTS downfile");
        onCreate(db);
    }
}
