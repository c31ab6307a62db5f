/*
 * Builds a one-line preview of a saved monitoring-target list and exposes that list's id and name.
 * describeTargets looks each target's code up in the stock map twice, once to filter and once to
 * fetch the name. It then joins up to five labels with commas.
 */
package com.trading.stockmonitor.viewmodel;

import com.trading.stockmonitor.model.MonitoringTarget;
import com.trading.stockmonitor.model.SavedMonitoringTargets;
import com.trading.stockmonitor.model.Stock;
import com.trading.stockmonitor.model.Stocks;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class TargetListSummary {
    private final Stocks stocks;
    private final SavedMonitoringTargets savedTargets;

    public TargetListSummary(Stocks stocks, SavedMonitoringTargets savedMonitoringTargets) {
        Intrinsics.checkNotNullParameter(stocks, "stocks");
        Intrinsics.checkNotNullParameter(savedMonitoringTargets, "savedMonitoringTargets");
        this.stocks = stocks;
        this.savedTargets = savedMonitoringTargets;
    }

    public final String describeTargets() {
        StringBuilder builder = new StringBuilder();
        // Only targets whose code is known in the stock list are shown, at most five of them
        Collection<MonitoringTarget> knownTargets = new ArrayList<>();
        for (MonitoringTarget target : savedTargets.getMonitoringTargets()) {
            if (stocks.getStocks().containsKey(target.getCode())) {
                knownTargets.add(target);
            }
        }
        Iterable<MonitoringTarget> firstTargets = CollectionsKt.take(knownTargets, 5);
        Collection<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstTargets, 10));
        for (MonitoringTarget target : firstTargets) {
            Stock stock = stocks.getStocks().get(target.getCode());
            // A code present as a key but mapped to null gets a label of the code alone.
            labels.add(target.getCode() + (stock != null ? " " + stock.getName() : ""));
        }
        // A join limit of -1 means no truncation, so the join's own "..." is never added. The
        // trailing "..." depends on the full saved count, so seven saved targets with three known
        // give three labels followed by "...".
        return builder.append(CollectionsKt.joinToString(labels, ", ", "", "", -1, "...", null))
                .append(savedTargets.getMonitoringTargets().size() > 5 ? "..." : "").toString();
    }

    public final String getId() {
        return savedTargets.getId();
    }

    public final String getName() {
        return savedTargets.getName();
    }
}
