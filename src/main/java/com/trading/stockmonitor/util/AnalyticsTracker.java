/*
 * Sends user actions to Firebase Analytics and tags the user with an "id" property at
 * construction, which happens even when tracking is disabled. Each log method returns at once when
 * disabled; otherwise it builds an optional Bundle of parameters and hands the logEvent call to
 * LogUtils.runSafely, so any Throwable raised while logging is dropped instead of reaching the
 * caller. Event names come from the nested enum, so each method and the name it reports stay
 * paired.
 */
package com.trading.stockmonitor.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.trading.stockmonitor.view.MainActivity;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsTracker {

    private final FirebaseAnalytics analytics;
    /**
     * Fixed at construction; when false, every log method does nothing.
     */
    private final boolean enabled;

    public AnalyticsTracker(@NotNull MainActivity mainActivity, @NotNull String userId, boolean enabled) {
        this.enabled = enabled;

        analytics = FirebaseAnalytics.getInstance(mainActivity);
        analytics.setUserProperty("id", userId);
    }

    public void logSearch(@NotNull String query) {
        if (!enabled) return;

        Bundle bundle = new Bundle();
        bundle.putString("query", query);

        // The lambda returns Unit.INSTANCE because runSafely takes a Kotlin Function0<Unit>.
        LogUtils.runSafely(() -> {
            analytics.logEvent(AnalyticsEvent.SEARCH.getEventName(), bundle);
            return Unit.INSTANCE;
        });
    }

    public void logReload() {
        if (!enabled) return;
        LogUtils.runSafely(() -> {
            analytics.logEvent(AnalyticsEvent.RELOAD.getEventName(), null);
            return Unit.INSTANCE;
        });
    }

    public void logClear() {
        if (!enabled) return;
        LogUtils.runSafely(() -> {
            analytics.logEvent(AnalyticsEvent.CLEAR.getEventName(), null);
            return Unit.INSTANCE;
        });
    }

    public void logUpdateMonitoringSetting(@NotNull String code) {
        if (!enabled) return;

        Bundle bundle = new Bundle();
        bundle.putString("code", code);

        LogUtils.runSafely(() -> {
            analytics.logEvent(AnalyticsEvent.UPDATE_MONITORING_SETTING.getEventName(), bundle);
            return Unit.INSTANCE;
        });
    }

    public void logStartPurchase() {
        if (enabled) {
            LogUtils.runSafely(() -> {
                analytics.logEvent(AnalyticsEvent.START_PURCHASE.getEventName(), null);
                return Unit.INSTANCE;
            });
        }
    }

    public void logFinishPurchase() {
        if (enabled) {
            LogUtils.runSafely(() -> {
                analytics.logEvent(AnalyticsEvent.FINISH_PURCHASE.getEventName(), null);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Event names as reported to Firebase; renaming a string changes the event reported.
     */
    public enum AnalyticsEvent {
        START_PURCHASE("app_start_purchase"),
        FINISH_PURCHASE("app_finish_purchase"),
        UPDATE_MONITORING_SETTING("app_update_monitoring_setting"),
        SEARCH("app_search"),
        RELOAD("app_reload"),
        CLEAR("app_clear");

        private final String eventName;

        AnalyticsEvent(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }
}
