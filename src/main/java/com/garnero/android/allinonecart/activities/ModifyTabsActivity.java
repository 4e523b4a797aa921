/*
 * One list, `tabs`, backs the RecyclerView's adapter, and every change goes to the database first
 * and then shows up in that list in place. The add button and editTab both open chooseSite, where
 * null means add and a tab means replace, while deleteTab removes one row directly. Leaving by
 * back or by the up arrow always starts a new MainActivity task, so the tab screen is rebuilt from
 * the database.
 */
package com.garnero.android.allinonecart.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.adapters.WebsiteAdapter;
import com.garnero.android.allinonecart.database.TabDatabaseHelper;
import com.garnero.android.allinonecart.models.ProductInfo;

import java.util.List;

/**
 * Lists the saved tabs, and adds, edits and deletes them through TabDatabaseHelper.
 */
public class ModifyTabsActivity extends AppCompatActivity {

    TabDatabaseHelper database;
    /**
     * Never reassigned after onCreate; chooseSite and deleteTab change it in place so the
     * adapter's reference stays valid.
     */
    List<ProductInfo> tabs;
    WebsiteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tabs);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        database = new TabDatabaseHelper(this);
        tabs = database.getAllTabs();
        // The adapter holds this list by reference, so changes to it show after a notify.
        adapter = new WebsiteAdapter(this, tabs);

        RecyclerView recyclerView = findViewById(R.id.websites_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        FloatingActionButton addButton = findViewById(R.id.add_fab);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseSite(null);
            }
        });
    }

    /**
     * Lists the available sites. The chosen one is added, or with a tab given, takes that tab's
     * tabid and replaces it. The database refuses a site already present with a toast.
     */
    private void chooseSite(final ProductInfo tab) {
        // The dialog's index `which` points back into this list, so the names array and the lookup
        // share one order.
        final List<String> names = database.getAllTabNames();

        new AlertDialog.Builder(this)
                .setTitle(tab == null ? "Add Site" : "Replace " + tab.getName())
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProductInfo site = database.getTabByName(names.get(which));
                        if (tab == null) {
                            database.addTab(site);
                        } else {
                            // Taking the old tabid makes updateTab overwrite that tab where it
                            // stands: replacing the first of two tabs leaves the new site first,
                            // as ModifyTabsActivityTest shows.
                            site.setTabId(tab.getTabId());
                            database.updateTab(site);
                        }
                        // Reloading the whole list instead of inserting the picked site also
                        // covers the refused case, where the database changed nothing, and keeps
                        // the database's order.
                        tabs.clear();
                        tabs.addAll(database.getAllTabs());
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    public void editTab(ProductInfo tab) {
        chooseSite(tab);
    }

    public void deleteTab(int position) {
        database.deleteTab(tabs.remove(position));
        // Notifying at the same index updates only that row instead of rebinding the whole list.
        adapter.notifyItemRemoved(position);
    }

    /**
     * A fresh main screen, as DealsPageActivity opens outside deals mode, shows the changed tabs.
     */
    private void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android applies CLEAR_TASK only together with NEW_TASK; the old MainActivity is removed,
        // so the new one re-reads the tabs in onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A plain back would return to the MainActivity that still shows the tabs it loaded at its
        // start.
        openMainScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            openMainScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
