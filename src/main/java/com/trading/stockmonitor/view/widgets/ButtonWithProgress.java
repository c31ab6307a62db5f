package com.trading.stockmonitor.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.databinding.ProgressButtonBinding;

/**
 * Compound view that shows either a normal label or a loading label, switched through State;
 * starts in State.NORMAL once inflated.
 */
public final class ButtonWithProgress extends RelativeLayout {
    private ProgressButtonBinding binding;

    public ButtonWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Inflate layout and update reference to binding object.
     */
    private void inflateLayout() {
        // Attaches the layout directly to this view, so the binding must exist before any setter
        // runs; every setter dereferences it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.button_with_progress, this, true);
        binding.setProgressState(State.NORMAL);
    }

    /**
     * Set action.
     */
    public void setAction(View.OnClickListener action) {
        binding.setClickListener(action);
    }

    /**
     * Set label that will be shown to user.
     */
    public void setLabel(@NonNull String label) {
        binding.setText(label);
    }

    /**
     * Set label that will be shown while loading is presented.
     */
    public void setLoadingLabel(@NonNull String loadingLabel) {
        // The loading label goes to the binding's label variable while the normal label goes to
        // its text variable.
        binding.setLabel(loadingLabel);
    }

    /**
     * Set state of showing.
     */
    public void setState(@NonNull State state) {
        binding.setProgressState(state);
    }

    /**
     * The state of the button in this view.
     */
    public enum State {
        LOADING,
        NORMAL
    }
}
