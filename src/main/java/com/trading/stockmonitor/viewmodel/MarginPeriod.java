/*
 * Maps a securities state to one of three margin-trading periods through the nested factory's
 * fromState. Each period carries a primary and a secondary display label.
 */
package com.trading.stockmonitor.viewmodel;

import com.trading.stockmonitor.model.SecuritiesState;

public enum MarginPeriod {
    SHORT("短期(14日)", "短期(15日)"),
    UNLIMITED("長期", "長期"),
    DISABLE("取引不可", "取引不可");
    
    private final String label;
    private final String secondaryLabel;

    /**
     * The factory's constructor is private, so code outside the enum reaches fromState only
     * through this shared instance.
     */
    public static final MarginPeriodFactory FACTORY = new MarginPeriodFactory();

    MarginPeriod(final String label, final String secondaryLabel) {
        this.label = label;
        this.secondaryLabel = secondaryLabel;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getSecondaryLabel() {
        return this.secondaryLabel;
    }

    public static final class MarginPeriodFactory {
        private MarginPeriodFactory() {
        }

        /**
         * Short permission takes priority, so a state with both flags true yields SHORT. A null
         * state, or one with neither flag, yields DISABLE.
         */
        public final MarginPeriod fromState(SecuritiesState state) {
            MarginPeriod marginPeriod;
            if (state == null) {
                marginPeriod = MarginPeriod.DISABLE;
            } else if (state.getEnableShort()) {
                marginPeriod = MarginPeriod.SHORT;
            } else {
                marginPeriod = state.getEnableUnlimited() ? MarginPeriod.UNLIMITED : MarginPeriod.DISABLE;
            }
            return marginPeriod;
        }
    }
}
