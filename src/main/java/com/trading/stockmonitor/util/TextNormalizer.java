/*
 * Lowercases, applies NFKC, then lowercases again, since NFKC can yield capitals: "㎆" is unchanged
 * by lowercasing, becomes "MB" under NFKC, then "mb".
 */
package com.trading.stockmonitor.util;

import org.jetbrains.annotations.NotNull;

import java.text.Normalizer;
import java.util.Locale;

public final class TextNormalizer {

    public static String normalize(@NotNull String str) {
        String lowercase = str.toLowerCase(Locale.ROOT);
        return Normalizer.normalize(lowercase, Normalizer.Form.NFKC).toLowerCase(Locale.ROOT);
    }
}
