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
     * Only type 1 looks up title and icon. Any other type is stored as 0 and leaves both fields
     * null.
     */
    public MenuViewHolder(View itemView, int viewType) {
        super(itemView);
        if (viewType == 1) {
            this.title = itemView.findViewById(R.id.rowText);
            this.icon = itemView.findViewById(R.id.rowIcon);
            this.viewType = 1;
        } else
            this.viewType = 0;
        itemView.setClickable(true);
    }
}
