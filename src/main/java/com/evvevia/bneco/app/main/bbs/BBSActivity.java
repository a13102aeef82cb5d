/*
 * Shows two paged community lists, one for communities already visited (type 1) and one for
 * same-city communities (type 2), each in its own refresh view, with two header tabs choosing
 * which list is visible. Each refresh listener calls getData with its type. getData asks that
 * list's GTurnPage for the next page number, fetches the page through CommunityAPI, hands the
 * result back to the same GTurnPage and then signals the load as finished. Clicking an item in
 * either list opens the detail screen for that item's id. delComm asks for confirmation in a
 * dialog, deletes the community on the server, and then removes it from the visited list only.
 */
package com.evvevia.bneco.app.main.bbs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.BBSAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.CommInfoModel;
import com.evvevia.bneco.net.model.CommListModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class BBSActivity extends BaseActivity {
    @BindView(R.id.tvBeen)
    TextView tvBeen;
    @BindView(R.id.recyclerViewBeen)
    MAutoLoadMoreRecyclerView recyclerViewBeen;
    @BindView(R.id.refreshViewBeen)
    MRefreshViewUltraPtr refreshViewBeen;

    @BindView(R.id.tvNearby)
    TextView tvNearby;
    @BindView(R.id.recyclerViewSameCity)
    MAutoLoadMoreRecyclerView recyclerViewSameCity;
    @BindView(R.id.refreshViewSameCity)
    MRefreshViewUltraPtr refreshViewSameCity;
    private Navigator navigator;
    private CommunityAPI communityAPI;
    private BBSAdapter adapterBeen;
    private BBSAdapter adapterSameCity;
    /**
     * Each GTurnPage ties together one refresh view, one adapter and one recycler view, so the two
     * lists track their pages separately.
     */
    private GTurnPage gTurnPageBeen;
    private GTurnPage gTurnPageSameCity;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bbs;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("社区");
        // Views must be bound before the init methods below run, because those methods set up
        // listeners on the bound views.
        ButterKnife.bind(this);
        initRecyclerView();
        initRecyclerViewSameCity();
        communityAPI = new CommunityAPI(getMContext());
        navigator = new Navigator(getMContext());
        // The GTurnPage objects are built after the init methods because those methods create the
        // adapters passed in here.
        gTurnPageBeen = new GTurnPage(refreshViewBeen, adapterBeen, recyclerViewBeen);
        gTurnPageSameCity = new GTurnPage(refreshViewSameCity, adapterSameCity, recyclerViewSameCity);
    }

    private void initRecyclerView() {
        adapterBeen = new BBSAdapter(getMContext(), true);
        recyclerViewBeen.setAdapter(adapterBeen);
        // Items from both lists go through toBBSDetail, which expects each item to be a
        // CommInfoModel.
        adapterBeen.setOnItemClickListener((view, data, position) -> {
            toBBSDetail(data);
        });
        refreshViewBeen.setEmptyView(new MEmptyView(getMContext()));
        refreshViewBeen.setOnMRefreshListener(view -> {
            getData(1);
        });
        // Starts the first load of the visited list through the refresh listener above, which
        // calls getData(1).
        refreshViewBeen.autoRefresh();
        tvBeen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isShowBeenOrSameCityView(v);
            }
        });
        // The visited tab starts active: passing tvBeen shows this list and hides the same-city
        // list.
        isShowBeenOrSameCityView(tvBeen);
    }

    private void toBBSDetail(Object data) {
        // A data object that is not a CommInfoModel throws ClassCastException here.
        CommInfoModel model = (CommInfoModel) data;
        navigator.toBBSDetail(model.getId());
    }

    private void initRecyclerViewSameCity() {
        adapterSameCity = new BBSAdapter(getMContext(), false);
        recyclerViewSameCity.setAdapter(adapterSameCity);
        adapterSameCity.setOnItemClickListener((view, data, position) -> {
            toBBSDetail(data);
        });

        refreshViewSameCity.setEmptyView(new MEmptyView(getMContext()));
        refreshViewSameCity.setOnMRefreshListener(view -> {
            getData(2);
        });
        tvNearby.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isShowBeenOrSameCityView(v);
            }
        });
        refreshViewSameCity.autoRefresh();

    }


    /**
     * The choice rests only on the view id: tvBeen shows the visited list, and any other view,
     * tvNearby included, shows the same-city list. Both branches keep each tab's left icon and
     * swap the right icons, so the active tab gets bbs_title_arrow and the other gets
     * bbs_title_arrow_right.
     */
    private void isShowBeenOrSameCityView(View v) {
        if (v.getId() == R.id.tvBeen) {
            refreshViewBeen.setVisibility(View.VISIBLE);
            refreshViewSameCity.setVisibility(View.GONE);
            tvBeen.setCompoundDrawables(getDrawable(getMContext(), R.mipmap.bbs_title_flag), null, getDrawable(getMContext(), R.mipmap.bbs_title_arrow), null);
            tvNearby.setCompoundDrawables(getDrawable(getMContext(), R.mipmap.bbs_title_nearby), null, getDrawable(getMContext(), R.mipmap.bbs_title_arrow_right), null);
        } else {
            refreshViewBeen.setVisibility(View.GONE);
            refreshViewSameCity.setVisibility(View.VISIBLE);
            tvBeen.setCompoundDrawables(getDrawable(getMContext(), R.mipmap.bbs_title_flag), null, getDrawable(getMContext(), R.mipmap.bbs_title_arrow_right), null);
            tvNearby.setCompoundDrawables(getDrawable(getMContext(), R.mipmap.bbs_title_nearby), null, getDrawable(getMContext(), R.mipmap.bbs_title_arrow), null);
        }
    }

    /**
     * setCompoundDrawables draws a drawable only within bounds it already has, so the bounds are
     * set here to the drawable's minimum width and height.
     */
    private static Drawable getDrawable(Context context, int id){
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    // type 1: communities already visited, type 2: same-city communities
    private void getData(final int type){
        // Any type other than 1 is handled as the same-city list. For example, type 2 reads its
        // page from gTurnPageSameCity, and that same object receives the result.
        int page;
        if (type == 1) {
            page = gTurnPageBeen.getNextPage();
        } else {
            page = gTurnPageSameCity.getNextPage();
        }
        // The type value is also sent to the server, which uses it to choose which list to return.
        communityAPI.getCommList(type, page, new MHttpResponseImpl<CommListModel>() {
            @Override
            public void onSuccessResult(int statusCode, CommListModel commListModel) {
                if (type == 1) {
                    gTurnPageBeen.setObject(commListModel);
                } else {
                    gTurnPageSameCity.setObject(commListModel);
                }
            }

            @Override
            public void onFinish() {
                // onFinish ends the load on the GTurnPage that matches the type captured by this
                // callback.
                super.onFinish();
                if (type == 1) {
                    gTurnPageBeen.loadListViewDataFinish();
                } else {
                    gTurnPageSameCity.loadListViewDataFinish();
                }
            }
        });
    }

    /**
     * The deletion only changes adapterBeen and refreshViewBeen, so it applies to the visited
     * list.
     */
    public void delComm(CommInfoModel model) {
        MsgDialog dialog = new MsgDialog(getMContext());
        dialog.setMsg("是否确认删除该社区？");
        dialog.setConfirmBgColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff3333));
        dialog.setOnClickConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only success is handled, so the item stays in the list if the request fails.
                dialog.dismiss();
                communityAPI.delCommHistory(model.getId(), new MHttpResponseImpl<StatusModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, StatusModel statusModel) {
                        adapterBeen.removeItem(model);
                        // Removing the last item shows the empty view. Otherwise the empty view is
                        // hidden again.
                        if (adapterBeen.isEmpty()) {
                            refreshViewBeen.showEmptyView();
                        } else {
                            refreshViewBeen.hideEmptyView();
                        }
                    }

                });
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
