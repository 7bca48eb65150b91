/*
 * A two-valued outcome of an operation: Success or Fail.
 */
package com.pelrira.wallet.common.emun;

public enum ResultStatus {
    Success,
    Fail
}
