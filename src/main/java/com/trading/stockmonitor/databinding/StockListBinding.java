/*
 * Drives the stock screen's view visibility and list contents from a StockViewModel. setViewModel
 * and the seven observable callbacks only set dirty bits and ask for a rebind. executeBindings
 * then reads the view model, re-registers each observable in its numbered slot, and writes only
 * the views whose inputs changed. Bits 0x1 to 0x40 match slots 0 to 6, 0x80 means a new view model
 * and 0x200 means everything. Each mask tested in executeBindings is one input bit plus 0x280, so
 * a new view model or a full invalidation refreshes every view.
 */
package com.trading.stockmonitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.trading.stockmonitor.R;
import com.trading.stockmonitor.view.widgets.StockListView;
import com.trading.stockmonitor.viewmodel.StockEntry;
import com.trading.stockmonitor.viewmodel.StockList;
import com.trading.stockmonitor.viewmodel.StockViewModel;

public class StockListBinding extends StockListFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The progress bar has an id but no binding expression, so it is found by id and placed at
        // index 7 of the eight-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    private final RelativeLayout mboundView1;
    private final TextView mboundView5;
    private final LinearLayout mboundView0;

    public StockListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root layout and 1 is the layout shown while progress is visible. Index 2
        // is the refresh layout, 3 and 4 are the two stock list views, 5 is the text view tied to
        // getNoTargetsState, 6 is the bottom navigation and 7 is the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StockListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed here is the number of observable slots, matching the localFieldId values 0
        // to 6 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (StockListView) bindings[4]
            , (BottomNavigationView) bindings[6]
            , (ProgressBar) bindings[7]
            , (StockListView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stockList.setTag(null);
        this.bottomNavigation.setTag(null);
        this.stockListView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Invalidate the whole data binding.
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask in executeBindings, so the next pass recomputes and
            // re-registers all seven observables.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable id 2 is the view model; any other id returns false and leaves the state
        // unchanged.
        if (2 == variableId) {
            setViewModel((StockViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(StockViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x80 is also in every mask, so swapping the view model recomputes every view and
            // moves each registration onto the new model's observables.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStocksVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoadState((ObservableField<StockViewModel.LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSecondaryList((ObservableList<StockEntry>) object, fieldId);
            case 4 :
                return onChangeViewModelEnabledEntries((ObservableList<StockEntry>) object, fieldId);
            case 5 :
                return onChangeViewModelProgressVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelErrorVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds getHasTargetsState; its bit 0x1 controls only stockList's visibility.
     */
    private boolean onChangeViewModelStocksVisible(ObservableBoolean ViewModelStocksVisible, int fieldId) {
        // Field id 0 is the whole-value change that an ObservableBoolean raises on set. Any other
        // id is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadState(ObservableField<StockViewModel.LoadState> ViewModelLoadState, int fieldId) {
        // Slot 1 holds the load-state field; bit 0x2 controls only the bottom navigation's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryVisible(ObservableBoolean ViewModelSecondaryVisible, int fieldId) {
        // Slot 2 holds getAllStocksState; bit 0x4 controls only stockListView's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryList(ObservableList<StockEntry> ViewModelSecondaryList, int fieldId) {
        // A change to the list's contents arrives with field id 0 and sets 0x8, after which
        // stockListView is given the list again.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabledEntries(ObservableList<StockEntry> ViewModelEnabledEntries, int fieldId) {
        // Slot 4 holds the enabled-entries list; bit 0x10 makes stockList receive it again through
        // setList.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(ObservableBoolean ViewModelProgressVisible, int fieldId) {
        // Slot 5 holds getLoadingState; bit 0x20 switches the progress layout and the refresh
        // layout together.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(ObservableBoolean ViewModelErrorVisible, int fieldId) {
        // Slot 6 holds getNoTargetsState; bit 0x40 controls only the visibility of the text view
        // at index 5.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are copied and cleared under the lock, so callbacks that arrive during this
            // pass set new bits for the next pass.
            this.dirtyFlags = 0;
        }
        StockViewModel viewModel = mViewModel;
        // These locals default to 0 and null. Each is written to a view only under the same mask
        // that computed it, so a default never reaches a view without its block having run.
        int viewModelStocksVisibleViewVISIBLEViewGONE = 0;
        int viewModelLoadingStateViewVISIBLEViewGONE = 0;
        int viewModelSecondaryVisibleViewVISIBLEViewGONE = 0;
        ObservableList<StockEntry> viewModelEnabledEntriesStocks = null;
        int viewModelProgressVisibleViewVISIBLEViewGONE = 0;
        int viewModelProgressVisibleViewGONEViewVISIBLE = 0;
        ObservableList<StockEntry> viewModelSecondaryList = null;
        int viewModelErrorVisibleViewVISIBLEViewGONE = 0;

        // 0x2ff is the union of every input bit with 0x200; when it misses, nothing below is
        // computed.
        if ((dirtyFlags & 0x2ffL) != 0) {
            // Example: with a null view model, slot 0 is given null, which clears its listener.
            // stocksVisible then stays false and stockList is set to GONE.
            if ((dirtyFlags & 0x281L) != 0) {
                ObservableBoolean viewModelStocksVisible = null;
                if (viewModel != null) {
                    viewModelStocksVisible = viewModel.getHasTargetsState();
                }
                updateRegistration(0, viewModelStocksVisible);

                boolean stocksVisible = false;
                if (viewModelStocksVisible != null) {
                    stocksVisible = viewModelStocksVisible.get();
                }
                if((dirtyFlags & 0x281L) != 0) {
                    if(stocksVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                viewModelStocksVisibleViewVISIBLEViewGONE = ((stocksVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x282L) != 0) {
                ObservableField<StockViewModel.LoadState> viewModelLoadingState = null;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadState();
                }
                updateRegistration(1, viewModelLoadingState);

                // the bottom navigation is shown whenever the list is not loading
                boolean notLoading = (viewModelLoadingState != null ? viewModelLoadingState.get() : null)
                        != StockViewModel.LoadState.LOADING;
                if((dirtyFlags & 0x282L) != 0) {
                    if(notLoading) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // If the view model, the field or its value is null, null is not equal to LOADING.
                // notLoading is then true and the bottom navigation is VISIBLE.
                viewModelLoadingStateViewVISIBLEViewGONE = ((notLoading) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x284L) != 0) {
                ObservableBoolean viewModelSecondaryVisible = null;
                if (viewModel != null) {
                    viewModelSecondaryVisible = viewModel.getAllStocksState();
                }
                updateRegistration(2, viewModelSecondaryVisible);

                boolean secondaryVisible = false;
                if (viewModelSecondaryVisible != null) {
                    secondaryVisible = viewModelSecondaryVisible.get();
                }
                if((dirtyFlags & 0x284L) != 0) {
                    if(secondaryVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                viewModelSecondaryVisibleViewVISIBLEViewGONE = ((secondaryVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Slot 4 watches the ObservableList returned by getStocks(), not the StockList that
            // holds it. If the view model or its StockList is null, slot 4 is cleared and setList
            // later receives null.
            if ((dirtyFlags & 0x290L) != 0) {
                StockList viewModelEnabledEntries = null;
                if (viewModel != null) {
                    viewModelEnabledEntries = viewModel.getEnabledEntries();
                }

                if (viewModelEnabledEntries != null) {
                    viewModelEnabledEntriesStocks = viewModelEnabledEntries.getStocks();
                }
                updateRegistration(4, viewModelEnabledEntriesStocks);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableBoolean viewModelProgressVisible = null;
                if (viewModel != null) {
                    viewModelProgressVisible = viewModel.getLoadingState();
                }
                updateRegistration(5, viewModelProgressVisible);

                boolean progressVisible = false;
                if (viewModelProgressVisible != null) {
                    progressVisible = viewModelProgressVisible.get();
                }
                if((dirtyFlags & 0x2a0L) != 0) {
                    if(progressVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                boolean progressHidden = !progressVisible;
                viewModelProgressVisibleViewVISIBLEViewGONE = ((progressVisible) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x2a0L) != 0) {
                    if(progressHidden) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The two values are always opposite. progressVisible true gives the progress
                // layout VISIBLE and the refresh layout GONE, and false gives the reverse.
                viewModelProgressVisibleViewGONEViewVISIBLE = ((progressHidden) ? (View.VISIBLE) : (View.GONE));
            }
            // Same pattern as the enabled entries, but for getFilteredEntries in slot 3, feeding
            // stockListView.
            if ((dirtyFlags & 0x288L) != 0) {
                StockList viewModelFilteredEntries = null;
                if (viewModel != null) {
                    viewModelFilteredEntries = viewModel.getFilteredEntries();
                }

                if (viewModelFilteredEntries != null) {
                    viewModelSecondaryList = viewModelFilteredEntries.getStocks();
                }
                updateRegistration(3, viewModelSecondaryList);
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableBoolean viewModelErrorVisible = null;
                if (viewModel != null) {
                    viewModelErrorVisible = viewModel.getNoTargetsState();
                }
                updateRegistration(6, viewModelErrorVisible);

                boolean errorVisible = false;
                if (viewModelErrorVisible != null) {
                    errorVisible = viewModelErrorVisible.get();
                }
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(errorVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                viewModelErrorVisibleViewVISIBLEViewGONE = ((errorVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Views are written only after all values are computed, each under the same mask as its
        // value.
        if ((dirtyFlags & 0x2a0L) != 0) {
            // Example: if only getLoadingState changes to true, dirtyFlags is 0x20. Only the 0x2a0
            // test passes, so the progress layout shows, the refresh layout hides and every other
            // view keeps its state.
            this.mboundView1.setVisibility(viewModelProgressVisibleViewVISIBLEViewGONE);
            this.swipeRefresh.setVisibility(viewModelProgressVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.mboundView5.setVisibility(viewModelErrorVisibleViewVISIBLEViewGONE);
        }
        // stockList gets two independent writes: its visibility from bit 0x1 and its contents from
        // bit 0x10.
        if ((dirtyFlags & 0x281L) != 0) {
            this.stockList.setVisibility(viewModelStocksVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            this.stockList.setList(viewModelEnabledEntriesStocks);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.bottomNavigation.setVisibility(viewModelLoadingStateViewVISIBLEViewGONE);
        }
        // stockListView likewise takes its visibility from bit 0x4 and its contents from bit 0x8.
        if ((dirtyFlags & 0x284L) != 0) {
            this.stockListView.setVisibility(viewModelSecondaryVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.stockListView.setList(viewModelSecondaryList);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x200 before
     * any pass runs.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
