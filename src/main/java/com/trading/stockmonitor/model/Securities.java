/*
 * Lists the supported securities firms with their one-letter codes and turns each firm's
 * remaining-quantity state into display text. The remaining count comes from the SecuritiesState
 * in a map the caller supplies, and counts as 0 when the firm has no entry. When
 * MarginPeriod.FACTORY maps the firm's state to DISABLE, both display methods return "-". GMO and
 * SBI show a three-level symbol instead of a number, and they also use a different calendar date
 * and MarginPeriod label. Companion maps a code back to its constant.
 */
package com.trading.stockmonitor.model;

import android.content.Context;

import com.trading.stockmonitor.util.TradingCalendar;
import com.trading.stockmonitor.viewmodel.MarginPeriod;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;
import java.util.Map;

public enum Securities {
    SBI("S"),
    RAKUTEN("R"),
    KABUCOM("K"),
    GMO("G"),
    SMBC("D");
    
    public static final Companion Companion = new Companion(null);
    private final String code;

    Securities(String code) {
        this.code = code;
    }

    private final String formatRemainingToStatus(int remaining) {
        // Exactly 0 gives "×", any other value up to 1000 gives "△" (negatives included), and
        // anything above 1000 gives "◎".
        return remaining == 0 ? "×" : remaining <= 1000 ? "△" : "◎";
    }

    /**
     * Turns each of the three symbols into its labelled form; any other input falls back to "－".
     */
    private final String formatRemainingToStatusWithLabel(String status) {
        switch (status) {
            case "◎":
                return "◎余裕あり";
            case "△":
                return "△残りわずか";
            case "×":
                return "×残数なし";
            default:
                return "－";
        }
    }

    /**
     * Values of 100000 or more are shown in units of 10000 followed by "万", using integer
     * division: 123456 becomes "12万", while 99999 stays "99999".
     */
    private final String getRemainingForDisplay(int remaining) {
        if (remaining >= 100000) {
            return (remaining / 10000) + "万";
        }
        return String.valueOf(remaining);
    }

    /**
     * Returns 19 for KABUCOM, 16 for SMBC, and 17 for SBI, RAKUTEN and GMO.
     */
    public final int getCheckStartHours() {
        switch (this) {
            case KABUCOM:
                return 19;
            case SMBC:
                return 16;
            default:
                return 17;
        }
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * Unlike getRemainingForDisplay, GMO and SBI get the labelled status here and other firms get
     * the exact count with no "万" shortening. For example, 150000 for RAKUTEN gives "150000" here
     * but "15万" there.
     */
    public final String getDetailRemainingForDisplay(Map<Securities, SecuritiesState> securitiesStates) {
        if (MarginPeriod.FACTORY.fromState(securitiesStates.get(this)) == MarginPeriod.DISABLE) {
            return "-";
        }
        int remaining = getRemaining(securitiesStates);
        return (this == GMO || this == SBI) ? formatRemainingToStatusWithLabel(formatRemainingToStatus(remaining)) : String.valueOf(remaining);
    }

    public final Date getLiberationPrevDate(Date lastDayWithRights, Context context) {
        // SBI and GMO take TradingCalendar.getDeadlineDate; the other firms take
        // getSettlementDate, both computed from the same last day with rights.
        return (this == SBI || this == GMO) ? TradingCalendar.getDeadlineDate(lastDayWithRights, context) : TradingCalendar.getSettlementDate(lastDayWithRights, context);
    }

    public final String getNormalMarginTransactionTypeDisplayName(MarginPeriod marginPeriod) {
        return (this == GMO || this == SBI) ? marginPeriod.getSecondaryLabel() : marginPeriod.getLabel();
    }

    /**
     * A firm with no entry counts as 0, which GMO and SBI show as "×" when the state is not
     * DISABLE.
     */
    public final int getRemaining(Map<Securities, SecuritiesState> securitiesStates) {
        SecuritiesState securitiesState = securitiesStates.get(this);
        return securitiesState != null ? securitiesState.getRemaining() : 0;
    }

    public final String getRemainingForDisplay(Map<Securities, SecuritiesState> securitiesStates) {
        if (MarginPeriod.FACTORY.fromState(securitiesStates.get(this)) == MarginPeriod.DISABLE) {
            return "-";
        }
        int remaining = getRemaining(securitiesStates);
        return (this == GMO || this == SBI) ? formatRemainingToStatus(remaining) : getRemainingForDisplay(remaining);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument; an unknown or null code throws IllegalArgumentException.
         */
        public final Securities getSecuritiesByCode(String code) {
            Securities found;
            Securities[] values = Securities.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    found = null;
                    break;
                }
                found = values[index];
                if (found.getCode().equals(code)) {
                    break;
                }
                index++;
            }
            if (found != null) {
                return found;
            }
            throw new IllegalArgumentException("unknown code code=" + code);
        }
    }
}
