/*
 * Forwards each click on its view to PlayerFragment.onAgeSwitchToggled and passes the clicked view
 * along.
 */
package com.telvalin.app.loc;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {
    final PlayerFragment target;

    FragmentClickListener(PlayerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.onAgeSwitchToggled(view);
    }
}
