/*
 * Converts a SecuritiesState to and from four fixed-width parts: one securities code character, a
 * T/F short flag, a T/F unlimited flag, and the remaining count as a six-character encodeInt
 * value.
 */
package com.trading.stockmonitor.model.converters;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMarshaller;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.model.SecuritiesState;
import com.trading.stockmonitor.util.ValueFormatter;

import kotlin.collections.ArraysKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

final public class SecuritiesStateConverter implements DynamoDBMarshaller<SecuritiesState> {
  @Override
  public String marshall(final SecuritiesState state) {
    // The field order differs from ConditionConverter, where the numbers come before the flags;
    // marshall and unmarshall here must keep the same order.
    return new StringBuilder()
      .append(state.getSecurities().getCode())
      .append(state.getEnableShort() ? "T" : "F")
      .append(!state.getEnableUnlimited() ? "F" : "T")
      .append(ValueFormatter.encodeInt(state.getRemaining()))
      .toString();
  }

  @Override
  public SecuritiesState unmarshall(final Class<SecuritiesState> clazz, final String str) {
    if (str.equals(""))
      return null;
    final String secKeyExpr = ArraysKt.joinToString(Securities.values(), "", "", "", -1, "...", it -> it.getCode());
    // securities code, short flag, unlimited flag, encoded remaining
    final MatchResult matches = new Regex("^([" + secKeyExpr + "])([TF])([TF])([A-Za-z0-9\\+\\=\\/]{6}).*$").find(str, 0);
    if (matches == null)
      return null;
    return new SecuritiesState(
      Securities.Companion.getSecuritiesByCode(matches.getGroupValues().get(1)),
      matches.getGroupValues().get(2).equals("T"),
      matches.getGroupValues().get(3).equals("T"),
      ValueFormatter.decodeInt(matches.getGroupValues().get(4)));
  }
}
