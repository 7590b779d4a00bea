/*
 * Wraps one SQLite table of favourite recipes. Callers check, add and remove a recipe by its
 * title, and read every row back as a cursor. Each call gets its database from SQLiteOpenHelper,
 * which runs onCreate to build the table the first time the file is opened.
 */
package com.obmera.detoxwaterrecipes.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites table, keyed by recipe name; its column names are the ones that
 * ActivityFavourite.fillView reads.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{
    static final String TABLE_FAV = "favourite";

    public DataBaseHelper(Context context)
    {
        // This is version 1 of favourite.db; raising the number makes SQLiteOpenHelper call
        // onUpgrade on an existing database.
        super(context, "favourite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE " + TABLE_FAV + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT, IMAGE TEXT, "
                + "INGREDIENT TEXT, DISCRIPTION TEXT, TIME TEXT, PERSON TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade throws away every stored favourite before it recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
        onCreate(db);
    }

    public boolean isFavourite(String title)
    {
        // The title is bound as an argument, so an apostrophe in a name such as Mint 'n' Lime
        // needs no escaping; one or more matching rows count as a favourite.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT ID FROM " + TABLE_FAV + " WHERE TITLE = ?", new String[]{title});
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void addToFav(String title, String image, String ingredient, String discription, String time, String person)
    {
        ContentValues values = new ContentValues();
        values.put("TITLE", title);
        values.put("IMAGE", image);
        values.put("INGREDIENT", ingredient);
        values.put("DISCRIPTION", discription);
        values.put("TIME", time);
        values.put("PERSON", person);
        // TITLE is not unique, so adding the same title twice stores two rows; removeToFav deletes
        // every row with that title.
        getWritableDatabase().insert(TABLE_FAV, null, values);
    }

    public void removeToFav(String title)
    {
        getWritableDatabase().delete(TABLE_FAV, "TITLE = ?", new String[]{title});
    }

    public Cursor getAllFavData()
    {
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_FAV, null);
    }
}
