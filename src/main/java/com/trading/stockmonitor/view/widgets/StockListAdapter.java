/*
 * Feeds an ObservableList of StockEntry into a RecyclerView: each row is inflated from
 * stock_list_item and bound through the RemainingsBinding its StockViewHolder keeps, and a click
 * hands that row's entry to the InteractionListener given at construction.
 */
package com.trading.stockmonitor.view.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.databinding.RemainingsBinding;
import com.trading.stockmonitor.viewmodel.StockEntry;

import java.util.Objects;

/**
 * Adaptor class for stock list.
 */
final public class StockListAdapter extends RecyclerView.Adapter<StockListAdapter.StockViewHolder> {

    private final ObservableList<StockEntry> stockList;
    private final StockListView.InteractionListener listener;

    public StockListAdapter(ObservableList<StockEntry> stockList, StockListView.InteractionListener listener) {
        super();
        this.stockList = stockList;
        this.listener = listener;
        // Stable ids let RecyclerView match rows by getItemId, which relies on the code numbers
        // being distinct within the list.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.stockList.size();
    }

    @Override
    public long getItemId(int position) {
        return this.stockList.get(position).getCodeNumber();
    }

    @Override
    public void onBindViewHolder(StockViewHolder holder, int position) {
        holder.bind(this.stockList.get(position));
        // The entry is read from the holder's binding at click time, so a reused holder reports
        // what it currently shows; the listener is checked for null on each click.
        holder.getRootView().setOnClickListener(view -> {
            if (this.listener != null) {
                this.listener.onStockSelected(
                        Objects.requireNonNull(holder.getDataBinding().getRemainingsData()));
            }
        });
    }

    @Override
    public StockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to parent itself.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.stock_list_item, parent, false);
        return new StockViewHolder(v);
    }

    public final class StockViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final RemainingsBinding dataBinding;

        /**
         * Create stock view holder. This method binds root view of passed [view].
         */
        public StockViewHolder(View view) {
            super(view);
            this.rootView = view;
            // bind returns null for a layout without data binding; requireNonNull fails at once
            // instead of on first use.
            this.dataBinding = Objects.requireNonNull(DataBindingUtil.bind(view));
        }

        public RemainingsBinding getDataBinding() {
            return dataBinding;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Bind the passed stock.
         */
        public void bind(@NonNull StockEntry stock) {
            this.dataBinding.setRemainingsData(stock);
            // Applying bindings now, not on the next frame, keeps a reused row from briefly
            // showing its previous stock.
            this.dataBinding.executePendingBindings();
        }
    }
}
