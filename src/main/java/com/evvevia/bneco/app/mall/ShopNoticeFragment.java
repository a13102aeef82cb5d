/*
 * Shows a shop's opening hours, parking place and intro text in three text views. The fragment
 * loads nothing itself: onCreateView binds the views, and the host calls setData, which needs the
 * view to exist because it writes straight to the bound TextViews.
 */
package com.evvevia.bneco.app.mall;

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
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.net.model.SellerInfoModel;

public class ShopNoticeFragment extends BaseFragment {

    @BindView(R.id.tvBusinessHours)
    TextView tvBusinessHours;
    @BindView(R.id.tvParkingPlace)
    TextView tvParkingPlace;
    @BindView(R.id.tvShopInfo)
    TextView tvShopInfo;

    public static final <T extends Fragment> T getInstance() {
        Bundle bundle = new Bundle();
        T fragment = (T)new ShopNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_note;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each getter's value is set directly as the text of its view.
     */
    public void setData(SellerInfoModel.OtherInfoBean model) {
        tvBusinessHours.setText(model.getOpen_time());
        tvParkingPlace.setText(model.getStop_place());
        tvShopInfo.setText(model.getIntro());
    }
}
