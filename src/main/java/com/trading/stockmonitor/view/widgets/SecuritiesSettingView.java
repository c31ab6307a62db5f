package com.trading.stockmonitor.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.databinding.ConditionEditorBinding;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.exceptions.IllegalConditionException;
import com.trading.stockmonitor.viewmodel.StockEntry;

import java.util.Objects;

/**
 * Editor for one Condition; setSecurities must be called before getCondition or
 * validateAndShowError, or requireNonNull throws.
 */
public final class SecuritiesSettingView extends LinearLayout {

    private ConditionEditorBinding binding;

    private Securities securities;

    public SecuritiesSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Inflate layout and save reference of binding object.
     */
    private void inflateLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.securities_setting_view, this, true);
    }

    /**
     * Validate condition of this view and show errors if any.
     */
    public void validateAndShowError() throws IllegalConditionException {
        // The highlight is cleared first so a condition that now passes no longer shows an old
        // error.
        try {
            //Clear error display
            binding.setHighlighted(false);

            getCondition().validate();
        } catch (IllegalConditionException e) {
            // The error is shown and then rethrown so the caller still learns that validation
            // failed.
            binding.setHighlighted(true);
            throw e;
        }
    }

    /**
     * Get the condition that user currently sets.
     */
    public Condition getCondition() {
        // A new Condition is built from the current editor values on each call; min and max come
        // from UnitEditor.getValue, which can throw on a non-numeric field.
        return new Condition(
                Objects.requireNonNull(this.securities),
                this.binding.minEditor.getValue(),
                this.binding.maxEditor.getValue(),
                this.binding.activeSwitch.isChecked(),
                this.binding.notifySwitch.isChecked());
    }

    /**
     * Set condition that this view should reflect to.
     */
    public void setCondition(Condition condition) {
        // Only the display changes; the securities field used by getCondition is left as it was.
        this.binding.setCondition(condition);
    }

    /**
     * Toggle availability of condition setting editor.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The binding flag and both editors are updated here, and super.setEnabled is never
        // called, so this view's own enabled state stays unchanged.
        this.binding.setEnabledFlag(enabled);
        this.binding.maxEditor.setEnabled(enabled);
        this.binding.minEditor.setEnabled(enabled);
    }

    /**
     * Set securities object.
     */
    public void setSecurities(@NonNull Securities securities) {
        this.securities = securities;
    }

    /**
     * Set name of securities.
     */
    public void setSecuritiesName(@NonNull String securitiesName) {
        binding.setBrokerName(securitiesName);
    }

    /**
     * Set stock for which this view sets threshold.
     */
    public void setStock(@NonNull StockEntry stock) {
        binding.setQuote(stock);
    }
}
