/*
 * Shows the home screen: a banner, a four-column category grid, a horizontal recommendation strip
 * and a vertical goods list, all filled from one home request. A pull to refresh, or the automatic
 * refresh at setup, calls the presenter's onRefresh, which later calls back getTopAd, setData and
 * refreshComplete. A Gaode location client starts once permissions are granted, and when the
 * located city differs from the stored one, a dialog offers to switch and saves the new location.
 * Clicks go through Navigator, and screens opened for a result answer in onActivityResult by
 * request code.
 */
package com.evvevia.bneco.app.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HomeGoodsAdapter;
import com.evvevia.bneco.adapter.HomeRecommendAdapter;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.bneco.utils.ScanUtil;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.bneco.widget.recyclerview.FullLinearLayoutmanager;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.mrmo.mlocationlib.MLocationAble;
import com.mrmo.mlocationlib.MLocationGaode;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class HomeFragment extends BaseFragment<HomeImpl> implements HomeView {
    @BindView(R.id.tvMenuLeft)
    TextView tvMenuLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMenuRightTwo)
    TextView tvMenuRightTwo;
    @BindView(R.id.tvMenuRightOne)
    TextView tvMenuRightOne;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.hotMenuView)
    RecyclerView hotMenuView;
    @BindView(R.id.recommendView)
    RecyclerView recommendView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshView)
    MRefreshViewUltraPtr mRefreshView;
    private static final int REQUEST_CODE_LOCATION = 10;
    /**
     * Request codes for the QR scanner and the region picker; they must differ so onActivityResult
     * can tell which screen answered.
     */
    public static final int REQUEST_CODE_SCAN_CODE = 9;
    public static final int REQUEST_CODE_UPDATE_AREA = 8;
    private RxPermissions rxPermissions;
    private Navigator navigator;
    /**
     * Built in initLocation, stopped after its first fix and released in onDestroy.
     */
    private MLocationAble mLocationAble;
    private MallMenuAdapter mallMenuAdapter;
    private HomeGoodsAdapter adapter;
    private HomeRecommendAdapter homeRecommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // adapter is only assigned in initRecyclerView, so this block runs once; a later call
        // keeps the existing adapters, listeners and location client and does not refresh again.
        if (adapter == null) {
            // Must be created before initLocation, because startLocation requests permissions
            // through it.
            rxPermissions = new RxPermissions((Activity) getMContext());
            navigator = new Navigator(getMContext());
            mBannerView.setOnClickItemListener(position -> {
                AdBean adBean = (AdBean) mBannerView.getItem(position);
                // For type 1 the item id opens goods detail; for type 2 the same id, turned into a
                // string, opens a shop.
                if (1 == adBean.getUrl_type()) {//商品详情
                    navigator.toGoodsDetail(adBean.getItem_id());
                } else if (2 == adBean.getUrl_type()) {//店铺
                    navigator.toShop(String.valueOf(adBean.getItem_id()));
                } else if (3 == adBean.getUrl_type()) { //连接

                }

            });
            initHotMenuView();
            initRecommendView();
            initRecyclerView();
            initLocation();
            // The listener must be set before autoRefresh so the automatic refresh reaches the
            // presenter.
            mRefreshView.setOnMRefreshListener(view -> getPresenter().onRefresh());
            // Starts the first load: presenter onRefresh, home request, then setData and
            // refreshComplete.
            mRefreshView.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so a city saved while another screen was open shows here.
        tvMenuLeft.setText(LocationData.getCityName(getMContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null if setup never ran, so there is nothing to stop.
        if (mLocationAble != null) {
            mLocationAble.stop();
            mLocationAble.destroy();
        }
    }

    private void initLocation() {
        mLocationAble = new MLocationGaode(getMContext());
        mLocationAble.setMLocationLister(mLocationModel -> {
            // Stopped on the first result so one start produces at most one switch dialog.
            mLocationAble.stop();
            String cityName = mLocationModel.getCity();
            // The dialog appears only when the located city differs from the one stored.
            if (!LocationData.getCityName(getMContext()).equals(cityName)) {
                MsgDialog dialog = new MsgDialog(getMContext());
                dialog.setConfirmTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_333333));
                dialog.setConfirmBgColor(0);
                dialog.setMsg("定位您在" + cityName + "，是否切换？");
                dialog.setOnClickConfirmListener(v -> {
                    dialog.dismiss();
                    // The search runs asynchronously; the local writes below happen first, and a
                    // successful reply then stores the city id and overwrites the name with the
                    // server's.
                    getPresenter().searchCity(cityName);
                    LocationData.setLat(getMContext(), String.valueOf(mLocationModel.getLat()));
                    LocationData.setLng(getMContext(), String.valueOf(mLocationModel.getLng()));
                    LocationData.setCityName(getMContext(), cityName);
                    // Refreshed at once so the menu shows the new city without waiting for
                    // onResume.
                    tvMenuLeft.setText(LocationData.getCityName(getMContext()));
                });
                dialog.show();
            }
        });
        startLocation();
    }

    private void startLocation() {
        // Each permission is reported separately: a granted one starts the location client, a
        // refused one shows a toast asking for location permission.
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (mLocationAble != null)
                            mLocationAble.start();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        MToast.show(getMContext(), "请启用定位权限！");
                    } else {
                        MToast.show(getMContext(), "请启用定位权限！");
                    }
                });
    }


    private void initHotMenuView() {
        // Four columns, so eight categories fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, RecyclerView.VERTICAL, false);
        hotMenuView.setLayoutManager(layoutManager);
        hotMenuView.setNestedScrollingEnabled(false);
        mallMenuAdapter = new MallMenuAdapter(getMContext());
        hotMenuView.setAdapter(mallMenuAdapter);
        hotMenuView.setNestedScrollingEnabled(false);
        mallMenuAdapter.setOnItemClickListener((view, data, position) -> {
            CategoryModel model = (CategoryModel) data;
            // The category's id and name are passed on to the tour screen.
            navigator.toTour(1, model.getId(), model.getName());

        });
    }

    private void initRecommendView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendView.setLayoutManager(layoutManager);
        homeRecommendAdapter = new HomeRecommendAdapter(getMContext());
        recommendView.setAdapter(homeRecommendAdapter);
        recommendView.setNestedScrollingEnabled(false);
        homeRecommendAdapter.setOnItemClickListener((view, data, position) -> {
            HomeModel.ProjectModel model = (HomeModel.ProjectModel) data;
            // Maps url_type to the list type: "1" gives 1, "2" gives 2, "3" gives 4, and any other
            // value keeps 2; for example url_type "3" with id 7 opens toProjectList(4, "7").
            int type = 2;
            if ("1".equals(model.getUrl_type())) { // 商品
                type = 1;
            } else if ("2".equals(model.getUrl_type())) { //店铺
                type = 2;
            } else if ("3".equals(model.getUrl_type())) { //连接
                type = 4;
            }
            navigator.toProjectList(type, String.valueOf(model.getId()));

        });
    }

    private void initRecyclerView() {

        // Assigning this field is what marks setup as done for the guard in onMActivityCreated.
        adapter = new HomeGoodsAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new FullLinearLayoutmanager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((view, data, position) -> {
            GoodsDetailModel model = (GoodsDetailModel) data;
            navigator.toGoodsDetail(model.getId());
        });
        mRefreshView.setOnMRefreshListener(view -> getPresenter().onRefresh());
    }

    /**
     * tvMenuRightTwo is bound as a field but has no click handling here.
     */
    @OnClick({R.id.tvMenuLeft, R.id.tvTitle, R.id.tvMenuRightOne})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMenuLeft:
                // The picked region comes back in onActivityResult under REQUEST_CODE_UPDATE_AREA.
                navigator.toRegion(6, 2, 0, null, REQUEST_CODE_UPDATE_AREA);
                break;
            case R.id.tvTitle:
                navigator.toSearch("3");
                break;
            case R.id.tvMenuRightOne:
                // The scanner opens only after the camera permission is granted; otherwise a toast
                // asks for it.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                navigator.toQrScan(REQUEST_CODE_SCAN_CODE);

                            } else {
                                MToast.show(getMContext(), "请启用照相机权限！");
                            }
                        });
                break;
        }
    }

    @Override
    public MBannerView getTopAd() {
        return mBannerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String callBack = data.getStringExtra("callback");
            if (requestCode == REQUEST_CODE_UPDATE_AREA) {
                // The "callback" extra from the region screen becomes the left menu text.
                tvMenuLeft.setText(callBack);
            } else if (requestCode == REQUEST_CODE_SCAN_CODE) {
                // The scan result and navigator are passed on to ScanUtil.
                ScanUtil.scan(data, navigator);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The annotated view fields stay null until this bind, and onMActivityCreated relies on
        // them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void refreshComplete() {
        mRefreshView.refreshComplete();
    }

    @Override
    public void setData(HomeModel model) {
        // Called after a successful home request, just after the banner was filled through
        // getTopAd; each adapter receives its own list from the same model.
        mallMenuAdapter.addItem(model.getCategory(), true);
        homeRecommendAdapter.addItem(model.getProject(), true);
        adapter.addItem(model.getList(), true);
    }
}
