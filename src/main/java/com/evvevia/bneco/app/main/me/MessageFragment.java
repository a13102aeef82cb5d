/*
 * Builds a two-row message hub in a refreshable list: an order-notice row and a general-notice
 * row, both filled from a single UserAPI.getMessage response. onCreateView binds the views, then
 * onMActivityCreated sets up the list, navigator and API once and sends the first request, and
 * pull-to-refresh repeats that request. Each successful response clears and refills the list the
 * adapter was built with, and onFinish stops the refresh indicator. Tapping the first row opens
 * the order helper, and any other row opens system messages.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MessageAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.MessageModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment<MessageImpl> implements MessageView {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;

    private Navigator navigator;
    private MessageAdapter adapter;
    /**
     * Raw list created in initRecyclerView and handed to the adapter; getMessage clears and
     * refills this same object instead of assigning a new one.
     */
    private List list;
    private UserAPI userAPI;

    /**
     * Equivalent to getInstance(0).
     */
    public static final <T extends Fragment> T getInstance() {
        return getInstance(0);
    }

    /**
     * Stores type under the "type" argument key. The fragment is cast to whatever T the caller
     * expects, so a T that MessageFragment cannot be assigned to fails with ClassCastException at
     * the call site.
     */
    public static final <T extends Fragment> T getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Fragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // The adapter check makes setup and the first request happen only once per fragment
        // instance, so a repeated callback on the same instance neither rebuilds the list nor
        // fetches again.
        if (adapter == null) {
            initRecyclerView();
            // navigator is assigned after initRecyclerView without harm, because the click
            // listener reads the field only when a row is tapped.
            navigator = new Navigator(getMContext());
            userAPI = new UserAPI(getMContext());
            getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills recyclerView and refreshView, which initRecyclerView later uses.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initRecyclerView() {
        refreshView.setOnMRefreshListener(view -> getMessage());
        list = new ArrayList();
        adapter = new MessageAdapter(getMContext(), list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener((view, data, position) -> {
            // Position 0 is the order-assistant row because getMessage adds it first.
            if (position == 0) {
                navigator.toOrderHelper();
            } else {
                navigator.toSystemMessage();
            }
        });
    }

    private void getMessage() {
        userAPI.getMessage(new MHttpResponseImpl<MessageModel>() {
            @Override
            public void onSuccessResult(int statusCode, MessageModel messageModel) {
                MessageModel.OrderNoticeBean orderNoticeBean = messageModel.getOrder_notice();
                MessageModel.NoticeBean noticeBean = messageModel.getNotice();

                // Parallel arrays indexed together: entry 0 is the order notice and entry 1 the
                // general notice. The loop runs icons.length times, so a new row needs an entry in
                // all five arrays.
                int[] icons = {R.mipmap.message_order_assistant, R.mipmap.message_msg};
                String[] titles = {"订单助手", "通知消息"};
                String[] subTitles = {orderNoticeBean.getContent(), noticeBean.getContent()};
                int[] ids = {MNumberUtil.convertToint(orderNoticeBean.getId()),
                        MNumberUtil.convertToint(noticeBean.getId())};
                String[] infos = {orderNoticeBean.getCreate_date(), noticeBean.getCreate_date()};

                list.clear();
                for (int i = 0; i < icons.length; i++) {
                    ItemModel itemModel = new ItemModel();
                    itemModel.setId(ids[i]);
                    itemModel.setTitle(titles[i]);
                    itemModel.setSubTitle(subTitles[i]);
                    itemModel.setIconId(icons[i]);
                    itemModel.setInfo(infos[i]);
                    list.add(itemModel);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This call is kept in onFinish, apart from the success path, so stopping the
                // refresh indicator is not tied to handling the response data.
                refreshView.refreshComplete();
            }
        });
    }
}
