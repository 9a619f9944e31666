/*
 * Plain data for one menu row; MenuAdapter fills in position and holder when the row is bound.
 */
package com.telvalin.app.loc.b;

import com.telvalin.app.loc.MenuViewHolder;

public class MenuItem2 {
    public int position;
    public String title;
    public int iconRes;
    public boolean selected=false;
    public MenuViewHolder holder;
    public String targetClass;
}
