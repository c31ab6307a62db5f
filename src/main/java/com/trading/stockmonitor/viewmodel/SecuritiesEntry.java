/*
 * Presents one Securities' view of a single StockEntry for display. Each getter reads, at call
 * time, the state map or condition set owned by the parent entry, so nothing is cached here. The
 * parent passes itself in, and every text, color, status and condition check is computed by
 * calling back into it or into the Securities object.
 */
package com.trading.stockmonitor.viewmodel;

import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.Securities;

import kotlin.jvm.internal.Intrinsics;

public final class SecuritiesEntry {
    private final StockEntry stock;
    private final Securities securities;
    /**
     * Set by StockEntry to a string resource id for the securities name. It is only returned by
     * getIndex and is not used in any computation here.
     */
    private final int index;

    public SecuritiesEntry(StockEntry stock, Securities securities, int index) {
        Intrinsics.checkNotNullParameter(stock, "stock");
        Intrinsics.checkNotNullParameter(securities, "securities");
        this.stock = stock;
        this.securities = securities;
        this.index = index;
    }

    /**
     * Returns the first condition, in the set's iteration order, whose securities is this same
     * object (compared by reference). Returns null when the parent has no condition for it.
     */
    public final Condition findCondition() {
        for (Condition condition : this.stock.getConditions()) {
            if (condition.getSecurities() == this.securities) {
                return condition;
            }
        }
        return null;
    }

    public final String getRemainingDetailText() {
        return this.securities.getDetailRemainingForDisplay(this.stock.getSecuritiesStates());
    }

    public final int getStatusColor() {
        return this.stock.getTypeColor(getStatus());
    }

    public final String getLiberationDateText() {
        return this.stock.getLiberationDate(this.securities);
    }

    public final int getIndex() {
        return this.index;
    }

    public final MarginPeriod getStatus() {
        return MarginPeriod.FACTORY.fromState(this.stock.getSecuritiesStates().get(this.securities));
    }

    public final int getRemaining() {
        return this.securities.getRemaining(this.stock.getSecuritiesStates());
    }

    public final String getRemainingText() {
        return this.securities.getRemainingForDisplay(this.stock.getSecuritiesStates());
    }

    /**
     * A null from findCondition reaches matchesCondition, which answers false, so a securities
     * without a condition never counts as met.
     */
    public final boolean isConditionMet() {
        return this.stock.matchesCondition(findCondition());
    }
}
