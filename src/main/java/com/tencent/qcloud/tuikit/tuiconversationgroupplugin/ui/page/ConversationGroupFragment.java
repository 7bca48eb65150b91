/*
 * Shows the conversations that the service's groupDataManager holds for the group named in the
 * fragment's arguments, as a plain ListView of titles. onCreateView builds the list and adapter,
 * registers the fragment in the service's listenerRefs and fills the list once. Each later
 * onGroupListChanged call clears the list and refills it from the service. Both steps need the
 * arguments and the adapter in place first.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.qcloud.tuikit.timcommon.component.fragments.BaseFragment;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.TUIConversationGroupService;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.listener.GroupListener;

import java.lang.ref.SoftReference;
import java.util.List;

// Lists the conversations of the group named by "conversationGroupNameKey", and follows its changes.
public class ConversationGroupFragment extends BaseFragment implements GroupListener {

    public static final String TAG = "ConversationGroupFragment";
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // A SoftReference lets the fragment be garbage-collected under memory pressure even while
        // the service's list still holds it.
        TUIConversationGroupService.instance.listenerRefs.add(new SoftReference<>(this));
        // Passing null works because the method ignores its argument and always reads the current
        // list from the service.
        onGroupListChanged(null);
        return listView;
    }

    @Override
    public void onGroupListChanged(List<ConversationGroupBean> groupList) {
        String groupName = getArguments().getString("conversationGroupNameKey");
        // Clearing first keeps each refill from adding the same titles twice.
        adapter.clear();
        for (ConversationInfo info : TUIConversationGroupService.instance.groupDataManager.getConversationList(groupName)) {
            adapter.add(info.getTitle());
        }
    }
}
