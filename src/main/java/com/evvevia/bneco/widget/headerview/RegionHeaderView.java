/*
 * Header for a region picker that shows the located city and a three-column grid of hot cities or
 * areas. The constructor binds the layout, sets up the grid, then asks for location permission
 * through the supplied RxPermissions and starts locating. Once known, the located city can be
 * tapped and is reported as a HotListBean with id -1, while hot items pass their own bean to the
 * same OnSelectListener. Locating stops after the first result or failure, and again when the view
 * leaves the window.
 */
package com.evvevia.bneco.widget.headerview;

import android.Manifest;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.HotCityAdapter;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.mrmo.mlocationlib.MLocationAble;
import com.mrmo.mlocationlib.MLocationGaode;
import com.mrmo.mlocationlib.MLocationListener;
import com.mrmo.mlocationlib.MLocationModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * 地区选择头部: 当前定位城市和热门城市(区域)
 */
public class RegionHeaderView extends LinearLayout {
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvHotTitle)
    TextView tvHotTitle;
    @BindView(R.id.hotRecyclerView)
    RecyclerView hotRecyclerView;

    /**
     * The caller supplies this, and it ties permission requests to that caller's screen.
     */
    private RxPermissions rxPermissions;
    private MLocationAble mLocationAble;
    private HotCityAdapter adapter;
    private OnSelectListener onSelectListener;
    /**
     * This stays empty until a location arrives; onViewClicked uses that emptiness to choose
     * between retrying and selecting.
     */
    private String locationCity = "";

    public interface OnSelectListener {
        /**
         * 选中城市, 定位城市的 id 为 -1
         */
        void onSelect(RegionModel.HotListBean data);
    }

    public RegionHeaderView(Context context, RxPermissions rxPermissions) {
        super(context);
        this.rxPermissions = rxPermissions;
        setOrientation(VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header is full width and as tall as
        // its content.
        setLayoutParams(new LayoutParams(-1, -2));
        View view = LayoutInflater.from(context).inflate(R.layout.view_header_region, this, true);
        ButterKnife.bind(this, view);

        adapter = new HotCityAdapter(context);
        hotRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Nested scrolling is off so the grid moves with the outer list instead of scrolling by
        // itself.
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setAdapter(adapter);
        // The field is read at tap time, so a listener set later through setOnSelectListener still
        // receives hot item taps.
        adapter.setOnSelectListener(data -> {
            if (onSelectListener != null) {
                onSelectListener.onSelect(data);
            }
        });
        // Locating starts last because its callbacks write to tvLocation, which must already be
        // bound.
        initLocation();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setData(int addressType, List<RegionModel.HotListBean> list) {
        // Any addressType other than ADDRESS_TYPE_ACTIVE_AREA gets the hot-city title.
        tvHotTitle.setText(addressType == RegionActivity.ADDRESS_TYPE_ACTIVE_AREA ? "热门区域" : "热门城市");
        adapter.addItem(list, true);
        // A null or empty list hides both the title and the grid.
        boolean isEmpty = list == null || list.isEmpty();
        tvHotTitle.setVisibility(isEmpty ? GONE : VISIBLE);
        hotRecyclerView.setVisibility(isEmpty ? GONE : VISIBLE);
    }

    private void initLocation() {
        mLocationAble = new MLocationGaode(getContext());
        mLocationAble.setMLocationLister(new MLocationListener() {
            @Override
            public void onLocation(MLocationModel model) {
                // Locating stops on the first fix, so the city is set once per start rather than
                // updated continuously.
                mLocationAble.stop();
                // An empty city leaves locationCity empty, so a later tap retries instead of
                // selecting.
                locationCity = model.getCity();
                tvLocation.setText(locationCity);
            }

            @Override
            public void onLocationFailed(String msg) {
                mLocationAble.stop();
                // The same retry text appears in the permission-denied branch. In both cases
                // locationCity stays empty, so a tap starts locating again.
                tvLocation.setText("定位失败，点击重试");
            }
        });
        startLocation();
    }

    private void startLocation() {
        tvLocation.setText("定位中...");
        // Both coarse and fine location are requested, and the library reports granted as true
        // only when all requested permissions are granted.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        mLocationAble.start();
                    } else {
                        tvLocation.setText("定位失败，点击重试");
                        MToast.show(getContext(), "请启用定位权限！");
                    }
                });
    }

    @OnClick(R.id.tvLocation)
    public void onViewClicked() {
        if (MStringUtil.isEmpty(locationCity)) {
            startLocation();
        } else if (onSelectListener != null) {
            RegionModel.HotListBean model = new RegionModel.HotListBean();
            // Id -1 marks the located city, which has no id from the hot list.
            model.setId(-1);
            model.setName(locationCity);
            onSelectListener.onSelect(model);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Locating stops when the view leaves the window, so callbacks no longer write to a
        // detached view.
        mLocationAble.stop();
    }
}
