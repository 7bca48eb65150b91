/*
 * Walks the conversation-group plug-in through one session and prints each step. It creates the
 * plug-in's provider, signs in and opens the group settings from the profile entry. It then files
 * a conversation into a new group through the pop menu and two dialogs, and shows that group's
 * fragment. Finally it sends the logout event and prints how many groups remain. Every step
 * reaches the plug-in through TUICore string keys except the last, which reads the service's
 * static instance.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.classicui.page.ConversationGroupSettingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's example of the conversation-group plug-in: Robolectric starts the app and with it the
 * plug-in (the manifest's provider); this class does only the UI kit's part (sign-in, asking for the
 * plug-in's entries, showing them in a screen, the logout event) and prints what a user sees while
 * filing a conversation in a new group. Run: mvn -q -B test -Dtest=ConversationGroupExample
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationGroupExample {

    /**
     * Copies the adapter's items into a list so that printing shows them through List.toString.
     */
    private static List<Object> rows(ListAdapter adapter) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getItem(i));
        return rows;
    }

    @Test
    public void run() {
        Robolectric.setupContentProvider(TUIConversationGroupService.class); // Android's part: the manifest's provider
        FragmentActivity conversationList = Robolectric.setupActivity(FragmentActivity.class);
        TUILogin.login(conversationList, 0, "alice", "alice-sig", null, new TUICallback() {
            public void onSuccess() {
                System.out.println("signed in as alice");
            }

            public void onError(int errorCode, String errorMessage) {
                System.out.println("sign-in failed: " + errorMessage);
            }
        });
        // Idling runs what sign-in queued on the main looper, so the callback prints and the
        // plug-in sees the login before its entries are requested.
        shadowOf(Looper.getMainLooper()).idle();

        // The first profile-settings extension keeps its view under the "view" key of its data.
        View profileEntry = (View) TUICore.getExtensionList("ProfileSettingsViewClassicID", null).get(0).getData().get("view");
        profileEntry.performClick();
        // The entry's click only queues an intent on the application; building the activity from
        // that intent creates the settings screen so its list can be read.
        ConversationGroupSettingActivity settings = Robolectric.buildActivity(ConversationGroupSettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView settingRows = settings.findViewById(android.R.id.list);
        System.out.println("profile entry opens the group settings: " + rows(settingRows.getAdapter()));

        Map<String, Object> param = new HashMap<>();
        param.put("context", conversationList);
        // The pop menu needs the context and the conversation under keyConversationInfo; its first
        // entry is the add-to-group item.
        param.put("keyConversationInfo", new ConversationInfo("c2c_dave", "Dave"));
        TUIExtensionInfo addToGroup = TUICore.getExtensionList("ConversationPopMenuExtensionClassicID", param).get(0);
        System.out.println("pop menu of Dave: " + addToGroup.getText());
        // The listener is called directly with null, and the group chooser it raises is read back
        // as the latest alert dialog.
        addToGroup.getExtensionListener().onClicked(null);
        AlertDialog groupChooser = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("groups offered: " + java.util.Arrays.toString(shadowOf(groupChooser).getItems()));
        // Item 0 leads to the name dialog; with no groups yet the chooser holds just that one
        // item, as TUIConversationGroupServiceTest checks.
        shadowOf(groupChooser).clickOnItem(0);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("朋友");
        // The dialog's view is the EditText for the group name, and the positive button submits
        // the name.
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the group creation finish before the group's fragment is requested.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = (Fragment) TUICore.createObject("objectConversationGroup", "objectConversationGroupFragment",
                Collections.singletonMap("conversationGroupNameKey", "朋友"));
        // commitNow attaches the fragment at once, so getView is available on the next line.
        conversationList.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        System.out.println("group 朋友 lists " + rows(((ListView) fragment.getView()).getAdapter()));
        // The same settings list is read again to show whether it picked up the new group.
        System.out.println("the group settings now: " + rows(settingRows.getAdapter()));

        TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserLogoutSuccess", null);
        // The service's static instance gives access to the data manager's group list after the
        // logout event.
        System.out.println("groups after logout: " + TUIConversationGroupService.instance.groupDataManager.groups.size());
    }
}
