/*
 * Binds a billing agreement screen: it locates seven views under a root scroll view, fills three
 * text views with HTML-styled string resources, shows or hides the code view from a checked flag,
 * and routes agree-button clicks to a caller-supplied listener. Setters record a value, set a
 * dirty bit under the object lock and request a rebind. executeBindings later snapshots and clears
 * those bits and applies only the view updates whose bits are set. A single reusable wrapper
 * forwards button clicks, so the button never holds the caller's listener directly.
 */
package com.trading.stockmonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.R;

public class AgreementBillingBinding extends com.trading.stockmonitor.databinding.CheckableItemBinding {

    /**
     * With no included layouts, only the agreement view is looked up by id, into slot 6 of the
     * bindings array; the other slots are filled from view tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.agreement, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mAgreeButton;
    // listeners
    private AgreementBillingBinding.ClickListenerWrapper mListenerWrapper;

    public AgreementBillingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 7 view slots, which
        // the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AgreementBillingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, which is why onFieldChange has nothing to
        // handle; slots 6, 4, 2 and 3 go to the superclass views.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once every view has been found, so they no longer hold binding markers.
        this.code.setTag(null);
        this.detail.setTag(null);
        this.name.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mAgreeButton = (android.widget.Button) bindings[5];
        this.mAgreeButton.setTag(null);
        setRootTag(root);
        // Called last so that the first binding pass, run after the fields are set, loads the
        // constant strings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, replacing any bits already present, yet it is part of both
                // the 0x5 and 0x6 masks, so a full invalidate still refreshes visibility and the
                // button listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 28 and 3 are the same ids passed to notifyPropertyChanged below; any other id
        // returns false to report that this binding has no such variable.
        if (28 == variableId) {
            setChecked((boolean) variable);
        } else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // The lock is the one executeBindings holds while it reads and clears the flags, so a
            // bit set here is never lost.
            mDirtyFlags |= 0x1L;
        }
        // property id of "checked"
        notifyPropertyChanged(28);
        // Only schedules a rebind; the views change when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // property id of "clickListener"
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together, so a setter that runs during this pass sets
            // fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = mChecked;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String mboundView1AndroidStringBillingLabel = null;
        int checkedViewVISIBLEViewGONE = 0;
        java.lang.String detailAndroidStringBillingLabel2 = null;
        java.lang.String nameAndroidStringBillingLabel3 = null;
        android.text.Spanned htmlFromHtmlNameAndroidStringBillingLabel3 = null;
        android.text.Spanned htmlFromHtmlMboundView1AndroidStringBillingLabel = null;
        android.text.Spanned htmlFromHtmlDetailAndroidStringBillingLabel2 = null;
        AgreementBillingBinding.ClickListenerWrapper clickListenerWrapper = null;

        // 0x5 is the checked bit plus the full-invalidate bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // These bits record which branch of the visibility choice was taken; nothing later
                // in this method reads them.
                if (checked) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }


                // read checked ? View.VISIBLE : View.GONE
                checkedViewVISIBLEViewGONE = ((checked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The wrapper is created once and reused; for a null listener the local stays
                // null, e.g. setClickListener(null) sets 0x2, passes the 0x6 test and clears the
                // button's listener.
                if (clickListener != null) {
                    // read clickListener::wrap
                    clickListenerWrapper = (((mListenerWrapper == null) ? (mListenerWrapper = new AgreementBillingBinding.ClickListenerWrapper()) : mListenerWrapper)).wrap(clickListener);
                }
        }
        // The strings are constant resources, so they are read only on a full invalidate and not
        // when checked or the listener change.
        if ((dirtyFlags & 0x4L) != 0) {



                // read @string/billing_label2
                detailAndroidStringBillingLabel2 = detail.getResources().getString(R.string.billing_label2);
                // Html.fromHtml turns markup in the resource into a Spanned, so the text view
                // shows styled text.
                htmlFromHtmlDetailAndroidStringBillingLabel2 = android.text.Html.fromHtml(detailAndroidStringBillingLabel2);
                // read @string/billing_label3
                nameAndroidStringBillingLabel3 = name.getResources().getString(R.string.billing_label3);
                htmlFromHtmlNameAndroidStringBillingLabel3 = android.text.Html.fromHtml(nameAndroidStringBillingLabel3);
                // read @string/billing_label
                mboundView1AndroidStringBillingLabel = mboundView1.getResources().getString(R.string.billing_label);
                htmlFromHtmlMboundView1AndroidStringBillingLabel = android.text.Html.fromHtml(mboundView1AndroidStringBillingLabel);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // checked true gives View.VISIBLE and false gives View.GONE, so an unchecked item
            // takes no layout space.
            this.code.setVisibility(checkedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail, htmlFromHtmlDetailAndroidStringBillingLabel2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, htmlFromHtmlNameAndroidStringBillingLabel3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, htmlFromHtmlMboundView1AndroidStringBillingLabel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mAgreeButton.setOnClickListener(clickListenerWrapper);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener mListener;

        /**
         * The listener is stored even when it is null, but null is then returned so the caller
         * clears the click handler and onClick is not reached through this wrapper.
         */
        public ClickListenerWrapper wrap(android.view.View.OnClickListener l) {
            this.mListener = l;
            return l == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whichever listener the latest wrap call stored.
            this.mListener.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): checked ? View.VISIBLE : View.GONE, checked false
        flag 4 (0x10L): checked ? View.VISIBLE : View.GONE, checked true
    flag mapping end*/
}
