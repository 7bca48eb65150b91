/*
 * Shows a form where the user enters a real name and submits a request to lift an add-friend
 * restriction. start opens the screen, and onCreate sets the title, makes the title bar's left
 * group close the screen, and wires the submit button. A submit click checks that the trimmed name
 * is not empty, then sends it through HttpClient tagged with request mark 10003. The result comes
 * back through the HttpInterface callbacks: success shows a toast and clears the field, failure
 * shows the returned message.
 */
package com.calviro.im.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.calviro.im.R;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

public class UnfreezeAddFriendActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener, HttpInterface {
    private TitleBarLayout titleBarLayout;

    private ClearableEditTextWithIcon edit_name;
    //提交
    private TextView btn_submit;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance of this screen on the back stack and
     * clears the activities above it, instead of stacking a second copy.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UnfreezeAddFriendActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unfreeze_add_friend);
        titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("解除添加好友限制", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupPanel();
    }

    /**
     * Runs after setContentView in onCreate, because findViewById needs the inflated layout.
     */
    private void setupPanel() {
        edit_name = findViewById(R.id.edit_name);

        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

    }

    private boolean checkInput() {
        // Trimming makes whitespace-only input count as empty, so "   " shows the toast and blocks
        // submission.
        if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
            ToastUtil.toastShortMessage("请输入真实姓名！");
            return false;
        }


        return true;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_submit: {
                // The request is sent only when the check passes, and submit reads the same
                // trimmed text again.
                if (!checkInput()) {
                    return;
                }

                submit();
            }
            break;

            default:
                break;
        }
    }

    private void submit() {

        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("name", edit_name.getText().toString().trim());
        DialogMaker.showProgressDialog(this, "", false);
        // Mark 10003 tags this request so that onSuccess can tell its response apart.
        HttpClient.unfreezeAddFriend(baseRequestBean, this, 10003);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(int mark, BaseResponseData baseResponseData) {
        // Only responses tagged 10003 show the success toast and clear the name field, and any
        // other mark is ignored.
        if (mark == 10003) {
            ToastUtil.toastShortMessage("提交成功！");
            edit_name.setText("");
        }
    }

    @Override
    public void onFailure(int mark, String message) {
        // Shows the failure message for any mark, without checking which request failed.
        ToastUtil.toastShortMessage(message);
    }

}
