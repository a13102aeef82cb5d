/*
 * Shows the discovery screen: a vertical list of recommended sellers and two two-column grids of
 * public-benefit items, which the FindImpl presenter fills on pull-to-refresh. onCreateView
 * inflates through the base class and binds the views. onMActivityCreated then sets the section
 * titles, creates the Navigator and adapters, wires each RecyclerView and starts an automatic
 * refresh. The refresh listener hands the refresh view and all three adapters to the presenter,
 * which fills them and ends the refresh. Item taps and the two header text views go through the
 * shared Navigator to shop, detail, listing or service screens.
 */
package com.evvevia.bneco.app.main.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.FindRecommendShopAdapter;
import com.evvevia.bneco.adapter.PublicBenefitAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.FindIndexModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.widget.TitleView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

public class FindFragment extends BaseFragment<FindImpl>
        implements FindView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.recommendShopTitle)
    TitleView recommendShopTitle;
    @BindView(R.id.recommendView)
    RecyclerView recommendView;
    @BindView(R.id.tvPublicBenefit)
    TextView tvPublicBenefit;
    @BindView(R.id.newTitle)
    TitleView newTitle;
    @BindView(R.id.newView)
    RecyclerView newView;
    @BindView(R.id.hotTitle)
    TitleView hotTitle;
    @BindView(R.id.hotView)
    RecyclerView hotView;
    @BindView(R.id.mRefreshView)
    MRefreshViewUltraPtr mRefreshView;
    @BindView(R.id.headerView)
    RelativeLayout headerView;

    /**
     * Grid adapters for the two public-benefit sections; newAdapter also marks whether setup has
     * already run.
     */
    private PublicBenefitAdapter newAdapter;
    private PublicBenefitAdapter hotAdapter;
    /**
     * Recommended-seller adapter, created in the no-argument initRecyclerView; the refresh lambda
     * reads this field when it runs, so it must be set before the first refresh.
     */
    private FindRecommendShopAdapter adapter;

    /**
     * Created once during setup and shared by every click handler in this class.
     */
    private Navigator navigator;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // Setup runs only while newAdapter is still null, so a repeat call keeps the existing
        // adapters and listeners and starts no second auto refresh.
        if (newAdapter == null) {
            recommendShopTitle.setTitle("推荐商家");
            newTitle.setTitle("最新");
            hotTitle.setTitle("热度");
            navigator = new Navigator(getMContext());
            newAdapter = new PublicBenefitAdapter(getMContext());
            hotAdapter = new PublicBenefitAdapter(getMContext());
            // Order matters: the navigator and adapters must exist before the views are wired and
            // before autoRefresh fires the listener that passes them to the presenter.
            initRecyclerView();
            initRecyclerView(newView, newAdapter);
            initRecyclerView(hotView, hotAdapter);

            mRefreshView.setOnMRefreshListener(view -> {
                getPresenter().getData(mRefreshView, adapter, newAdapter, hotAdapter);
            });

            // Fires the refresh listener straight away, so data loads without a user pull.
            mRefreshView.autoRefresh();

        }
    }

    /**
     * Gives the seller list a vertical linear layout with nested scrolling off, so it does not
     * scroll on its own inside the enclosing scrolling layout; tapping a row casts its data to
     * SellerInfoModel and opens that seller's shop.
     */
    private void initRecyclerView() {
        adapter = new FindRecommendShopAdapter(getMContext());
        recommendView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendView.setLayoutManager(layoutManager);
        recommendView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((itemView, data, position) -> {
            SellerInfoModel model = (SellerInfoModel) data;
            navigator.toShop(model.getSeller_id());
        });
    }

    /**
     * Shared setup for the newest and hottest sections: a vertical two-column grid with nested
     * scrolling off, and a click that casts the item to FindIndexModel.NewHelpBean and opens its
     * detail by id; the parameter named adapter hides the field of the same name.
     */
    private void initRecyclerView(RecyclerView recyclerView, PublicBenefitAdapter adapter) {
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 2,
                                                                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, data, position) -> {
            FindIndexModel.NewHelpBean newHelpBean = (FindIndexModel.NewHelpBean) data;
            navigator.toPublicBenefitDetail(newHelpBean.getId());
        });
    }

    /**
     * isMultiClick from the base class filters rapid repeat taps; only the two header text views
     * are dispatched here.
     */
    @OnClick({R.id.tvPublicBenefit, R.id.tvServer})
    public void onViewClicked(View view) {
        if (!isMultiClick()) {
            switch (view.getId()) {
                case R.id.tvPublicBenefit:
                    navigator.toPublicBenefit();
                    break;
                case R.id.tvServer:
                    navigator.toServer();
                    break;
            }
        }
    }

    /**
     * Holds the binding returned in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId's layout; binding happens here, after inflation, and
        // the setup in onMActivityCreated depends on these fields being set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
