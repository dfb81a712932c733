/*
 * Connects RecyclerView gestures to an ItemTouchHelperAdapter. A long press starts a vertical drag
 * that reports each move, and a horizontal swipe is reported as left or right. During a leftward
 * swipe a red background with the delete bitmap is painted behind the row before the default
 * drawing runs.
 */
package org.elviro.rastreamentoveicular.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.elviro.rastreamentoveicular.adapter.ItemTouchHelperAdapter;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * One Paint is reused for every frame; its colour is set again on each draw.
     */
    private Paint paint = new Paint();
    private Bitmap iconDelete;
    private Bitmap iconRead;

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, Bitmap iconController, Bitmap iconRead) {
        this.mAdapter = adapter;
        this.iconDelete = iconController;
        this.iconRead = iconRead;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the adapter has reordered, so the drag keeps going
        // from the new position.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // Any direction other than START, END included, is handled as a right swipe.
        if(swipeDir == ItemTouchHelper.START ){
            mAdapter.onItemSwipeLeft(viewHolder.getAdapterPosition());
        }else {
            mAdapter.onItemSwipeRight(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            View itemView = viewHolder.itemView;
            // The icon is a square one third of the row height. For a 150 px row, width is 50, so
            // the icon spans right-100 to right-50 and top+50 to bottom-50.
            float height = ((float) itemView.getBottom()) - itemView.getTop();
            float width = height / 3;

            // Fundo e ícone de exclusão só ao arrastar para a esquerda
            if(!(dX > 0)){
                paint.setColor(Color.parseColor("#D32F2F"));
                // dX is negative while sliding left, so the red area runs from the row's moved
                // right edge to its original right edge and widens as the swipe goes on.
                RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),(float) itemView.getRight(), (float) itemView.getBottom());
                c.drawRect(background,paint);
                RectF icon_dest = new RectF((float) itemView.getRight() - 2*width ,(float) itemView.getTop() + width,(float) itemView.getRight() - width,(float)itemView.getBottom() - width);
                c.drawBitmap(iconDelete,null,icon_dest,paint);
            }
        }
        // Runs for every action state, drags included, so the default row movement is always
        // applied after the custom painting.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
