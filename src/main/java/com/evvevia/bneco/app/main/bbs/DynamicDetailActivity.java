/*
 * Shows one post's detail: a header with images, author, title, fee, status and notes, plus time,
 * place and member limit for activity posts, above a paged comment list. Refresh and load-more
 * both call foundDetail with the intent's post id and the next page from GTurnPage. GTurnPage then
 * receives the response and ends the loading. The bottom bar opens a reply box, collects or
 * uncollects the post, or starts a chat with the author, whose chat name is kept as tvConfirm's
 * tag. Replies send commentApplyId and the commId saved from the last response; a successful reply
 * closes the box and refreshes.
 */
package com.evvevia.bneco.app.main.bbs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.TchNoticeQuestionAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.FindDetailModel;
import com.evvevia.bneco.net.model.TchCommentDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class DynamicDetailActivity extends BaseActivity {

    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.contentView)
    RelativeLayout contentView;
    private MBannerView mBannerView;
    private TextView tvName;
    private TextView tvInfo;
    private ImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvPrice;
    private TextView tvServer;
    private TextView tvWarn;
    private View infoView;
    private TextView tvCount;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvLabelContent;

    /**
     * Intent extra key for the post id, read when loading, collecting and replying.
     */
    public static final String PARAMS_COMMENT_ID = "params_comment_id";
    /**
     * Read only in replyFoundNear; getStringExtra yields null when the intent carries no such
     * extra.
     */
    private static final String PARAMS_ORG_ID = "params_org_id";
    /**
     * The post's community id, copied from each successful response and sent with replies; null
     * before the first success.
     */
    private String commId;
    private TchNoticeQuestionAdapter adapter;
    private CommunityAPI communityAPI;
    /**
     * Id of the comment being answered. An empty string means the reply targets the post itself.
     */
    private String commentApplyId = "";
    private Navigator navigator;
    /**
     * Author's username from the last response, passed to the chat screen as the display name.
     */
    private String nickname = "";
    /**
     * Tracks paging between refresh and load-more; getData asks it for the next page, and it takes
     * each response.
     */
    private GTurnPage gTurnPage;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("动态详情");
        ButterKnife.bind(this);
        initRecyclerView();
        navigator = new Navigator(getMContext());
        mBannerView.setOnClickItemListener((position) -> {
            ArrayList<String> imgList = (ArrayList<String>) mBannerView.getData();
            navigator.toImageViewer(position, imgList);
        });
        communityAPI = new CommunityAPI(getMContext());
        navigator = new Navigator(getMContext());
        gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

        // Closing the soft keyboard hides the reply box and clears its text, so a typed draft is
        // lost when the keyboard goes away.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (!isOpen) {
                isShowContentView(false);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new TchNoticeQuestionAdapter(getMContext());
        adapter.setType(2);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        // Tapping a comment makes it the reply target and opens the reply box.
        adapter.setOnItemClickListener((view, data, position) -> {
            TchCommentDetailModel model = (TchCommentDetailModel) data;
            commentApplyId = model.getId();
            isShowContentView(true);
        });
        // Both listeners run getData; the page number comes from gTurnPage, not from which gesture
        // fired.
        refreshView.setOnMRefreshListener(view -> getData());
        recyclerView.setOnMLoadingMoreListener(view -> getData());
        View headerView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_dynamic_detail, null, false);
        adapter.addHeaderView(headerView);
        mBannerView = headerView.findViewById(R.id.mBannerView);
        ivAvatar = headerView.findViewById(R.id.ivAvatar);
        tvName = headerView.findViewById(R.id.tvName);
        tvInfo = headerView.findViewById(R.id.tvInfo);
        tvTitle = headerView.findViewById(R.id.tvTitle);
        tvStatus = headerView.findViewById(R.id.tvStatus);
        tvPrice = headerView.findViewById(R.id.tvPrice);
        tvServer = headerView.findViewById(R.id.tvServer);
        tvWarn = headerView.findViewById(R.id.tvWarn);
        tvCount = headerView.findViewById(R.id.tvCount);
        tvTime = headerView.findViewById(R.id.tvTime);
        tvAddress = headerView.findViewById(R.id.tvAddress);
        tvLabelContent = headerView.findViewById(R.id.tvLabelContent);
        infoView = headerView.findViewById(R.id.infoView);
        refreshView.autoRefresh();
    }

    private void setBannerData(String data) {
        if (!MStringUtil.isEmpty(data)) {
            List<String> imgs = ProjectUtil.getImageList(data);
            mBannerView.setData(imgs, new AdAdapter());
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

    private void getData() {
        String commId = getIntent().getStringExtra(PARAMS_COMMENT_ID);
        // The next page number comes from GTurnPage and is sent with the post id.
        int page = gTurnPage.getNextPage();
        communityAPI.foundDetail(commId, page, new MHttpResponseImpl<FindDetailModel>() {
            @Override
            public void onSuccessResult(int code, FindDetailModel findDetailModel) {
                gTurnPage.setObject(findDetailModel);
                // Header fields are rewritten from each response, including load-more pages.
                FindDetailModel.ContentBean bean = findDetailModel.getContent();
                setBannerData(bean.getImg());
                GImageLoaderUtil.displayImage(ivAvatar, bean.getUser_pic());
                tvName.setText(bean.getUsername());
                tvInfo.setText("加入" + findDetailModel.getJoin() + "天");
                tvTitle.setText(bean.getTitle());
                tvPrice.setText(bean.getFee_scale_name());
                tvStatus.setText(bean.getAuth_name());
                tvServer.setText(bean.getComment());
                tvWarn.setText(bean.getNotice());
                if ("1".equals(findDetailModel.getCollected())) {
                    tvCollect.setSelected(true);
                    tvCollect.setText("取消收藏");
                } else {
                    tvCollect.setSelected(false);
                    tvCollect.setText("收藏");
                }
                nickname = bean.getUsername();
                // The author's chat name is stored as the confirm button's tag; the click handler
                // needs it non-blank.
                tvConfirm.setTag(bean.getHx_name());
                DynamicDetailActivity.this.commId = bean.getComm_id();
                tvTime.setText("活动时间：" + bean.getStart_date() + " - " + bean.getEnd_date());
                tvAddress.setText("活动地址：" + bean.getAddr_hold());
                tvCount.setText("活动人数：限" + bean.getMember_limit() + "人报名");
                // infoView is hidden first and shown only for type "3". Types other than "1" to
                // "3" keep the label and button text from earlier.
                infoView.setVisibility(View.GONE);
                if ("1".equals(bean.getType())) {
                    tvLabelContent.setText("服务介绍");
                    tvConfirm.setText("我想约");
                } else if ("2".equals(bean.getType())) {
                    tvLabelContent.setText("闲置介绍");
                    tvConfirm.setText("我想要");
                    // tvInfo was reset just above, so this suffix is added once per response
                    // rather than piling up. For type "2" with a count of 4, it reads the
                    // join-days text followed by the 4.
                    tvInfo.append("，让出过" + findDetailModel.getCount() + "闲置");
                } else if ("3".equals(bean.getType())) {
                    tvLabelContent.setText("活动介绍");
                    infoView.setVisibility(View.VISIBLE);
                    tvConfirm.setText("我想去");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // GTurnPage ends the refresh or load-more state here.
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    @OnClick({R.id.tvNote, R.id.tvSend, R.id.tvCollect, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // Quick repeated taps are dropped before any branch runs.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvNote:
                // The bottom comment button clears the reply target, so the reply goes to the post
                // itself.
                commentApplyId = "";
                isShowContentView(true);
                break;
            case R.id.tvSend:

                replyFoundNear();
                break;
            case R.id.tvCollect:
                collect();
                break;
            case R.id.tvConfirm:
                // A null or whitespace-only tag, such as before the first load, gives a failure
                // toast instead of opening chat.
                if (tvConfirm.getTag() == null || StringUtils.isTrimEmpty(tvConfirm.getTag().toString())) {
                    MToast.show(getMContext(), "操作失败");
                } else {
                    String hxName = tvConfirm.getTag().toString();
                    navigator.toChat(hxName, nickname);
                }
                break;
        }
    }

    /**
     * The request type is "1" to collect and "2" to uncollect, chosen from the button's selected
     * state. The state only flips after the server reports success.
     */
    private void collect() {
        String commId = getIntent().getStringExtra(PARAMS_COMMENT_ID);
        String type = "1";
        if (tvCollect.isSelected()) {
            type = "2";
        }
        communityAPI.collectFind(commId, type, new MHttpResponseImpl() {
            @Override
            public void onSuccessResult(int code, Object object) {
                // The button flips locally rather than reloading the detail.
                if (tvCollect.isSelected()) {
                    tvCollect.setSelected(false);
                    tvCollect.setText("收藏");
                } else {
                    tvCollect.setSelected(true);
                    tvCollect.setText("取消收藏");
                }
            }
        });
    }

    /**
     * Sends the trimmed text with the saved commId and the current reply target; organId is
     * whatever the intent carries.
     */
    private void replyFoundNear() {
        String organId = getIntent().getStringExtra(PARAMS_ORG_ID);
        String foundId = getIntent().getStringExtra(PARAMS_COMMENT_ID);
        String commId = this.commId;
        String replyedUserId = commentApplyId;
        String content = edtContent.getText().toString().trim();
        communityAPI.replyFoundNear(organId, foundId, commId, replyedUserId, content, new MHttpResponseImpl() {
            @Override
            public void onSuccessResult(int code, Object object) {
                isShowContentView(false);
                refreshView.autoRefresh();
            }
        });
    }

    /**
     * Opening needs a logged-in user via canPush. Closing hides the box, clears the text and hides
     * the keyboard without any check.
     */
    private void isShowContentView(boolean isShow) {
        if (isShow) {
            if (canPush()) {
                contentView.setVisibility(View.VISIBLE);
                MKeyboardUtil.showKeyboard(edtContent);
            }
        } else {
            // INVISIBLE rather than GONE keeps the box's layout space.
            contentView.setVisibility(View.INVISIBLE);
            edtContent.setText("");
            MKeyboardUtil.hideKeyboard(edtContent);
        }
    }

    /**
     * Guests get a toast and false, so the reply box never opens for them.
     */
    private boolean canPush() {
        boolean canClick = true;
        if (!MUserData.get(getMContext()).isLogin()) {
            canClick = false;
            MToast.show(getMContext(), "游客不能使用该功能");
        }
        return canClick;
    }

}
