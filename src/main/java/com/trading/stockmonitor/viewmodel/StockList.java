/*
 * Keeps StockEntry objects in comparator order in an observable list for data binding. Every
 * mutating method also updates an observable flag that says whether the list is empty. Entries are
 * replaced by code: addStock first removes any entry with the same code and then inserts at the
 * sorted position, while replaceAll sorts a whole batch at once. Search counting and navigation
 * read each entry's stored query, so StockEntry.applySearch must run first for them to find
 * anything.
 */
package com.trading.stockmonitor.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * ソート済みの監視対象銘柄一覧を保持するラッパー.
 *
 * [comparator] に応じて挿入位置を管理し、[stocks] の反映・検索マッチ数カウント・
 * 次/前マッチ探索などをまとめて提供する。空状態の Observable も合わせて保持する。
 */
public final class StockList {
    private final ObservableField<Boolean> emptyFlag;
    private final Comparator<StockEntry> comparator;
    private final ObservableArrayList<StockEntry> stocks;

    public StockList(Comparator<StockEntry> comparator) {
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        this.comparator = comparator;
        this.stocks = new ObservableArrayList<>();
        // Starts as true to match the list, which is empty at construction.
        this.emptyFlag = new ObservableField<>(Boolean.TRUE);
    }

    public final void addStock(StockEntry stock) {
        Intrinsics.checkNotNullParameter(stock, "stock");
        // Removing first means that re-adding a code moves the entry to its new sorted position
        // instead of duplicating it.
        removeByCode(stock.getCode());
        int i = 0;
        Iterator<StockEntry> it = this.stocks.iterator();
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (((this.comparator.compare(it.next(), stock) < 0 ? 1 : 0) == 0)) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            this.stocks.add(i, stock);
        } else {
            this.stocks.add(stock);
        }
        this.emptyFlag.set(this.stocks.isEmpty());
    }

    public final int countMatching() {
        int count = 0;
        for (StockEntry stock : this.stocks) {
            // The overflow check only fires if the count wraps past Integer.MAX_VALUE.
            if (stock.matchesSearch() && ++count < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    /**
     * 指定インデックス（未指定時は端）から、次/前に存在する検索マッチ要素のインデックスを返す。
     * 見つからない場合は [wrapAround] に応じてラップ検索し、それも無ければ -1 を返す。
     */
    public final int findMatchIndex(Integer startIndex, boolean next, boolean wrapAround) {
        int listIndex;
        if (this.stocks.isEmpty()) {
            return -1;
        }
        // The defaults sit just outside the list, -1 when moving forward and size when moving
        // back, so the whole list is searched. A given start must keep the subList bounds valid:
        // -1 to size-1 forward, 0 to size backward. Otherwise subList throws
        // IndexOutOfBoundsException.
        int start = startIndex == null ? next ? -1 : this.stocks.size() : startIndex.intValue();
        List<StockEntry> subList = next ? this.stocks.subList(start + 1, this.stocks.size()) : this.stocks.subList(0, start);
        listIndex = -1;
        if (next) {
            int index = 0;
            for (StockEntry item : subList) {
                if (item.matchesSearch()) {
                    listIndex = index;
                    break;
                }
                index++;
            }
        } else {
            ListIterator<StockEntry> iterator = subList.listIterator(subList.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().matchesSearch()) {
                    // The backward sublist begins at index 0, so after previous() the iterator's
                    // nextIndex is already the absolute index of the match.
                    listIndex = iterator.nextIndex();
                    break;
                }
            }
        }
        if (listIndex >= 0) {
            // Forward results are relative to start + 1. With start 2 and a match at sublist index
            // 1, the result is 4.
            return next ? start + listIndex + 1 : listIndex;
        } else {
            if (wrapAround) {
                // Wrapping restarts from the list's edge with wrapping turned off, so at most one
                // extra full pass runs, and it may return the start index itself.
                return findMatchIndex(null, next, false);
            }
            return -1;
        }
    }

    // Default-argument bridge: bit 4 of mask means wrapAround was omitted and defaults to true
    public static int findMatchIndexWithDefaults(StockList list, Integer startIndex, boolean next, boolean wrapAround, int mask, Object marker) {
        // The marker argument and the other mask bits are ignored.
        return list.findMatchIndex(startIndex, next, (mask & 4) != 0 ? true : wrapAround);
    }

    public final ObservableArrayList<StockEntry> getStocks() {
        return this.stocks;
    }

    public final void removeByCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        Iterator<StockEntry> it = this.stocks.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next().getCode().equals(code)) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            this.stocks.remove(i);
        }
        this.emptyFlag.set(this.stocks.isEmpty());
    }

    public final void replaceAll(Collection<StockEntry> stocks) {
        Intrinsics.checkNotNullParameter(stocks, "stocks");
        this.stocks.clear();
        // The incoming collection is sorted into a new list without removing duplicate codes.
        // Observers of the list see a clear followed by one bulk add.
        this.stocks.addAll(CollectionsKt.sortedWith(stocks, this.comparator));
        this.emptyFlag.set(this.stocks.isEmpty());
    }
}
