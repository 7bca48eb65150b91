/*
 * Runs a stepwise pay-password flow in one six-digit entry view, in three modes chosen by the
 * intent's "type" extra. First setup and forgotten password take a new password and then its
 * confirmation, while change takes the old password, the new one and the confirmation. Each Next
 * tap goes through doNext, which stores the entry in the field for the current step, clears the
 * view through changeStep and at the last step calls submit, which hands the values to
 * WalletViewModel. The change and forgot modes reveal an SMS-code row and require a code, fetched
 * by sendCode behind a 60-second resend lock. The page closes when the view model's passwordResult
 * reports success.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.http.HttpInterface;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivitySetPayPasswordBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.pelrira.wallet.widget.VerifyCodeDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class SetPayPasswordActivity extends AppCompatActivity {
    public final static int SET_PASSWORD = 1;//首次设置密码
    public final static int CHANGE_PASSWORD = 2;//修改密码
    public final static int FORGET_PASSWORD = 3;//忘记密码

    private ActivitySetPayPasswordBinding binding;
    //1 设置密码 2修改密码 3 忘记密码
    private int modelType = SET_PASSWORD;
    private WalletViewModel viewModel;
    private VerifyCodeDialog verifyDialog;
    /**
     * Sent with each SMS request; the Get-code button resets it to empty, while the verify
     * dialog's listener fills it with the entered code.
     */
    private String imageCode = "";
    //当前输入步骤，从1开始
    private int step = 1;
    /**
     * True only while the entry view holds a complete entry; it enables Next and sets the button's
     * look.
     */
    private boolean inputFinish = false;
    private String originalPW = "";
    private String newPW = "";
    private String reNewPW = "";
    /**
     * Set on a successful send and cleared when the countdown ends; while it is set, sendCode
     * returns at once.
     */
    public boolean sendCDing = false;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetPayPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Any value other than 1 or 2, including 3, gets the forgot-password title, while doNext
        // treats any value other than 1 and 3 as change mode.
        modelType = getIntent().getIntExtra("type", SET_PASSWORD);
        // Runs before any input, so the first-step tip shows with Next in its inactive style.
        showStepUi();

        binding.titleBar.setTitle(modelType == SET_PASSWORD ? "设置支付密码" : modelType == CHANGE_PASSWORD ? "修改支付密码" : "忘记支付密码");
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
            }
        });
        binding.payPwdView.setInputMethodView(null);
        binding.payPwdView.setInputCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                inputFinish = true;
                showStepUi();
            }

            @Override
            public void onInputChange(boolean finish) {
                inputFinish = finish;
                showStepUi();
            }
        });
        // Ignored until the entry is complete, so a partial entry never advances the step.
        binding.tvNext.setOnClickListener(view -> {
            String inputText = binding.payPwdView.getInputText();
            if (inputFinish && !TextUtils.isEmpty(inputText)) {
                doNext(inputText);
            }
        });


        binding.tvGetCode.setOnClickListener(view -> {
            if (modelType == FORGET_PASSWORD) {
                imageCode = "";
                sendCode();
            } else {
                imageCode = "";
                sendCode();
            }
        });

        // A code entered in this dialog is kept as imageCode and triggers a fresh send with it.
        verifyDialog = new VerifyCodeDialog(this);
        verifyDialog.setOnVerifyCodeCompleteListener(new VerifyCodeDialog.OnVerifyCodeCompleteListener() {
            @Override
            public void onComplete(String code) {
                imageCode = code;
                sendCode();
            }
        });
        initObserver();
    }


    private void initObserver() {
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        viewModel.passwordResult.observe(this, resultData -> {
            if (resultData.status== ResultStatus.Success){
                finish();
            }
        });
    }

    /**
     * 按当前步骤保存输入，进入下一步或提交
     */
    private void doNext(String inputStr) {
        // Setup and forgot use two steps (new, confirm) and change uses three (old, new, confirm).
        // The SMS row is shown once the new password is taken, so it is visible at the
        // confirmation step, where submit reads it.
        if (modelType == SET_PASSWORD || modelType == FORGET_PASSWORD) {
            if (step == 1) {
                newPW = inputStr;
                changeStep();
                if (modelType == FORGET_PASSWORD) {
                    binding.llSmsCode.setVisibility(View.VISIBLE);

                }
            } else if (step == 2) {
                reNewPW = inputStr;
                submit();
            }
        } else {
            if (step == 1) {
                originalPW = inputStr;
                changeStep();
            } else if (step == 2) {
                newPW = inputStr;
                changeStep();
                binding.llSmsCode.setVisibility(View.VISIBLE);

            } else if (step == 3) {
                reNewPW = inputStr;
                submit();
            }
        }
    }

    private void changeStep() {
        step ++;
        // inputFinish is reset along with the cleared view, so Next stays inactive until the next
        // full entry.
        inputFinish = false;
        binding.payPwdView.clearResult();
        showStepUi();
    }

    /**
     * 根据状态改变页面UI
     */
    private void showStepUi() {
        binding.tvNext.setBackgroundResource(inputFinish? R.drawable.bg_common_button: R.drawable.bg_common_button_tint);
        binding.tvNext.setTextColor(getResources().getColor(inputFinish? R.color.white: R.color.theme_main));
        // reNewPW first gets a value just before submit, so the label switches to the submit text
        // only from then on.
        binding.tvNext.setText(TextUtils.isEmpty(reNewPW)? "下一步": "提交");
        String tip = "";
        if (modelType == SET_PASSWORD && step == 1) {
            tip = "请输入6位数字密码";
        }
        if (modelType == SET_PASSWORD && step == 2) {
            tip = "请再次输入，以确认密码";
        }
        if (modelType == FORGET_PASSWORD && step == 1) {
            tip = "请输入6位数字密码";
        }
        if (modelType == FORGET_PASSWORD && step == 2) {
            tip = "请再次输入，以确认密码";
        }
        if (modelType == CHANGE_PASSWORD && step == 1) {
            tip = "请输入原支付密码";
        }
        if (modelType == CHANGE_PASSWORD && step == 2) {
            tip = "请输入新支付密码";
        }
        if (modelType == CHANGE_PASSWORD && step == 3) {
            tip = "请再次输入，以确认密码";
        }
        binding.tvTitle.setText(tip);
    }

    /**
     * 提交设置
     */
    private void submit() {
        // Read in every mode but checked only in change and forgot modes; setup submits without
        // it.
        String smsCode = binding.editSmsCode.getText().toString().trim();
        if (modelType == SET_PASSWORD) {
            viewModel.initPwd(newPW, reNewPW);
        } else if (modelType == CHANGE_PASSWORD) {
            // Returning here keeps step, the stored passwords and the entry view's contents, so
            // after typing the code the user can tap Next again and doNext calls submit once more.
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.toastShortMessage("请输入短信验证码");
                return;
            }
            viewModel.resetPwd(newPW, reNewPW, originalPW, smsCode);
        } else {
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.toastShortMessage("请输入短信验证码");
                return;
            }
            viewModel.forgetPwd(newPW, reNewPW, smsCode);
        }
    }


    /**
     * 发送短信验证码
     */
    public void sendCode() {
        // Blocks a new request while the countdown from the last successful send is still running.
        if (sendCDing) {
            return;
        }

        viewModel.sendSmsCode(modelType, imageCode, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
                ToastUtil.toastShortMessage("发送成功");
                sendCDing = true;
                // 60 000 ms counted in 1 000 ms ticks; a tick with 42 500 ms left shows "42S重新获取",
                // because integer division drops the fraction.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.tvGetCode.setText((millisUntilFinished / 1000) + "S重新获取");
                    }

                    @Override
                    public void onFinish() {
                        binding.tvGetCode.setText("重新获取");
                        sendCDing = false;
                    }
                }.start();
            }

            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown must not go on updating this destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
