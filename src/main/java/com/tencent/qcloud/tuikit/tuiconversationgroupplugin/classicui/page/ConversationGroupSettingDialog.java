/*
 * Each list shown is built from a fresh, weight-sorted read of the manager. onItemClicked reads it
 * again to map a position back to a group, so a position holds only while the groups are unchanged
 * between the two reads. The index one past the last group means new group. All changes go through
 * the service instance's GroupDataManager, which must exist before any method here runs.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.classicui.page;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.GroupDataManager;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.R;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.TUIConversationGroupService;

import java.util.List;

// Lists the groups and, last, "new group". From a conversation's pop menu a choice adds the conversation
// to that group or to a new one; from the group-setting menu it renames or deletes the group, or creates one.
public class ConversationGroupSettingDialog {

    public final boolean isAddConversation;
    /**
     * Set by setConversation and used only when isAddConversation is true.
     */
    public ConversationInfo conversationInfo;

    public ConversationGroupSettingDialog(boolean isAddConversation) {
        this.isAddConversation = isAddConversation;
    }

    public void setConversation(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public void showConversationMoreActionDialog(Context context) {
        new AlertDialog.Builder(context)
            .setTitle(isAddConversation ? R.string.conversation_add_group : R.string.conversation_group_setting)
            .setItems(getItems(context), (dialog, which) -> onItemClicked(context, which))
            .show();
    }

    public String[] getItems(Context context) {
        List<ConversationGroupBean> groupList = getManager().getGroupList();
        // One slot more than the groups, for the trailing new-group entry; with no groups the
        // array holds only that entry.
        String[] items = new String[groupList.size() + 1];
        for (int i = 0; i < groupList.size(); i++) {
            items[i] = groupList.get(i).getTitle();
        }
        items[groupList.size()] = context.getString(R.string.conversation_group_new);
        return items;
    }

    public void onItemClicked(Context context, int which) {
        List<ConversationGroupBean> groupList = getManager().getGroupList();
        // With 3 groups, index 3 is new group and 0 to 2 are the groups in weight order.
        if (which == groupList.size()) {
            showNameDialog(context, null);
            return;
        }
        String groupName = groupList.get(which).getTitle();
        if (isAddConversation) {
            getManager().addConversation(groupName, conversationInfo);
            return;
        }
        String[] actions = {context.getString(R.string.conversation_group_rename), context.getString(R.string.conversation_group_delete)};
        new AlertDialog.Builder(context).setTitle(groupName).setItems(actions, (dialog, action) -> {
            // Action 0 is rename and 1 is delete, matching the order of actions.
            if (action == 0) {
                showNameDialog(context, groupName);
            } else {
                getManager().deleteGroup(groupName);
            }
        }).show();
    }

    // Asks for a name: a new group's when oldName is null, else the group's new name.
    private void showNameDialog(Context context, String oldName) {
        EditText nameEdit = new EditText(context);
        nameEdit.setHint(R.string.conversation_group_name_hint);
        // Null leaves the field empty for a new group; a rename starts from the old name.
        nameEdit.setText(oldName);
        new AlertDialog.Builder(context)
            .setTitle(oldName == null ? R.string.conversation_group_new : R.string.conversation_group_rename)
            .setView(nameEdit)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // Trimmed, so surrounding spaces neither make a separate name nor get past the
                // empty check.
                String name = nameEdit.getText().toString().trim();
                if (oldName != null) {
                    getManager().renameGroup(oldName, name);
                    return;
                }
                // An existing name adds no group, but the conversation still joins that group; an
                // empty name does nothing at all.
                getManager().addGroup(name, true);
                if (isAddConversation) getManager().addConversation(name, conversationInfo);
            })
            .show();
    }

    private GroupDataManager getManager() {
        // Needs the service instance to exist.
        return TUIConversationGroupService.instance.groupDataManager;
    }
}
