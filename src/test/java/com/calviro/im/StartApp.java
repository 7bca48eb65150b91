package com.calviro.im;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.URLConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, the README's start command: Robolectric starts the manifest's
 * application (DemoApplication) and this class only does the host's part: it chooses the
 * "国内网络服务" line (URLConstant.URL_BASE2, which the calviro.urlBase2 setting points at the backend
 * stand-in), starts the launcher activity and prints the texts that its screen shows.
 * Not a test (surefire's default run skips it): mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiPreferences.saveUrlFast(URLConstant.URL_BASE2);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        System.out.println(app.getClass().getSimpleName() + " started " + type.getSimpleName()
                + ", line " + ApiPreferences.getUrlFast() + ". The screen shows:");
        print(activity.getWindow().getDecorView());
    }
}
