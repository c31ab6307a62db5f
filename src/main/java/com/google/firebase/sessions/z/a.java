package com.google.firebase.sessions.z;

import f.s;
import f.y.c.p;

import java.util.Map;

import org.json.JSONObject;

/**
 * Both callbacks take the same continuation type that ends this method's parameter list.
 */
public interface a {
    // The first callback receives a JSON object, the second a string.
    Object a(Map<String, String> options, p<? super JSONObject, ? super f.v.d_2<? super s>, ? extends Object> onSuccess, p<? super String, ? super f.v.d_2<? super s>, ? extends Object> onFailure, f.v.d_2<? super s> continuation);
}
