/*
 * Callback contract carrying a success flag, a failure message, and completion.
 */
package com.chen.apilibrary.http;

public interface DownloadInterface {
    void onSuccess(boolean success);
    void onFailure(String message);
    void onComplete();
}
