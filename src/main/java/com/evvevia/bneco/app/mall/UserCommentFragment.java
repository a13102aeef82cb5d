/*
 * Shows a seller's comments as a paged list, with a row of filter tags above it. The seller id
 * comes from the fragment arguments; without one, the tags are hidden and getData sends no
 * request. Each getData call fetches the next page from GTurnPage for the current comment type.
 * The first successful response also fills the tag list and selects the first tag. Tapping a tag
 * switches the comment type, marks the refresh view for a reset and fetches again.
 */
package com.evvevia.bneco.app.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.UserCommentAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShopCommentModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 评论
 * @project BNEco
 */
public class UserCommentFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;

    private UserCommentAdapter adapter;
    private static final String PARAM_SELLER_ID = "param_seller_id";//店铺ID
    private OrderAPI orderAPI;
    private PlayAPI playAPI;
    private Navigator navigator;
    private GTurnPage gTurnPage;
    private LayoutInflater layoutInflater;

    /**
     * Raw list of CategoryModel tags backing the flow layout. It stays empty until the first
     * response, and getData relies on that emptiness to detect the first load.
     */
    private List list;
    /**
     * Sent with every comment request; it stays "" until a tag is selected.
     */
    private String commentType = "";//评论类型

    public static final <T extends Fragment> T getInstance() {
        return getInstance(null);
    }

    /**
     * sellerId may be null, as with the no-argument overload, which hides the tags and stops any
     * loading. The returned fragment is cast unchecked to whatever T the caller expects.
     */
    public static final <T extends Fragment> T getInstance(String sellerId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_SELLER_ID, sellerId);
        Fragment fragment = new UserCommentFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_comment;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // The flow layout and list are built before GTurnPage, which takes the adapter, and the
        // APIs and inflater are created before getData, which uses them.
        initFlowLayout();
        initRecyclerView();
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        orderAPI = new OrderAPI(getMContext());
        playAPI = new PlayAPI(getMContext());
        navigator = new Navigator(getMContext());
        layoutInflater = LayoutInflater.from(getMContext());
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the root view returned by the base class so the @BindView fields are set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initFlowLayout() {
        list = new ArrayList();
        flowLayout.setOnTagClickListener((itemView, position, parent) -> {
            // position indexes the same list handed to the TagAdapter, so the cast matches what
            // was shown.
            CategoryModel listBean = (CategoryModel) list.get(position);
            // Selecting before getData makes the request carry the new commentType.
            select(listBean);
            refreshView.setIsRefreshStatus(true);//重置刷新
            getData();
            return true;
        });
        // The bundle is always set by getInstance; only a missing or empty id hides the tags.
        String sellerId = getArguments().getString(PARAM_SELLER_ID);
        if (MStringUtil.isEmpty(sellerId)) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        adapter = new UserCommentAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        refreshView.setEnableRefresh(false);
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(view -> {
            getData();
        });
        recyclerView.setOnMLoadingMoreListener(view -> {
            getData();
        });
    }

    /**
     * Puts a seller-info comment list straight into the adapter, without any request.
     */
    public void setData(SellerInfoModel.CommmentListBean model) {
        adapter.addItem(model.getList(), true);
    }

    /**
     * 店铺评论
     */
    private void getData() {
        String sellerId = getArguments().getString(PARAM_SELLER_ID);
        if (!MStringUtil.isEmpty(sellerId)) {
            // The page number comes from GTurnPage, and the whole response is passed back to it in
            // setObject.
            int page = gTurnPage.getNextPage();
            playAPI.getShopComment(sellerId, commentType, page, new MHttpResponseImpl<ShopCommentModel>() {
                @Override
                public void onSuccessResult(int statusCode, ShopCommentModel shopCommentModel) {
                    gTurnPage.setObject(shopCommentModel);
                    boolean isFirstLoad = false;
                    // Tags are filled only once. On later pages and after type changes, the
                    // response's category list is ignored and the first tag set is kept.
                    if (list.isEmpty()) {
                        isFirstLoad = true;
                        list.clear();
                        list.addAll(shopCommentModel.getCategory());
                    }

                    // A new TagAdapter is built on every success, and each tag's selected state is
                    // read from its isSelect flag.
                    flowLayout.setAdapter(new TagAdapter<CategoryModel>(list) {
                        @Override
                        public View getView(FlowLayout parent, int position, CategoryModel model) {
                            View view = layoutInflater.inflate(R.layout.item_shop_comment_filter, flowLayout, false);
                            TextView btnItem = view.findViewById(R.id.btnItem);
                            btnItem.setText(model.getName());
                            btnItem.setSelected(model.isSelect());
                            return view;
                        }
                    });
                    // On the first load, the first tag is selected, which sets commentType to its
                    // id. The first page itself was already fetched with the previous type, so
                    // only later requests use the new id.
                    if (isFirstLoad && !list.isEmpty()) {
                        select((CategoryModel) list.get(0));
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs from onFinish so GTurnPage can end its loading state after the request.
                    gTurnPage.loadListViewDataFinish();
                }
            });
        }
    }

    /**
     * Clears every tag so that at most one stays selected after select.
     */
    private void cancelAll() {
        for (int i = 0; i < list.size(); i++) {
            ((CategoryModel) list.get(i)).setSelect(false);
        }
    }

    private void select(CategoryModel model) {
        cancelAll();
        commentType = model.getId();
        // cancelAll has just cleared this tag, so the toggle always turns it on. A tag that was
        // already selected stays selected rather than being deselected.
        model.setSelect(!model.isSelect());
        // The adapter exists at this point, because tags can only be selected after getData has
        // set one.
        flowLayout.getAdapter().notifyDataChanged();
    }

}
