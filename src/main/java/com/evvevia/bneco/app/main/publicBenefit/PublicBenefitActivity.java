/*
 * Public-benefit list screen: a banner and filter bar sit above a paged list, and all loading goes
 * through PublicBenefitActImpl.getData. That call receives the current type, the banner, the
 * same-city TextView, whose tag carries the city id, and GTurnPage. The type dialog and the
 * same-city toggle change that state and reload. Pull-to-refresh resets the type to -1 before
 * loading. Banner taps are routed by url_type, and an AppBarLayout offset listener allows
 * pull-to-refresh only when the header is fully expanded.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.PublicBenefitInfoAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.widget.dialog.PublicBenefitStatusDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;

//公益界面
public class PublicBenefitActivity extends BaseActivity<PublicBenefitActImpl> implements PublicBenefitActView {

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvSameCity)
    TextView tvSameCity;
    @BindView(R.id.tvAllType)
    TextView tvAllType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * -1 goes with the all-types label that pull-to-refresh restores; choosing an entry in the
     * status dialog replaces it with that entry's id.
     */
    private int type = -1;

    private GTurnPage gTurnPage;
    private Navigator navigator;
    private PublicBenefitInfoAdapter adapter;
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_benefit;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("公益");
        ButterKnife.bind(this);
        initRecyclerView();
        // url_type 1, 2 and 7 navigate, while 3 and any other value do nothing. A failed cast or
        // navigation error is caught and printed, so a bad banner item does not crash the screen.
        mBannerView.setOnClickItemListener(position -> {
            try {
                AdBean adBean = (AdBean) mBannerView.getItem(position);
                if (1 == adBean.getUrl_type()) {// 跳转到商品
                    navigator.toGoodsDetail(adBean.getItem_id());
                } else if (2 == adBean.getUrl_type()) {// 跳转到店铺
                    navigator.toShop(String.valueOf(adBean.getItem_id()));
                } else if (3 == adBean.getUrl_type()) {// 跳转到页面

                } else if (7 == adBean.getUrl_type()) {// 跳转到公益详情
                    navigator.toPublicBenefitDetail(String.valueOf(adBean.getId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // GTurnPage needs the adapter made in initRecyclerView. autoRefresh comes after gTurnPage
        // and navigator are set because its listener passes gTurnPage to the presenter.
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
        navigator = new Navigator(getMContext());
        refreshView.autoRefresh();
        // 仅在顶部时允许下拉刷新
        onOffsetChangedListener = (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 only when the app bar is fully expanded and negative while it
            // collapses; for example, -40 disables refresh, so a downward drag scrolls the header
            // back instead.
            boolean atTop = verticalOffset == 0;
            refreshView.setEnableRefresh(atTop);
        };
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener releases the reference the AppBarLayout holds to this activity's
        // lambda.
        appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Unlike the pull-to-refresh listener, this keeps the chosen type and only marks the view as
     * refreshing before asking the presenter for data.
     */
    private void refreshData() {
        refreshView.setIsRefreshStatus(true);
        getPresenter().getData(type, mBannerView, tvSameCity, gTurnPage);
    }

    @OnClick({R.id.tvAllType, R.id.tvJoin, R.id.tvSameCity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAllType:
                PublicBenefitStatusDialog dialog = new PublicBenefitStatusDialog(getMContext());
                dialog.setOnSelectListener(model -> {
                    dialog.dismiss();
                    // The chosen model's id becomes the type filter and its title becomes the
                    // label, then the list reloads with the city tag unchanged.
                    type = model.getId();
                    tvAllType.setText(model.getTitle());
                    refreshData();
                });
                dialog.show();
                break;
            case R.id.tvJoin:
                navigator.toMyPublicBenefit();
                break;
            case R.id.tvSameCity:
                // view is tvSameCity here, so view.isSelected reflects the toggle just made. When
                // selected, the tag holds the stored city id; otherwise it holds an empty string,
                // which the presenter sends as its default city value.
                tvSameCity.setSelected(!tvSameCity.isSelected());
                if (view.isSelected()) {
                    view.setTag(LocationData.getCityId(getMContext()));
                } else {
                    view.setTag("");
                }
                refreshData();
                break;
        }
    }

    private void initRecyclerView() {
        adapter = new PublicBenefitInfoAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
            HelpDetailModel modle = (HelpDetailModel) data;
            navigator.toPublicBenefitDetail(modle.getId());
        });

        refreshView.setOnMRefreshListener(view -> {
            // A pull refresh resets only the type filter and its label; the same-city tag is left
            // as it is.
            type = -1;
            tvAllType.setText("全部类型");
            getPresenter().getData(type, mBannerView, tvSameCity, gTurnPage);
        });
    }

}
