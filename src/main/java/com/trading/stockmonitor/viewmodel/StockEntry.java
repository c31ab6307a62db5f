/*
 * Holds one monitored stock's data for display: its code, name, per-securities states and alert
 * conditions, plus normalized copies of the code and name that are computed once for searching.
 * Status is derived again on every call and selects an icon. No conditions gives NONE. A condition
 * matching its securities' state gives REMAINING. Active conditions that are all below their
 * threshold give ZERO. Anything else gives WATCHING. applySearch stores a query that matchesSearch
 * and getTitleText later read. Five SecuritiesEntry children read this object's state map and
 * conditions through a back reference.
 */
package com.trading.stockmonitor.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import com.trading.stockmonitor.R;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.util.TextNormalizer;
import com.trading.stockmonitor.util.TradingCalendar;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 監視対象銘柄1件分の表示/状態保持用Entry.
 */
public final class StockEntry {
    public static final Companion Companion = new Companion(null);
    /**
     * These are shared templates. highlightMatches copies only their background color into a fresh
     * span for each match, so these instances themselves are not attached to any text.
     */
    private static final BackgroundColorSpan darkHighlight = new BackgroundColorSpan(Color.parseColor("#9E9ECE"));
    private static final BackgroundColorSpan lightHighlight = new BackgroundColorSpan(Color.parseColor("#E0E0FF"));
    private final Application application;
    private final Set<Condition> conditions;
    private final String dividendPerShare;
    /**
     * Chooses the darker highlight color in getTitleText. applySearch resets it to false, so
     * setHighlighted must be called after a new search for it to take effect.
     */
    private boolean highlighted;
    private final String magnification;
    private final Date nextVestingDate;
    /**
     * Normalized once in the constructor. matchesSearch compares the stored query against these
     * copies rather than against the raw code and name.
     */
    private final String searchableCode;
    private final String searchableName;
    /**
     * Null until applySearch is called. Both null and empty mean that no search is active.
     */
    private String searchQuery;
    private final Integer shares;
    private final String code;
    private final String name;
    private final int rank;
    private final LendingType lendingType;
    private final LendingStatus lendingStatus;
    private final Map<Securities, SecuritiesState> securitiesStates;
    private SecuritiesEntry gmoEntry;
    private SecuritiesEntry kabucomEntry;
    private SecuritiesEntry rakutenEntry;
    private SecuritiesEntry sbiEntry;
    private SecuritiesEntry smbcEntry;

    public enum StockStatus {
        REMAINING(R.drawable.ic_remaining, R.drawable.ic_remaining_l),
        WATCHING(R.drawable.ic_watching, R.drawable.ic_watching_l),
        ZERO(R.drawable.ic_zero, R.drawable.ic_zero_l),
        NONE(R.drawable.ic_none, R.drawable.ic_none_l);
        
        private final int iconRes;
        private final int largeIconRes;

        private StockStatus(int iconRes, int largeIconRes) {
            this.iconRes = iconRes;
            this.largeIconRes = largeIconRes;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getLargeIconRes() {
            return this.largeIconRes;
        }
    }

    public StockEntry(String code, String name, int rank, Map<Securities, SecuritiesState> securitiesStates, Set<Condition> conditions, Date nextVestingDate, String dividendPerShare, String magnification, Integer shares, LendingType lendingType, LendingStatus lendingStatus, Application application) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(securitiesStates, "securitiesStates");
        Intrinsics.checkNotNullParameter(conditions, "conditions");
        Intrinsics.checkNotNullParameter(lendingType, "lendingType");
        Intrinsics.checkNotNullParameter(lendingStatus, "lendingStatus");
        Intrinsics.checkNotNullParameter(application, "application");
        this.code = code;
        this.name = name;
        this.rank = rank;
        this.securitiesStates = securitiesStates;
        this.conditions = conditions;
        this.nextVestingDate = nextVestingDate;
        this.dividendPerShare = dividendPerShare;
        this.magnification = magnification;
        this.shares = shares;
        this.lendingType = lendingType;
        this.lendingStatus = lendingStatus;
        this.application = application;
        this.searchableName = TextNormalizer.normalize(this.name);
        this.searchableCode = TextNormalizer.normalize(this.code);
        // The third argument is a string resource id, which SecuritiesEntry exposes through
        // getIndex. Each child keeps a reference to this entry and reads its state map on demand.
        this.sbiEntry = new SecuritiesEntry(this, Securities.SBI, R.string.securities_name_sbi);
        this.gmoEntry = new SecuritiesEntry(this, Securities.GMO, R.string.securities_name_gmo);
        this.rakutenEntry = new SecuritiesEntry(this, Securities.RAKUTEN, R.string.securities_name_rakuten);
        this.kabucomEntry = new SecuritiesEntry(this, Securities.KABUCOM, R.string.securities_name_kabucom);
        this.smbcEntry = new SecuritiesEntry(this, Securities.SMBC, R.string.securities_name_smbc);
    }

    /**
     * REMAINING is checked before ZERO, so a stock that passes both checks shows as REMAINING.
     */
    private final StockStatus computeStatus() {
        if (!hasConditions()) {
            return StockStatus.NONE;
        }
        if (isRemainingState()) {
            return StockStatus.REMAINING;
        }
        return isZeroState() ? StockStatus.ZERO : StockStatus.WATCHING;
    }

    private final Spannable highlightMatches(String str, String query) {
        SpannableString spannable = new SpannableString(str);
        BackgroundColorSpan span = this.highlighted ? darkHighlight : lightHighlight;
        int index = 0;
        // Match offsets come from the normalized copy but are applied to the original string. This
        // relies on normalization keeping each character at the same position.
        String normalized = TextNormalizer.normalize(str);
        while (true) {
            int i = StringsKt.indexOf(normalized, query, index, false);
            if (i >= 0) {
                // Each match gets its own span; setting the same span object again would move it.
                spannable.setSpan(new BackgroundColorSpan(span.getBackgroundColor()), i, i + query.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Advancing by one, not by the query length, also highlights overlapping matches.
                // For example, query "aa" in "aaa" marks offsets 0 and 1.
                index = i + 1;
            } else {
                return spannable;
            }
        }
    }

    public final boolean hasNextVestingDate() {
        return this.nextVestingDate != null;
    }

    public final boolean hasConditions() {
        return !this.conditions.isEmpty();
    }

    public final boolean isZeroState() {
        boolean anyActive = false;
        for (Condition condition : this.conditions) {
            if (condition.getActive()) {
                anyActive = true;
                break;
            }
        }
        // Without any active condition the stock is never in the zero state, even when inactive
        // conditions exist.
        if (!anyActive) {
            return false;
        }
        // Every active condition with a known state must be below its threshold
        for (Condition condition : this.conditions) {
            SecuritiesState securitiesState = this.securitiesStates.get(condition.getSecurities());
            // Inactive conditions and conditions with no state for their securities are skipped.
            // So one active condition below its threshold plus another active condition with no
            // state still yields true.
            if (securitiesState != null && condition.getActive()
                    && !condition.lower(securitiesState.getSecurities(), securitiesState.getRemaining())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any condition matches its securities' state for today's trading date
     * and the next vesting date. This loop does not check getActive itself, and conditions without
     * a state are skipped.
     */
    public final boolean isRemainingState() {
        for (Condition condition : this.conditions) {
            SecuritiesState securitiesState = this.securitiesStates.get(condition.getSecurities());
            if (securitiesState != null && condition.matches(securitiesState.getSecurities(), securitiesState, this.nextVestingDate, TradingCalendar.getToday(), this.application)) {
                return true;
            }
        }
        return false;
    }

    public final boolean matchesCondition(Condition condition) {
        // Null is accepted so that SecuritiesEntry.isConditionMet can pass a missing condition
        // straight through. A missing state for the securities also gives false.
        if (condition == null) {
            return false;
        }
        SecuritiesState securitiesState = this.securitiesStates.get(condition.getSecurities());
        return securitiesState != null ? condition.matches(securitiesState.getSecurities(), securitiesState, this.nextVestingDate, TradingCalendar.getToday(), this.application) : false;
    }

    public final boolean matchesSearch() {
        String query = this.searchQuery;
        // The stored query is not normalized here and is matched case-sensitively against the
        // normalized code or name. A null or empty query counts as no match, so countMatching
        // returns zero before any search.
        return (query == null || "".equals(query) || !(StringsKt.contains(this.searchableCode, query, false) || StringsKt.contains(this.searchableName, query, false))) ? false : true;
    }

    public final void setHighlighted(boolean value) {
        this.highlighted = value;
    }

    public final boolean applySearch(String query) {
        this.searchQuery = query;
        this.highlighted = false;
        return matchesSearch();
    }

    public final String getCode() {
        return this.code;
    }

    public final CharSequence getTitleText() {
        String query = this.searchQuery;
        // Without a query the plain text ends with an extra U+00AD character. With a query, the
        // same code, two spaces and name are returned as a Spannable with every match highlighted.
        return (query == null || "".equals(query)) ? new StringBuilder().append(this.code).append("  ").append(this.name).append('\u00ad').toString() : highlightMatches(new StringBuilder().append(this.code).append("  ").append(this.name).toString(), query);
    }

    public final Set<Condition> getConditions() {
        return this.conditions;
    }

    public final SecuritiesEntry getGmoEntry() {
        return this.gmoEntry;
    }

    public final String getShareText() {
        // A null share count shows as the placeholder "- " before the unit, in the same way as the
        // dividend and magnification texts.
        return new StringBuilder().append(this.shares == null ? "- " : this.shares).append('株').toString();
    }

    public final int getStatusIcon() {
        return computeStatus().getIconRes();
    }

    public final long getCodeNumber() {
        // Every non-digit character is removed before parsing, so code "1234A" gives 1234. A code
        // with no digits leaves nothing to parse, and Long.parseLong throws NumberFormatException.
        return Long.parseLong(new kotlin.text.Regex("[^0-9]+").replace(this.code, ""));
    }

    public final SecuritiesEntry getKabucomEntry() {
        return this.kabucomEntry;
    }

    public final String getDividendText() {
        return new StringBuilder().append(this.dividendPerShare == null ? "- " : this.dividendPerShare).append("円/1株").toString();
    }

    public final String getMagnificationText() {
        return new StringBuilder().append(this.magnification == null ? "- " : this.magnification).append('倍').toString();
    }

    public final int getStatusIconLarge() {
        return computeStatus().getLargeIconRes();
    }

    public final LendingStatus getLendingStatus() {
        return this.lendingStatus;
    }

    public final LendingType getLendingType() {
        return this.lendingType;
    }

    public final String getLiberationDate(Securities securities) {
        Intrinsics.checkNotNullParameter(securities, "securities");
        // There are three outcomes. Without a vesting date the result is an empty string. When the
        // securities has no state or getEnableShort is false, it is "-". Otherwise it is a
        // formatted date.
        if (this.nextVestingDate == null) {
            return "";
        }
        SecuritiesState securitiesState = this.securitiesStates.get(securities);
        boolean shortEnabled = true;
        if (securitiesState == null || !securitiesState.getEnableShort()) {
            shortEnabled = false;
        }
        if (!shortEnabled) {
            return "-";
        }
        Context applicationContext = this.application.getApplicationContext();
        // The trading calendar derives the last day with rights from the vesting date, and the
        // Securities object then maps that day to its own previous date. The time in the pattern
        // is literal text and is not taken from the date.
        Date lastDayWithRights = TradingCalendar.getLastDayWithRights(this.nextVestingDate, applicationContext);
        return new SimpleDateFormat("yyyy年MM月dd日 19:00", Locale.getDefault()).format(securities.getLiberationPrevDate(lastDayWithRights, applicationContext));
    }

    public final String getName() {
        return this.name;
    }

    public final Date getNextVestingDate() {
        return this.nextVestingDate;
    }

    public final String getNextVestingDateText() {
        if (this.nextVestingDate == null) {
            return "";
        }
        // Uses the same date pattern as getLiberationDate but without the fixed time, formatted in
        // the device's default locale.
        return "" + new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(this.nextVestingDate);
    }

    public final SecuritiesEntry getRakutenEntry() {
        return this.rakutenEntry;
    }

    public final SecuritiesEntry getSbiEntry() {
        return this.sbiEntry;
    }

    public final int getTypeColor(MarginPeriod type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Only SHORT and UNLIMITED have their own colors. Every other MarginPeriod falls back to
        // the tertiary text color.
        switch (type) {
            case SHORT:
                return R.color.colorShort;
            case UNLIMITED:
                return R.color.colorUnlimited;
            default:
                return R.color.textColorTertiary;
        }
    }

    public final Map<Securities, SecuritiesState> getSecuritiesStates() {
        return this.securitiesStates;
    }

    public final Spanned getYahooLink() {
        String src = "<a href='https://info.finance.yahoo.co.jp/stockholder/detail/?code=" + this.code + "'>Yahoo Japan!で確認</a>";
        // The flags overload of Html.fromHtml exists from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(src, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(src);
    }

    public final SecuritiesEntry getSmbcEntry() {
        return this.smbcEntry;
    }

    public final int getRank() {
        return this.rank;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
