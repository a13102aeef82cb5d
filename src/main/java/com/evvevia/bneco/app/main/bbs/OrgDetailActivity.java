/*
 * Shows one organization's detail screen: a header with an image banner, name, level, popularity,
 * notice and a horizontal member strip, above a list of help posts. Each load fetches the
 * organization by the id passed in the intent, fills the header and hands the help and member
 * lists to their adapters. Pull-to-refresh and load-more both run that same fetch. The push
 * button's tag keeps the joined flag from the last load and decides between posting and asking to
 * join. Joining, deleting, replying and returning with RESULT_OK all reload through autoRefresh.
 */
package com.evvevia.bneco.app.main.bbs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.MemberAdapter;
import com.evvevia.bneco.adapter.OrgDetailAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.OrgInfoModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * 组织详情
 */
public class OrgDetailActivity extends BaseActivity {

    //组织ID
    public final static String PARAMS_ORG_ID = "params_org_id";

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;

    /**
     * Not bound by ButterKnife. It lives in the list header and is assigned in initRecyclerView,
     * so it is null until that method runs.
     */
    private MBannerView mBannerView;
    private TextView tvName, tvLevel, tvMemberCount, tvViewCount;
    private TextView tvFind, tvNotice;
    private RecyclerView memberView;

    private OrgDetailAdapter adapter;
    private MemberAdapter memberAdapter;

    private CommunityAPI communityAPI;

    private Navigator navigator;

    @BindView(R.id.tvPush)
    TextView tvPush;

    @BindView(R.id.contentView)
    RelativeLayout contentView;

    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.tvSend)
    TextView tvSend;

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
        setHeaderTitle("组织详情");
        ButterKnife.bind(this);

        // This must run before the banner listener below is set, because it assigns mBannerView
        // and the other header views.
        initRecyclerView();

        tvPush.setText("发布帖子");

        mBannerView.setOnClickItemListener(position -> {
            ArrayList<String> imageList =
                    (ArrayList<String>) mBannerView.getData();
            // A local Navigator that shadows the field, so this click handler works even before
            // the field is assigned a few lines below.
            Navigator navigator = new Navigator(getMContext());
            navigator.toImageViewer(position, imageList);
        });

        communityAPI = new CommunityAPI(getMContext());
        navigator = new Navigator(getMContext());

        // The reply panel is only opened through showReplyView. When the keyboard closes, the
        // panel is hidden again, but the typed text and the target tag are left in place.
        KeyboardVisibilityEvent.setEventListener(
                OrgDetailActivity.this,
                isOpen -> {
                    if (!isOpen) {
                        contentView.setVisibility(View.INVISIBLE);
                        MKeyboardUtil.hideKeyboard(edtContent);
                    }
                });
    }

    private void initRecyclerView() {
        adapter = new OrgDetailAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.enableAutoLoadView(false);

        adapter.setOnItemClickListener(
                (view, data, position) -> {
                    // The organization id is read from the intent on each click rather than
                    // cached, and the same holds for every other handler in this class.
                    String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
                    OrgInfoModel.HelpBean model = (OrgInfoModel.HelpBean) data;
                    navigator.toOrgHelpDetail(orgId, model.getId());
                });

        refreshView.setEmptyView(new MEmptyView(getMContext()));
        // Refresh and load-more both call getData, which sends no page number, so either one
        // reloads the whole screen.
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());

        View headerView = LayoutInflater.from(getMContext())
                .inflate(R.layout.view_header_org_detail, null, false);
        adapter.addHeaderView(headerView);
        mBannerView = headerView.findViewById(R.id.mBannerView);
        tvName = headerView.findViewById(R.id.tvName);
        tvLevel = headerView.findViewById(R.id.tvLevel);
        tvMemberCount = headerView.findViewById(R.id.tvMemberCount);
        tvViewCount = headerView.findViewById(R.id.tvViewCount);

        tvFind = headerView.findViewById(R.id.tvFind);
        tvNotice = headerView.findViewById(R.id.tvNotice);
        memberView = headerView.findViewById(R.id.recyclerView);
        TextView tvAllMember = headerView.findViewById(R.id.tvAllMember);

        tvNotice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
                OrgDetailActivity.this.navigator.toOrgNotice(orgId);
            }
        });

        tvAllMember.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String commId = getIntent().getStringExtra(PARAMS_ORG_ID);
                navigator.toOrgMember(commId);
            }
        });

        memberAdapter = new MemberAdapter(getMContext());
        memberView.setAdapter(memberAdapter);
        // Nested scrolling is off, so the horizontal member strip inside the header does not take
        // part in the outer list's scrolling.
        memberView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getMContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberView.setLayoutManager(linearLayoutManager);

        memberAdapter.setOnItemClickListener(
                (view, data, position) -> {
                    OrgInfoModel.MemberBean model = (OrgInfoModel.MemberBean) data;
                    navigator.toUsersHome(model.getId());
                });

        tvFind.setOnClickListener(
                v -> {
                    String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
                    navigator.toFind(orgId, 1);
                });

        // Starts the first load. getData runs through the refresh listener registered above.
        refreshView.autoRefresh();
    }

    /**
     * A null or empty image string leaves the banner showing whatever it had before. The banner is
     * paused after new data is set and resumed only for more than one image: with one image it
     * stays still, with two or more it resumes.
     */
    private void setBannerData(String allImage) {
        if (!MStringUtil.isEmpty(allImage)) {
            List<String> imageList = ProjectUtil.getImageList(allImage);
            mBannerView.setData(imageList, new AdAdapter());
            mBannerView.onPause();
            if (imageList.size() > 1) {
                mBannerView.onResume();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result marked RESULT_OK reloads the screen, whatever the request code, so every
        // screen this one opens can trigger a refresh.
        if (resultCode == RESULT_OK) {
            refreshView.autoRefresh();
        }
    }

    @OnClick({R.id.tvPush, R.id.tvSend})
    public void onViewClicked(View view) {
        // Returns early on rapid repeat taps, which covers both the push and the send button.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvPush:
                // A null tag means no load has succeeded yet, or the server sent no joined value,
                // so the join state is unknown and the tap only shows a failure toast.
                if (tvPush.getTag() == null) {
                    MToast.show(getMContext(), "操作失败");
                    return;
                }
                // "1" means the user has already joined and can post. Any other tag value,
                // including an empty one, opens a confirmation dialog that leads to joinOrg.
                if ("1".equals(tvPush.getTag().toString())) {
                    String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
                    navigator.toPushOrgHelp(orgId, 1);
                } else {
                    MsgDialog dialog = new MsgDialog(getMContext());
                    dialog.setMsg("是否申请加入组织？");
                    dialog.setOnClickConfirmListener(
                            v -> {
                                dialog.dismiss();
                                joinOrg();
                            });
                    dialog.show();
                }
                break;
            case R.id.tvSend:
                replyOrgHelp();
                break;
        }
    }

    private void getData() {
        String commId = getIntent().getStringExtra(PARAMS_ORG_ID);
        communityAPI.getOrgInfo(
                commId,
                new MHttpResponseImpl<OrgInfoModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, OrgInfoModel orgInfoModel) {
                        // Only the exact string "1" counts as joined. The label set here and the
                        // tag set below must agree, because onViewClicked decides from the tag,
                        // not from the text.
                        if ("1".equals(orgInfoModel.getJoined())) {
                            tvPush.setText("发布帖子");
                        } else {
                            tvPush.setText("加入组织");
                        }

                        tvPush.setTag(orgInfoModel.getJoined());

                        // The header is filled before the lists are handed over, so the banner and
                        // texts are updated in the same callback as the lists.
                        setCommInfo(orgInfoModel);

                        adapter.addItem(orgInfoModel.getHelp(), true);

                        memberAdapter.addItem(orgInfoModel.getMember(), true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after the request ends, which also ends the pull-to-refresh
                        // indicator started by autoRefresh.
                        refreshView.refreshComplete();
                    }
                });
    }

    private void setCommInfo(OrgInfoModel orgInfoModel) {
        // Assumes getList() is non-null. The banner, name and level all come from this nested
        // object, while the notice comes from the outer model.
        OrgInfoModel.ListBean model = orgInfoModel.getList();

        setBannerData(model.getImg());
        tvName.setText(model.getName());

        // SpannableStringUtils applies the color to the most recent append, so only the value is
        // drawn in the theme color and the label stays plain. For example, "人气  " stays plain and
        // "120" is colored.
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringUtils.Builder()
                        .append("人气  ")
                        .append(model.getView_count())
                        .setForegroundColor(
                                getMContext().getResources().getColor(R.color.theme))
                        .create();
        // The popularity text built from the view count goes into tvMemberCount, and tvViewCount
        // is then blanked, so the view count appears only once.
        tvMemberCount.setText(spannableStringBuilder);

        tvViewCount.setText("");

        spannableStringBuilder =
                new SpannableStringUtils.Builder()
                        .append("LV  ")
                        .append(model.getLevel())
                        .setForegroundColor(
                                getMContext().getResources().getColor(R.color.theme))
                        .create();
        tvLevel.setText(spannableStringBuilder);
        // String concatenation turns a null notice into the literal text "null" after the prefix.
        tvNotice.setText("【公告】" + orgInfoModel.getNotice());
    }

    private void joinOrg() {
        String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
        communityAPI.joinOrg(
                orgId,
                new MHttpResponseImpl() {
                    @Override
                    public void onSuccessResult(int statusCode, Object statusModel) {
                        refreshView.autoRefresh();
                    }
                });
    }

    /**
     * Public, so that other code holding this activity can delete a post. After the server
     * confirms, the whole screen reloads instead of removing the item locally.
     */
    public void delOrgHelp(final OrgInfoModel.HelpBean model) {
        communityAPI.delOrgHelp(
                model.getId(),
                new MHttpResponseImpl() {
                    @Override
                    public void onSuccessResult(int statusCode, Object statusModel) {
                        refreshView.autoRefresh();
                    }
                });
    }

    /**
     * The post id is stored in the edit text's tag. replyOrgHelp later reads it back through
     * getTag, so the panel has to be opened here before send has a target.
     */
    public void showReplyView(OrgInfoModel.HelpBean model) {
        edtContent.setTag(model.getId());
        contentView.setVisibility(View.VISIBLE);
        MKeyboardUtil.showKeyboard(edtContent);
    }

    private String getTag(View view) {
        // Turns a missing tag into an empty string, so the reply call never receives a null post
        // id.
        return view.getTag() == null ? "" : view.getTag().toString();
    }

    private void replyOrgHelp() {
        String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
        String commId = getTag(edtContent);
        // The same post id is sent both as the post and as the reply target. On this screen a
        // reply always goes to the post itself.
        String replyCommId = commId;
        String content = edtContent.getText().toString().trim();

        communityAPI.replyOrgHelp(
                orgId,
                commId,
                replyCommId,
                content,
                new MHttpResponseImpl() {
                    @Override
                    public void onSuccessResult(int statusCode, Object statusModel) {
                        // On success the text and tag are cleared before the reload, so a later
                        // send cannot reuse the old target.
                        edtContent.setText("");
                        edtContent.setTag("");
                        contentView.setVisibility(View.INVISIBLE);
                        MKeyboardUtil.hideKeyboard(edtContent);
                        refreshView.autoRefresh();
                    }
                });
    }
}
