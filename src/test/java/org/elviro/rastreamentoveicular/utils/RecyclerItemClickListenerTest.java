/*
 * Checks that RecyclerItemClickListener, added as an item touch listener, reports the position of
 * the row a tap lands on. It must ignore drags and touches below the rows. A three-row list of
 * 100-px rows is laid out by hand at 500 by 1000 px, so row positions are fixed. Touches are sent
 * as DOWN, MOVE and UP, and the callback writes into a shared field.
 */
package org.elviro.rastreamentoveicular.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.elviro.rastreamentoveicular.adapter.RecyclerItemClickListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemClickListenerTest {

    /**
     * Null until a click is reported. JUnit builds a new instance for each test, so every test
     * starts from null.
     */
    private final Integer[] clicada = {null};

    private RecyclerView lista(Activity activity) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView linha = new TextView(parent.getContext());
                // Each row is 100 px high, so the rows span y 0 to 100, 100 to 200 and 200 to 300.
                linha.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(linha) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Three rows leave y 300 to 1000 empty.
                return 3;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicada[0] = position;
            }
        }));
        activity.setContentView(recyclerView);
        // Measured and laid out directly instead of waiting for a layout pass; without children
        // laid out, a touch would hit no row.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 500, 1000);
        return recyclerView;
    }

    private void toque(RecyclerView recyclerView, float yInicio, float yFim) {
        long t = SystemClock.uptimeMillis();
        // All events share x 50. MOVE and UP go to yFim, so equal ends make a tap and different
        // ends make a drag.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, yInicio, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, yFim, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, yFim, 0));
    }

    @Test
    public void toqueNaLinhaDaSuaPosicao() {
        RecyclerView recyclerView = lista(Robolectric.buildActivity(Activity.class).setup().get());
        // y 150 falls in the second row, position 1.
        toque(recyclerView, 150, 150);
        assertEquals(Integer.valueOf(1), clicada[0]);
    }

    @Test
    public void arrastoOuToqueForaDasLinhasNaoClica() {
        RecyclerView recyclerView = lista(Robolectric.buildActivity(Activity.class).setup().get());
        // A drag from y 50 to y 250 crosses rows and must not click.
        toque(recyclerView, 50, 250);
        // y 800 lies below the last row, which ends at 300, so no row is under the touch.
        toque(recyclerView, 800, 800);
        assertNull(clicada[0]);
    }
}
