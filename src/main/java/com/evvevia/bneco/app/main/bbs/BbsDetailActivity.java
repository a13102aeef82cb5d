/*
 * Shows one community's detail screen: a list of its organizations under a header with an image
 * banner, name, level, visitor count and a horizontal strip of recommended posts. Pull-to-refresh,
 * load-more, a successful join and any RESULT_OK return all reload the screen. Each reload calls
 * commInfo with the community id from the intent extra. The response fills the header, loads both
 * adapters and sets the bottom button's label and tag. That tag holds the joined flag and decides
 * whether a button click opens the add-organization screen or sends a join request.
 */
package com.evvevia.bneco.app.main.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.OrgAdapter;
import com.evvevia.bneco.adapter.RecommendAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.BBSDetailModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区详情
 */

public class BbsDetailActivity extends BaseActivity{


    /**
     * Intent extra key for the community id; every request and navigation in this screen reads the
     * id from getIntent() under this key.
     */
    public static final String PARAMS_ID = "params_id";

    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    /**
     * Bound to the tvPush view; its tag stays null until a load succeeds and then holds the joined
     * flag from the response.
     */
    @BindView(R.id.tvPush)
    TextView tvConfirm;
    /**
     * The header widgets below are looked up on the inflated header in initRecyclerView, because
     * the header is not part of the activity layout that ButterKnife binds.
     */
    private MBannerView mBannerView;
    private TextView tvName;
    private TextView tvMemberCount;
    private TextView tvViewCount;
    private TextView tvBelongTo;
    private TextView tvLevel;
    private View line;
    private View lineAtHot;
    private TextView tvMoreOrg;


    private RecyclerView recommendView;

    //adapter
    private OrgAdapter adapter;
    /**
     * Feeds the horizontal list inside the header with the comm_found entries of each response.
     */
    private RecommendAdapter recommendAdapter;

    private CommunityAPI communityAPI;
    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bbs_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("社区详情");
        ButterKnife.bind(this);
        // initRecyclerView must run first because it assigns mBannerView from the header; setting
        // the banner listener before that would use a null field.
        initRecyclerView();
        mBannerView.setOnClickItemListener((position) -> {
            // The cast needs the banner's data list to be an ArrayList, because the image viewer
            // takes that type.
            ArrayList<String> imgList = (ArrayList<String>) mBannerView.getData();
            Navigator navigator = new Navigator(getMContext());
            navigator.toImageViewer(position, imgList);
        });
        communityAPI = new CommunityAPI(getMContext());
        navigator = new Navigator(getMContext());
    }

    private void initRecyclerView() {
        adapter = new OrgAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        // The auto load-more view is turned off; the load-more listener below still calls the same
        // getData as refresh.
        recyclerView.enableAutoLoadView(false);
        adapter.setOnItemClickListener((view, data, position) -> {
            BBSDetailModel.CommOrganBean modle = (BBSDetailModel.CommOrganBean) data;
            navigator.toOrgDetail(modle.getId());
        });
        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Refresh and load-more run the same unpaged request, so both reload the whole community.
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
        // Inflated with a null parent and added as the adapter header, so these views scroll with
        // the organization list.
        View headerView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_bbs_detail, null, false);
        adapter.addHeaderView(headerView);
        mBannerView = headerView.findViewById(R.id.mBannerView);
        tvName = headerView.findViewById(R.id.tvName);
        tvLevel = headerView.findViewById(R.id.tvLevel);
        tvMemberCount = headerView.findViewById(R.id.tvMemberCount);
        tvViewCount = headerView.findViewById(R.id.tvViewCount);
        tvBelongTo = headerView.findViewById(R.id.tvBelongTo);
        tvMoreOrg = headerView.findViewById(R.id.tvMoreOrg);
        recommendView = headerView.findViewById(R.id.recyclerView);
        recommendAdapter = new RecommendAdapter(getMContext());
        recommendView.setAdapter(recommendAdapter);
        // Nested scrolling is off so the inner horizontal list does not take vertical scroll from
        // the outer list.
        recommendView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendView.setLayoutManager(linearLayoutManager);
        recommendAdapter.setOnItemClickListener((view, data, position) -> {
            BBSDetailModel.CommFoundBean model = (BBSDetailModel.CommFoundBean) data;
            navigator.toDynamicDetail(model.getId());
        });
        tvMoreOrg.setOnClickListener(v -> {
            String commId = getIntent().getStringExtra(PARAMS_ID);
            navigator.toOrg(commId);
        });
        tvBelongTo.setOnClickListener(v -> {
            String commId = getIntent().getStringExtra(PARAMS_ID);
            // Passes the community id and the argument 2 unchanged to the find screen.
            navigator.toFind(commId, 2);
        });
        // Starts the first load; the refresh listener set above calls getData.
        refreshView.autoRefresh();
    }

    /**
     * An empty image string leaves the banner showing what it had before.
     */
    private void setBannerData(String data) {
        if (!MStringUtil.isEmpty(data)) {
            List<String> imgs = ProjectUtil.getImageList(data);
            mBannerView.setData(imgs, new AdAdapter());
            // The banner is paused after new data and resumed only for two or more images. For
            // example, one image stays still and three images auto-scroll.
            mBannerView.onPause();
            if (imgs.size() > 1) {
                mBannerView.onResume();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Any screen started from here that returns RESULT_OK, whatever its request code, makes this
     * screen reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            refreshView.autoRefresh();
        }
    }

    @OnClick(R.id.tvPush)
    public void onViewClicked() {
        // A null tag means no load has succeeded yet, so the click only shows a failure toast.
        if (tvConfirm.getTag() == null) {
            MToast.show(getMContext(), "操作失败");
        } else {
            // A tag of "1" opens add-organization for this community with argument 1. Any other
            // value sends a join request.
            if ("1".equals(tvConfirm.getTag().toString())) {
                String commId = getIntent().getStringExtra(PARAMS_ID);
                navigator.toAddOrg(commId, 1);
            } else {
                joinCommunity();
            }
        }
    }

    /**
     * No page number is sent, so every call fetches the same full detail for the intent's
     * community id.
     */
    private void getData() {
        String commId = getIntent().getStringExtra(PARAMS_ID);
        communityAPI.commInfo(commId, new MHttpResponseImpl<BBSDetailModel>() {

            @Override
            public void onSuccessResult(int code, BBSDetailModel bbsDetailModel) {
                // The label and the tag come from the same joined value, so a "1" button leads to
                // add-organization and other values lead to join. A null joined value leaves the
                // tag null, and the click then shows the failure toast.
                if ("1".equals(bbsDetailModel.getJoined())) {
                    tvConfirm.setText("搞组织");
                } else {
                    tvConfirm.setText("加入社区");
                }
                tvConfirm.setTag(bbsDetailModel.getJoined());
                setCommInfo(bbsDetailModel);

                // Organizations fill the main list below the header; comm_found entries fill the
                // header's horizontal strip.
                adapter.addItem(bbsDetailModel.getComm_organ(), true);
                recommendAdapter.addItem(bbsDetailModel.getComm_found(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the spinner in onFinish rather than in onSuccessResult keeps it from
                // being tied to the success path.
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * Fills the header from the comm bean, so the response's comm part must be non-null. The
     * visitor count goes into tvMemberCount after a "来访" prefix, and the level goes into tvLevel
     * after an "LV" prefix.
     */
    private void setCommInfo(BBSDetailModel bbsDetailModel) {
        BBSDetailModel.CommBean commBean = bbsDetailModel.getComm();
        setBannerData(commBean.getImg());
        tvName.setText(commBean.getName());
        // setForegroundColor applies to the most recently appended part, so only the number is
        // drawn in the theme colour, not the prefix.
        SpannableStringBuilder builder = new SpannableStringUtils.Builder()
                .append("来访  ")
                .append(commBean.getView_count())
                .setForegroundColor(getMContext().getResources().getColor(R.color.theme))
                .create();
        tvMemberCount.setText(builder);
        builder = new SpannableStringUtils.Builder()
                .append("LV  ")
                .append(commBean.getLevel())
                .setForegroundColor(getMContext().getResources().getColor(R.color.theme))
                .create();
        tvLevel.setText(builder);
    }

    /**
     * Only success is handled. It triggers a refresh, so the reloaded joined flag updates the
     * button's label and tag.
     */
    private void joinCommunity() {
        String commId = getIntent().getStringExtra(PARAMS_ID);
        communityAPI.joinCommunity(commId, new MHttpResponseImpl() {
            @Override
            public void onSuccessResult(int code, Object object) {
                refreshView.autoRefresh();
            }
        });
    }

}
