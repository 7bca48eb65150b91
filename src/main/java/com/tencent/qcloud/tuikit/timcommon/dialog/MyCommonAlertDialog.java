/*
 * Builds an alert dialog in the DefaultDialog style. init inflates the layout, fills in the title,
 * content and button labels, sets how the dialog can be cancelled and sends button clicks to an
 * AlertDialogListener. setDialogType then recolours the title and negative button using the views
 * that init looked up, so init must run before it.
 */
package com.tencent.qcloud.tuikit.timcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

public class MyCommonAlertDialog extends Dialog {
    public static final int DIALOG_TYPE_ERROR = 1001;
    public static final int DIALOG_TYPE_NORMAL = 1000;
    /**
     * Kept for inflating the layout in init and for resolving colour resources in setDialogType.
     */
    private Context context;
    private TextView tv_dialog_content;
    private TextView tv_dialog_negative;
    private TextView tv_dialog_positive;
    private TextView tv_dialog_title;

    public interface AlertDialogListener {
        void onCancel();

        void onOK();
    }

    public MyCommonAlertDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.context = context;
    }

    /**
     * Call this once per dialog, because each call inflates and adds another content view instead
     * of replacing the first one. Button clicks only forward to the listener and do not dismiss
     * the dialog, so the listener has to call dismiss itself. With a null listener the buttons do
     * nothing.
     */
    public void init(boolean cancelable, String title, String content, String btnOkStr, String btnCancelStr, final AlertDialogListener listener) {
        View contentView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_alert_dialog_layout, null, false);
        this.tv_dialog_title = contentView.findViewById(R.id.tv_dialog_title);
        this.tv_dialog_content = contentView.findViewById(R.id.tv_dialog_content);
        this.tv_dialog_positive = contentView.findViewById(R.id.tv_dialog_positive);
        this.tv_dialog_negative = contentView.findViewById(R.id.tv_dialog_negative);
        this.tv_dialog_title.setText(title);
        this.tv_dialog_content.setText(content);
        // Labels are set as given, and a null title or content shows as empty text.
        this.tv_dialog_positive.setText(btnOkStr);
        // A null or empty cancel label hides the negative button, which leaves a single OK button.
        if (TextUtils.isEmpty(btnCancelStr)) {
            this.tv_dialog_negative.setVisibility(View.GONE);
        } else {
            this.tv_dialog_negative.setText(btnCancelStr);
            this.tv_dialog_negative.setVisibility(View.VISIBLE);
        }
        // The layout fills the dialog window in both directions.
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // When cancelable is true, a touch outside the window cancels the dialog; when it is
        // false, that touch and general cancellation are both turned off.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Swallow the back key so the dialog can only be closed through its buttons
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        this.tv_dialog_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is captured when init runs, and a later init call with another
                // listener replaces these click handlers.
                if (listener != null) {
                    listener.onOK();
                }
            }
        });
        this.tv_dialog_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Only the title and negative button are recoloured, never the content or positive button. Any
     * type other than DIALOG_TYPE_NORMAL or DIALOG_TYPE_ERROR leaves the current colours unchanged.
     */
    public void setDialogType(int type) {
        if (type == DIALOG_TYPE_NORMAL) {
            this.tv_dialog_title.setTextColor(this.context.getResources().getColor(R.color.black));
            this.tv_dialog_negative.setTextColor(this.context.getResources().getColor(R.color.black));
        }
        if (type == DIALOG_TYPE_ERROR) {
            this.tv_dialog_title.setTextColor(this.context.getResources().getColor(R.color.red));
            this.tv_dialog_negative.setTextColor(this.context.getResources().getColor(R.color.red));
        }
    }
}
