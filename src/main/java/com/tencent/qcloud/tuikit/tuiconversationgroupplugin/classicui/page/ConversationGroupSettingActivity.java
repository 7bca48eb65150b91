/*
 * Builds its layout in code, a title bar over a plain ListView, and fills the list from the dialog
 * object's items, so row positions match the indexes its click handling expects. It registers
 * itself as a group listener through a soft reference. It then calls its own onGroupListChanged
 * once for the first fill. Later group changes refill the list the same way, ignoring the list
 * that is passed in.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.classicui.page;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.R;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.TUIConversationGroupService;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.listener.GroupListener;

import java.lang.ref.SoftReference;
import java.util.List;

// The "ConversationGroupSettingActivity" route: the groups and "new group", each row with the dialog's actions.
public class ConversationGroupSettingActivity extends BaseLightActivity implements GroupListener {

    /**
     * false selects rename, delete and new-group actions instead of adding a conversation.
     */
    private final ConversationGroupSettingDialog settingDialog = new ConversationGroupSettingDialog(false);
    private TitleBarLayout titleBar;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarLayout(this);
        layout.addView(titleBar);
        ListView listView = new ListView(this);
        listView.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> settingDialog.onItemClicked(this, position));
        layout.addView(listView);
        setContentView(layout);
        // Needs the service instance to exist; registering before the first fill means a later
        // change is not missed.
        TUIConversationGroupService.instance.listenerRefs.add(new SoftReference<>(this));
        onGroupListChanged(null);
    }

    @Override
    public void onGroupListChanged(List<ConversationGroupBean> groupList) {
        titleBar.setTitle(getString(R.string.conversation_group_setting), ITitleBarLayout.Position.MIDDLE);
        // Clearing then adding rebuilds every row, with "new group" last.
        adapter.clear();
        adapter.addAll(settingDialog.getItems(this));
    }
}
