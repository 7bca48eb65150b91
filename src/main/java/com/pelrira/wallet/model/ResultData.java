/*
 * Carries a result to observers as three public fields: a ResultStatus, an optional message, and a
 * typed payload. Each constructor sets only the fields it takes and leaves the others null.
 * MyWalletActivity reads status and data straight from the fields.
 */
package com.pelrira.wallet.model;

import com.pelrira.wallet.common.emun.ResultStatus;

public class ResultData<T> {
    public ResultStatus status;

    public String message;

    public T data;

    public ResultData(){

    }

    public ResultData(ResultStatus status) {
        this.status = status;
    }

    public ResultData(ResultStatus status, String message) {
        this.message = message;
        this.status = status;
    }

    public ResultData(T data, ResultStatus status, String message) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public ResultData(T data, ResultStatus status) {
        this.data = data;
        this.status = status;
    }
}
