/*
 * Keeps a set of monitoring targets keyed by their code, capped at MAX_ITEMS distinct codes, as a
 * shared base for entities stored through the DynamoDB mapper. The map is the only state.
 * getMonitoringTargets and getStringifiedMonitoringTargets read views of it.
 * setStringifiedMonitoringTargets and replaceMonitoringTargets write through addMonitoringTarget,
 * so the cap is checked on those paths. For storage, MonitoringTargetConverter turns each target
 * into a string, and the list of strings becomes one attribute. On load each string is
 * unmarshalled and added to whatever the map already holds.
 */
package com.trading.stockmonitor.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.trading.stockmonitor.model.converters.MonitoringTargetConverter;
import com.trading.stockmonitor.model.exceptions.TooManyItemsException;
import com.trading.stockmonitor.util.TradingCalendar;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@DynamoDBDocument
public abstract class AbstractMonitoringTargets {
    /**
     * Upper bound on distinct codes. Replacing a target whose code is already stored does not
     * count toward it, so a full map still accepts updates to any of its codes.
     */
    public static final int MAX_ITEMS = 500;
    public static final Loader Loader = new Loader(null);
    /**
     * Keyed by MonitoringTarget.getCode(), so at most one target per code is kept and a later
     * target with the same code replaces the earlier one.
     */
    private final Map<String, MonitoringTarget> monitoringTargetMap;
    private Date createdAt = TradingCalendar.getToday();

    /**
     * The mapper ignores this view, so only the string list below is persisted. Each call builds a
     * fresh set from the map's values.
     */
    @DynamoDBIgnore
    public final Set<MonitoringTarget> getMonitoringTargets() {
        return CollectionsKt.toSet(monitoringTargetMap.values());
    }

    /**
     * Persisted form: one converter-produced string per target, in the map's iteration order.
     */
    @DynamoDBAttribute(attributeName = "stringifiedMonitoringTargets")
    public final List<String> getStringifiedMonitoringTargets() {
        MonitoringTargetConverter converter = new MonitoringTargetConverter();
        Collection<String> marshalled = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(monitoringTargetMap.values(), 10));
        for (MonitoringTarget target : monitoringTargetMap.values()) {
            marshalled.add(converter.marshall(target));
        }
        return CollectionsKt.toList(marshalled);
    }

    /**
     * Adds to the current contents rather than replacing them. Strings the converter turns into
     * null are skipped. Going past MAX_ITEMS throws partway through, leaving the earlier targets
     * added.
     */
    public final void setStringifiedMonitoringTargets(List<String> targets) {
        MonitoringTargetConverter converter = new MonitoringTargetConverter();
        Iterator<String> it = targets.iterator();
        while (it.hasNext()) {
            String str = it.next();
            MonitoringTarget target = converter.unmarshall(MonitoringTarget.class, str);
            if (target != null) {
                addMonitoringTarget(target);
            }
        }
    }

    /**
     * Example: with 500 codes stored, adding one of those codes replaces its target, while a new
     * code throws TooManyItemsException and leaves the map unchanged.
     */
    public final void addMonitoringTarget(MonitoringTarget target) {
        if (monitoringTargetMap.containsKey(target.getCode())) {
            monitoringTargetMap.put(target.getCode(), target);
        } else if (monitoringTargetMap.size() < MAX_ITEMS) {
            monitoringTargetMap.put(target.getCode(), target);
        } else {
            // sneakyThrow rethrows the exception as it is; its RuntimeException return type only
            // lets this line be written as a throw.
            throw sneakyThrow(new TooManyItemsException("too many monitoring targets"));
        }
    }

    public final void removeMonitoringTarget(String code) {
        monitoringTargetMap.remove(code);
    }

    public final void clear() {
        monitoringTargetMap.clear();
    }

    /**
     * The map is cleared first. If newTargets holds more than MAX_ITEMS distinct codes, the old
     * targets are already gone and the map is left partly filled when the exception escapes.
     */
    public final void replaceMonitoringTargets(Set<MonitoringTarget> newTargets) {
        clear();
        Iterator<MonitoringTarget> it = newTargets.iterator();
        while (it.hasNext()) {
            addMonitoringTarget(it.next());
        }
    }

    public final MonitoringTarget getMonitoringTargetByCode(String code) {
        return monitoringTargetMap.get(code);
    }

    @DynamoDBAttribute(attributeName = "createdAt")
    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * When two targets share a code, the one iterated later wins, because toMap keeps the last
     * value for a key. The MAX_ITEMS cap is not checked on this path.
     */
    public AbstractMonitoringTargets(Set<MonitoringTarget> monitoringTargets) {
        Collection<Pair<String, MonitoringTarget>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(monitoringTargets, 10));
        for (MonitoringTarget monitoringTarget : monitoringTargets) {
            pairs.add(TuplesKt.to(monitoringTarget.getCode(), monitoringTarget));
        }
        this.monitoringTargetMap = MapsKt.toMutableMap(MapsKt.toMap(pairs));
    }

    // Throws the given exception without requiring a throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Loader {
        private Loader() {
        }

        public Loader(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AbstractMonitoringTargets() {
        this(SetsKt.emptySet());
    }
}
