/*
 * Declares the view fields of a stock-list layout and a nullable StockViewModel variable, leaving
 * setViewModel to a concrete subclass.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.trading.stockmonitor.view.widgets.StockListView;
import com.trading.stockmonitor.viewmodel.StockViewModel;

public abstract class StockListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final StockListView stockList;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final StockListView stockListView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Null until setViewModel is called; it is protected so the subclass's setter can store the
     * model.
     */
    @Nullable
    protected StockViewModel mViewModel;

    /**
     * Stores the view references located in the inflated layout and passes the observed-field
     * count to ViewDataBinding.
     */
    protected StockListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StockListView stockList
        , BottomNavigationView bottomNavigation
        , ProgressBar progressBar
        , StockListView stockListView
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stockList = stockList;
        this.bottomNavigation = bottomNavigation;
        this.progressBar = progressBar;
        this.stockListView = stockListView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(@Nullable StockViewModel viewModel);
}
