/*
 * Two-list shop menu: categories on one side and the goods of the selected category on the other,
 * both filled from one PlayAPI request. onMActivityCreated sets up both lists, creates the APIs
 * and calls getData(null). The first successful response fills the category list once, and every
 * response is passed to the goods adapter. Tapping a category marks it selected and requests its
 * goods. The goods adapter gets a reference back to this fragment, and saveCart updates the cart
 * on the server. On success saveCart asks the host ShopShoppingActivity to reload the cart count;
 * on failure it reverses the quantity change.
 */
package com.evvevia.bneco.app.mall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.CategoryAdapter;
import com.evvevia.bneco.adapter.CategoryGoodsAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShopMenuModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

public class ShopMenuFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.recyclerViewDetail)
    MAutoLoadMoreRecyclerView recyclerViewDetail;

    /**
     * Argument key for the seller id; getData and saveCart read it from the arguments on each call
     * instead of caching it in a field.
     */
    private static final String PARAM_SELLER_ID = "param_seller_id";

    private PlayAPI playAPI;
    private HomeAPI homeAPI;
    private Navigator navigator;
    private GTurnPage gTurnPage;
    private CategoryAdapter adapter;
    private CategoryGoodsAdapter adapterDetail;

    /**
     * Keeping the seller id in the arguments bundle lets the framework restore it when it
     * recreates the fragment.
     */
    public static final <T extends Fragment> T getInstance(String sellerId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_SELLER_ID, sellerId);
        T fragment = (T)new ShopMenuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_menu;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        initRecyclerViewDetail();
        navigator = new Navigator(getMContext());
        playAPI = new PlayAPI(getMContext());
        homeAPI = new HomeAPI(getMContext());
        // This fragment binds no refresh container, so the GTurnPage gets null for it and works on
        // the category adapter and list only.
        gTurnPage = new GTurnPage(null, adapter, recyclerView);
        // The first load passes a null category; because the category adapter is still empty, its
        // response also fills the category list.
        getData(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initRecyclerView() {
        adapter = new CategoryAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((holder, data, position) -> {
            CategoryModel categoryModel = (CategoryModel) data;

            // The tapped category is marked before the request, so the highlight changes whether
            // or not the network call succeeds.
            adapter.select(categoryModel);

            getData(categoryModel.getId());
        });
    }

    private void initRecyclerViewDetail() {
        adapterDetail = new CategoryGoodsAdapter(getMContext());
        // Gives the goods adapter this fragment, which is how it can reach saveCart.
        adapterDetail.setFragment(this);
        recyclerViewDetail.setAdapter(adapterDetail);
        adapterDetail.setOnItemClickListener((holder, data, position) -> {

        });
    }

    public void setData(SellerInfoModel model) {

    }

    private void getData(String type) {
        // Every request asks for page 0.
        int page = 0;
        String sellerId = getArguments().getString(PARAM_SELLER_ID);
        playAPI.getShopGoodsMenu(sellerId, type, page, new MHttpResponseImpl<ShopMenuModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShopMenuModel shopMenuModel) {
                // Categories are added only while the list is empty, so later taps that reload
                // goods leave the category list and its selection as they are.
                if (adapter.isEmpty()) {
                    adapter.addItem(shopMenuModel.getCategory(), true);
                    adapter.setLastSelectItem();
                }

                // The goods rows sit one level down, inside the list object of the response.
                adapterDetail.addItem(shopMenuModel.getList().getList(), true);
            }
        });
    }

    public void saveCart(GoodsDetailModel model, boolean isAdd) {
        String sellerId = getArguments().getString(PARAM_SELLER_ID);
        // The model's id and quantity are strings and are converted to int for the API call.
        int goodsId = MNumberUtil.convertToint(model.getId());
        int total = MNumberUtil.convertToint(model.getQty());
        String optionId = model.getOptionid();
        String cartId = "";
        // The failure handler below treats the model's qty as already changed by one step before
        // this call and undoes that step.
        homeAPI.saveCart(1, sellerId, goodsId, total, optionId, cartId, isAdd, new MHttpResponseImpl<StatusModel>() {
            // getMContext is cast to ShopShoppingActivity, so this fragment has to be hosted by
            // that activity.
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // 刷新购物车
                ((ShopShoppingActivity)getMContext()).requestRefreshShoppingCartData();
            }

            @Override
            public void onFailure(Context context, int statusCode, Object responseString) {
                super.onFailure(context, statusCode, responseString);
                // Rollback example: with isAdd true and qty "3" the model goes back to "2", and
                // with qty "0" it stays "0" because of the floor; with isAdd false, "1" goes back
                // to "2".
                int rest;
                if (isAdd) {
                    rest = MNumberUtil.convertToint(model.getQty()) - 1;
                    if (rest < 0) {
                        rest = 0;
                    }
                } else {
                    rest = MNumberUtil.convertToint(model.getQty()) + 1;
                }
                model.setQty(String.valueOf(rest));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and after failure, so the goods row is redrawn with
                // whatever qty the model now holds.
                adapterDetail.notifyItemChanged(adapterDetail.getItemPosition(model));
            }
        });
    }
}
