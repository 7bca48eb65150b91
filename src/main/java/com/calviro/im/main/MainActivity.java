package com.calviro.im.main;

import android.content.Intent;
import android.os.Bundle;

import com.calviro.im.R;
import com.calviro.im.profile.SecuritySettingActivity;
import com.pelrira.wallet.page.MyWalletActivity;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

/**
 * The screen that a login opens: it leads on to the wallet and to the security settings.
 */
public class MainActivity extends BaseLightActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        findViewById(R.id.wallet).setOnClickListener(v -> startActivity(new Intent(this, MyWalletActivity.class)));
        findViewById(R.id.security).setOnClickListener(v -> startActivity(new Intent(this, SecuritySettingActivity.class)));
    }
}
