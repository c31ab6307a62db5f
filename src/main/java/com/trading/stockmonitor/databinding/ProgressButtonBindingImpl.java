/*
 * Drives a button that is swapped for a progress bar and label while loading. Four setters store
 * the click listener, button text, label and ButtonWithProgress.State; each raises its own dirty
 * bit and requests a rebind. executeBindings takes and clears the dirty word under the lock, then
 * updates only the views whose bits are set, with 0x10 as the full-refresh bit that every test
 * matches. The constructor reads the root, button, label and progress bar from slots 0 to 3 and
 * calls invalidateAll, so the first pass writes everything.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trading.stockmonitor.view.widgets.ButtonWithProgress;

public class ProgressButtonBindingImpl extends com.trading.stockmonitor.databinding.ProgressButtonBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four slots come from tagged views, and the constructor
        // clears those tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton progressButton;
    @NonNull
    private final android.widget.TextView progressLabel;

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x10 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    public ProgressButtonBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.progressButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.progressButton.setTag(null);
        this.progressLabel = (android.widget.TextView) bindings[2];
        this.progressLabel.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged. Unknown ids return
        // false, so a caller can tell that the variable is not part of this layout.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (13 == variableId) {
            setText((java.lang.String) variable);
        } else if (14 == variableId) {
            setLabel((java.lang.String) variable);
        } else if (31 == variableId) {
            setProgressState((com.trading.stockmonitor.view.widgets.ButtonWithProgress.State) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The numbers passed to notifyPropertyChanged() are field ids for property-change notification. They are not
        // the dirty bits.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setProgressState(@Nullable com.trading.stockmonitor.view.widgets.ButtonWithProgress.State State) {
        this.progressState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String label = this.label;
        com.trading.stockmonitor.view.widgets.ButtonWithProgress.State state = this.progressState;
        java.lang.String text = this.text;
        int stateIsNormalViewVISIBLEViewGONE = 0;
        // Bit layout: 0x1 listener, 0x2 label, 0x4 state, 0x8 text, 0x10 full refresh; each mask
        // below is one setter bit plus 0x10.
        int stateIsLoadingViewVISIBLEViewGONE;

        if ((dirtyFlags & 0x14L) != 0) {
            boolean stateIsNormal = state == ButtonWithProgress.State.NORMAL;
            boolean stateIsLoading = state == ButtonWithProgress.State.LOADING;

            // The bits 0x20 to 0x100 go only into the local copy and are dropped when the method
            // returns.
            if((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= stateIsNormal ? 0x100L : 0x80L;
            }
            if((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= stateIsLoading ? 0x40L : 0x20L;
            }
            // read state == NORMAL ? (View.VISIBLE) : (View.GONE)
            stateIsNormalViewVISIBLEViewGONE = ((stateIsNormal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read state == LOADING ? (View.VISIBLE) : (View.GONE)
            stateIsLoadingViewVISIBLEViewGONE = ((stateIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        } else {
            // Java needs both locals assigned on every path. The 0 is never applied, because the
            // same 0x14 test guards the setVisibility calls.
            stateIsLoadingViewVISIBLEViewGONE = 0;
        }


        // Example: LOADING hides the button and shows the label and progress bar, and NORMAL does
        // the reverse. Null or any other state hides all three.
        if ((dirtyFlags & 0x14L) != 0) {

            this.progressButton.setVisibility(stateIsNormalViewVISIBLEViewGONE);
            this.progressLabel.setVisibility(stateIsLoadingViewVISIBLEViewGONE);
            this.progressBar.setVisibility(stateIsLoadingViewVISIBLEViewGONE);
        }
        // The text goes to the button and the label goes to progressLabel. A setText change alone
        // (0x8) leaves visibility and the listener untouched.
        if ((dirtyFlags & 0x18L) != 0) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressButton, text);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                        this.progressButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressLabel, label);
        }
    }
}
