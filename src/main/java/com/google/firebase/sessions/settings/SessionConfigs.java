/*
 * Holds five nullable boxed settings that are set once in the constructor and read back through
 * getters. Equality, hashing and the text form all use the same five fields in the same order, so
 * two instances built from equal values compare equal and hash alike.
 */
package com.google.firebase.sessions.settings;

import java.util.Objects;

public final class SessionConfigs {
    private final Integer cacheDuration;
    private final Long cacheUpdatedTime;
    private final Boolean sessionEnabled;
    private final Integer sessionRestartTimeout;
    private final Double sessionSamplingRate;

    /**
     * The parameter order differs from the field declaration order: sessionEnabled comes first and
     * cacheUpdatedTime last. Any argument may be null.
     */
    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final Integer getCacheDuration() {
        return this.cacheDuration;
    }

    public final Long getCacheUpdatedTime() {
        return this.cacheUpdatedTime;
    }

    public final Boolean getSessionEnabled() {
        return this.sessionEnabled;
    }

    public final Integer getSessionRestartTimeout() {
        return this.sessionRestartTimeout;
    }

    public final Double getSessionSamplingRate() {
        return this.sessionSamplingRate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs other = (SessionConfigs) obj;
        // Objects.equals counts two nulls as equal. For the Double field it defers to
        // Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
        return Objects.equals(this.sessionEnabled, other.sessionEnabled) && Objects.equals(this.sessionSamplingRate, other.sessionSamplingRate) && Objects.equals(this.sessionRestartTimeout, other.sessionRestartTimeout) && Objects.equals(this.cacheDuration, other.cacheDuration) && Objects.equals(this.cacheUpdatedTime, other.cacheUpdatedTime);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, with null adding 0 and multiplier
        // 31; an instance with every field null hashes to 0, and overflow wraps silently.
        int result = sessionEnabled == null ? 0 : sessionEnabled.hashCode();
        result = result * 31 + (sessionSamplingRate == null ? 0 : sessionSamplingRate.hashCode());
        result = result * 31 + (sessionRestartTimeout == null ? 0 : sessionRestartTimeout.hashCode());
        result = result * 31 + (cacheDuration == null ? 0 : cacheDuration.hashCode());
        return result * 31 + (cacheUpdatedTime == null ? 0 : cacheUpdatedTime.hashCode());
    }

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. SessionConfigs(sessionEnabled=null, ...).
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }
}
