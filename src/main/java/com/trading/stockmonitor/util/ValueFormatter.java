/*
 * Converts domain values to and from compact strings: dates as yyyyMMdd text, ints as unpadded
 * Base64 of their four bytes, and lending status and type as their codes. On output, a null date,
 * status or type becomes an empty string; on input, an empty string gives a null date or the NONE
 * status or type. Formatting and parsing share one SimpleDateFormat per thread.
 */
package com.trading.stockmonitor.util;

import android.util.Base64;

import com.trading.stockmonitor.model.LendingStatus;
import com.trading.stockmonitor.model.LendingType;

import org.jetbrains.annotations.Nullable;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class ValueFormatter {

    /**
     * Holds one lazily created formatter per thread, since SimpleDateFormat keeps mutable state
     * between calls.
     */
    private static final ThreadLocal<SimpleDateFormat> formatterHolder = new ThreadLocal<>();

    public static String formatDate(@Nullable Date date) {
        if (date == null) {
            return "";
        }
        return getDateFormatter().format(date);
    }

    public static String encodeInt(int value) {
        // Four bytes, written big-endian by ByteBuffer's default order; for example, 1 becomes 00
        // 00 00 01 and encodes to "AAAAAQ" with the trailing padding dropped.
        ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / 8);
        buffer.putInt(value);
        return Base64.encodeToString(buffer.array(), Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static String statusToCode(@Nullable LendingStatus status) {
        return status == null ? "" : status.getCode();
    }

    public static String typeToCode(@Nullable LendingType type) {
        return type == null ? "" : type.getCode();
    }

    /**
     * Returns null for an empty string; text that doesn't match yyyyMMdd makes parse throw a
     * checked ParseException, which is rethrown unchanged without being declared.
     */
    public static Date parseDate(String str) {
        try {
            if (str.equals("")) {
                return null;
            }
            return getDateFormatter().parse(str);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it exists only to satisfy
            // the compiler.
            throw sneakyThrow(thrown);
        }
    }

    private static SimpleDateFormat getDateFormatter() {
        SimpleDateFormat formatter = formatterHolder.get();
        if (formatter == null) {
            // Dates are compact eight-digit strings, for example 20240105, in ASCII digits whatever
            // the device's locale.
            formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
            formatterHolder.set(formatter);
        }
        return formatter;
    }

    public static int decodeInt(String str) {
        ByteBuffer buffer = ByteBuffer.wrap(Base64.decode(str, Base64.NO_WRAP | Base64.NO_PADDING));
        // Reads the first four decoded bytes big-endian; fewer than four throws
        // BufferUnderflowException, and any extra bytes are ignored.
        return buffer.getInt();
    }

    public static LendingStatus parseStatus(String str) {
        if (str.equals("")) {
            return LendingStatus.NONE;
        }
        // Matches codes exactly and case-sensitively; a non-empty code with no match throws
        // NoSuchElementException.
        for (LendingStatus status : LendingStatus.values()) {
            if (str.equals(status.getCode())) {
                return status;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public static LendingType parseType(String str) {
        if (str.equals("")) {
            return LendingType.NONE;
        }
        // Same lookup as parseStatus: an exact code match, otherwise NoSuchElementException.
        for (LendingType type : LendingType.values()) {
            if (str.equals(type.getCode())) {
                return type;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
