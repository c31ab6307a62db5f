/*
 * A RecyclerView that builds its own StockListAdapter the first time setList gets a list, using
 * whatever InteractionListener was set before that call. A scroll request is kept in
 * pendingScrollPosition, with -1 meaning none, and setList tries it once the adapter is attached.
 */
package com.trading.stockmonitor.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.trading.stockmonitor.viewmodel.StockEntry;

final public class StockListView extends RecyclerView {

    public interface InteractionListener {
        void onStockSelected(StockEntry stockEntry);
    }

    /**
     * -1 marks that no scroll is waiting.
     */
    private int pendingScrollPosition = -1;

    private StockListAdapter adapter;

    private InteractionListener interactionListener;

    public StockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Apply last request of scroll.
     */
    private void applyPendingScroll(int newPendingScrollPosition) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Without a layout manager nothing can scroll, so the request is kept unchanged.
        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            // When a scroll is issued the request is reset to -1; otherwise it stays pending.
            if (itemCount < newPendingScrollPosition && newPendingScrollPosition != -1) {
                layoutManager.scrollToPosition(newPendingScrollPosition);
                newPendingScrollPosition = -1;
            }
        }

        pendingScrollPosition = newPendingScrollPosition;
    }

    /**
     * Get adapter object for this list view.
     */
    public StockListAdapter getStockListAdapter() {
        return adapter;
    }

    /**
     * Get listener object.
     */
    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * Set adapter object for this list view.
     */
    public void setStockListAdapter(StockListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Set listener object.
     */
    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Set list data. Does nothing once an adapter is attached.
     */
    public void setList(@NonNull androidx.databinding.ObservableList<StockEntry> stockList) {
        Log.d("DEBUG", "setList is called size=" + stockList.size());
        // Later calls return here, so a new list never replaces the one the adapter was built
        // with, and a listener set afterwards is not passed on.
        if (getAdapter() != null) {
            return;
        }
        setAdapter(adapter = new StockListAdapter(stockList, interactionListener));
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // This runs after setAdapter so the layout manager's item count reflects the new list.
        applyPendingScroll(pendingScrollPosition);
    }
}
