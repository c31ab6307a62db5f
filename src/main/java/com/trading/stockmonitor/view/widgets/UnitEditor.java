package com.trading.stockmonitor.view.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.databinding.QuantityInputBinding;

import java.math.BigInteger;

/**
 * Quantity input that steps by unit and keeps values within minValue to maxValue (0 to 9,999,900
 * by default).
 */
public final class UnitEditor extends LinearLayout {
    private int unit = 100;
    private int maxValue = 99999 * 100;
    private int minValue = 0;

    private QuantityInputBinding binding;

    public UnitEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    /**
     * Adjust value by [adjustment].
     */
    private void adjustValue(int adjustment) {
        // Example with unit 100: 50 minus 100 clamps to 0, and 9,999,850 plus 100 clamps to
        // 9,999,900.
        int newValue = clampValue(getValue() + adjustment);
        binding.quantityInput.setText(Editable.Factory.getInstance().newEditable(String.valueOf(newValue)));
    }

    /**
     * Setup spinner and inflate layout of this unit editor.
     */
    private void setUp() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.unit_editor, this, true);

        binding.setDecrementListener((view) -> adjustValue(-unit));
        binding.setIncrementListener((view) -> adjustValue(unit));

        binding.quantityInput.addTextChangedListener(new TextWatcher() {
            private boolean updating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewriting the text inside this callback fires it again; the flag stops that
                // recursion.
                if (this.updating) {
                    return;
                }
                this.updating = true;

                // An empty field counts as 0, so clearing the input shows 0. More digits than an
                // int holds are capped at maxValue before the conversion. Text that is not a
                // number makes BigInteger throw.
                int value = String.valueOf(s).equals("") ? 0 : new BigInteger(String.valueOf(s)).min(BigInteger.valueOf(maxValue)).intValue();
                value = clampValue(value);
                s.clear();
                s.append(String.valueOf(value));

                this.updating = false;
            }
        });

        Spinner spinner = binding.spinner;
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this.getContext(),
                R.array.sbi_units,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Clamp value such that it is in the range between [minValue] and [maxValue].
     */
    private int clampValue(int value) {
        if (value < minValue) {
            return minValue;
        } else if (value > maxValue) {
            return maxValue;
        }

        return value;
    }

    /**
     * Get value user sets as a number.
     */
    public int getValue() {
        int value;
        // In hidden mode the spinner position stands for the value: 0 is 10000, 1 is 1000, and any
        // other position is 0.
        if (binding.isHidden()) {
            int index = binding.spinner.getSelectedItemPosition();
            switch (index) {
                case 0:
                    value = 10000;
                    break;
                case 1:
                    value = 1000;
                    break;
                default:
                    value = 0;
            }
        } else {
            // Throws if the text is not a valid int.
            value = Integer.parseInt(String.valueOf(binding.quantityInput.getText()));
        }
        return value;
    }

    /**
     * Set default value of this editor.
     */
    public void setDefaultValue(int value) {
        // Must match the spinner mapping in getValue, so that a value set here reads back the same
        // way.
        binding.setQuantity(value);
        if (binding.isHidden()) {
            switch (value) {
                case 10000:
                    binding.spinner.setSelection(0);
                    break;
                case 1000:
                    binding.spinner.setSelection(1);
                    break;
                default:
                    binding.spinner.setSelection(2);
            }
        }
    }

    /**
     * Toggle enabled/disabled of this editor.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only clickability changes; the view's own enabled state stays as it was.
        binding.setClickable(enabled);
    }

    /**
     * Set whether this editor shows an error.
     */
    public void setHasError(boolean hasError) {
        binding.setHasError(hasError);
    }

    /**
     * Toggle flag for SBI-mode.
     */
    public void setSbiMode(boolean isSbi) {
        binding.setHidden(isSbi);
    }

    /**
     * Set sublabel value of this editor.
     */
    public void setSubLabelValue(@NonNull String subLabelValue) {
        binding.setLabel(subLabelValue);
    }

    /**
     * Set unit of this input quantity. The default value is 100.
     */
    public void setUnit(int unit) {
        // Changes only the step used by the buttons; the clamp range is unaffected.
        this.unit = unit;
    }
}
