/*
 * Receives the outcome of HttpClient.request, tagged with the caller's request code, plus
 * completion.
 */
package com.chen.apilibrary.http;

import com.chen.apilibrary.bean.BaseResponseData;

public interface HttpInterface {
    void onSuccess(int requestCode, BaseResponseData bean);
    void onFailure(int requestCode, String message);
    void onComplete();
}
