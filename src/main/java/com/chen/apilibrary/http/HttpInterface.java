package com.chen.apilibrary.http;

import com.chen.apilibrary.bean.BaseResponseData;

public interface HttpInterface {
    void onSuccess(int requetCode, BaseResponseData bean);
    void onFailure(int requetCode, String message);
    void onComplete();
}
