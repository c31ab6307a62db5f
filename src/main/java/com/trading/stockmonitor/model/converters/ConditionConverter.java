/*
 * Converts a Condition to and from a compact string: one securities code character, then min and
 * max each as a six-character encodeInt value, then T/F flags for active and
 * notify-after-liberation.
 */
package com.trading.stockmonitor.model.converters;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMarshaller;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.Securities;
import com.trading.stockmonitor.util.ValueFormatter;

import kotlin.collections.ArraysKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

final public class ConditionConverter implements DynamoDBMarshaller<Condition> {
  @Override
  public String marshall(final Condition condition) {
    return new StringBuilder()
      .append(condition.getSecurities().getCode())
      .append(ValueFormatter.encodeInt(condition.getMin()))
      .append(ValueFormatter.encodeInt(condition.getMax()))
      .append(condition.getActive() ? "T" : "F")
      .append(!condition.getNotifyAfterLiberationPrevDate() ? "F" : "T")
      .toString();
  }

  @Override
  public Condition unmarshall(final Class<Condition> clazz, final String str) {
    if (str.equals(""))
      return null;
    // The joined codes become a regex character class, so each Securities code must be a single
    // character that is not a class metacharacter.
    final String secKeyExpr = ArraysKt.joinToString(Securities.values(), "", "", "", -1, "...", it -> it.getCode());
    // securities code, encoded min, encoded max, active flag, optional notify flag
    final MatchResult matches = new Regex("^([" + secKeyExpr + "])([A-Za-z0-9\\+\\=\\/]{6})([A-Za-z0-9\\+\\=\\/]{6})([TF])([TF])?.*$").find(str, 0);
    if (matches == null)
      return null;
    // A record written without the trailing notify flag leaves group 5 empty, which reads as
    // false; anything after the flags is ignored.
    return new Condition(
      Securities.Companion.getSecuritiesByCode(matches.getGroupValues().get(1)),
      ValueFormatter.decodeInt(matches.getGroupValues().get(2)),
      ValueFormatter.decodeInt(matches.getGroupValues().get(3)),
      matches.getGroupValues().get(4).equals("T"),
      matches.getGroupValues().get(5).equals("T"));
  }
}
