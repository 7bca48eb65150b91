/*
 * Shows a full-width, cancelable dialog that loads a captcha image with Glide and collects the
 * code the user types. Every load skips both the memory and the disk cache, so each one fetches a
 * fresh image. A caller opens it with show(phone), which builds a relative captcha path from the
 * phone number, or with showByUrl, which loads a given URL. The refresh button repeats whichever
 * load the last show call chose, using the isByUrl, mPhone and glideUrl fields those calls set.
 * Confirm dismisses the dialog and passes a non-empty code to the registered listener.
 */
package com.pelrira.wallet.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.pelrira.wallet.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class VerifyCodeDialog extends Dialog {

    private ImageView verify_code_image;
    private EditText et_code;
    private Context context;
    private OnVerifyCodeCompleteListener onVerifyCodeCompleteListener;
    private String mPhone;
    /**
     * Picks which source the refresh button reloads; it stays false until showByUrl sets it.
     */
    private boolean isByUrl = false;
    /**
     * Stays null until showByUrl builds it; only the URL-based refresh path reads it.
     */
    private GlideUrl glideUrl = null;

    public VerifyCodeDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_verify_code);
        Window dialogWindow = getWindow();
        // The window layout is changed after setContentView so the dialog spans the screen width
        // and wraps its content height.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        initView();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initView() {
        verify_code_image = findViewById(R.id.verify_code_image);
        et_code = findViewById(R.id.et_code);
        findViewById(R.id.change_verify_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (verify_code_image != null) {
                    // After showByUrl, refresh reloads the stored glideUrl, including any
                    // Authorization header captured then; after show(phone), the phone-based path.
                    if (isByUrl) {
                        Glide.with(context).load( glideUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(verify_code_image);

                    } else {
                        Glide.with(context).load("/user/api/common/captcha/forget_paypwd?phone=" + mPhone).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(verify_code_image);
                    }
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = et_code.getText().toString();
                // An empty entry shows a short toast and returns, leaving the dialog open for
                // another try.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastShortMessage("\u8bf7\u5148\u8f93\u5165\u4eba\u673a\u9a8c\u8bc1\u7801");
                    return;
                }
                // If no listener is registered, a non-empty confirm does nothing and the dialog
                // stays open.
                if (onVerifyCodeCompleteListener != null) {
                    // The dialog is dismissed before the callback runs, so the listener sees it
                    // already closed.
                    VerifyCodeDialog.this.dismiss();
                    onVerifyCodeCompleteListener.onComplete(code);
                }
            }
        });
    }

    public void show(String phone) {
        super.show();
        isByUrl = false;
        mPhone = phone;
        if (verify_code_image != null) {
            Glide.with(context).load("/user/api/common/captcha/forget_paypwd?phone=" + phone).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(verify_code_image);
        }
        // Clears any code left from an earlier showing so a stale entry is not submitted against
        // the new image.
        et_code.setText("");
    }

    public void showByUrl(String url, boolean needToken) {
        super.show();
        isByUrl = true;
        if (needToken){
            // With needToken set, the header value is the token ApiPreferences holds at this call.
            glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Authorization", ApiPreferences.getHttpToken()).build());
        }else {
            glideUrl = new GlideUrl(url);
        }
        // Unlike show(phone), this load runs without a null check on the image view.
        Glide.with(context).load(glideUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(verify_code_image);
        et_code.setText("");
    }

    public void setOnVerifyCodeCompleteListener(OnVerifyCodeCompleteListener listener) {
        this.onVerifyCodeCompleteListener = listener;
    }

    /**
     * Receives the text from the input field, which is never empty when the confirm handler calls
     * it.
     */
    public interface OnVerifyCodeCompleteListener {
        void onComplete(String code);
    }
}
