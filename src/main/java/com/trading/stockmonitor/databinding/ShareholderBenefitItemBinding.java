/*
 * Fills one list row from a StockEntry. setRemainingsData or setVariable stores the entry and
 * requests a rebind. executeBindings reads the entry's status icon, lending status and type,
 * title, next vesting date and five SecuritiesEntry values, then pushes them into the icon, labels
 * and five RemainingsView widgets held by the base binding. A null entry still binds, with a
 * default for every value. Values that never depend on the entry, such as the bindSmall settings,
 * the ic_event_note icon and the vesting-date caption, are written only on a full rebind.
 */
package com.trading.stockmonitor.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;
import com.trading.stockmonitor.view.bindings.BindingAdaptersKt;
import com.trading.stockmonitor.viewmodel.SecuritiesEntry;
import com.trading.stockmonitor.viewmodel.StockEntry;

/**
 * Binds one list row from a StockEntry. Bit 0x1 means the entry changed and 0x2 means a full
 * rebind. Bits 0x4 to 0x800 are only set on the local copy inside executeBindings() to record which branch was
 * taken.
 */
public class ShareholderBenefitItemBinding extends com.trading.stockmonitor.databinding.RemainingsBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the shareholder_benefit LinearLayout (slot 13) is found by id; it is the one base
        // view whose tag the constructor does not clear.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.trading.stockmonitor.R.id.shareholder_benefit, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mContainer;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * Starts as all ones and is replaced by 0x2 in the constructor's invalidateAll, so
     * hasPendingBindings stays true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    public ShareholderBenefitItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are fourteen slots, 0 to 13: slot 0 is the FrameLayout root, and slots 5 to 7 are
        // the icon, caption and date text that this class sets for the vesting date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ShareholderBenefitItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.trading.stockmonitor.view.widgets.RemainingsView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.trading.stockmonitor.view.widgets.RemainingsView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.trading.stockmonitor.view.widgets.RemainingsView) bindings[10]
            , (com.trading.stockmonitor.view.widgets.RemainingsView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (com.trading.stockmonitor.view.widgets.RemainingsView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        this.stockRemainingsView.setTag(null);
        this.iconView.setTag(null);
        this.shortRemainingsView.setTag(null);
        this.limitLabel.setTag(null);
        this.limitValue.setTag(null);
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.limitRemainingsView.setTag(null);
        this.marginRemainingsView.setTag(null);
        this.totalRemainingsView.setTag(null);
        this.totalLabel.setTag(null);
        setRootTag(root);
        // Starting with every bit set makes the first executeBindings() push all values, including the fixed
        // resources gated on 0x2.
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
                // Assigning 0x2 replaces any pending 0x1. Every bit test in executeBindings() also matches on
                // 0x2, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 32 is the one setRemainingsData reports. A value that is not a StockEntry throws
        // ClassCastException, while null is accepted.
        if (32 == variableId) {
            setRemainingsData((com.trading.stockmonitor.viewmodel.StockEntry) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRemainingsData(@Nullable com.trading.stockmonitor.viewmodel.StockEntry RemainingsData) {
        this.remainingsData = RemainingsData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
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
            // Copying and clearing under the lock lets a setter called during this pass raise a
            // fresh bit instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StockEntry remainingsData = this.remainingsData;
        // Branch bits added later are all above 0x3, so this value and bindFlags below always
        // agree.
        long remainingsDataFlags = dirtyFlags & 0x3L;
        java.lang.String remainingsDataLendingStatusDisplayName;
        java.lang.String remainingsDataLendingTypeDisplayName;
        int remainingsDataStatusIcon;
        SecuritiesEntry remainingsDataGmoEntry;
        SecuritiesEntry remainingsDataRakutenEntry;
        SecuritiesEntry remainingsDataKabucomEntry;
        SecuritiesEntry remainingsDataSbiEntry;
        SecuritiesEntry remainingsDataSmbcEntry;
        java.lang.CharSequence remainingsDataTitleText;
        boolean remainingsDataHasNextVestingDate;
        int limitLabelVisibility;
        int limitValueVisibility;
        int limitLabelTextColor;
        Drawable limitLabelBackground;

        // Any pending bit in 0x3 reads every getter; each one is called once per pass, and the
        // results feed all the views below.
        if (remainingsDataFlags != 0L) {
            LendingStatus remainingsDataLendingStatus;
            LendingType remainingsDataLendingType;
            if (remainingsData != null) {
                remainingsDataStatusIcon = remainingsData.getStatusIcon();
                remainingsDataLendingStatus = remainingsData.getLendingStatus();
                remainingsDataLendingType = remainingsData.getLendingType();
                remainingsDataRakutenEntry = remainingsData.getRakutenEntry();
                remainingsDataKabucomEntry = remainingsData.getKabucomEntry();
                remainingsDataHasNextVestingDate = remainingsData.hasNextVestingDate();
                remainingsDataGmoEntry = remainingsData.getGmoEntry();
                remainingsDataSbiEntry = remainingsData.getSbiEntry();
                remainingsDataTitleText = remainingsData.getTitleText();
                remainingsDataSmbcEntry = remainingsData.getSmbcEntry();
            } else {
                // A null entry gives icon 0, null statuses, entries and texts, and false for the
                // vesting date, so the row still binds.
                remainingsDataStatusIcon = 0;
                remainingsDataLendingStatus = null;
                remainingsDataLendingType = null;
                remainingsDataRakutenEntry = null;
                remainingsDataKabucomEntry = null;
                remainingsDataHasNextVestingDate = false;
                remainingsDataGmoEntry = null;
                remainingsDataSbiEntry = null;
                remainingsDataTitleText = null;
                remainingsDataSmbcEntry = null;
            }
            // 0x200 marks that the next vesting date text has to be read
            if (remainingsDataFlags != 0L) {
                if (remainingsDataHasNextVestingDate) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Example: a null status is not NONE, so a null entry shows limitLabel with null text,
            // the limited border and colorAccentRed; in the same way, a null type shows
            // limitValue.
            boolean remainingsDataLendingStatusNotNone = remainingsDataLendingStatus != LendingStatus.NONE;
            boolean remainingsDataLendingStatusIsWarning = remainingsDataLendingStatus == LendingStatus.WARNING;
            boolean remainingsDataLendingTypeNotNone = remainingsDataLendingType != LendingType.NONE;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= remainingsDataLendingStatusNotNone ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (remainingsDataLendingStatusIsWarning) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= remainingsDataLendingTypeNotNone ? 0x80L : 0x40L;
            }
            remainingsDataLendingStatusDisplayName = remainingsDataLendingStatus != null ? remainingsDataLendingStatus.getDisplayName() : null;
            remainingsDataLendingTypeDisplayName = remainingsDataLendingType != null ? remainingsDataLendingType.getDisplayName() : null;
            // Example: status WARNING shows limitLabel with border_warn and colorVars3, and any
            // other status except NONE uses border_limited and colorAccentRed. NONE hides the
            // label.
            limitLabelVisibility = remainingsDataLendingStatusNotNone ? android.view.View.VISIBLE : android.view.View.GONE;
            // The drawable and color are resolved from limitLabel's context on every pass that
            // reads the entry; they are not cached.
            limitLabelBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.limitLabel.getContext(),
                    remainingsDataLendingStatusIsWarning ? com.trading.stockmonitor.R.drawable.border_warn
                    : com.trading.stockmonitor.R.drawable.border_limited);
            limitLabelTextColor = getColorFromResource(this.limitLabel,
                    remainingsDataLendingStatusIsWarning ? com.trading.stockmonitor.R.color.colorVars3
                    : com.trading.stockmonitor.R.color.colorAccentRed);
            // The lending type only controls whether limitValue shows, and its display name
            // becomes the text.
            limitValueVisibility = remainingsDataLendingTypeNotNone ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            limitLabelBackground = null;
            limitLabelTextColor = 0;
            // These defaults only satisfy definite assignment; the bind block below is skipped
            // whenever this branch runs.
            remainingsDataStatusIcon = 0;
            remainingsDataLendingStatusDisplayName = null;
            remainingsDataGmoEntry = null;
            limitValueVisibility = 0;
            remainingsDataKabucomEntry = null;
            limitLabelVisibility = 0;
            remainingsDataRakutenEntry = null;
            remainingsDataLendingTypeDisplayName = null;
            remainingsDataHasNextVestingDate = false;
            remainingsDataSbiEntry = null;
            remainingsDataTitleText = null;
            remainingsDataSmbcEntry = null;
        }
        // The date text is fetched only when the entry reports a next vesting date; otherwise it
        // is replaced with "-" below, and the getter is not called.
        java.lang.String remainingsDataNextVestingDateText = (dirtyFlags & 0x200L) != 0L && remainingsData != null
                ? remainingsData.getNextVestingDateText() : null;
        long bindFlags = dirtyFlags & 0x3L;
        if (bindFlags != 0L) {
            // read remainingsData.hasNextVestingDate ? (remainingsData.nextVestingDateText) : ("-")
            if (!remainingsDataHasNextVestingDate) {
                remainingsDataNextVestingDateText = "-";
            }
        } else {
            // When neither bit is set no view is touched, so this null is never shown.
            remainingsDataNextVestingDateText = null;
        }

        // All entry-driven views are set together, so any entry change rebinds the whole row.
        if (bindFlags != 0L) {
            this.stockRemainingsView.setSecurities(remainingsDataGmoEntry);
                        BindingAdaptersKt.bindImageResource(this.iconView, remainingsDataStatusIcon);
            // The base view names do not name brokers: limit holds SBI, stock GMO, margin Rakuten,
            // short Kabucom and total SMBC, the same order as the detail screen.
            this.shortRemainingsView.setSecurities(remainingsDataKabucomEntry);
            // Visibility, text, color and background are all set on each pass, so switching from a
            // WARNING entry to any other fully resets the style.
            this.limitLabel.setVisibility(limitLabelVisibility);
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.limitLabel, remainingsDataLendingStatusDisplayName);
            this.limitLabel.setTextColor(limitLabelTextColor);
                        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.limitLabel, limitLabelBackground);
            this.limitValue.setVisibility(limitValueVisibility);
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.limitValue, remainingsDataLendingTypeDisplayName);
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, remainingsDataNextVestingDateText);
            this.limitRemainingsView.setSecurities(remainingsDataSbiEntry);
            this.marginRemainingsView.setSecurities(remainingsDataRakutenEntry);
            this.totalRemainingsView.setSecurities(remainingsDataSmbcEntry);
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalLabel, remainingsDataTitleText);
        }
        // Only a full rebind reaches this block. setRemainingsData sets just 0x1, so these fixed
        // values are written only after construction or after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                        com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindSmall(this.stockRemainingsView, true);
                        com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindSmall(this.shortRemainingsView, false);
                        com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindImageViewResource(this.mboundView5, com.trading.stockmonitor.R.drawable.ic_event_note);
                        // The caption is read through mboundView6's resources, so it follows the
                        // configuration in effect at bind time.
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, this.mboundView6.getResources().getString(com.trading.stockmonitor.R.string.shareholder_benefit_vesting_date_label_for_list_item));
                        com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindSmall(this.marginRemainingsView, true);
                        com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindSmall(this.limitRemainingsView, false);
                        com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindSmall(this.totalRemainingsView, false);
        }
    }
}
