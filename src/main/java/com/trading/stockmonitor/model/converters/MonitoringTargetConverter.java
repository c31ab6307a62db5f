/*
 * Converts a MonitoringTarget to and from the form code:cond,cond,..., where each condition uses
 * ConditionConverter's format.
 */
package com.trading.stockmonitor.model.converters;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMarshaller;
import com.trading.stockmonitor.model.Condition;
import com.trading.stockmonitor.model.MonitoringTarget;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

final public class MonitoringTargetConverter implements DynamoDBMarshaller<MonitoringTarget> {
  @Override
  public String marshall(final MonitoringTarget target) {
    final String conditions = CollectionsKt.joinToString(
      target.getConditions(), ",", "", "", -1, "...", it -> conditionConverter.marshall(it));
    // With no conditions this writes the code followed by a bare colon, which unmarshall reads
    // back as an empty set.
    return new StringBuilder().append(target.getCode()).append(":").append(conditions).toString();
  }

  @Override
  public MonitoringTarget unmarshall(final Class<MonitoringTarget> clazz, final String str) {
    if (str.equals(""))
      return null;
    // code, then comma separated conditions
    final MatchResult matches = new Regex("^([^:]+):([^:]*).*$").find(str, 0);
    if (matches == null)
      return null;
    final Collection<Condition> parsed = new ArrayList<>();
    // Splitting an empty condition list yields one empty string, which ConditionConverter turns
    // into null and the loop skips.
    for (final String conditionStr : StringsKt.split(matches.getGroupValues().get(2), new String[]{","}, false, 0)) {
      final Condition condition = conditionConverter.unmarshall(Condition.class, conditionStr);
      if (condition != null)
        parsed.add(condition);
    }
    // Conditions that are equal under Condition.equals collapse into one.
    final Set<Condition> conditions = CollectionsKt.toSet(parsed);
    return new MonitoringTarget(matches.getGroupValues().get(1), conditions);
  }

  final private ConditionConverter conditionConverter = new ConditionConverter();
}
