/*
 * Shows one organization help post with its answers: a header with the author's avatar, time,
 * name, question title and image grid, above a paged answer list. Each load asks for the page that
 * gTurnPage.getNextPage() gives, using the comment id from the intent, passes the result to
 * gTurnPage and refills the header. The push button opens the answer panel aimed at the post.
 * Tapping an answer sets commentApplyId so the next send replies to that answer. A send that
 * succeeds clears the panel and reloads, while closing the keyboard clears it without reloading.
 */
package com.evvevia.bneco.app.main.bbs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.TchNoticeQuestionAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.TchCommentDetailModel;
import com.evvevia.bneco.net.model.TchCommentListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MResourseUtil;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/** 组织互助详情 */
public class OrgHelpDetailActivity extends BaseActivity {

  /**
   * The intent key for the help post's id. It is used both to load the detail and as the post id
   * when replying.
   */
  public final static String PARAMS_COMMENT_ID = "params_comment_id";
  // 组织id
  public final static String PARAMS_ORG_ID = "params_org_id";

  @BindView(R.id.refreshView)
  MRefreshViewUltraPtr refreshView;

  @BindView(R.id.recyclerView)
  MAutoLoadMoreRecyclerView recyclerView;

  private TchNoticeQuestionAdapter adapter;

  private CommunityAPI communityAPI;

  private GTurnPage gTurnPage;

  private ImageView ivAvatar;
  private TextView tvTime, tvName, tvTitle;
  private NestFullListView nestFullListView;

  /**
   * An empty string means a reply goes to the post itself. An item tap sets it to that answer's
   * id, and hideContentView resets it.
   */
  private String commentApplyId = "";

  @BindView(R.id.tvPush)
  TextView tvPush;

  @BindView(R.id.contentView)
  RelativeLayout contentView;

  @BindView(R.id.edtContent)
  EditText edtContent;

  @BindView(R.id.tvSend)
  TextView tvSend;

  @BindView(R.id.bottomMenuView)
  View bottomMenuView;

  @Override
  protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tch_notice_question_info;
  }

  @Override
  protected void onCreateM(Bundle savedInstanceState) {
    setHeaderTitle("互助详情");
    ButterKnife.bind(this);

    // The right menu icon is set and then hidden at once, and its click listener does nothing.
    headerViewAble.setMenuRightViewOne(R.mipmap.more_theme, "");
    headerViewAble.isShowMenuRightOneView(false);

    headerViewAble.setOnClickRightMenuOneListener(view -> {});

    initRecyclerView();

    bottomMenuView.setVisibility(View.VISIBLE);

    communityAPI = new CommunityAPI(getMContext());
    // The adapter must already exist here, so this line comes after initRecyclerView. It must also
    // come before autoRefresh, because getData calls gTurnPage.
    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    refreshView.autoRefresh();

    tvPush.setOnClickListener(
        new NoDoubleClickListener() {
          @Override
          public void onNoDoubleClick(View view) {
            showContentView();
          }
        });
    tvPush.setText("我来回答");

    KeyboardVisibilityEvent.setEventListener(
        OrgHelpDetailActivity.this,
        isOpen -> {
          if (!isOpen) {
            // Passing false clears the panel and the reply target without reloading the answers.
            hideContentView(false);
          }
        });
  }

  private void showContentView() {
    contentView.setVisibility(View.VISIBLE);
    MKeyboardUtil.showKeyboard(edtContent);
  }

  private void initRecyclerView() {
    adapter = new TchNoticeQuestionAdapter(getMContext());
    adapter.setType(1);
    recyclerView.setAdapter(adapter);
    recyclerView.setBackgroundColor(
        MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));

    adapter.setOnItemClickListener(
        (view, data, position) -> {
          TchCommentDetailModel model = (TchCommentDetailModel) data;
          // The next send replies to this answer instead of the post, until hideContentView resets
          // the id.
          commentApplyId = model.getId();
          showContentView();
        });

    // Only a refresh listener is set here, and paging goes through gTurnPage's page number in
    // getData.
    refreshView.setOnMRefreshListener(view -> getData());

    View headerView =
        LayoutInflater.from(getMContext())
            .inflate(R.layout.view_header_org_help, null, false);

    ivAvatar = headerView.findViewById(R.id.ivAvatar);
    tvTime = headerView.findViewById(R.id.tvTime);
    tvName = headerView.findViewById(R.id.tvName);
    tvTitle = headerView.findViewById(R.id.tvTitle);
    nestFullListView = headerView.findViewById(R.id.nestFullListView);

    // The header views are looked up before the header is added, so the fields are ready before
    // the first load fills them.
    adapter.addHeaderView(headerView);
  }

  private void getData() {
    String commentId = getIntent().getStringExtra(PARAMS_COMMENT_ID);
    communityAPI.orgHelpDetail(
        commentId,
        gTurnPage.getNextPage(),
        new MHttpResponseImpl<TchCommentListModel>() {
          @Override
          public void onSuccessResult(
              int statusCode, TchCommentListModel tchDetailModel) {
            // The response goes to gTurnPage first so it can update its page state and the answer
            // list. The header fields are filled afterwards from the same response.
            gTurnPage.setObject(tchDetailModel);

            TchCommentDetailModel tchCommentDetailModel = tchDetailModel.getContent();
            // Despite its name, this fills the image grid in the header, not a banner.
            setBannerData(tchCommentDetailModel.getImg());

            GImageLoaderUtil.displayImage(ivAvatar, tchCommentDetailModel.getUser_pic());
            tvTime.setText(tchCommentDetailModel.getCreate_date());
            tvName.setText(tchCommentDetailModel.getUsername());

            // The color applies to the last append, so the title is drawn in #333333 and the "问："
            // prefix keeps the default color.
            SpannableStringUtils.Builder builder =
                new SpannableStringUtils.Builder()
                    .append("问：")
                    .append(tchCommentDetailModel.getTitle())
                    .setForegroundColor(Color.parseColor("#333333"));
            tvTitle.setText(builder.create());
          }

          @Override
          public void onFinish() {
            super.onFinish();
            // Runs after the request ends and lets gTurnPage finish the refresh or loading state.
            gTurnPage.loadListViewDataFinish();
          }
        });
  }

  private void setBannerData(String allImage) {
    // A null or empty image string leaves the grid as it was. Otherwise each image is a cell that
    // opens the image viewer at its own position.
    if (!MStringUtil.isEmpty(allImage)) {
      List<String> imageList = ProjectUtil.getImageList(allImage);
      nestFullListView.setAdapter(
          new NestFullListViewAdapter<String>(R.layout.item_comment_image, imageList) {
            @Override
            public void onBind(
                int position, final String str, NestFullViewHolder holder) {
              ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
              GImageLoaderUtil.displayImage(getMContext(), ivIcon, str);

              ivIcon.setOnClickListener(
                  new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                      // Copies the images into a new list before opening the viewer. For example,
                      // tapping the second of three images opens the viewer at position 1.
                      List<String> list = new ArrayList<>();
                      list.addAll(imageList);
                      Navigator navigator = new Navigator(getMContext());
                      navigator.toImageViewer(position, list);
                    }
                  });
            }
          });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.tvSend)
  public void onViewClicked() {
    if (isMultiClick()) {
      return;
    }
    replyTch();
  }

  private void replyTch() {
    String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
    String commentId = getIntent().getStringExtra(PARAMS_COMMENT_ID);
    String comment = edtContent.getText().toString().trim();

    // commentApplyId is empty when the post is the target, or holds the tapped answer's id, so the
    // same call covers both kinds of reply.
    communityAPI.replyOrgHelp(
        orgId,
        commentId,
        commentApplyId,
        comment,
        new MHttpResponseImpl<Object>() {
          @Override
          public void onSuccessResult(int statusCode, Object statusModel) {
            hideContentView();
          }
        });
  }

  public void addOrganizeHelpLike(final TchCommentDetailModel model) {
    communityAPI.addOrganizeHelpLike(
        model.getId(),
        new MHttpResponseImpl<StatusModel>() {
          @Override
          public void onSuccessResult(int statusCode, StatusModel statusModel) {
            // Only the local model is marked as liked and its row redrawn. The list is not
            // reloaded, so other counts stay as loaded.
            model.setCount_like("1");
            adapter.notifyItemChanged(model);
          }
        });
  }

  private void hideContentView() {
    hideContentView(true);
  }

  private void hideContentView(boolean isRefresh) {
    commentApplyId = "";
    edtContent.setText("");
    contentView.setVisibility(View.GONE);
    MKeyboardUtil.hideKeyboard(edtContent);
    // true is used only after a send succeeds. The keyboard-close path passes false, so simply
    // dismissing the input does not refetch.
    if (isRefresh) {
      refreshView.autoRefresh();
    }
  }
}
