/*
 * Checks three chat UI pieces on a plain Robolectric activity: the notice bar's click-to-hide
 * rule, the common alert dialog's buttons and colours, and CustomInfoUtil's styling of a name and
 * two badges from the group or user custom info that V2TIMManager holds. Each test builds its
 * views directly and checks visibility, colours and drawables, with no server involved.
 */
package com.tencent.qcloud.tuikit.timcommon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.timcommon.dialog.MyCommonAlertDialog;
import com.tencent.qcloud.tuikit.timcommon.util.CustomInfoUtil;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout.CustomNoticeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat's notice bar, the alert dialog and the name styling from custom info. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAlertAndNameStyleTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own freshly set up
     * activity.
     */
    private final Activity chat = Robolectric.setupActivity(Activity.class);

    @Test
    public void noticeBarHidesOnItsExtraTextUnlessAlwaysShown() {
        CustomNoticeLayout notice = new CustomNoticeLayout(chat);
        // With alwaysShow on, a click on the extra text leaves the bar visible; once it is off,
        // the same click hides it.
        notice.alwaysShow(true);
        notice.getContentExtra().performClick();
        assertEquals(View.VISIBLE, notice.getVisibility());
        notice.alwaysShow(false);
        notice.getContentExtra().performClick();
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void alertButtonsCallTheListenerAndTheTypeRecoloursTitleAndCancel() {
        List<String> heard = new ArrayList<>();
        MyCommonAlertDialog.AlertDialogListener listener = new MyCommonAlertDialog.AlertDialogListener() {
            public void onCancel() {
                heard.add("cancel");
            }

            public void onOK() {
                heard.add("ok");
            }
        };
        MyCommonAlertDialog dialog = new MyCommonAlertDialog(chat);
        dialog.init(false, "提示", "确定删除？", "确定", "取消", listener);
        dialog.setDialogType(MyCommonAlertDialog.DIALOG_TYPE_ERROR);
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_dialog_title), negative = dialog.findViewById(R.id.tv_dialog_negative);
        // The positive button calls onOK and the negative button calls onCancel; they are recorded
        // in click order.
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        negative.performClick();
        assertEquals(List.of("ok", "cancel"), heard);
        // The error type makes both the title and the negative button red; switching back to
        // normal restores the title's black.
        int red = chat.getColor(R.color.red);
        assertEquals(red, title.getCurrentTextColor());
        assertEquals(red, negative.getCurrentTextColor());
        dialog.setDialogType(MyCommonAlertDialog.DIALOG_TYPE_NORMAL);
        assertEquals(chat.getColor(R.color.black), title.getCurrentTextColor());

        MyCommonAlertDialog single = new MyCommonAlertDialog(chat);
        // A true first argument gives a single-button dialog with the negative button hidden.
        single.init(true, "提示", "已保存", "好的", "", listener);
        single.show();
        assertEquals(View.GONE, single.findViewById(R.id.tv_dialog_negative).getVisibility());
    }

    /** The name colour, the VIP badge's visibility and picture, the good-number badge's visibility and picture. */
    private List<Integer> style(boolean isGroup, String id) {
        // New views on each call keep one id's styling from carrying over to the next.
        // getCreatedFromResId reports which resource each drawable came from, so the pictures are
        // checked even when a badge is hidden.
        TextView name = new TextView(chat);
        ImageView vip = new ImageView(chat), goodNumber = new ImageView(chat);
        CustomInfoUtil.showCustomStyleById(isGroup, id, chat, name, vip, goodNumber);
        return List.of(name.getCurrentTextColor(), vip.getVisibility(), shadowOf(vip.getDrawable()).getCreatedFromResId(),
                goodNumber.getVisibility(), shadowOf(goodNumber.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void badgesAndNameColourFollowTheGroupsOrTheUsersCustomInfo() {
        V2TIMManager.getInstance().setLoginUser("bob");
        V2TIMGroupInfo group = new V2TIMGroupInfo("vipGroup", 3);
        // Custom info values are stored as bytes. The group's higher_status 3, good_number 1 and
        // hex FF0000 name colour give the svip badge, the group good-number badge and Color.RED,
        // which is ARGB 0xFFFF0000.
        group.getCustomInfo().put("higher_status", "3".getBytes());
        group.getCustomInfo().put("good_number", "1".getBytes());
        group.getCustomInfo().put("name_colour", "FF0000".getBytes());
        V2TIMManager.getInstance().putGroup(group);
        V2TIMUserFullInfo goodNumber = new V2TIMUserFullInfo("8888", "Lucky", "");
        // num 1 shows the friend good-number badge for this user, whose colour value cannot be
        // parsed.
        goodNumber.getCustomInfo().put("num", "1".getBytes());
        goodNumber.getCustomInfo().put("color", "not a colour".getBytes());
        V2TIMManager.getInstance().putUser(goodNumber);
        V2TIMManager.getInstance().putUser(new V2TIMUserFullInfo("plain", "Plain", ""));

        assertEquals(List.of(Color.RED, View.VISIBLE, R.drawable.svip, View.VISIBLE, R.drawable.good_qun),
                style(true, "vipGroup"));
        // a user never gets the VIP badge; a colour that does not parse falls back to read_dot_bg
        assertEquals(List.of(chat.getColor(R.color.read_dot_bg), View.GONE, R.drawable.vip, View.VISIBLE, R.drawable.good_haoyou),
                style(false, "8888"));
        // A user with no custom info gets black_font_color and both badges hidden, while the views
        // still carry the vip and good_haoyou pictures.
        assertEquals(List.of(chat.getColor(R.color.black_font_color), View.GONE, R.drawable.vip, View.GONE, R.drawable.good_haoyou),
                style(false, "plain"));
    }
}
