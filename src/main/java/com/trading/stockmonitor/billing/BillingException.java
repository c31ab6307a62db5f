/*
 * Checked exception for billing failures; callers build its message from the response code and
 * debug message.
 */
package com.trading.stockmonitor.billing;

import org.jetbrains.annotations.Nullable;

/**
 * 課金処理の失敗を表す例外。
 * debugMessageを運ぶため。
 */
public final class BillingException extends Exception {
  public BillingException(@Nullable String message, @Nullable Throwable cause) {
    super(message, cause);
  }
}
