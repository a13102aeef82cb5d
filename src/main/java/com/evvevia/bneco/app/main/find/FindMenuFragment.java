/*
 * Shows a menu of discovery entries and sends each tap to the matching screen. The base class
 * inflates the layout, and onCreateView binds it; onMActivityCreated does nothing, so the fragment
 * holds no state beyond its bound views. onViewClicked filters repeat taps and then dispatches on
 * the view id.
 */
package com.evvevia.bneco.app.main.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;

public class FindMenuFragment extends BaseFragment {
    @BindView(R.id.headerView)
    RelativeLayout headerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.tvSameCity)
    TextView tvSameCity;
    @BindView(R.id.tvHealth)
    TextView tvHealth;
    @BindView(R.id.tvHomeService)
    TextView tvHomeService;
    @BindView(R.id.tvTeamwork)
    TextView tvTeamwork;
    @BindView(R.id.tvPublicBenefit)
    TextView tvPublicBenefit;
    @BindView(R.id.tvBBS)
    TextView tvBBS;
    @BindView(R.id.tvMakeFriends)
    TextView tvMakeFriends;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_menu;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {

    }

    /**
     * ivMore is listed here without a bound field; it only needs to exist in the layout for its
     * click to be wired.
     */
    @OnClick({R.id.tvServer, R.id.tvSameCity, R.id.tvHealth, R.id.tvHomeService, R.id.tvTeamwork, R.id.tvBBS,R.id.tvPublicBenefit, R.id.ivMore,R.id.tvMakeFriends})
    public void onViewClicked(View view) {
        if (!isMultiClick()) {
            // A new Navigator is built on each accepted tap rather than kept in a field.
            Navigator navigator = new Navigator(getMContext());
            switch (view.getId()) {
                case R.id.tvServer:
                    navigator.toServer();
                    break;
                case R.id.tvSameCity:
                    navigator.toSameCity();
                    break;
                case R.id.tvHealth:
                    // The health and home-service entries open the same tour screen with first
                    // argument 2, and differ only in the id and title strings they pass.
                    navigator.toTour(2,"379","养生保健");
                    break;
                case R.id.tvHomeService:
                    navigator.toTour(2,"382","家政保洁");
                    break;
                case R.id.tvTeamwork:
                    // Opens a web page with a fixed title and address.
                    navigator.toWeb("合作联盟","http://seller.shop.example/?a=login.reg.one");
                    break;
                case R.id.tvBBS:
                    navigator.toBBS();
                    break;
                case R.id.tvPublicBenefit:
                    navigator.toPublicBenefit();
                    break;
                case R.id.ivMore:
                    navigator.toFindMe();
                    break;
                case R.id.tvMakeFriends:
                    navigator.toMyFriends();
                    break;
            }
        }
    }
}
