/*
 * Builds a bundled SQLite database of number series from an asset script on first open, then
 * answers lookups by series and country code. createDatabase and open must run before get_details,
 * because get_details uses the db field that only open sets.
 */
package com.ixtavan.truecaller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The number-series database. Each row of "series" gives a country code and 4-digit series
 * (columns 1 and 2), its carrier (column 3) and its place (column 4), as Outgoing reads them.
 */
public class DBAdapters extends SQLiteOpenHelper {

    Context context;
    SQLiteDatabase db;

    public DBAdapters(Context context) {
        super(context, "numbers.db", null, 1);
        this.context = context;
    }

    // Opening the database runs onCreate, and so assets/numbers.sql, the first time only.
    public void createDatabase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splits the script on ";" and runs each statement in order. Whitespace after the last
        // semicolon trims to an empty piece and is skipped.
        try (Scanner sql = new Scanner(context.getAssets().open("numbers.sql"), "UTF-8").useDelimiter(";")) {
            while (sql.hasNext()) {
                String statement = sql.next().trim();
                if (!statement.isEmpty())
                    db.execSQL(statement);
            }
        } catch (IOException e) {
            // An unreadable asset escapes getWritableDatabase as an unchecked exception, so a
            // failed setup is not silent.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getReadableDatabase();
    }

    // A country code left null matches no row.
    public Cursor get_details(String series, String countryCode) {
        // Both values are bound as parameters. A lookup with no matching row returns an empty
        // cursor, not null.
        return db.rawQuery("SELECT * FROM series WHERE series = ? AND code = ?",
                new String[]{series, String.valueOf(countryCode)});
    }
}
