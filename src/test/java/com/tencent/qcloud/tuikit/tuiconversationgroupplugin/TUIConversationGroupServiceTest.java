/*
 * Tests the conversation-group service as the kit sees it. It covers registration from the
 * manifest provider and the extensions the service returns after a login event. It checks that
 * turning ability 1024 off in V2TIMManager removes each of them, and that a conversation filed in
 * a new group shows in that group's fragment. It also covers clearing and reloading groups on
 * logout and login. Each test gets its own provider and activity from the field initialisers, and
 * loginEvent sets the login user before sending the login-state event.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.classicui.page.ConversationGroupSettingActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TUIConversationGroupServiceTest {
    // Android creates the manifest's providers at start; Robolectric leaves that to the test.
    private final TUIConversationGroupService service = Robolectric.setupContentProvider(TUIConversationGroupService.class);
    /**
     * The activity supplies the context for the pop-menu parameters and hosts the group fragment.
     */
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

    @After
    public void enableAbility() {
        // Turns ability 1024 back on after every test, because abilityOffHidesEveryExtension
        // switches it off on the shared V2TIMManager.
        V2TIMManager.getInstance().setAbilityEnabled(1024L, true);
    }

    private static void loginEvent(String user, String subKey) {
        // The login user is set before the event, so handlers that run on it see the new user.
        V2TIMManager.getInstance().setLoginUser(user);
        TUICore.notifyEvent("eventLoginStateChanged", subKey, null);
    }

    private Map<String, Object> popMenuParam() {
        // A new map per call, holding the context and the conversation the pop-menu extensions
        // read.
        Map<String, Object> param = new HashMap<>();
        param.put("context", activity);
        param.put("keyConversationInfo", new ConversationInfo("c2c_dave", "Dave"));
        return param;
    }

    private static Object createFragment(String groupName) {
        // Returns null when the service declines to build the fragment, as it does with the
        // ability off.
        return TUICore.createObject("objectConversationGroup", "objectConversationGroupFragment",
                Collections.singletonMap("conversationGroupNameKey", groupName));
    }

    @Test
    public void startedByTheKitItGivesItsEntriesOnceSignedIn() {
        // The provider authority must resolve to the service class, which shows the manifest
        // registers it.
        assertEquals(TUIConversationGroupService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.calviro.im.TUIConversationGroup.Init", 0).name);
        // Creating the provider registered this same instance as TUICore's service.
        assertSame(service, TUICore.getService("TUIConversationGroupService"));
        loginEvent("alice", "eventSubKeyUserLoginSuccess");

        View entry = (View) TUICore.getExtensionList("ProfileSettingsViewClassicID", null).get(0).getData().get("view");
        assertTrue(entry.findViewById(R.id.group_setting) instanceof LineControllerView);
        entry.performClick();
        assertEquals(ConversationGroupSettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        assertEquals("添加到分组", TUICore.getExtensionList("ConversationPopMenuExtensionClassicID", popMenuParam()).get(0).getText());
        FrameLayout menuBar = new FrameLayout(activity);
        // raiseExtension adds the menu item into menuBar, and clicking it opens a chooser that has
        // a single item while the user has no groups.
        TUICore.raiseExtension("extensionGroupSettingMenu", menuBar, popMenuParam());
        menuBar.getChildAt(0).performClick();
        assertEquals(1, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        assertTrue(createFragment("Friends") instanceof Fragment);
    }

    @Test
    public void abilityOffHidesEveryExtension() {
        // The ability is turned off before the login event so the service already sees it off when
        // it reacts.
        V2TIMManager.getInstance().setAbilityEnabled(1024L, false);
        loginEvent("bob", "eventSubKeyUserLoginSuccess");

        assertTrue(TUICore.getExtensionList("ProfileSettingsViewClassicID", null).isEmpty());
        assertTrue(TUICore.getExtensionList("ConversationPopMenuExtensionClassicID", popMenuParam()).isEmpty());
        assertTrue(TUICore.getExtensionList("ConversationGroupPopMenuExtensionClassicID", popMenuParam()).isEmpty());
        FrameLayout menuBar = new FrameLayout(activity);
        TUICore.raiseExtension("extensionGroupSettingMenu", menuBar, popMenuParam());
        // With the ability off, raiseExtension adds nothing to the container.
        assertEquals(0, menuBar.getChildCount());
        assertNull(createFragment("Friends"));
    }

    @Test
    public void conversationAddedToANewGroupShowsInItsFragment() {
        loginEvent("carol", "eventSubKeyUserLoginSuccess");
        // The same flow as the example: chooser, item 0, the name dialog, then the positive
        // button.
        TUICore.getExtensionList("ConversationPopMenuExtensionClassicID", popMenuParam()).get(0).getExtensionListener().onClicked(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("Friends");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The group pop-menu extension carries a group list equal to the manager's list under
        // conversationGroupBeanData.
        assertEquals(service.groupDataManager.getGroupList(), TUICore.getExtensionList(
                "ConversationGroupPopMenuExtensionClassicID", popMenuParam()).get(0).getData().get("conversationGroupBeanData"));

        Fragment fragment = (Fragment) createFragment("Friends");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = (ListView) fragment.getView();
        // The new group holds only the filed conversation, listed by its title.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Dave", list.getAdapter().getItem(0));

        // An update for the filed conversation with 3 unread shows up as the group's unread count.
        V2TIMManager.getConversationManager().updateConversation(new V2TIMConversation("c2c_dave", 3));
        assertEquals(3, service.groupDataManager.getGroupList().get(0).getUnReadCount());
    }

    @Test
    public void logoutClearsTheGroups() {
        // The manager is kept across the events below to show that the same object is cleared and
        // reloaded.
        GroupDataManager manager = service.groupDataManager;
        loginEvent("erin", "eventSubKeyUserLoginSuccess");
        manager.addGroup("Work", true);
        loginEvent(null, "eventSubKeyUserLogoutSuccess");
        // The logout event empties the groups in memory.
        assertTrue(manager.groups.isEmpty());

        loginEvent("frank", "eventSubKeyUserLoginSuccess");
        // A different user sees no groups, so groups belong to a user.
        assertTrue(manager.getGroupList().isEmpty());
        loginEvent("erin", "eventSubKeyUserLoginSuccess");
        // Signing the first user back in brings its group back, so groups outlast a logout.
        assertEquals("Work", manager.getGroupList().get(0).getTitle());
    }
}
