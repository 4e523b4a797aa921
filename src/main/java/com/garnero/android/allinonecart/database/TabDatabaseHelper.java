/*
 * Stores shopping-site tabs in an SQLite database opened through SQLiteAssetHelper as
 * aiodatabase.db at version 1. tabsdata is only read, by name or as a full list of names, and
 * supplies the name, URL and search URL that get copied into tabsequence. tabsequence holds the
 * user's tabs: saveTabs replaces it wholesale from a list of names, addTab, updateTab and
 * deleteTab change single rows, and getAllTabs reads it back ordered by tabid. Every insert and
 * update first checks tabsequence for the name, so a name is written at most once.
 */
package com.garnero.android.allinonecart.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.garnero.android.allinonecart.models.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two tables: tabsdata, the list of available sites, and tabsequence, the user's chosen
 * tabs.
 */
public class TabDatabaseHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    /**
     * Used only to show a toast when a duplicate tab name is refused.
     */
    private final Context context;

    public TabDatabaseHelper(Context context) {
        super(context, "aiodatabase.db", null, 1);
        this.context = context;
    }

    /**
     * Looks in tabsequence, not tabsdata: true when at least one row already carries this name.
     */
    private boolean tabExists(String tabName) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tabsequence WHERE tabname = ?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{tabName});

        if (cursor.moveToFirst()) {
            db.close();
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Removes every row of tabsequence; saveTabs calls it before rebuilding the list.
     */
    private void clearTabSequence() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from tabsequence");

        db.close();
    }

    /**
     * Reads columns 1 to 3 of the first matching tabsdata row as name, URL and search URL. When
     * nothing matches, the ProductInfo from the no-argument constructor is returned instead of
     * null, so callers get whatever defaults that constructor leaves.
     */
    public ProductInfo getTabByName(String tabName) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tabsdata WHERE tabname = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{tabName});
        ProductInfo info = new ProductInfo();
        if (cursor.moveToFirst()) {
            info = new ProductInfo(cursor.getString(1), cursor.getString(2), cursor.getString(3));

            db.close();
            cursor.close();
        }
        return info;
    }

    /**
     * Column 1 of tabsdata in tabid order: the catalogue of available sites, not the user's
     * selection.
     */
    public ArrayList<String> getAllTabNames() {

        ArrayList<String> tabNames = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tabsdata ORDER BY tabid ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            tabNames.add(cursor.getString(1));
        }

        cursor.close();

        return tabNames;
    }

    public void addTab(ProductInfo info) {

        // A name already in tabsequence is refused with a short toast and nothing is written.
        if (tabExists(info.getName())) {
            Toast.makeText(context, "Tab Already Present for " + info.getName(), Toast.LENGTH_SHORT).show();
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("tabname", info.getName());
        values.put("taburl", info.getTabUrl());
        values.put("tabsearchurl", info.getTabSearchUrl());

        db.insert("tabsequence", null, values);

        db.close();
    }

    public void saveTabs(List<String> selected) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Clearing first makes the call a full replacement: stored [A, B] with selected [B, C]
        // leaves [B, C], so sites missing from selected disappear.
        clearTabSequence();

        ContentValues values;
        ProductInfo info;

        for (int i = 0; i < selected.size(); i++) {

            // Because the table was just cleared, this check only skips a name repeated within
            // selected, so [A, A] stores A once.
            if (!tabExists(selected.get(i))){
                values = new ContentValues();

                info = getTabByName(selected.get(i));

                // getTabByName closes the database when it finds a row, so a handle is fetched
                // again before inserting.
                db = this.getWritableDatabase();

                values.put("tabname", info.getName());
                values.put("taburl", info.getTabUrl());
                values.put("tabsearchurl", info.getTabSearchUrl());

                db.insert("tabsequence", null, values);
            }

        }

        db.close();
    }


    public ArrayList<ProductInfo> getAllTabs() {

        ArrayList<ProductInfo> tabInfoArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tabsequence ORDER BY tabid ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while(cursor.moveToNext()) {
            ProductInfo tabInfo = new ProductInfo();
            // Column 0 is tabid, which deleteTab and updateTab later use to address this row.
            tabInfo.setTabId(cursor.getInt(0));
            tabInfo.setName(cursor.getString(1));
            tabInfo.setTabUrl(cursor.getString(2));
            tabInfo.setTabSearchUrl(cursor.getString(3));
            tabInfoArrayList.add(tabInfo);
        }

        cursor.close();

        return tabInfoArrayList;
    }

    /**
     * Matches the row by tabid.
     */
    public void deleteTab(ProductInfo tabInfo) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("tabsequence", "tabid = ?", new String[]{String.valueOf(tabInfo.getTabId())});

        db.close();
    }

    public void updateTab(ProductInfo info) {

        // The new name must not already be in tabsequence under any row; otherwise a toast is
        // shown and nothing changes.
        if (tabExists(info.getName())) {
            Toast.makeText(context, "Tab Already Present for " + info.getName(), Toast.LENGTH_SHORT).show();
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("tabname", info.getName());
        values.put("taburl", info.getTabUrl());
        values.put("tabsearchurl", info.getTabSearchUrl());

        // The row is found by tabid, so info must carry an id read back by getAllTabs; all three
        // text columns are overwritten.
        db.update("tabsequence", values, "tabid = ?", new String[]{String.valueOf(info.getTabId())});

        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped, then onCreate is handed the same database.
        db.execSQL("DROP TABLE IF EXISTS tabsdata");
        db.execSQL("DROP TABLE IF EXISTS tabsequence");

        onCreate(db);
    }

}
