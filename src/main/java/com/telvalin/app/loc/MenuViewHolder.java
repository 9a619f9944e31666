package com.telvalin.app.loc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView icon;
    int viewType;

    /**
     * Only TYPE_ITEM looks up title and icon. Any other type is stored as TYPE_HEADER and leaves
     * both fields null.
     */
    public MenuViewHolder(View itemView, int viewType) {
        super(itemView);
        if (viewType == MenuAdapter.TYPE_ITEM) {
            this.title = itemView.findViewById(R.id.rowText);
            this.icon = itemView.findViewById(R.id.rowIcon);
            this.viewType = MenuAdapter.TYPE_ITEM;
        } else
            this.viewType = MenuAdapter.TYPE_HEADER;
        itemView.setClickable(true);
    }
}
