/*
 * Binds a Condition, a StockEntry quote, a broker name and two flags onto the condition editor
 * views. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings later takes and clears the collected bits under the lock and updates only the
 * views those bits affect. It also picks the UnitEditor default values: a present condition
 * supplies its own max and min, while a missing one falls back to limits chosen from the broker
 * name and the quote's rank. A missing condition also turns both switches on.
 */
package com.trading.stockmonitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.view.widgets.UnitEditor;
import com.trading.stockmonitor.viewmodel.StockEntry;

public class ConditionEditorBindingImpl extends ConditionEditorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single full-refresh bit 0x20.
     */
    private long mDirtyFlags = -1L;

    public ConditionEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 6 views of the root into an array. The private constructor
        // casts its slots as follows: 0 is the root layout, 1 the broker text, 2 the active
        // switch, 3 the notify switch, 4 the min editor and 5 the max editor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConditionEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Switch) bindings[2]
                , (UnitEditor) bindings[5]
                , (UnitEditor) bindings[4]
                , (Switch) bindings[3]
        );
        // Each view's tag is cleared once the view is held, and invalidateAll at the end schedules
        // the first full bind.
        this.activeSwitch.setTag(null);
        this.maxEditor.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.minEditor.setTag(null);
        this.notifySwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is no field
        // change to react to.
        return false;
    }

    @Override
    public void setCondition(Condition Condition) {
        this.mCondition = Condition;
        synchronized(this) {
            // 0x1 marks the condition. The other setters use 0x2 for the quote, 0x4 for
            // highlighted, 0x8 for the enabled flag and 0x10 for the broker name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // requestRebind schedules executeBindings instead of running it here, so several setters
        // called together lead to one pass.
        super.requestRebind();
    }

    @Override
    public void setEnabledFlag(boolean EnabledFlag) {
        this.mEnabledFlag = EnabledFlag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setBrokerName(String BrokerName) {
        this.mBrokerName = BrokerName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setQuote(StockEntry Quote) {
        this.mQuote = Quote;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Every mask below tests 0x20, so this bit alone
            // refreshes all views, including the sub-labels that no other bit sets.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each id maps to the setter that notifies the same id. An unknown id returns false,
        // telling the caller that the variable does not belong to this layout.
        if (5 == variableId) {
            setCondition((Condition) variable);
        } else if (8 == variableId) {
            setEnabledFlag((boolean) variable);
        } else if (10 == variableId) {
            setHighlighted((boolean) variable);
        } else if (27 == variableId) {
            setBrokerName((String) variable);
        } else if (32 == variableId) {
            setQuote((StockEntry) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works from one set of values.
        Condition condition = mCondition;
        StockEntry quote = mQuote;
        boolean highlighted = mHighlighted;
        boolean enabledFlag = mEnabledFlag;
        String brokerName = mBrokerName;
        // true when the broker is SBI or GMO
        boolean sbiOrGmo = true;
        boolean conditionIsNull;
        boolean conditionNotNull;

        // Mask 0x33 covers condition, quote, broker and full refresh, which are the inputs to the
        // default values. Bits from 0x40 upward are never set by a setter; they only record which
        // derived values this pass must compute.
        if ((dirtyFlags & 0x33L) != 0) {
            long conditionFlags = dirtyFlags & 0x21L;
            if (conditionFlags != 0) {
                conditionIsNull = condition == null;
                if (conditionFlags != 0) {
                    // A null condition marks 0x8000 and 0x80000. A non-null one marks 0x4000 and
                    // 0x40000, which allow the getActive and getNotifyAfterLiberationPrevDate
                    // reads below.
                    if (conditionIsNull) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
            else {
                conditionIsNull = false;
            }
            conditionNotNull = condition != null;
            if ((dirtyFlags & 0x33L) != 0) {
                // With a condition, its own max and min are read (0x80 and 0x800). Without one,
                // the broker-based fallbacks are computed (0x40 and 0x400).
                if (conditionNotNull) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }
        }
        else {
            conditionIsNull = false;
            conditionNotNull = false;
        }
        int quoteUnit;
        // The quote's rank is both the editors' unit and the base of the fallbacks for other
        // brokers; a missing quote gives 0.
        if ((dirtyFlags & 0x22L) != 0 && quote != null) {
            // read quote.getRank()
            quoteUnit = quote.getRank();
        }
        else {
            quoteUnit = 0;
        }
        boolean brokerNameEqualsStringSBI;
        if ((dirtyFlags & 0x30L) != 0) {
            if (brokerName != null) {
                // read brokerName.equals("SBI")
                brokerNameEqualsStringSBI = brokerName.equals("SBI");
            }
            else {
                brokerNameEqualsStringSBI = false;
            }
            // 0x2000 records an SBI match, and 0x1000 means the GMO test below is still needed.
            if ((dirtyFlags & 0x470L) != 0) {
                if (brokerNameEqualsStringSBI) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            brokerNameEqualsStringSBI = false;
        }
        int conditionMaxValue = (dirtyFlags & 0x80L) != 0 && condition != null ? condition.getMax() : 0;
        int conditionMinValue = (dirtyFlags & 0x800L) != 0 && condition != null ? condition.getMin() : 0;
        boolean conditionNotifyAfterLiberationPrevDate = (dirtyFlags & 0x40000L) != 0 && condition != null ? condition.getNotifyAfterLiberationPrevDate() : false;
        boolean conditionActive = (dirtyFlags & 0x4000L) != 0 && condition != null ? condition.getActive() : false;
        // When only the fallback bits are set and 0x30 is not, the SBI test above did not run, so
        // it runs here to have the broker result ready.
        if ((dirtyFlags & 0x440L) != 0) {
            if (brokerName != null) {
                // read brokerName.equals("SBI")
                brokerNameEqualsStringSBI = brokerName.equals("SBI");
            }
            if ((dirtyFlags & 0x470L) != 0) {
                if (brokerNameEqualsStringSBI) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        // When the condition bit is set and there is no condition, both switches default to on;
        // otherwise the values read from the condition are kept.
        if ((dirtyFlags & 0x21L) != 0) {
            if (conditionIsNull) {
                conditionActive = true;
            }
            if (conditionIsNull) {
                conditionNotifyAfterLiberationPrevDate = true;
            }
        }
        else {
            conditionActive = false;
            conditionNotifyAfterLiberationPrevDate = false;
        }
        boolean brokerNameEqualsStringGMO = (dirtyFlags & 0x1000L) != 0 && brokerName != null ? brokerName.equals("GMO") : false;
        // sbiOrGmo starts true, so an SBI match keeps it true; otherwise it takes the GMO result.
        // The next bits choose the fallback: 0x200 and 0x20000 for SBI or GMO, and 0x100 and
        // 0x10000 for other brokers.
        if ((dirtyFlags & 0x470L) != 0) {
            if (!brokerNameEqualsStringSBI) {
                sbiOrGmo = brokerNameEqualsStringGMO;
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (sbiOrGmo) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= sbiOrGmo ? 0x20000L : 0x10000L;
            }
        }
        else {
            sbiOrGmo = false;
        }
        int maxFallback;
        // Other brokers need the rank even when the quote bit was not set, for example when only
        // the broker changed, so the rank is read again here.
        if ((dirtyFlags & 0x10100L) != 0) {
            if (quote != null) {
                // read quote.getRank()
                quoteUnit = quote.getRank();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // For example, with a quote rank of 100 and a broker that is neither SBI nor GMO,
                // the max default becomes 100000 * 100 = 10,000,000.
                maxFallback = 100000 * quoteUnit;
            }
            else {
                maxFallback = 0;
            }
        }
        else {
            maxFallback = 0;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (sbiOrGmo) {
                // SBI and GMO take a fixed max of 10000 instead of a rank-based one.
                maxFallback = 10000;
            }
        }
        else {
            maxFallback = 0;
        }
        // The min fallback is 1000 for SBI or GMO and otherwise the rank itself (100 in the
        // example above). It is 0 when a condition exists, because that condition's min replaces
        // it.
        int minDefault = (dirtyFlags & 0x400L) != 0 ? sbiOrGmo ? 1000 : quoteUnit : 0;
        long defaultsFlags = dirtyFlags & 0x33L;
        int maxDefault;
        // Both editors get new defaults only when an input to them changed, and a present
        // condition always overrides the fallbacks.
        if (defaultsFlags != 0) {
            maxDefault = conditionNotNull ? conditionMaxValue : maxFallback;
            if (conditionNotNull) {
                minDefault = conditionMinValue;
            }
        }
        else {
            maxDefault = 0;
            minDefault = 0;
        }
        // The enabled flag switches all four controls together.
        if ((dirtyFlags & 0x28L) != 0) {
            this.activeSwitch.setEnabled(enabledFlag);
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindUnitEnabled(this.maxEditor, enabledFlag);
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindUnitEnabled(this.minEditor, enabledFlag);
            this.notifySwitch.setEnabled(enabledFlag);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // This library adapter calls setChecked only when the switch's state differs, which
            // avoids redundant checked-change callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.activeSwitch, conditionActive);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notifySwitch, conditionNotifyAfterLiberationPrevDate);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // highlighted drives the error state of both editors at once.
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindUnitError(this.maxEditor, highlighted);
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindUnitError(this.minEditor, highlighted);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindUnit(this.maxEditor, quoteUnit);
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindUnit(this.minEditor, quoteUnit);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The sub-labels are fixed resource strings, so they are set only on a full refresh.
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindSubLabelValue(this.maxEditor,
                    this.maxEditor.getResources().getString(com.trading.stockmonitor.R.string.uniteditor_b));
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindSubLabelValue(this.minEditor,
                    this.minEditor.getResources().getString(com.trading.stockmonitor.R.string.uniteditor_a));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The broker text and both editors' SBI mode follow sbiOrGmo, so a GMO broker also
            // puts the editors into SBI mode.
            this.maxEditor.setSbiMode(sbiOrGmo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, brokerName);
            this.minEditor.setSbiMode(sbiOrGmo);
        }
        if (defaultsFlags != 0) {
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindUnitDefaultValue(this.maxEditor, maxDefault);
            com.trading.stockmonitor.view.bindings.BindingAdaptersKt.bindUnitDefaultValue(this.minEditor, minDefault);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the 0x20 set at construction, means the views still
            // need a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
