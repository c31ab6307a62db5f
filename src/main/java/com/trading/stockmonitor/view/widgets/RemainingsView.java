package com.trading.stockmonitor.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.databinding.TargetItemBinding;
import com.trading.stockmonitor.viewmodel.SecuritiesEntry;

/**
 * Compound view that shows one SecuritiesEntry through a bound layout.
 */
public final class RemainingsView extends LinearLayout {

    private TargetItemBinding binding;

    public RemainingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Inflate layout and keep reference on the binding object.
     */
    private void inflateLayout() {
        // Inflated in the constructor so setters can use the binding at once.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.remainings_view, this, true);
    }

    /**
     * Set target data object that is bound to view.
     */
    public void setSecurities(@NonNull SecuritiesEntry securities) {
        binding.setTarget(securities);
    }

    /**
     * Set whether small configuration is enabled.
     */
    public void setSmall(boolean small) {
        // The small flag is passed to the binding's highlighted variable.
        binding.setHighlighted(small);
    }


}
