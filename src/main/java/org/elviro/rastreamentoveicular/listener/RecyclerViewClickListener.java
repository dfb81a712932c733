/*
 * Callback contract that reports which list row was clicked, passing the clicked view and its
 * position.
 */
package org.elviro.rastreamentoveicular.listener;

import android.view.View;

public interface RecyclerViewClickListener {
    void recyclerViewListClicked(View v, int position);
}
