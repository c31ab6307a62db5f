package com.google.firebase.sessions.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Both callbacks take the same continuation type that ends this method's parameter list.
 */
public interface CrashlyticsSettingsFetcher {
    // The first callback receives a JSON object, the second a string.
    Object doConfigFetch(Map<String, String> options, Function2<? super JSONObject, ? super Continuation<? super Unit>, ? extends Object> onSuccess, Function2<? super String, ? super Continuation<? super Unit>, ? extends Object> onFailure, Continuation<? super Unit> continuation);
}
