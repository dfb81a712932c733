/*
 * Callback contract for reacting to row drags and left or right swipes.
 */
package org.elviro.rastreamentoveicular.adapter;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemSwipeLeft(int position);

    void onItemSwipeRight(int position);
}
