/*
 * Binds a StockEntry view model and three click listeners onto a securities-settings layout whose
 * views are mapped into 39 slots. Each setter stores its value, sets one dirty bit and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views whose masks match. Bit 0x10 marks a full rebind: invalidateAll sets it, every mask
 * includes it, and it alone binds the fixed securities tags, names, icons and button labels. The
 * submitButton and actionButton listeners go through reusable wrapper classes, while switchEnabled
 * receives its listener directly.
 */
package com.trading.stockmonitor.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.view.bindings.BindingAdaptersKt;
import com.trading.stockmonitor.view.widgets.SecuritiesStatusView;
import com.trading.stockmonitor.viewmodel.MarginPeriod;
import com.trading.stockmonitor.viewmodel.SecuritiesEntry;
import com.trading.stockmonitor.viewmodel.StockEntry;

/**
 * Concrete binding for the layout; SecuritiesSettingsBinding supplies the public view fields and
 * the four variable fields (mViewModel and the three listener fields) that this class writes.
 */
public class SecuritiesSettingBindingImpl extends com.trading.stockmonitor.databinding.SecuritiesSettingsBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry no binding expression but must still be collected are found by id; this
     * maps code_and_badge to slot 38 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.code_and_badge, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView vestingBadge;
    @NonNull
    private final android.widget.LinearLayout statusLayout;
    @NonNull
    private final android.widget.ImageView iconFirst;
    @NonNull
    private final android.widget.TextView textFirst;
    @NonNull
    private final android.widget.ImageView iconSecond;
    @NonNull
    private final android.widget.ImageView iconThird;
    @NonNull
    private final android.widget.TextView textSecond;
    @NonNull
    private final android.widget.TextView textThird;
    @NonNull
    private final android.widget.TextView textFourth;
    @NonNull
    private final android.widget.TextView textFifth;
    @NonNull
    private final android.widget.ImageView iconFourth;
    @NonNull
    private final android.widget.TextView textSixth;
    @NonNull
    private final android.widget.ImageView iconFifth;
    @NonNull
    private final android.widget.TextView textSeventh;
    @NonNull
    private final android.widget.ImageView iconSixth;
    @NonNull
    private final android.widget.TextView textEighth;
    /**
     * Despite its name, this view shows the values from getSmbcEntry and is tagged Securities.SMBC
     * on a full rebind.
     */
    @NonNull
    private final SecuritiesStatusView statusFirst;
    @NonNull
    private final SecuritiesStatusView statusSbi;
    @NonNull
    private final SecuritiesStatusView statusGmo;
    @NonNull
    private final SecuritiesStatusView statusRakuten;
    @NonNull
    private final SecuritiesStatusView statusKabucom;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton actionButton;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;
    /**
     * Created lazily the first time a non-null listener is bound, then reused.
     * mOnClickListenerImpl wraps the first listener for submitButton, and mOnClickListenerImpl1
     * wraps the second listener for actionButton.
     */
    private OnClickListenerImpl1 mOnClickListenerImpl1;

    /**
     * mapBindings walks the inflated tree into a 39-entry array, slots 0 to 38. Each slot index
     * must match the layout, because the private constructor casts slots by position.
     */
    public SecuritiesSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private SecuritiesSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields and hands the superclass its views in slot order. A view
        // whose type no longer matches its slot fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[29]
            , (android.widget.Switch) bindings[28]
            , (com.trading.stockmonitor.view.widgets.SecuritiesSettingView) bindings[32]
            , (android.widget.ImageView) bindings[1]
            , (com.trading.stockmonitor.view.widgets.SecuritiesSettingView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.trading.stockmonitor.view.widgets.SecuritiesSettingView) bindings[33]
            , (com.trading.stockmonitor.view.widgets.ButtonWithProgress) bindings[36]
            , (com.trading.stockmonitor.view.widgets.SecuritiesSettingView) bindings[31]
            , (com.trading.stockmonitor.view.widgets.SecuritiesSettingView) bindings[35]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags by which mapBindings located each view, so they don't linger on the
        // views after binding.
        this.layoutOptions.setTag(null);
        this.divider.setTag(null);
        this.switchEnabled.setTag(null);
        this.settingFirst.setTag(null);
        this.iconView.setTag(null);
        this.settingSecond.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        // Slot 0 is the layout's root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusFirst = (SecuritiesStatusView) bindings[10];
        this.statusFirst.setTag(null);
        this.vestingBadge = (android.widget.TextView) bindings[11];
        this.vestingBadge.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[12];
        this.statusLayout.setTag(null);
        this.iconFirst = (android.widget.ImageView) bindings[13];
        this.iconFirst.setTag(null);
        this.textFirst = (android.widget.TextView) bindings[14];
        this.textFirst.setTag(null);
        this.iconSecond = (android.widget.ImageView) bindings[15];
        this.iconSecond.setTag(null);
        this.iconThird = (android.widget.ImageView) bindings[17];
        this.iconThird.setTag(null);
        this.textSecond = (android.widget.TextView) bindings[18];
        this.textSecond.setTag(null);
        this.textThird = (android.widget.TextView) bindings[19];
        this.textThird.setTag(null);
        this.textFourth = (android.widget.TextView) bindings[20];
        this.textFourth.setTag(null);
        this.textFifth = (android.widget.TextView) bindings[21];
        this.textFifth.setTag(null);
        this.iconFourth = (android.widget.ImageView) bindings[22];
        this.iconFourth.setTag(null);
        this.textSixth = (android.widget.TextView) bindings[23];
        this.textSixth.setTag(null);
        this.iconFifth = (android.widget.ImageView) bindings[24];
        this.iconFifth.setTag(null);
        this.textSeventh = (android.widget.TextView) bindings[25];
        this.textSeventh.setTag(null);
        this.iconSixth = (android.widget.ImageView) bindings[26];
        this.iconSixth.setTag(null);
        this.textEighth = (android.widget.TextView) bindings[27];
        this.textEighth.setTag(null);
        this.actionButton = (androidx.appcompat.widget.AppCompatButton) bindings[37];
        this.actionButton.setTag(null);
        this.statusSbi = (SecuritiesStatusView) bindings[6];
        this.statusSbi.setTag(null);
        this.statusGmo = (SecuritiesStatusView) bindings[7];
        this.statusGmo.setTag(null);
        this.statusRakuten = (SecuritiesStatusView) bindings[8];
        this.statusRakuten.setTag(null);
        this.statusKabucom = (SecuritiesStatusView) bindings[9];
        this.statusKabucom.setTag(null);
        this.labelThird.setTag(null);
        this.settingThird.setTag(null);
        this.submitButton.setTag(null);
        this.settingFourth.setTag(null);
        this.settingFifth.setTag(null);
        this.labelFourth.setTag(null);
        this.labelFifth.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; without it no view would be filled until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x10, which drops pending single bits; nothing is lost because
        // every mask in executeBindings includes 0x10.
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, i.e. between a setter or invalidateAll and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id: 4 second listener, 32 view model, 7 third listener, 23 first
     * listener. Unknown ids return false and set nothing; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            setSecondClickListener((android.view.View.OnClickListener) variable);
        } else if (32 == variableId) {
            setViewModel((com.trading.stockmonitor.viewmodel.StockEntry) variable);
        } else if (7 == variableId) {
            setThirdClickListener((android.view.View.OnClickListener) variable);
        } else if (23 == variableId) {
            setFirstClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each of the four setters follows the same order: store the field, set its own bit under the
     * lock, notify observers of the property id, then request a rebind. Bits are 0x1 second
     * listener, 0x2 view model, 0x4 third listener, 0x8 first listener.
     */
    @Override
    public void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.trading.stockmonitor.viewmodel.StockEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setThirdClickListener(@Nullable android.view.View.OnClickListener ThirdClickListener) {
        this.mThirdClickListener = ThirdClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setFirstClickListener(@Nullable android.view.View.OnClickListener FirstClickListener) {
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Always false, because no observable fields are registered (zero was passed to the
     * superclass). Changes inside a StockEntry therefore show only after setViewModel or
     * invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes in one pass: snapshot the bits, read the variables, compute display
     * values, then push them to views grouped by mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter called during this pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so the whole pass uses one consistent set of
        // values even if a setter runs concurrently.
        android.view.View.OnClickListener secondClickListener = mSecondClickListener;
        StockEntry viewModel = mViewModel;
        android.view.View.OnClickListener thirdClickListener = mThirdClickListener;
        android.view.View.OnClickListener firstClickListener = mFirstClickListener;
        OnClickListenerImpl1 secondClickListenerImpl = null;
        OnClickListenerImpl firstClickListenerImpl = null;
        // These defaults are what the views receive when the view model or one of its entries is
        // null.
        boolean viewModelEnabled = false;
        int viewModelEnabledVisibility = 0;
        String viewModelVestingDate = null;
        int viewModelIconResource = 0;
        String viewModelMagnification = null;
        String viewModelName = null;
        String viewModelCode = null;
        String viewModelShare = null;
        String viewModelDividend = null;
        Spanned viewModelYahooLink = null;
        int viewModelStatusBadgeVisibility = 0;
        int viewModelStatusLayoutVisibility = 0;
        String viewModelLendingStatusDisplayName = null;
        String viewModelLendingTypeDisplayName = null;
        int viewModelLendingStatusVisibility = 0;
        int viewModelLendingTypeVisibility = 0;
        Drawable viewModelLendingStatusBackground = null;
        int viewModelLendingStatusTextColor = 0;
        int viewModelSbiRemaining = 0;
        String viewModelSbiLiberationDate = null;
        String viewModelSbiRemainingForDisplay = null;
        MarginPeriod viewModelSbiMarginPeriod = null;
        boolean viewModelSbiMatch = false;
        Condition viewModelSbiCondition = null;
        boolean viewModelKabucomMatch = false;
        MarginPeriod viewModelKabucomMarginPeriod = null;
        Condition viewModelKabucomCondition = null;
        int viewModelKabucomRemaining = 0;
        String viewModelKabucomRemainingForDisplay = null;
        String viewModelKabucomLiberationDate = null;
        boolean viewModelGmoMatch = false;
        MarginPeriod viewModelGmoMarginPeriod = null;
        Condition viewModelGmoCondition = null;
        String viewModelGmoLiberationDate = null;
        int viewModelGmoRemaining = 0;
        String viewModelGmoRemainingForDisplay = null;
        MarginPeriod viewModelRakutenMarginPeriod = null;
        String viewModelRakutenRemainingForDisplay = null;
        Condition viewModelRakutenCondition = null;
        boolean viewModelRakutenMatch = false;
        int viewModelRakutenRemaining = 0;
        String viewModelRakutenLiberationDate = null;
        boolean viewModelSmbcMatch = false;
        int viewModelSmbcRemaining = 0;
        String viewModelSmbcRemainingForDisplay = null;
        MarginPeriod viewModelSmbcMarginPeriod = null;
        Condition viewModelSmbcCondition = null;

        // Mask 0x11 is the second-listener bit or a full rebind. When the listener is null,
        // secondClickListenerImpl stays null and actionButton's listener is cleared at the end.
        if ((dirtyFlags & 0x11L) != 0 && secondClickListener != null) {
            // the listener stub is created once and reused between rebinds
            if (mOnClickListenerImpl1 == null) {
                mOnClickListenerImpl1 = new OnClickListenerImpl1();
            }
            secondClickListenerImpl = mOnClickListenerImpl1.setValue(secondClickListener);
        }

        // Mask 0x12 is the view-model bit or a full rebind. For example, setViewModel leaves 0x2,
        // and 0x2 & 0x12 = 0x2, so the model is reread; setFirstClickListener leaves 0x8, and 0x8
        // & 0x12 = 0, so it is not.
        if ((dirtyFlags & 0x12L) != 0) {
            SecuritiesEntry viewModelSbi = null;
            SecuritiesEntry viewModelKabucom = null;
            SecuritiesEntry viewModelGmo = null;
            SecuritiesEntry viewModelRakuten = null;
            SecuritiesEntry viewModelSmbc = null;
            LendingStatus viewModelLendingStatus = null;
            LendingType viewModelLendingType = null;
            boolean viewModelHasVestingDate = false;

            // With a null view model every value keeps its default: enabled false hides the
            // options, the switch unchecks, and the status views get a null period, false match
            // and 0 remaining.
            if (viewModel != null) {
                viewModelEnabled = viewModel.hasConditions();
                viewModelVestingDate = viewModel.getNextVestingDateText();
                viewModelSbi = viewModel.getSbiEntry();
                viewModelKabucom = viewModel.getKabucomEntry();
                viewModelGmo = viewModel.getGmoEntry();
                viewModelIconResource = viewModel.getStatusIconLarge();
                viewModelRakuten = viewModel.getRakutenEntry();
                viewModelMagnification = viewModel.getMagnificationText();
                viewModelName = viewModel.getName();
                viewModelCode = viewModel.getCode();
                viewModelLendingStatus = viewModel.getLendingStatus();
                viewModelLendingType = viewModel.getLendingType();
                viewModelHasVestingDate = viewModel.hasNextVestingDate();
                viewModelSmbc = viewModel.getSmbcEntry();
                viewModelShare = viewModel.getShareText();
                viewModelDividend = viewModel.getDividendText();
                viewModelYahooLink = viewModel.getYahooLink();
            }
            dirtyFlags |= viewModelEnabled ? 0x40L : 0x20L;
            dirtyFlags |= viewModelHasVestingDate ? (0x10000L | 0x40000L) : (0x8000L | 0x20000L);

            // GONE, not INVISIBLE, so the options and divider take no space while the stock has no
            // conditions.
            viewModelEnabledVisibility = viewModelEnabled ? View.VISIBLE : View.GONE;
            boolean lendingStatusWarning = viewModelLendingStatus == LendingStatus.WARNING;
            boolean lendingStatusShown = viewModelLendingStatus != LendingStatus.NONE;
            boolean lendingTypeShown = viewModelLendingType != LendingType.NONE;
            // The badge and the status layout are mutually exclusive. For example,
            // hasNextVestingDate true gives badge GONE and layout VISIBLE; false gives the
            // reverse.
            viewModelStatusBadgeVisibility = viewModelHasVestingDate ? View.GONE : View.VISIBLE;
            viewModelStatusLayoutVisibility = viewModelHasVestingDate ? View.VISIBLE : View.GONE;
            dirtyFlags |= lendingStatusWarning ? (0x400L | 0x4000L) : (0x200L | 0x2000L);
            dirtyFlags |= lendingStatusShown ? 0x100L : 0x80L;
            dirtyFlags |= lendingTypeShown ? 0x1000L : 0x800L;

            // Each entry is null-checked on its own, so a missing entry leaves only its own values
            // at the defaults while the others are filled.
            if (viewModelSbi != null) {
                viewModelSbiRemaining = viewModelSbi.getRemaining();
                viewModelSbiLiberationDate = viewModelSbi.getLiberationDateText();
                viewModelSbiRemainingForDisplay = viewModelSbi.getRemainingText();
                viewModelSbiMarginPeriod = viewModelSbi.getStatus();
                viewModelSbiMatch = viewModelSbi.isConditionMet();
                viewModelSbiCondition = viewModelSbi.findCondition();
            }
            if (viewModelKabucom != null) {
                viewModelKabucomMatch = viewModelKabucom.isConditionMet();
                viewModelKabucomMarginPeriod = viewModelKabucom.getStatus();
                viewModelKabucomCondition = viewModelKabucom.findCondition();
                viewModelKabucomRemaining = viewModelKabucom.getRemaining();
                viewModelKabucomRemainingForDisplay = viewModelKabucom.getRemainingText();
                viewModelKabucomLiberationDate = viewModelKabucom.getLiberationDateText();
            }
            if (viewModelGmo != null) {
                viewModelGmoMatch = viewModelGmo.isConditionMet();
                viewModelGmoMarginPeriod = viewModelGmo.getStatus();
                viewModelGmoCondition = viewModelGmo.findCondition();
                viewModelGmoLiberationDate = viewModelGmo.getLiberationDateText();
                viewModelGmoRemaining = viewModelGmo.getRemaining();
                viewModelGmoRemainingForDisplay = viewModelGmo.getRemainingText();
            }
            if (viewModelRakuten != null) {
                viewModelRakutenMarginPeriod = viewModelRakuten.getStatus();
                viewModelRakutenRemainingForDisplay = viewModelRakuten.getRemainingText();
                viewModelRakutenCondition = viewModelRakuten.findCondition();
                viewModelRakutenMatch = viewModelRakuten.isConditionMet();
                viewModelRakutenRemaining = viewModelRakuten.getRemaining();
                viewModelRakutenLiberationDate = viewModelRakuten.getLiberationDateText();
            }
            // The display names stay null when the enum is null, which clears the label's text.
            viewModelLendingStatusDisplayName = viewModelLendingStatus != null ? viewModelLendingStatus.getDisplayName() : null;
            viewModelLendingTypeDisplayName = viewModelLendingType != null ? viewModelLendingType.getDisplayName() : null;
            if (viewModelSmbc != null) {
                viewModelSmbcMatch = viewModelSmbc.isConditionMet();
                viewModelSmbcRemaining = viewModelSmbc.getRemaining();
                viewModelSmbcRemainingForDisplay = viewModelSmbc.getRemainingText();
                viewModelSmbcMarginPeriod = viewModelSmbc.getStatus();
                viewModelSmbcCondition = viewModelSmbc.findCondition();
            }
            // a warning gets its own border and text color, any other lending status the "limited" style
            viewModelLendingStatusBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(labelFirst.getContext(),
                    lendingStatusWarning ? R.drawable.border_warn : R.drawable.border_limited);
            viewModelLendingStatusTextColor = getColorFromResource(labelFirst,
                    lendingStatusWarning ? R.color.colorVars3 : R.color.colorAccentRed);
            viewModelLendingStatusVisibility = lendingStatusShown ? View.VISIBLE : View.GONE;
            viewModelLendingTypeVisibility = lendingTypeShown ? View.VISIBLE : View.GONE;
        }

        // Mask 0x18 is the first-listener bit or a full rebind; the wrapper is reused exactly as
        // for the second listener.
        if ((dirtyFlags & 0x18L) != 0 && firstClickListener != null) {
            if (mOnClickListenerImpl == null) {
                mOnClickListenerImpl = new OnClickListenerImpl();
            }
            firstClickListenerImpl = mOnClickListenerImpl.setValue(firstClickListener);
        }

        // Uses the same 0x12 mask as the computing block, so the locals are always filled when
        // they are pushed. Changing only one of the two masks would write the default values onto
        // the views.
        if ((dirtyFlags & 0x12L) != 0) {
            this.layoutOptions.setVisibility(viewModelEnabledVisibility);
            this.divider.setVisibility(viewModelEnabledVisibility);
            // The switch's checked state follows hasConditions, the same flag that drives the
            // options' visibility and each setting view's enabled state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchEnabled, viewModelEnabled);
            BindingAdaptersKt.bindSecuritiesEnabled(this.settingFirst, viewModelEnabled);
            BindingAdaptersKt.bindStock(this.settingFirst, viewModel);
            // Each setting view gets the same enabled flag and stock but its own entry's
            // condition. settingFirst takes the GMO condition here, and that must stay paired with
            // Securities.GMO bound to it at the full rebind.
            BindingAdaptersKt.bindSecuritiesCondition(this.settingFirst, viewModelGmoCondition);
            BindingAdaptersKt.bindIconDrawable(this.iconView, viewModelIconResource);
            BindingAdaptersKt.bindSecuritiesEnabled(this.settingSecond, viewModelEnabled);
            BindingAdaptersKt.bindStock(this.settingSecond, viewModel);
            BindingAdaptersKt.bindSecuritiesCondition(this.settingSecond, viewModelKabucomCondition);
            this.labelFirst.setVisibility(viewModelLendingStatusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFirst, viewModelLendingStatusDisplayName);
            this.labelFirst.setTextColor(viewModelLendingStatusTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.labelFirst, viewModelLendingStatusBackground);
            this.labelSecond.setVisibility(viewModelLendingTypeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSecond, viewModelLendingTypeDisplayName);
            // statusFirst takes the smbc entry's period, match and remaining values, paired with
            // Securities.SMBC bound during the full rebind.
            BindingAdaptersKt.bindMarginPeriod(this.statusFirst, viewModelSmbcMarginPeriod);
            BindingAdaptersKt.bindMatch(this.statusFirst, viewModelSmbcMatch);
            BindingAdaptersKt.bindRemaining(this.statusFirst, viewModelSmbcRemaining);
            BindingAdaptersKt.bindRemainingForDisplay(this.statusFirst, viewModelSmbcRemainingForDisplay);
            this.vestingBadge.setVisibility(viewModelStatusBadgeVisibility);
            this.statusLayout.setVisibility(viewModelStatusLayoutVisibility);
            // textFirst shows the next vesting date; textSecond to textFifth show the liberation
            // dates of the sbi, gmo, rakuten and kabucom entries, in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, viewModelVestingDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, viewModelSbiLiberationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, viewModelGmoLiberationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFourth, viewModelRakutenLiberationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFifth, viewModelKabucomLiberationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSixth, viewModelDividend);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSeventh, viewModelMagnification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEighth, viewModelShare);
            BindingAdaptersKt.bindMarginPeriod(this.statusSbi, viewModelSbiMarginPeriod);
            BindingAdaptersKt.bindMatch(this.statusSbi, viewModelSbiMatch);
            BindingAdaptersKt.bindRemaining(this.statusSbi, viewModelSbiRemaining);
            BindingAdaptersKt.bindRemainingForDisplay(this.statusSbi, viewModelSbiRemainingForDisplay);
            BindingAdaptersKt.bindMarginPeriod(this.statusGmo, viewModelGmoMarginPeriod);
            BindingAdaptersKt.bindMatch(this.statusGmo, viewModelGmoMatch);
            BindingAdaptersKt.bindRemaining(this.statusGmo, viewModelGmoRemaining);
            BindingAdaptersKt.bindRemainingForDisplay(this.statusGmo, viewModelGmoRemainingForDisplay);
            BindingAdaptersKt.bindMarginPeriod(this.statusRakuten, viewModelRakutenMarginPeriod);
            BindingAdaptersKt.bindMatch(this.statusRakuten, viewModelRakutenMatch);
            BindingAdaptersKt.bindRemaining(this.statusRakuten, viewModelRakutenRemaining);
            BindingAdaptersKt.bindRemainingForDisplay(this.statusRakuten, viewModelRakutenRemainingForDisplay);
            BindingAdaptersKt.bindMarginPeriod(this.statusKabucom, viewModelKabucomMarginPeriod);
            BindingAdaptersKt.bindMatch(this.statusKabucom, viewModelKabucomMatch);
            BindingAdaptersKt.bindRemaining(this.statusKabucom, viewModelKabucomRemaining);
            BindingAdaptersKt.bindRemainingForDisplay(this.statusKabucom, viewModelKabucomRemainingForDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThird, viewModelName);
            BindingAdaptersKt.bindSecuritiesEnabled(this.settingThird, viewModelEnabled);
            BindingAdaptersKt.bindStock(this.settingThird, viewModel);
            BindingAdaptersKt.bindSecuritiesCondition(this.settingThird, viewModelRakutenCondition);
            BindingAdaptersKt.bindSecuritiesEnabled(this.settingFourth, viewModelEnabled);
            BindingAdaptersKt.bindStock(this.settingFourth, viewModel);
            BindingAdaptersKt.bindSecuritiesCondition(this.settingFourth, viewModelSbiCondition);
            BindingAdaptersKt.bindSecuritiesEnabled(this.settingFifth, viewModelEnabled);
            BindingAdaptersKt.bindStock(this.settingFifth, viewModel);
            BindingAdaptersKt.bindSecuritiesCondition(this.settingFifth, viewModelSmbcCondition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFourth, viewModelCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFifth, viewModelYahooLink);
        }
        // The third listener is set directly, with no wrapper, so a null listener clears the
        // switch's click handling.
        if ((dirtyFlags & 0x14L) != 0) {
            this.switchEnabled.setOnClickListener(thirdClickListener);
        }
        // values that never change, bound only on a full rebind
        if ((dirtyFlags & 0x10L) != 0) {
            // Names are read from each view's own resources, so they follow that view's context
            // configuration.
            BindingAdaptersKt.bindSecurities(this.settingFirst, Securities.GMO);
            BindingAdaptersKt.bindSecuritiesName(this.settingFirst,
                    this.settingFirst.getResources().getString(R.string.securities_name_gmo));
            BindingAdaptersKt.bindSecurities(this.settingSecond, Securities.KABUCOM);
            BindingAdaptersKt.bindSecuritiesName(this.settingSecond,
                    this.settingSecond.getResources().getString(R.string.securities_name_kabucom));
            BindingAdaptersKt.bindStatusSecuritiesName(this.statusFirst,
                    this.statusFirst.getResources().getString(R.string.securities_name_smbc));
            BindingAdaptersKt.bindStatusSecurities(this.statusFirst, Securities.SMBC);
            BindingAdaptersKt.bindImageViewResource(this.iconFirst, R.drawable.ic_event_note);
            BindingAdaptersKt.bindImageViewResource(this.iconSecond, R.drawable.ic_import_contacts);
            BindingAdaptersKt.bindImageViewResource(this.iconThird, R.drawable.ic_event_available);
            BindingAdaptersKt.bindImageViewResource(this.iconFourth, R.drawable.alpha_p_circle_outline);
            BindingAdaptersKt.bindImageViewResource(this.iconFifth, R.drawable.percent_outline);
            BindingAdaptersKt.bindImageViewResource(this.iconSixth, R.drawable.format_vertical_align_top);
            BindingAdaptersKt.bindStatusSecuritiesName(this.statusSbi,
                    this.statusSbi.getResources().getString(R.string.securities_name_sbi));
            BindingAdaptersKt.bindStatusSecurities(this.statusSbi, Securities.SBI);
            BindingAdaptersKt.bindStatusSecuritiesName(this.statusGmo,
                    this.statusGmo.getResources().getString(R.string.securities_name_gmo));
            BindingAdaptersKt.bindStatusSecurities(this.statusGmo, Securities.GMO);
            BindingAdaptersKt.bindStatusSecuritiesName(this.statusRakuten,
                    this.statusRakuten.getResources().getString(R.string.securities_name_rakuten));
            BindingAdaptersKt.bindStatusSecurities(this.statusRakuten, Securities.RAKUTEN);
            BindingAdaptersKt.bindStatusSecuritiesName(this.statusKabucom,
                    this.statusKabucom.getResources().getString(R.string.securities_name_kabucom));
            BindingAdaptersKt.bindStatusSecurities(this.statusKabucom, Securities.KABUCOM);
            BindingAdaptersKt.bindSecurities(this.settingThird, Securities.RAKUTEN);
            BindingAdaptersKt.bindSecuritiesName(this.settingThird,
                    this.settingThird.getResources().getString(R.string.securities_name_rakuten));
            // submitButton gets separate labels for its normal state and its loading state.
            BindingAdaptersKt.bindButtonLabel(this.submitButton,
                    this.submitButton.getResources().getString(R.string.save_button));
            BindingAdaptersKt.bindButtonLoadingLabel(this.submitButton,
                    this.submitButton.getResources().getString(R.string.save_button_loading));
            BindingAdaptersKt.bindSecurities(this.settingFourth, Securities.SBI);
            BindingAdaptersKt.bindSecuritiesName(this.settingFourth,
                    this.settingFourth.getResources().getString(R.string.securities_name_sbi));
            BindingAdaptersKt.bindSecurities(this.settingFifth, Securities.SMBC);
            BindingAdaptersKt.bindSecuritiesName(this.settingFifth,
                    this.settingFifth.getResources().getString(R.string.securities_name_smbc));
        }
        // actionButton receives the reused wrapper, or null when no second listener is set.
        if ((dirtyFlags & 0x11L) != 0) {
            this.actionButton.setOnClickListener(secondClickListenerImpl);
        }
        // submitButton's action goes through the adapter rather than setOnClickListener, and it
        // receives the first-listener wrapper or null.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdaptersKt.bindButtonAction(this.submitButton, firstClickListenerImpl);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to whichever delegate the last rebind stored.
            this.value.onClick(arg0);
        }
    }
    /**
     * Same role as OnClickListenerImpl, but for the second listener bound to actionButton.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl1 setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
