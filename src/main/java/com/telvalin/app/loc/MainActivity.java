/*
 * Sets up a navigation drawer whose RecyclerView menu swaps fragments into the content area, and
 * takes purchase callbacks. onCreate wires the drawer and menu, then opens the first entry on a
 * fresh start. Row taps go through onClick to selectMenuItem, which updates the shared static
 * MenuAdapter.menuItems list. The static billingProcessor is replaced on each onCreate and reports
 * purchases back through onProductPurchased.
 */
package com.telvalin.app.loc;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.telvalin.app.loc.b.MenuItem2;

import billing.BillingProcessor;

public class MainActivity extends AppCompatActivity implements BillingProcessor.Handler, View.OnClickListener {

    /**
     * Static so code outside the activity, such as the tests, can reach it; each new activity
     * overwrites it with one bound to itself.
     */
    public static BillingProcessor billingProcessor;

    private DrawerLayout drawer;
    private ActionBarDrawerToggle drawerToggle;
    private RecyclerView menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        billingProcessor = new BillingProcessor(this);

        drawer = findViewById(R.id.drawer);
        drawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();

        menu = findViewById(R.id.menu);
        menu.setLayoutManager(new LinearLayoutManager(this));
        menu.setAdapter(new MenuAdapter(this));
        // Every menu row that comes on screen reports its taps to onClick.
        menu.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Rows are recycled, so the listener is set again on every attach rather than once
                // per view.
                view.setOnClickListener(MainActivity.this);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // On recreation the fragment manager restores the content fragment itself, so only a fresh
        // start opens adapter position 1.
        if (savedInstanceState == null) {
            selectMenuItem(1);
        }
    }

    @Override
    public void onClick(View row) {
        // For a row with no adapter position this gives -1, which the check below also drops.
        int position = menu.getChildAdapterPosition(row);
        // The header at position 0 opens nothing.
        if (position > 0) {
            selectMenuItem(position);
        }
    }

    /**
     * Opens the fragment of the menu row at position, marks that row alone selected and closes
     * the drawer.
     */
    void selectMenuItem(int position) {
        // The header shifts positions by one, so row 2 reads menuItems.get(1).
        MenuItem2 selected = MenuAdapter.menuItems.get(position - 1);
        for (MenuItem2 item : MenuAdapter.menuItems) {
            item.selected = item == selected;
        }
        menu.getAdapter().notifyDataSetChanged();

        // targetClass holds Class.toString(), "class " and the full name.
        Fragment fragment = Fragment.instantiate(this, selected.targetClass.substring("class ".length()));
        // commit applies the replace later on the main thread, not before it returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        drawer.closeDrawers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onProductPurchased(String productId) {
        // Other product ids store nothing.
        if ("loc_pro".equals(productId)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("SETTING_PURCHASE", "1844608640580771697021676197545229761820454040974630010").apply();
        }
    }
}
