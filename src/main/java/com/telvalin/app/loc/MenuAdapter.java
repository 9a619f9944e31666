/*
 * Feeds a RecyclerView a menu made of one header row followed by two item rows. Position 0 always
 * inflates the header layout, and every later position maps to menuItems at index position minus
 * one. Each time the constructor runs, it rebuilds the static menuItems list, so all adapters
 * share the latest list. Binding stores each row's position and holder back into its item, so
 * other code can reach a row's views through the item.
 */
package com.telvalin.app.loc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvalin.app.loc.b.MenuItem2;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    // ArrayList to store the menu items
    public static ArrayList<MenuItem2> menuItems;

    /**
     * Replaces the static list rather than adding to it, so creating a second adapter still leaves
     * exactly these two items.
     */
    MenuAdapter(Context context){
        menuItems = new ArrayList<>();

        MenuItem2 playerItem = new MenuItem2();
        playerItem.iconRes = R.drawable.ic_speaker_phone_black_24dp;
        playerItem.title   = context.getResources().getString(R.string.ask_gently);
        // targetClass holds Class.toString(), which is "class " followed by the fully qualified
        // name, not the bare class name.
        playerItem.targetClass   = PlayerFragment.class.toString();

        MenuItem2 settingsItem = new MenuItem2();
        settingsItem.iconRes = R.drawable.ic_settings_black_24dp;
        settingsItem.title = context.getResources().getString(R.string.settings);
        settingsItem.targetClass = SettingsFragment.class.toString();

        menuItems.add(playerItem);
        menuItems.add(settingsItem);
    }

    // Check : the current view is header or ordinary list item.
    private boolean isHeaderPosition(int i){
        return i == 0;
    }

    /**
     * A type other than the two constants matches neither case, so null is returned.
     */
    public MenuViewHolder inflateViewHolder(ViewGroup parent, int type){
        MenuViewHolder viewHolder = null;
        switch (type){
            case TYPE_HEADER:{
                View headerContainer= LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_header, parent, false);
                viewHolder = new MenuViewHolder(headerContainer, TYPE_HEADER);
                break;
            }
            case TYPE_ITEM:{
                View itemContainer=LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_row,parent,false);
                viewHolder = new MenuViewHolder(itemContainer, TYPE_ITEM);
                break;
            }
        }
        return viewHolder;
    }

    public void bindItem(MenuViewHolder holder, int i){
        if(holder.viewType == TYPE_ITEM){
            // Position 1 reads index 0 because the header takes position 0; for example, position
            // 2 binds the settings item. Header holders skip this block, since their title and
            // icon fields are null.
            MenuItem2 item   = menuItems.get(i - 1);
            item.position = i;
            item.holder = holder;
            item.holder.title.setText(item.title);
            item.holder.icon.setImageResource(item.iconRes);
            item.holder.itemView.setSelected(item.selected);
            item.holder.title.setSelected(item.selected);
            item.holder.icon.setSelected(item.selected);
        }
    }

    @Override
    public int getItemCount(){
        // Adds one row for the header, so the two items give a count of 3.
        return menuItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position)?TYPE_HEADER:TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindItem((MenuViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return inflateViewHolder(parent, viewType);
    }
}
