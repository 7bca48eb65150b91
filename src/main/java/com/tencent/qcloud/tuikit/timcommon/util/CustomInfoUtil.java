/*
 * Styles a name label and two optional badges, VIP and good-number, from the byte-valued custom
 * info of a group or a user. showCustomStyleById fetches that info asynchronously through the IM
 * SDK, while showCustomStyleByCustomIfo takes a map the caller already has. Both end in
 * setCustomStyle, which reads the map and sets badge visibility, badge images and the title
 * colour. Group and user maps use different key names, and only groups can show the VIP badge.
 */
package com.tencent.qcloud.tuikit.timcommon.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CustomInfoUtil {
    /**
     * Hides the badges and sets the title to the default colour before the lookup, so the views
     * never keep earlier styling while the request runs. On an error or an empty result list
     * nothing more changes, and the reset state stays. The id is sent as a one-element list and
     * only the first result is used. titleText and context must be non-null, while either icon may
     * be null.
     */
    public static void showCustomStyleById(boolean isGroup, String id, final Context context, final TextView titleText, final ImageView iconVip, final ImageView iconGoodNum) {
        if (iconVip != null) {
            iconVip.setVisibility(View.GONE);
        }
        if (iconGoodNum != null) {
            iconGoodNum.setVisibility(View.GONE);
        }
        titleText.setTextColor(context.getResources().getColor(R.color.black_font_color));
        if (isGroup) {
            V2TIMManager.getGroupManager().getGroupsInfo(Arrays.asList(id), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> results) {
                    if (results.size() > 0) {
                        CustomInfoUtil.setCustomStyle(true, results.get(0).getGroupInfo().getCustomInfo(), context, titleText, iconVip, iconGoodNum);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        } else {
            V2TIMManager.getInstance().getUsersInfo(Arrays.asList(id), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> results) {
                    if (results == null || results.size() == 0) {
                        return;
                    }
                    CustomInfoUtil.setCustomStyle(false, results.get(0).getCustomInfo(), context, titleText, iconVip, iconGoodNum);
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    /**
     * customInfo must be non-null, since containsKey is called on it. Each value is decoded with
     * the platform default charset. The flags start false and the colour and URL start empty, so
     * any missing key leaves that part at its default.
     */
    private static void setCustomStyle(boolean isGroup, Map<String, byte[]> customInfo, Context context, TextView titleText, ImageView iconVip, ImageView iconGoodNum) {
        String nameColor = "";
        String iconUrl = "";
        boolean showVip = false;
        boolean isSvip = false;
        boolean isGoodNumber = false;
        if (isGroup) {
            // "3" marks a super VIP group, "1" and "2" a normal VIP group
            if (customInfo.containsKey("higher_status")) {
                String status = new String(customInfo.get("higher_status"));
                if (!TextUtils.isEmpty(status)) {
                    if (status.equals("3")) {
                        showVip = true;
                        isSvip = true;
                    } else if (status.equals("1") || status.equals("2")) {
                        showVip = true;
                        isSvip = false;
                    }
                }
            }
            // Only the exact text "1" counts as a good number, so "0", "true" or an empty value do
            // not.
            if (customInfo.containsKey("good_number")) {
                String goodNumber = new String(customInfo.get("good_number"));
                System.out.println("customInfo-----isGroup------goodNumber-" + goodNumber);
                if (!TextUtils.isEmpty(goodNumber) && goodNumber.equals("1")) {
                    isGoodNumber = true;
                }
            }
            if (customInfo.containsKey("icon_url")) {
                iconUrl = new String(customInfo.get("icon_url"));
                System.out.println("customInfo-----isGroup------icon_url-" + iconUrl);
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = "";
                }
            }
            if (customInfo.containsKey("name_colour")) {
                String color = new String(customInfo.get("name_colour"));
                System.out.println("customInfo-----isGroup------name_colour-" + color);
                if (!TextUtils.isEmpty(color)) {
                    nameColor = color;
                }
            }
        } else {
            // User maps use the keys num, icon and color and never set showVip, so a user's VIP
            // badge is always hidden.
            if (customInfo.containsKey("num")) {
                String goodNumber = new String(customInfo.get("num"));
                System.out.println("customInfo-----isNotGroup------goodNumber-" + goodNumber);
                if (!TextUtils.isEmpty(goodNumber) && goodNumber.equals("1")) {
                    isGoodNumber = true;
                }
            }
            if (customInfo.containsKey("icon")) {
                iconUrl = new String(customInfo.get("icon"));
                System.out.println("customInfo-----isNotGroup------icon_url-" + iconUrl);
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = "";
                }
            }
            if (customInfo.containsKey("color")) {
                String color = new String(customInfo.get("color"));
                System.out.println("customInfo-----isNotGroup------name_color-" + color);
                if (!TextUtils.isEmpty(color)) {
                    nameColor = color;
                }
            }
        }
        if (iconVip != null) {
            iconVip.setVisibility(showVip ? View.VISIBLE : View.GONE);
            // The image is chosen even when the badge is hidden.
            iconVip.setImageResource(isSvip ? R.drawable.svip : R.drawable.vip);
        }
        if (iconGoodNum != null) {
            iconGoodNum.setVisibility(isGoodNumber ? View.VISIBLE : View.GONE);
            // Without a URL the badge uses a bundled image, one for groups and another for users.
            // A URL is loaded through GlideEngine with null as its third argument.
            if (TextUtils.isEmpty(iconUrl)) {
                iconGoodNum.setImageResource(isGroup ? R.drawable.good_qun : R.drawable.good_haoyou);
            } else {
                GlideEngine.loadImage(iconGoodNum, iconUrl, null);
            }
        }
        // The custom colour only applies to good numbers, and every other name gets the default
        // black font colour. The stored colour is hex without a leading hash, so "FF0000" becomes
        // "#FF0000" and turns the name red. A value that Color.parseColor rejects, such as "red0",
        // throws and falls back to read_dot_bg, and an empty colour falls back to it as well.
        if (!isGoodNumber) {
            titleText.setTextColor(context.getResources().getColor(R.color.black_font_color));
        } else if (TextUtils.isEmpty(nameColor)) {
            titleText.setTextColor(context.getResources().getColor(R.color.read_dot_bg));
        } else {
            try {
                titleText.setTextColor(Color.parseColor("#" + nameColor));
            } catch (Exception e) {
                titleText.setTextColor(context.getResources().getColor(R.color.read_dot_bg));
            }
        }
    }

    /**
     * This variant is synchronous and works on a map the caller already has. Unlike
     * showCustomStyleById it does not reset the title first, but setCustomStyle sets the title
     * colour in every branch anyway.
     */
    public static void showCustomStyleByCustomIfo(boolean isGroup, Map<String, byte[]> customInfo, Context context, TextView titleText, ImageView iconVip, ImageView iconGoodNum) {
        if (iconVip != null) {
            iconVip.setVisibility(View.GONE);
        }
        if (iconGoodNum != null) {
            iconGoodNum.setVisibility(View.GONE);
        }
        setCustomStyle(isGroup, customInfo, context, titleText, iconVip, iconGoodNum);
    }
}
