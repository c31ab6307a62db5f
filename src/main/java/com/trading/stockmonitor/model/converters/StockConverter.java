/*
 * Converts a Stock to and from one colon-separated record. Its securities states are nested in the
 * third field as a comma-joined list in SecuritiesStateConverter's format. Stocks decodes each
 * entry of a table row's stocks list through unmarshall.
 */
package com.trading.stockmonitor.model.converters;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMarshaller;
import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.model.Stock;
import com.trading.stockmonitor.util.ValueFormatter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

final public class StockConverter implements DynamoDBMarshaller<Stock> {
  @Override
  public String marshall(final Stock stock) {
    final String securitiesStates = CollectionsKt.joinToString(
      stock.getSecuritiesStates().values(),
      ",", "", "", -1, "...", it -> securitiesStateConverter.marshall(it));
    // Every field, including the last, is followed by a colon, so the name and the premium and
    // ratio strings must be colon-free or later fields shift. Null optional values are written as
    // empty fields.
    return new StringBuilder()
      .append(stock.getCode()).append(":")
      .append(ValueFormatter.encodeInt(stock.getUnit())).append(":")
      .append(securitiesStates).append(":")
      .append(ValueFormatter.formatDate(stock.getNextVestingDate())).append(":")
      .append(stock.getName()).append(":")
      .append(stock.getGmoLimit() != null ? ValueFormatter.encodeInt(stock.getGmoLimit()) : "").append(":")
      .append(stock.getKabucomPremium() != null ? stock.getKabucomPremium() : "").append(":")
      .append(stock.getKabucomRatio() != null ? stock.getKabucomRatio() : "").append(":")
      .append(ValueFormatter.typeToCode(stock.getLendingType())).append(":")
      .append(ValueFormatter.statusToCode(stock.getLendingStatus())).append(":")
      .toString();
  }

  @Override
  public Stock unmarshall(final Class<Stock> clazz, final String str) {
    if (str.equals(""))
      return null;
    // code:unit:states:nextVestingDate:name, then optional gmoLimit, kabucomPremium, kabucomRatio, lendingType, lendingStatus
    final MatchResult matches = new Regex("^([^:]+):([^:]+):([^:]*):([0-9]{8})?:([^:]*)(:([^:]*))?(:([^:]*))?(:([^:]*))?(:([^:]*))?(:([^:]*))?.*$").find(str, 0);
    if (matches == null)
      return null;
    final ArrayList<SecuritiesState> states = new ArrayList<>();
    // Malformed or empty state entries are dropped, including the single empty string produced by
    // an empty third field.
    for (final String stateStr : StringsKt.split(matches.getGroupValues().get(3), new String[]{","}, false, 0)) {
      final SecuritiesState state = securitiesStateConverter.unmarshall(SecuritiesState.class, stateStr);
      if (state != null)
        states.add(state);
    }
    final Collection<Pair<Securities, SecuritiesState>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(states, 10));
    for (final SecuritiesState state : states)
      pairs.add(TuplesKt.to(state.getSecurities(), state));
    // When two states share a Securities, the later one wins; toMutableMap copies the result so
    // the Stock always receives a mutable map.
    final Map<Securities, SecuritiesState> securitiesStateMap = MapsKt.toMutableMap(MapsKt.toMap(pairs));
    // The constructor order differs from the field order: the name (group 5) comes before the
    // vesting date (group 4).
    return new Stock(
      matches.getGroupValues().get(1),
      ValueFormatter.decodeInt(matches.getGroupValues().get(2)),
      matches.getGroupValues().get(5),
      ValueFormatter.parseDate(matches.getGroupValues().get(4)),
      securitiesStateMap,
      matches.getGroupValues().get(7).length() > 0 ? ValueFormatter.decodeInt(matches.getGroupValues().get(7)) : null,
      matches.getGroupValues().get(9).length() > 0 ? matches.getGroupValues().get(9) : null,
      matches.getGroupValues().get(11).length() > 0 ? matches.getGroupValues().get(11) : null,
      matches.getGroupValues().get(13).length() > 0 ? ValueFormatter.parseType(matches.getGroupValues().get(13)) : LendingType.NONE,
      matches.getGroupValues().get(15).length() > 0 ? ValueFormatter.parseStatus(matches.getGroupValues().get(15)) : LendingStatus.NONE);
  }

  final private SecuritiesStateConverter securitiesStateConverter = new SecuritiesStateConverter();
}
