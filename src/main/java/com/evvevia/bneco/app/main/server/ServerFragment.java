/*
 * Shows a services page with a header bar, three ad banners and two four-column category grids,
 * and acts as the view half of a presenter pair. On first setup it wires banner and grid clicks to
 * a Navigator, then starts a pull-to-refresh whose listener calls the presenter's onRefresh. The
 * presenter answers through getTopAd, getMiddleAd, getBottomAd, setData and refreshComplete.
 * onMActivityCreated reads views bound in onCreateView, and setData needs both adapters built in
 * onMActivityCreated before the first response arrives.
 */
package com.evvevia.bneco.app.main.server;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MallMenuAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.CategoryModel;
import com.evvevia.bneco.net.model.LeftIndexModel;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MToast;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ServerFragment extends BaseFragment<ServerImpl> implements ServerView {


    /**
     * The bound view fields below are assigned directly by ServerFragment_ViewBinding from the
     * same package, so they must not become private.
     */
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
    @BindView(R.id.lifeServerView)
    RecyclerView lifeServerView;
    @BindView(R.id.adMiddle)
    MBannerView adMiddle;
    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.serverView)
    RecyclerView serverView;
    @BindView(R.id.adBottom)
    MBannerView adBottom;
    @BindView(R.id.mRefreshView)
    MRefreshViewUltraPtr mRefreshView;

    /**
     * Built from the host activity and used only to request the camera permission before QR
     * scanning.
     */
    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server;
    }

    private Navigator navigator;

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
        // serverAdapter is assigned only inside initServerView, so this block runs while it is
        // still null and is skipped on later calls for the same instance.
        if (serverAdapter == null) {
            rxPermissions = new RxPermissions((Activity) getMContext());
            navigator = new Navigator(getMContext());

            // All three banners share this pattern: the item at the clicked position is cast to
            // AdBean and routed by onClickAd, and any exception is printed and the click dropped.
            mBannerView.setOnClickItemListener(position -> {
                try {
                    AdBean adBean = (AdBean) mBannerView.getItem(position);
                    onClickAd(adBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            adMiddle.setOnClickItemListener(position -> {
                try {
                    AdBean adBean = (AdBean) adMiddle.getItem(position);
                    onClickAd(adBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            adBottom.setOnClickItemListener(position -> {
                try {
                    AdBean adBean = (AdBean) adBottom.getItem(position);
                    onClickAd(adBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            initLifeServerView();
            initServerView();
            // autoRefresh fires the listener registered just above, so the first load goes through
            // the same presenter path as a manual pull.
            mRefreshView.setOnMRefreshListener(view -> getPresenter().onRefresh());
            mRefreshView.autoRefresh();
        }
    }

    /**
     * Routes by url_type: 1 opens goods detail with the item id, 2 opens a shop with the id turned
     * into a string, and any other value does nothing.
     */
    private void onClickAd(AdBean adBean) {
        if (1 == adBean.getUrl_type()) {
            navigator.toGoodsDetail(adBean.getItem_id());
        } else if (2 == adBean.getUrl_type()) {
            navigator.toShop(String.valueOf(adBean.getItem_id()));
        } else if (3 == adBean.getUrl_type()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the label shows whatever city is stored when the screen
        // comes back to the front.
        tvMenuLeft.setText(LocationData.getCityName(getMContext()));
    }

    /**
     * Fills lifeServerView from the model's category list in setData.
     */
    private MallMenuAdapter mallMenuAdapter;

    private void initLifeServerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, RecyclerView.VERTICAL, false);
        lifeServerView.setLayoutManager(layoutManager);
        mallMenuAdapter = new MallMenuAdapter(getMContext());
        lifeServerView.setAdapter(mallMenuAdapter);
        // Nested scrolling is off so the grid moves with the outer page instead of scrolling on
        // its own.
        lifeServerView.setNestedScrollingEnabled(false);
        mallMenuAdapter.setOnItemClickListener((view, data, position) -> {
            CategoryModel categoryModel = (CategoryModel) data;
            // Category id "364" opens the reservation desk; every other id opens toTour with 2,
            // the id and the name.
            if ("364".equals(categoryModel.getId())) {
                //预约桌台
                navigator.toReservationDesk();
            } else {
                navigator.toTour(2, categoryModel.getId(), categoryModel.getName());
            }
        });
    }

    /**
     * Fills serverView from the model's service list, and also marks that first setup has run.
     */
    private MallMenuAdapter serverAdapter;

    private void initServerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 4, RecyclerView.VERTICAL, false);
        serverView.setLayoutManager(layoutManager);
        serverView.setNestedScrollingEnabled(false);
        serverAdapter = new MallMenuAdapter(getMContext());
        serverView.setAdapter(serverAdapter);
        // Every item, whatever its data, only shows the "待开放" (not yet open) toast.
        serverAdapter.setOnItemClickListener((view, data, position) -> {
            MToast.show(getMContext(), "待开放");
        });
    }

    /**
     * The three header views share this handler and are told apart by view id; tvMenuRightTwo has
     * no click route.
     */
    @OnClick({R.id.tvMenuLeft, R.id.tvTitle, R.id.tvMenuRightOne})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMenuLeft:
                navigator.toRegion(6, 2, 0, null, 8);
                break;
            case R.id.tvTitle:
                navigator.toSearch("4");
                break;
            case R.id.tvMenuRightOne:
                // The result arrives asynchronously: if granted, the QR scanner opens, otherwise a
                // toast asks the user to enable the camera.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                navigator.toQrScan(9);
                            } else {
                                MToast.show(getMContext(), "请启用照相机权限！");
                            }
                        });
                break;
        }
    }

    /**
     * The three banner getters let the presenter fill each banner with its own ad list.
     */
    @Override
    public MBannerView getTopAd() {
        return mBannerView;
    }

    @Override
    public MBannerView getMiddleAd() {
        return adMiddle;
    }

    @Override
    public MBannerView getBottomAd() {
        return adBottom;
    }

    /**
     * Stops the pull-to-refresh indicator; the presenter calls it from its onFinish callback.
     */
    @Override
    public void refreshComplete() {
        mRefreshView.refreshComplete();
    }

    /**
     * Top grid takes the category list and bottom grid the service list, both from the same
     * response.
     */
    @Override
    public void setData(LeftIndexModel model) {
        mallMenuAdapter.addItem(model.getCategory(), true);
        serverAdapter.addItem(model.getService(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the root view here assigns every @BindView field and click handler through
        // ServerFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
