package com.trading.stockmonitor.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.databinding.SecurityMarginBinding;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.viewmodel.MarginPeriod;

/**
 * Row view showing the margin status of one securities; each setter only forwards its value to the
 * binding.
 */
public final class SecuritiesStatusView extends LinearLayout {

    private SecurityMarginBinding binding;

    public SecuritiesStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Inflate layout and assign binding for this view.
     */
    private void inflateLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.securities_status_view, this, true);
    }

    /**
     * Set whether securities entry is match with the criteria.
     * If it is so, the item is highlighted.
     */
    public void setMatch(boolean match) {
        // A match highlights the item.
        binding.setHighlighted(match);
    }

    /**
     * Set type of margin transaction.
     */
    public void setNormalMarginTransactionType(@NonNull MarginPeriod normalMarginTransactionType) {
        binding.setMarginType(normalMarginTransactionType);
    }

    /**
     * Set number of remaining volumes of this securities.
     */
    public void setRemaining(int remaining) {
        // The raw remaining count is kept separately from the formatted text given to
        // setRemainingForDisplay.
        binding.setRemaining(remaining);
    }

    /**
     * Set remaining value for display.
     */
    public void setRemainingForDisplay(@NonNull String remaining) {
        // The display string goes to the binding's title variable.
        binding.setTitle(remaining);
    }

    /**
     * Set raw object of securities to be displayed.
     */
    public void setSecurities(@NonNull Securities securities) {
        binding.setSecurities(securities);
    }

    /**
     * Set name of this securities for display ("SBI" "楽天" etc).
     */
    public void setSecuritiesName(@NonNull String securitiesName) {
        // The name goes to the binding's description variable.
        binding.setDescription(securitiesName);
    }
}
