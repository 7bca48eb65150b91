/*
 * Requests the details of one red packet by its order number and publishes the parsed result
 * through redDetailBeanLiveData. Only a successful, non-null parse updates the LiveData. A failure
 * shows a toast and leaves the last value in place.
 */
package com.pelrira.wallet.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.model.RedDetailBean;
import com.pelrira.wallet.model.ResultData;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class RedPackageViewModel extends ViewModel {
    public final MutableLiveData<ResultData<RedDetailBean>> redDetailBeanLiveData = new MutableLiveData<>();
    public void redDetail(String packetOrderNo) {
        BaseRequestBean redDetail = new BaseRequestBean();
        redDetail.addParams("packetOrderNo", packetOrderNo);
        HttpClient.redDetail(redDetail, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                // vo.getData() is written back to JSON and read as RedDetailBean, which turns the
                // untyped payload into the bean. setValue must run on the main thread.
                RedDetailBean redDetailBean = JSON.parseObject(JSON.toJSONString(vo.getData()), RedDetailBean.class);
                if (redDetailBean != null) {
                    redDetailBeanLiveData.setValue(new ResultData<>(redDetailBean, ResultStatus.Success));
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }
}
