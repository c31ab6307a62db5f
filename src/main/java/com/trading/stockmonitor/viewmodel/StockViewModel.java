/*
 * Holds the stock list shown to the user by joining each loaded Stock with that user's monitoring
 * targets into StockEntry objects. These are kept in a code map and in two sorted lists: filtered,
 * for entries passing the month filter, and enabled, for the filtered entries that have
 * conditions. start and reload run the loaders between two write-locked sections, then swap in the
 * results and rebuild the entries. Edits to targets, filters and saved sets also run under the
 * write lock and end by rebuilding or patching the lists. refreshStates derives four observable
 * booleans from loadState and the enabled count. start must run first, because the require helpers
 * throw until the user, stocks and targets are set.
 */
package com.trading.stockmonitor.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.amazonaws.AmazonClientException;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.MonitoringTarget;
import com.trading.stockmonitor.model.MonitoringTargets;
import com.trading.stockmonitor.model.SavedMonitoringTargets;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.Stock;
import com.trading.stockmonitor.model.Stocks;
import com.trading.stockmonitor.util.LogUtils;
import com.trading.stockmonitor.util.TextNormalizer;
import com.trading.stockmonitor.view.bindings.ViewUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class StockViewModel extends AndroidViewModel {

    /**
     * Each value other than NONE selects a one-month window counted from the current month. NONE
     * accepts every entry (see selectPredicate).
     */
    public enum MonthFilter
    {
        NONE,
        CURRENT_MONTH,
        NEXT_MONTH,
        NEXT_MONTH2,
        NEXT_MONTH3,
        NEXT_MONTH4
    }

    /**
     * ALL wipes every target. PRESERVE_NEAR_ITEMS removes the target of each known entry whose
     * next vesting date lies outside the five months starting with the current one.
     */
    public enum ClearCondition
    {
        ALL,
        PRESERVE_NEAR_ITEMS,
    }

    /**
     * Drives the derived flags through refreshStates. start ends on MONITORING_TARGETS or
     * ALL_STOCKS depending on whether any enabled entry exists.
     */
    public enum LoadState
    {
        LOADING,
        MONITORING_TARGETS,
        ALL_STOCKS
    }

    private final Application application;
    /**
     * Set by reload around its load, exposed through isLoading, and not guarded by the lock.
     */
    private boolean loading;

    /**
     * Read-write lock for the model's mutable state; writers go through withWriteLock and readers
     * through readWith.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    @NonNull
    private final ObservableField<LoadState> loadState = new ObservableField<>(LoadState.LOADING);

    @NonNull
    private final ObservableField<Throwable> error = new ObservableField<>(null);

    /**
     * Read by selectPredicate on every rebuild or update; changed only through applyFilter.
     */
    private MonthFilter monthFilter = MonthFilter.NONE;

    private String repositoryKey;

    /**
     * filteredEntries holds each entry passing the month filter, and enabledEntries holds the
     * subset that also has conditions. The two lists use comparators built with different flags.
     */
    private final StockList filteredEntries = new StockList(new StockComparator(false));
    private final StockList enabledEntries = new StockList(new StockComparator(true));
    /**
     * Holds every entry built from the stocks, whatever the filter, keyed by stock code; findEntry
     * and clearTargets look here.
     */
    @NonNull
    private Map<String, StockEntry> entriesByCode = new HashMap<>();

    private String userId;
    /**
     * Set by start, reload and restoreSaved. The require helper throws while it is null.
     */
    private MonitoringTargets rawTargets;

    private Stocks stocks;

    /**
     * Flags for data binding that only refreshStates writes. loadingState starts true to match the
     * initial LOADING state.
     */
    private final ObservableBoolean loadingState = new ObservableBoolean(true);
    private final ObservableBoolean allStocksState = new ObservableBoolean(false);
    private final ObservableBoolean hasTargetsState = new ObservableBoolean(false);
    private final ObservableBoolean noTargetsState = new ObservableBoolean(false);

    public StockViewModel(@NonNull final Application application) {
        super(application);

        this.application = application;

        // Any change to loadState recomputes the derived flags, so the set at the end of start
        // updates them without an explicit refresh.
        loadState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId)
            {
                refreshStates();
            }
        });
    }

    /**
     * Throws IllegalStateException until start has stored a user id; the same pattern guards
     * targets and stocks below.
     */
    private String requireUserId()
    {
        if (null == this.userId)
        {
            throw new IllegalStateException("not initialized");
        }
        return this.userId;
    }

    private MonitoringTargets requireTargets()
    {
        if (null == this.rawTargets)
        {
            throw new IllegalStateException("not initialized");
        }
        return this.rawTargets;
    }

    /**
     * Starts from now, adds the offset in months, then moves to the start of day 1, so with
     * offset 1 on Mar 20 at 10:00 the result is Apr 1 at 00:00.
     */
    private Calendar monthStart(final int offset)
    {
        final Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, offset);
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1, 0, 0, 0);
        // A six-field Calendar.set leaves milliseconds as they were, so they are zeroed separately
        // to make the bound exact.
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    private Stocks requireStocks()
    {
        if (null == this.stocks)
        {
            throw new IllegalStateException("not initialized");
        }
        return this.stocks;
    }

    /**
     * Client exceptions from the AWS SDK are logged as warnings and all others as errors. In both
     * cases the throwable is published through error for observers.
     */
    private void reportError(final Throwable ex)
    {
        if (ex instanceof AmazonClientException)
        {
            LogUtils.logWarning(ex);
        }
        else
        {
            LogUtils.logError(ex);
        }
        error.set(ex);
    }

    /**
     * Combines stock data with the target's conditions. A missing target, or a null condition set,
     * becomes an empty set, so the entry carries no conditions.
     */
    private StockEntry buildEntry(final Stock stock, @Nullable final MonitoringTarget target)
    {
        return new StockEntry(
                stock.getCode(), stock.getName(), stock.getUnit(),
                stock.getSecuritiesStates(),
                (target != null && target.getConditions() != null) ? target.getConditions() : SetsKt.<Condition>emptySet(),
                stock.getNextVestingDate(),  stock.getKabucomPremium(), stock.getKabucomRatio(),
                stock.getGmoLimit(), stock.getLendingType(), stock.getLendingStatus(), this.application);
    }

    /**
     * Only PRESERVE_NEAR_ITEMS is handled, because clearTargets deals with ALL before calling
     * here. Any other value throws.
     */
    private Function1<StockEntry, Boolean> filterFor(final ClearCondition condition) {
        switch (condition) {
            // A five-month window starting with the current month; on Mar 20 it runs from Mar 1 up
            // to Aug 1.
            case PRESERVE_NEAR_ITEMS: return rangePredicate(0, 5);
            default:
                throw new IllegalArgumentException("unknown condition. condition=" + condition);
        }
    }

    //filter range starting at the first day of the month at monthOffset, spanning monthRange months
    private Function1<StockEntry, Boolean> rangePredicate(int monthOffset, int monthRange)
    {
        // Both bounds fall at the start of day 1. For example, range(0,1) on Mar 20 spans Mar 1
        // 00:00 up to Apr 1 00:00.
        final Calendar calendar = monthStart(monthOffset);
        final long start = calendar.getTime().getTime();
        // The end is added to the same calendar, so it also falls at midnight on day 1 of a later
        // month.
        calendar.add(Calendar.MONTH, monthRange);
        final long end = calendar.getTime().getTime();

        return new TimeRangeFilter(start, end);
    }

    /**
     * Builds a new predicate from monthFilter on each call, so the window follows the current
     * date. CURRENT_MONTH through NEXT_MONTH4 map to offsets 0 to 4, each spanning one month.
     */
    private Function1<StockEntry, Boolean> selectPredicate() {
        switch (monthFilter) {
            case CURRENT_MONTH:return rangePredicate(0, 1);
            case NEXT_MONTH:return rangePredicate(1, 1);
            case NEXT_MONTH2:return rangePredicate(2, 1);
            case NEXT_MONTH3:return rangePredicate(3, 1);
            case NEXT_MONTH4:return rangePredicate(4, 1);
            default: return AcceptAllFilter.ACCEPT_ALL;
        }
    }

    /**
     * Applies one edited target without a full rebuild. The entry is rebuilt from its stock, the
     * target is stored or removed and then saved, and the entry is patched into the lists and the
     * code map.
     */
    public final void updateTarget(MonitoringTarget target) {
        withWriteLock((it) -> {
            final Stocks stocks = requireStocks();
            final MonitoringTargets targets = this.requireTargets();

            StockEntry entry = buildEntry(stocks.findByCode(target.getCode()), target);

            // An entry with conditions becomes a monitored target, and it joins enabledEntries
            // only if it also passes the month filter. An entry without conditions is dropped from
            // both the targets and enabledEntries.
            if (entry.hasConditions())
            {
                targets.addMonitoringTarget(target);
                if (this.selectPredicate().invoke(entry))
                {
                    getEnabledEntries().addStock(entry);
                }
            }
            else
            {
                targets.removeMonitoringTarget(target.getCode());
                getEnabledEntries().removeByCode(target.getCode());
            }
            // Persisted in both branches before the filtered list and the map are touched.
            targets.save();

            // filteredEntries gets the entry whether or not it has conditions, as long as it
            // passes the month filter.
            if (this.selectPredicate().invoke(entry))
            {
                getFilteredEntries().addStock(entry);
            }

            // Replaces the older entry for this code, so findEntry returns the updated conditions.
            this.entriesByCode.put(entry.getCode(), entry);
            // Recomputed because the enabled count may have crossed zero.
            refreshStates();

            return Unit.INSTANCE;
        });
    }

    public final ObservableBoolean getLoadingState() {
        return this.loadingState;
    }

    public final ObservableBoolean getNoTargetsState() {
        return this.noTargetsState;
    }

    public final ObservableBoolean getHasTargetsState() {
        return this.hasTargetsState;
    }

    public final ObservableBoolean getAllStocksState() {
        return this.allStocksState;
    }

    /**
     * ALL empties the targets, while other conditions remove each target whose entry fails the
     * predicate from filterFor. Either way the targets are saved and every entry is rebuilt.
     */
    public final void clearTargets(ClearCondition clearCondition) {
        withWriteLock((it) -> {
            final MonitoringTargets targets = requireTargets();
            if(clearCondition == ClearCondition.ALL) {
                targets.clear();
            } else {
                final Function1<StockEntry, Boolean> predicate = filterFor(clearCondition);
                // Iterates the full code map rather than the filtered list, so the current month
                // filter does not change what is cleared.
                for (StockEntry entry : this.entriesByCode.values()) {
                    if (!predicate.invoke(entry)) {
                        targets.removeMonitoringTarget(entry.getCode());
                    }
                }
            }

            targets.save();
            this.rebuildEntries();

            return Unit.INSTANCE;
        });
    }

    /**
     * Outside MONITORING_TARGETS, hasTargetsState and noTargetsState are both false. Inside it,
     * exactly one is true, chosen by whether enabledEntries is empty.
     */
    private void refreshStates()
    {
        this.loadingState.set(loadState.get() == LoadState.LOADING);
        this.allStocksState.set(loadState.get() == LoadState.ALL_STOCKS);
        this.hasTargetsState.set((loadState.get() == LoadState.MONITORING_TARGETS) && (this.getEnabledEntries().getStocks().size() > 0));
        this.noTargetsState.set((loadState.get() == LoadState.MONITORING_TARGETS) && (this.getEnabledEntries().getStocks().size() <= 0));
    }

    /**
     * Rebuilds every entry from the current stocks and targets with one predicate, then replaces
     * each list's contents in a single call. Callers hold the write lock and have already set the
     * stocks and targets.
     */
    private void rebuildEntries() {
        // The map is cleared first so that codes no longer present in stocks do not linger.
        entriesByCode.clear();
        final Function1<StockEntry, Boolean> predicate = selectPredicate();

        final List<StockEntry> entries = new ArrayList<>();
        final List<StockEntry> enabled = new ArrayList<>();
        for (Stock stock : this.requireStocks().getStocks().values()) {
            final StockEntry entry = buildEntry(stock, this.requireTargets().getMonitoringTargetByCode(stock.getCode()));

            entriesByCode.put(entry.getCode(), entry);
            if (predicate.invoke(entry)) {
                entries.add(entry);
                // enabled is a subset of entries, so an entry that has conditions but falls
                // outside the month window is left out of both lists.
                if (entry.hasConditions()) {
                    enabled.add(entry);
                }
            }
        }
        this.getFilteredEntries().replaceAll(entries);
        this.getEnabledEntries().replaceAll(enabled);
        refreshStates();
    }

    /**
     * The user id is stored first because the targets loader reads it through requireUserId. The
     * two loaders run between the locked sections, so the lock is not held while they work.
     */
    public final void start(@NonNull final String userId) {
        this.withWriteLock((it) -> {
            LogUtils.logDebug("*** Application start init");
            this.setUserId(userId);
            return Unit.INSTANCE;
        });

        // Failures from the loaders propagate to the caller without passing through reportError.
        final Stocks stocks = Stocks.Loader.load();
        final MonitoringTargets rawTargets = MonitoringTargets.Loader.load(this.requireUserId());

        this.withWriteLock((it) -> {
            this.setStocks(stocks);
            this.rawTargets = rawTargets;
            this.rebuildEntries();
            LogUtils.logDebug("*** Application end init");

            // With no enabled entry after the rebuild, the screen opens on all stocks. This set
            // fires the callback that refreshes the flags.
            this.getLoadState().set(this.getEnabledEntries().getStocks().isEmpty()  ? LoadState.ALL_STOCKS : LoadState.MONITORING_TARGETS);
            return Unit.INSTANCE;
        });
    }

    /**
     * Loads the same data as start, but errors go to reportError instead of the caller and
     * loadState is left unchanged. If start has not run, requireUserId throws inside the try and
     * that error is reported too.
     */
    public final void reload() {
        this.withWriteLock((it) -> {
            setLoading(true);
            return Unit.INSTANCE;
        });
        try {
            final Stocks stocks = Stocks.Loader.load();
            final MonitoringTargets targets = MonitoringTargets.Loader.load(this.requireUserId());

            this.withWriteLock((it) -> {
                this.setStocks(stocks);
                this.rawTargets = targets;
                this.rebuildEntries();
                return Unit.INSTANCE;
            });
        } catch (Throwable ex) {
            this.reportError(ex);
        } finally {
            // Cleared outside the lock, even when the load fails.
            setLoading(false);
        }
    }

    /**
     * Searches the full map, so entries hidden by the month filter are still found; an unknown
     * code gives null.
     */
    @Nullable
    public final StockEntry findEntry(@NonNull final String code) {
        return this.readWith((it) -> {
            return this.entriesByCode.get(code);
        });
    }

    public final Stocks getStocks() {
        return this.stocks;
    }

    public final void setStocks(Stocks stocks) {
        this.stocks = stocks;
    }

    public final StockList getFilteredEntries() {
        return this.filteredEntries;
    }

    public final StockList getEnabledEntries()
    {
        return this.enabledEntries;
    }

    /**
     * The memo is normalized outside the lock, and a null memo passes through as null. Only
     * entries in the filtered list receive the search text.
     */
    public final void applyMemo(final String memo) {
        final String normalized = memo != null ? TextNormalizer.normalize(memo) : null;

        this.withWriteLock((it) -> {
            for ( StockEntry entry : this.getFilteredEntries().getStocks())
            {
                entry.applySearch(normalized);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Each of the five securities maps to its formatted last-modified date. Before stocks load,
     * every value is an empty string instead.
     */
    public final Map<Securities, String> getLastModifiedMap() {
        return this.readWith((it) -> {
            final Map<Securities, String> result;

            if (getStocks() == null) {
                result = MapsKt.mapOf(
                        new Pair<Securities, String>(Securities.SBI, ""),
                        new Pair<Securities, String>(Securities.KABUCOM, ""),
                        new Pair<Securities, String>(Securities.RAKUTEN, ""),
                        new Pair<Securities, String>(Securities.GMO, ""),
                        new Pair<Securities, String>(Securities.SMBC, "")
                );
            } else {

                result = MapsKt.mapOf(
                        new Pair<Securities, String>(Securities.SBI, ViewUtils.formatDate(getStocks().getSbiLastModified())),
                        new Pair<Securities, String>(Securities.KABUCOM, ViewUtils.formatDate(getStocks().getKabucomLastModified())),
                        new Pair<Securities, String>(Securities.RAKUTEN, ViewUtils.formatDate(getStocks().getRakutenLastModified())),
                        new Pair<Securities, String>(Securities.GMO, ViewUtils.formatDate(getStocks().getGmoLastModified())),
                        new Pair<Securities, String>(Securities.SMBC, ViewUtils.formatDate(getStocks().getSmbcLastModified()))
                );
            }

            return result;
        });
    }

    /**
     * ReentrantReadWriteLock cannot upgrade a read lock, so this drops the thread's read holds and
     * takes the write lock before running the action. It then retakes the read holds before
     * unlocking, which is a downgrade the lock allows. Errors are reported and rethrown.
     */
    private <T> T withWriteLock(final Function1<? super StockViewModel, ? extends T> action) {
        final ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        final ReentrantReadWriteLock.WriteLock writeLock = this.lock.writeLock();

        // read locks held by this thread must be released before the write lock can be taken
        final int holdCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
        // holdCount is zero when this thread already owns the write lock, since reentry needs no
        // release. For example, two read holds and no write hold mean two unlocks here and two
        // relocks below.
        for (int i = 0; i < holdCount; i++) {
            readLock.unlock();
        }
        writeLock.lock();

        T ret;
        try {
            ret = action.invoke(this);
        } catch (final Throwable ex) {
            reportError(ex);
            throw ex;
        } finally {
            // Read holds are retaken while the write lock is still held, so no other writer can
            // run between the unlock and the relock.
            for (int i = 0; i < holdCount; i++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
        return ret;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(final String value) {
        this.userId = value;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setLoading(final boolean value) {
        this.loading = value;
    }

    public final boolean hasUserId() {
        return this.withWriteLock((it) -> {
            return this.getUserId() != null;
        });
    }

    @NonNull
    public final ObservableField<LoadState> getLoadState() {
        return this.loadState;
    }

    public final MonthFilter getMonthFilter() {
        return this.readWith((it) -> {
            return this.monthFilter;
        });
    }

    /**
     * Stores the filter and rebuilds all lists so that they match the new window at once.
     */
    public final void applyFilter(MonthFilter filter) {
        this.withWriteLock((it) -> {
            this.monthFilter = filter;
            this.rebuildEntries();
            return Unit.INSTANCE;
        });
    }

    /**
     * Does nothing without a repository key or before targets load; otherwise it stores the
     * current target set under the given name. The key is read before the lock is taken.
     */
    public final void saveCurrent(@NonNull final String name) {
        if (null == this.repositoryKey) {
            return;
        }
        final String key = this.repositoryKey;

        this.withWriteLock((it) -> {
            final Set<MonitoringTarget> targets =  this.rawTargets != null ? this.rawTargets.getMonitoringTargets() : null;

            if (targets != null) {
                SavedMonitoringTargets.Repository.add(key, name, targets);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Fetches the saved sets outside the lock and takes the first whose id matches by
     * TextUtils.equals; an unknown id leaves everything unchanged. The match replaces the current
     * targets, which are then saved before the entries are rebuilt.
     */
    public final void restoreSaved(String id){
        if (null == this.repositoryKey) {
            return;
        }
        final String key = this.repositoryKey;

        List<SavedMonitoringTargets> values = SavedMonitoringTargets.Repository.fetchBy(key);
        SavedMonitoringTargets match = null;
        for (SavedMonitoringTargets value : values) {
            if (TextUtils.equals(value.getId(), id)) {
                match = value;
                break;
            }
        }

        if (match == null) {
            return;
        }

        final SavedMonitoringTargets targets =match;
        this.withWriteLock((it) -> {
            final MonitoringTargets current = this.requireTargets();
            current.replaceMonitoringTargets(targets.getMonitoringTargets());
            current.save();

            this.rebuildEntries();
            return Unit.INSTANCE;
        });
    }

    /**
     * Ignored when no repository key is set.
     */
    public final void deleteSaved(String id){
        if (null == this.repositoryKey) {
            return;
        }
        SavedMonitoringTargets.Repository.remove(id, this.repositoryKey);
    }

    /**
     * Returns an empty list without querying when no repository key is set.
     */
    @NonNull
    public final List<SavedMonitoringTargets> listSaved(){
        if (null == this.repositoryKey) {
            return CollectionsKt.emptyList();
        }

        return SavedMonitoringTargets.Repository.fetchBy(this.repositoryKey);
    }

    public final String getRepositoryKey() {
        return this.repositoryKey;
    }

    public final void setRepositoryKey(@Nullable String value) {
        this.repositoryKey = value;
    }

    /**
     * Runs the action under the shared read lock, so readers proceed together while writers wait.
     * Errors are reported and rethrown as in withWriteLock.
     */
    public final <T> T readWith(final Function1<? super StockViewModel, ? extends T> action) {
        final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();

        readLock.lock();
        T ret;
        try {
            ret = action.invoke(this);
        } catch (final Throwable ex) {
            reportError(ex);
            throw ex;
        } finally {
            readLock.unlock();
        }
        return ret;
    }

    public final ObservableField<Throwable> getError() {
        return this.error;
    }
}
