/*
 * Lets the user pick a region from a server list and hands the choice back to the caller as the
 * "callbackId" and "callback" extras. Intent extras set the level (province, city, district) and
 * the address mode. onCreateM reads them, builds the list, then starts a refresh whose listener
 * calls getData to fill the adapter and, in the non-plain modes, the hot-city header. In plain
 * mode, picking a province or city opens another RegionActivity one level deeper, and
 * onActivityResult passes that screen's OK result up the chain. Final picks either store the city
 * locally or go through updateRegion, whose server reply finishes the screen.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.RegionAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.bneco.net.model.SearchCityModel;
import com.evvevia.bneco.net.model.UpdateRegionModel;
import com.evvevia.bneco.widget.headerview.RegionHeaderView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

/**
 * 地区
 */
public class RegionActivity extends BaseActivity {

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.sideBar)
    WaveSideBar sideBar;
    @BindView(R.id.sideBarContentView)
    LinearLayout sideBarContentView;

    /**
     * Level being listed; it is sent to getRegion and, in plain mode, decides what an item click
     * does.
     */
    private int type = TYPE_PROVINCE;
    /**
     * Parent id sent with getRegion. The active-area paths overwrite it before calling
     * updateRegion, which then passes it to saveResident as the first argument.
     */
    private int id = 0;
    /**
     * onCreateM replaces this default with the extra, which is null when the caller sent none. The
     * value is forwarded both to getRegion and to the next level's screen.
     */
    private String keyword = "";
    private RegionAdapter adapter;
    private HomeAPI homeAPI;
    private RegionHeaderView headerView;
    private Navigator navigator;
    private UserAPI userAPI;
    public static final String PARAMS_OPTION_INT_TYPE = "params_int_type";
    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_DISTRICT = 3;
    public static final String PARAMS_OPTION_KEYWORD = "params_option_keyword";
    public static final String PARAMS_OPTION_INT_ID = "params_option_int_id";
    /**
     * Mode extra holding one of the ADDRESS_TYPE values below. It is read from the intent each
     * time it is needed rather than kept in a field.
     */
    public static final String PARAMS_INT_ADDRESS_TYPE = "params_int_address_type";

    public static final int ADDRESS_TYPE_PROVINCE_CITY_AREA = 4; // 省市区选择，普通地址选择
    public static final int ADDRESS_TYPE_ACTIVE_AREA = 5; // 选择活动地区
    public static final int ADDRESS_TYPE_SELECT_CITY = 6; // 重新选择城市

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_area;
    }

    @Override
    protected void onCreateM(Bundle bundle) {
        ButterKnife.bind(this);

        // 1.获取参数
        id = getIntent().getIntExtra(PARAMS_OPTION_INT_ID, 0);
        // A missing extra means the province level.
        type = getIntent().getIntExtra(PARAMS_OPTION_INT_TYPE, TYPE_PROVINCE);
        keyword = getIntent().getStringExtra(PARAMS_OPTION_KEYWORD);

        // 2.UI构造
        sideBarContentView.setVisibility(View.INVISIBLE);
        // The title is chosen by level first; setActiveAreaTitle then replaces it in the non-plain
        // modes.
        if (type == TYPE_PROVINCE) {
            setHeaderTitle("选择省");
        } else if (type == TYPE_CITY) {
            setHeaderTitle("选择城市");
        } else if (type == TYPE_DISTRICT) {
            setHeaderTitle("选择区");
        } else {
            setHeaderTitle("选择地址");
        }
        // This must run after the level title so that the mode title wins. In plain mode it
        // returns early and leaves the level title in place.
        setActiveAreaTitle();
        initRecyclerView();

        // 3.数据初始化
        userAPI = new UserAPI(getMContext());
        // The API objects are created before autoRefresh below because the refresh listener calls
        // getData, which uses userAPI.
        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());

        // 4.加载数据
        refreshView.autoRefresh();
    }

    // 设置标题
    private void setActiveAreaTitle() {
        // Plain mode keeps the letter sidebar hidden and pull-to-refresh enabled.
        int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE, ADDRESS_TYPE_PROVINCE_CITY_AREA);
        if (addressType == ADDRESS_TYPE_PROVINCE_CITY_AREA) {
            return;
        }

        if (addressType == ADDRESS_TYPE_ACTIVE_AREA) {
            setHeaderTitle("选择活动区域");
        } else if (addressType == ADDRESS_TYPE_SELECT_CITY) {
            setHeaderTitle("选择城市");
        }
        // Active-area and select-city modes show the A–Z sidebar and turn off pull-to-refresh, so
        // the user cannot pull to reload the list.
        sideBarContentView.setVisibility(View.VISIBLE);
        refreshView.setEnableRefresh(false);
    }

    private void initRecyclerView() {
        // 活动区域选择 or 普通选择地址
        int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE, ADDRESS_TYPE_PROVINCE_CITY_AREA);
        adapter = new RegionAdapter(getMContext(), addressType);
        recyclerView.setAdapter(adapter);

        // 热门城市 - 获取定位
        if (addressType != ADDRESS_TYPE_PROVINCE_CITY_AREA) {
            // The header exists only outside plain mode, and headerView stays null otherwise,
            // which getData checks. It starts with an empty hot list until the first reply
            // arrives.
            headerView = new RegionHeaderView(getMContext(), new RxPermissions((Activity) getMContext()));
            adapter.addHeaderView(headerView);
            headerView.setData(addressType, new ArrayList<>());
            headerView.setOnSelectListener(data -> {
                // An id of -1 marks the located-city entry. Its name is resolved to a real city
                // through searchCity.
                if (data.getId() == -1) { // 定位
                    searchCity(data.getName());
                } else {
                    if (addressType == ADDRESS_TYPE_SELECT_CITY) {
                        handlerSelectCity(String.valueOf(data.getId()), data.getName());
                    } else if (addressType == ADDRESS_TYPE_ACTIVE_AREA) {
                        // The chosen city's parent id is stored so that saveResident receives both
                        // the parent and the chosen id.
                        id = MNumberUtil.convertToint(data.getPid());
                        updateRegion(data.getId());
                    }
                }
            });
        }

        // 列表项 - 选择 - 进入下一页面
        adapter.setOnItemClickListener((view, item, position) -> {
            RegionModel.ListBean model = (RegionModel.ListBean) item;
            // The item is highlighted before acting on it, whichever branch follows.
            adapter.select(model.getId());
            // The mode is checked before the level, so the level only matters in plain mode. For
            // example, in plain mode at province level, item 12 opens the city list for parent 12,
            // and a city item opens the district list.
            if (addressType == ADDRESS_TYPE_ACTIVE_AREA) {
                id = MNumberUtil.convertToint(model.getPid());
                updateRegion(model.getId());
            } else if (addressType == ADDRESS_TYPE_SELECT_CITY) {
                handlerSelectCity("" + model.getId(), model.getName());
            } else if (type == TYPE_PROVINCE) {
                // Request code 1; the deeper screen's result arrives in onActivityResult.
                navigator.toRegion(TYPE_CITY, model.getId(), keyword, 1);
            } else if (type == TYPE_CITY) {
                navigator.toRegion(TYPE_DISTRICT, model.getId(), keyword, 1);
            } else {
                // Reached for the district level and for any unknown level value.
                updateRegion(model.getId());
            }
        });

        // 刷新组件
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        refreshView.setOnMRefreshListener(ptrFrameLayout -> {
            getData();
        });

        // 侧边索引栏
        sideBar.setIndexItems(getIndex());
        // getIndexPosition gives a negative value when no row matches the letter, and then no
        // scroll happens. The cast assumes the list uses a LinearLayoutManager.
        sideBar.setOnSelectIndexItemListener(index -> {
            int position = adapter.getIndexPosition(index);
            if (position >= 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    /**
     * Builds 27 entries: slot 0 is the hot label, and slots 1–26 come from incrementing 'A', so
     * i=0 gives "A" and i=25 gives "Z".
     */
    private String[] getIndex() {
        String[] index = new String[27];
        index[0] = "热门";
        char c = 'A';
        for (int i = 0; i < 26; i++) {
            index[i + 1] = String.valueOf(c);
            c++;
        }
        return index;
    }

    private void getData() {
        // Requests the children of id at the current level, using the current keyword. The reply's
        // list goes to the adapter and its hot list to the header, if one exists.
        userAPI.getRegion(type, id, keyword, new MHttpResponseImpl<RegionModel>() {
            @Override
            public void onSuccessResult(int code, RegionModel data) {
                adapter.addItem(data.getList(), true);
                int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE, ADDRESS_TYPE_PROVINCE_CITY_AREA);
                if (headerView != null) {
                    headerView.setData(addressType, data.getHotList());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is stopped in onFinish rather than in onSuccessResult.
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * 返回数据，结束界面
     */
    private void finishResultData(int id, String name) {
        // The id is sent as a String under "callbackId" and the name under "callback", then the
        // screen closes with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("callbackId", String.valueOf(id));
        intent.putExtra("callback", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 修改地区
     */
    private void updateRegion(int id) {
        // The parameter id shadows the field; the callback returns the parameter together with the
        // name taken from the server reply.
        MHttpResponseImpl<UpdateRegionModel> responseImpl = new MHttpResponseImpl<UpdateRegionModel>() {
            @Override
            public void onSuccessResult(int code, UpdateRegionModel data) {
                finishResultData(id, data.getData());
            }
        };

        int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE, ADDRESS_TYPE_PROVINCE_CITY_AREA);
        // 普通省市区选择
        if (addressType == ADDRESS_TYPE_PROVINCE_CITY_AREA) {
            userAPI.updateRegion(id, responseImpl);
        } else { // 用城市选择
            // this.id is the parent id set by the click or search path; id is the chosen region.
            userAPI.saveResident(this.id, id, responseImpl);
        }
    }

    /**
     * 处理城市选择
     */
    private void handlerSelectCity(String id, String name) {
        // The city is saved to LocationData before the screen closes, and the String id is
        // converted to int for the result.
        LocationData.setCityId(getMContext(), id);
        LocationData.setCityName(getMContext(), name);
        finishResultData(MNumberUtil.convertToint(id), name);
    }

    /**
     * 搜索城市
     */
    private void searchCity(String name) {
        // Looks up the located city by name, then routes it the same way an item click would in
        // each mode. In active-area mode the found id is also stored in the field, so saveResident
        // receives it for both arguments.
        homeAPI.searchCity(name, new MHttpResponseImpl<SearchCityModel>() {
            @Override
            public void onSuccessResult(int code, SearchCityModel data) {
                int addressType = getIntent().getIntExtra(PARAMS_INT_ADDRESS_TYPE, ADDRESS_TYPE_PROVINCE_CITY_AREA);
                if (addressType == ADDRESS_TYPE_SELECT_CITY) {
                    handlerSelectCity(data.getId(), data.getName());
                } else {
                    if (addressType == ADDRESS_TYPE_ACTIVE_AREA) {
                        id = MNumberUtil.convertToint(data.getId());
                        updateRegion(MNumberUtil.convertToint(data.getId()));
                    } else {
                        updateRegion(MNumberUtil.convertToint(data.getId()));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A deeper level's OK result is forwarded unchanged, so a district chosen two screens down
        // closes every level back to the first caller. A cancel or null data leaves this screen
        // open.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
