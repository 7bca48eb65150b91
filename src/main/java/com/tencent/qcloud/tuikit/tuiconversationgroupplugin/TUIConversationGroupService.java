/*
 * Connects conversation groups to the conversation module. init registers this service, an object
 * factory, four login-state events and the menu extensions with TUICore, then adds a conversation
 * listener and a language broadcast receiver before the parent init runs. After login succeeds,
 * the IM SDK is asked whether the ability is enabled, and the answer is stored in
 * isSupportAbility. While that flag is false, every factory and extension entry point returns
 * nothing. Logout, being kicked offline or an expired signature clears the group data, and
 * listeners are held through soft references that getLiveListeners prunes.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.imsdk.common.IMLog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.fragments.BaseFragment;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.classicui.page.ConversationGroupSettingDialog;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.listener.GroupListener;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.ui.page.ConversationGroupFragment;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util.AbilityCallback;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util.AbilityValueCallback;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util.LogUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TUIConversationGroupService extends TUIConversationService implements ITUIExtension, ITUIObjectFactory {

    public static final String TAG = "TUIConversationGroupService";
    /**
     * Static handle set in init; it is null until init runs.
     */
    public static TUIConversationGroupService instance;
    /**
     * Soft references let listeners be collected without unregistering, and getLiveListeners drops
     * the entries that have been cleared.
     */
    public List<SoftReference<GroupListener>> listenerRefs = new ArrayList<>();
    public GroupDataManager groupDataManager = new GroupDataManager();
    /**
     * Starts false, so the factory and extensions stay empty until the first ability reply arrives
     * after login.
     */
    public boolean isSupportAbility = false;
    public BroadcastReceiver languageReceiver;

    @Override
    public void init(Context context) {
        instance = this;
        TUICore.registerService("TUIConversationGroupService", this);
        TUICore.registerObjectFactory("objectConversationGroup", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserLoginSuccess", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserKickedOffline", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserSigExpired", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserLogoutSuccess", this);
        TUICore.registerExtension("ProfileSettingsViewClassicID", this);
        TUICore.registerExtension("extensionGroupSettingMenu", this);
        TUICore.registerExtension("ConversationPopMenuExtensionClassicID", this);
        TUICore.registerExtension("ConversationGroupPopMenuExtensionClassicID", this);
        TUICore.registerExtension("ConversationGroupPopMenuExtensionClassicID", this);
        // The conversation listener is given this service as its owner.
        V2TIMManager.getConversationManager().addConversationListener(new ConversationEventListener(this));

        // The receiver is registered with LocalBroadcastManager on the app context, so only
        // in-process broadcasts with this action reach it.
        languageReceiver = new LanguageChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("demoLanguageChangedAction");
        LocalBroadcastManager.getInstance(TUIConversationService.getAppContext()).registerReceiver(languageReceiver, filter);
        
        // The parent init runs last, after all of the group hooks are registered.
        super.init(context);
    }

    @Override
    public int getLightThemeResId() {
        return R.style.TUIConversationGroupLightTheme;
    }

    @Override
    public int getLivelyThemeResId() {
        return R.style.TUIConversationGroupLivelyTheme;
    }

    @Override
    public int getSeriousThemeResId() {
        return R.style.TUIConversationGroupSeriousTheme;
    }

    @Override
    public Object onCreateObject(String objectName, Map<String, Object> param) {
        // Any object name other than the fragment name gets this bare Object back, not null.
        Object object = new Object();
        if ("objectConversationGroupFragment".equals(objectName)) {
            // The factory returns null when the ability is off or param is null. An empty group
            // name is logged and falls through to return the bare Object.
            if (!isSupportAbility) return null;
            if (param == null) {
                IMLog.e(LogUtils.getLogTag(TAG), "onCreateObject OBJECT_CONVERSATION_GROUP_FRAGMENT,  param is null");
                return null;
            }
            // The group name is passed to the fragment through its arguments Bundle under the same
            // key.
            String groupName = (String) param.get("conversationGroupNameKey");
            if (!TextUtils.isEmpty(groupName)) {
                BaseFragment fragment = new ConversationGroupFragment();
                Bundle bundle = new Bundle();
                bundle.putString("conversationGroupNameKey", groupName);
                IMLog.d(LogUtils.getLogTag(ConversationGroupFragment.TAG), "newInstance groupName = " + groupName);
                fragment.setArguments(bundle);
                return fragment;
            } else {
                IMLog.e(LogUtils.getLogTag(TAG), "onCreateObject OBJECT_CONVERSATION_GROUP_FRAGMENT,  groupName is null");
            }
        }
        return object;
    }

    @Override
    public List<TUIExtensionInfo> onGetExtension(String extensionID, Map<String, Object> param) {
        if (TextUtils.equals(extensionID, "ProfileSettingsViewClassicID")) {
            if (!isSupportAbility) return null;
            // The view is inflated with the app context and no parent, and tapping it starts the
            // group setting activity by name.
            View customView = LayoutInflater.from(TUIConversationService.getAppContext()).inflate(R.layout.conversation_group_setting_extention_layout, null);
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    TUICore.startActivity("ConversationGroupSettingActivity", bundle);
                }
            });
            LineControllerView groupSettingView = customView.findViewById(R.id.group_setting);
            groupSettingView.setCanNav(true);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("view", customView);

            TUIExtensionInfo tuiExtensionInfo = new TUIExtensionInfo();
            tuiExtensionInfo.setData(hashMap);
            // This entry has weight 550, and the conversation pop-menu entry below has weight 500.
            tuiExtensionInfo.setWeight(550);
            return Collections.singletonList(tuiExtensionInfo);
        } else if (TextUtils.equals(extensionID, "ConversationPopMenuExtensionClassicID")) {
            if (!isSupportAbility) return null;
            if (param == null) {
                IMLog.e(LogUtils.getLogTag(TAG), "onGetExtension CLASSIC_EXTENSION_ID, param is null");
                return null;
            }
            // Both the context and keyConversationInfo are required. If either is missing, the
            // method logs it and returns null.
            final Context context = (Context) param.get("context");
            if (context == null) {
                IMLog.e(LogUtils.getLogTag(TAG), "onGetExtension CLASSIC_EXTENSION_ID, context is null");
                return null;
            }
            final ConversationInfo conversationInfo = (ConversationInfo) param.get("keyConversationInfo");
            if (conversationInfo == null) {
                IMLog.e(LogUtils.getLogTag(TAG), "onGetExtension CLASSIC_EXTENSION_ID, info is null");
                return null;
            }
            TUIExtensionInfo extensionInfo = new TUIExtensionInfo();
            extensionInfo.setText(TUIConversationService.getAppContext().getString(R.string.conversation_add_group));
            // The listener captures the context and conversation from this call, so the dialog
            // opens for the conversation the menu was built for.
            extensionInfo.setExtensionListener(new TUIExtensionEventListener() {
                @Override
                public void onClicked(Map<String, Object> param) {
                    ConversationGroupSettingDialog conversationGroupSettingDialog = new ConversationGroupSettingDialog(true);
                    conversationGroupSettingDialog.setConversation(conversationInfo);
                    conversationGroupSettingDialog.showConversationMoreActionDialog(context);
                }
            });
            extensionInfo.setWeight(500);
            return Collections.singletonList(extensionInfo);
        } else if (TextUtils.equals(extensionID, "ConversationGroupPopMenuExtensionClassicID")) {
            if (!isSupportAbility) return null;
            TUIExtensionInfo extension = new TUIExtensionInfo();
            HashMap<String, Object> hashMap = new HashMap<>();
            // This entry carries only the manager's group list under the data key, with no text or
            // listener.
            hashMap.put("conversationGroupBeanData", groupDataManager.getGroupList());
            extension.setData(hashMap);
            return Collections.singletonList(extension);
        } else {
            return null;
        }
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        IMLog.d(LogUtils.getLogTag(TAG), "onNotifyEvent key = " + key + "subKey = " + subKey);
        if ("eventLoginStateChanged".equals(key)) {
            if (TextUtils.equals(subKey, "eventSubKeyUserLoginSuccess")) {
                // The flag is updated asynchronously, so until the reply arrives it keeps its
                // previous value.
                IUIKitCallback<Boolean> callback = new IUIKitCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        isSupportAbility = data;
                        IMLog.d(LogUtils.getLogTag(TAG), "isSupportAbility = " + isSupportAbility);
                    }
                };
                // The boolean callback is passed wrapped in AbilityCallback and then
                // AbilityValueCallback.
                V2TIMManager.getInstance().callExperimentalAPI("isCommercialAbilityEnabled", 1024L, new AbilityValueCallback(new AbilityCallback(callback)));
                IMLog.i(LogUtils.getLogTag(TAG), "TUIConversationGroup version:" + "7.3.4358");
            } else if ("eventSubKeyUserKickedOffline".equals(subKey)
                || "eventSubKeyUserSigExpired".equals(subKey)
                || "eventSubKeyUserLogoutSuccess".equals(subKey)) {
                // reset group data after logout
                groupDataManager.groups.clear();
                // Only the group map and these two counters are reset here. isSupportAbility keeps
                // its last value until the next login reply.
                groupDataManager.groupIndex = 2;
                groupDataManager.markIndex = 5;
            }
        }
    }

    @Override
    public void onRaiseExtension(String extensionID, View parentView, Map<String, Object> param) {
        if (TextUtils.equals(extensionID, "extensionGroupSettingMenu")) {
            // Like the other entry points, this does nothing while the ability is off.
            if (!isSupportAbility) return;
            ViewGroup viewGroup = null;
            if (parentView instanceof ViewGroup) {
                viewGroup = (ViewGroup) parentView;
            }
            // The method needs parentView to be a ViewGroup and needs param to be non-null.
            // Otherwise it logs and returns.
            if (viewGroup == null || param == null) {
                IMLog.e(LogUtils.getLogTag(TAG), "onRaiseExtension EXTENSION_GROUP_SETTING_MENU, viewGroup or param is null");
                return;
            }
            final Context context = (Context) param.get("context");
            if (context == null) {
                IMLog.e(LogUtils.getLogTag(TAG), "onRaiseExtension EXTENSION_GROUP_SETTING_MENU, context is null");
                return;
            }

            // The panel is inflated with the caller's context, so the dialog opened on click uses
            // that same context.
            View customPanelView = LayoutInflater.from(context).inflate(R.layout.conversation_group_setting_menu, null);
            customPanelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConversationGroupSettingDialog(false).showConversationMoreActionDialog(context);
                }
            });

            // The container is made visible on every call, but the panel is added only when the
            // container is empty, so repeated calls do not stack copies.
            viewGroup.setVisibility(View.VISIBLE);
            if (viewGroup.getChildCount() == 0) {
                viewGroup.addView(customPanelView);
            }

        }
    }

    /**
     * Collects the listeners that are still reachable, in order, and removes cleared references
     * from listenerRefs in place through the iterator. For example, with three references where
     * the middle one is cleared, this returns two listeners and listenerRefs shrinks to two.
     */
    public List<GroupListener> getLiveListeners() {
        List<GroupListener> liveListeners = new ArrayList<>();
        Iterator<SoftReference<GroupListener>> iterator = listenerRefs.listIterator();
        while (iterator.hasNext()) {
            GroupListener groupListener = iterator.next().get();
            if (groupListener == null) {
                iterator.remove();
            } else {
                liveListeners.add(groupListener);
            }
        }
        return liveListeners;
    }
}
