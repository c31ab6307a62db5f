package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trading.stockmonitor.view.widgets.ButtonWithProgress;

/**
 * Shows a button in NORMAL state and a label plus spinner in LOADING state. Any other or null
 * state hides all three.
 */
public class ProgressButtonBinding2 extends com.trading.stockmonitor.databinding.ProgressButtonBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton progressButton;
    @NonNull
    private final android.widget.TextView progressLabel;

    private long mDirtyFlags = -1L;
    public ProgressButtonBinding2(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull android.view.View root) {
        // Four slots: root 0, button 1, label 2, progress bar 3. The bar is passed up to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressButtonBinding2(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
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
    public boolean v() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is the full-rebind bit. Each update below is gated on a mask that includes
                // it, such as 0x14 or 0x18.
                mDirtyFlags = 0x10L;
        }
        E();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The numbers passed to d() are field ids for property-change notification. They are not
        // the dirty bits.
        d(1);
        super.E();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        d(13);
        super.E();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(14);
        super.E();
    }
    @Override
    public void setState(@Nullable com.trading.stockmonitor.view.widgets.ButtonWithProgress.State State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        d(31);
        super.E();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void n() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String label = mLabel;
        com.trading.stockmonitor.view.widgets.ButtonWithProgress.State state = mState;
        java.lang.String text = mText;
        int stateIsNormalViewVISIBLEViewGONE = 0;
        int stateIsLoadingViewVisibilityViewVISIBLEViewGONE;

        // 0x14 is a state change or a full rebind. Button and label visibility are always
        // recomputed together so they cannot both show.
        if ((dirtyFlags & 0x14L) != 0) {
            boolean stateIsNormal = state == ButtonWithProgress.State.NORMAL;
            boolean stateIsLoading = state == ButtonWithProgress.State.LOADING;

            if((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= stateIsNormal ? 0x100L : 0x80L;
            }
            if((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= stateIsLoading ? 0x40L : 0x20L;
            }
            // read state == NORMAL ? (View.VISIBLE) : (View.GONE)
            stateIsNormalViewVISIBLEViewGONE = ((stateIsNormal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read state == LOADING ? (View.VISIBLE) : (View.GONE)
            stateIsLoadingViewVisibilityViewVISIBLEViewGONE = ((stateIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        } else {
            // This zero is never applied, because the visibility calls below use the same 0x14
            // guard.
            stateIsLoadingViewVisibilityViewVISIBLEViewGONE = 0;
        }


        if ((dirtyFlags & 0x14L) != 0) {

            this.progressButton.setVisibility(stateIsNormalViewVISIBLEViewGONE);
            this.progressLabel.setVisibility(stateIsLoadingViewVisibilityViewVISIBLEViewGONE);
            this.progressBar.setVisibility(stateIsLoadingViewVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                        androidx.databinding.p.b_2.b(this.progressButton, text);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                        this.progressButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                        androidx.databinding.p.b_2.b(this.progressLabel, label);
        }
    }
}
