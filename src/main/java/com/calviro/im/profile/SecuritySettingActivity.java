/*
 * Security settings screen that shows the stored phone and email, or "未绑定" when a value is empty,
 * and opens the matching edit screen when a row is tapped. Rows are filled once in onCreate
 * through setupViews. Both the phone row and the email row open ChangePhoneActivity, and the email
 * row differs only by the "email" extra. A third row opens UnfreezeAddFriendActivity.
 */
package com.calviro.im.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calviro.im.R;
import com.calviro.im.common.CommonPreferences;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

public class SecuritySettingActivity extends BaseLightActivity {

    private static final String TAG = "SecuritySettingActivity";

    private TitleBarLayout titleBarLayout;
    private LineControllerView change_phone, change_email, unfreeze_add_friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_security);
        titleBarLayout = findViewById(R.id.about_im_title_bar);
        // setupViews uses titleBarLayout, so the title bar must be looked up first.
        this.setupViews();
    }

    private void setupViews() {
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setTitle("安全设置", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        change_phone = findViewById(R.id.change_phone);
        change_email = findViewById(R.id.change_email);
        // TextUtils.isEmpty covers both null and "" from preferences, and either shows "未绑定".
        change_phone.setContent(TextUtils.isEmpty(CommonPreferences.getUserPhone()) ? "未绑定" : CommonPreferences.getUserPhone());
        change_email.setContent(TextUtils.isEmpty(CommonPreferences.getUserEmail()) ? "未绑定" : CommonPreferences.getUserEmail());
        change_phone.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // No extra is added, so ChangePhoneActivity reads "email" as false and opens in
                // phone mode.
                Intent it = new Intent(SecuritySettingActivity.this, ChangePhoneActivity.class);
                SecuritySettingActivity.this.startActivity(it);
            }
        });
        change_email.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent it = new Intent(SecuritySettingActivity.this, ChangePhoneActivity.class);
                // Setting "email" to true switches ChangePhoneActivity to email mode, with email
                // hints and endpoints.
                it.putExtra("email", true);
                SecuritySettingActivity.this.startActivity(it);
            }
        });
        unfreeze_add_friend = findViewById(R.id.unfreeze_add_friend);
        unfreeze_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(SecuritySettingActivity.this, UnfreezeAddFriendActivity.class);
                SecuritySettingActivity.this.startActivity(it);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only prints to standard output. The rows are not reloaded here, so values written while
        // away are not shown until the screen is recreated.
        System.out.println("changeSetting onResume");
    }

}
