/*
 * Shows one notice or question from a group, identified by the PARAMS_GROUP_ID and
 * PARAMS_COMMENT_ID extras, as a header view above a paged list of replies. GTurnPage links the
 * refresh view, the adapter and the list. Each refresh or load-more calls getData with the next
 * page number, passes the response to GTurnPage and fills the header from its content. A bottom
 * bar, shown only when the response's joined value is "1", opens a reply panel for logged-in
 * users. replyTch posts the text, aimed at a tapped reply through commentApplyId when one is set,
 * then hides the panel and refreshes.
 */
package com.evvevia.bneco.app.main.same.city;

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
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.TchNoticeQuestionAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.TchAPI;
import com.evvevia.bneco.net.model.TchCommentDetailModel;
import com.evvevia.bneco.net.model.TchCommentListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class TchNoticeQuestDetailActivity extends BaseActivity {
  public static final String PARAMS_GROUP_ID = "params_group_id";
  public static final String PARAMS_COMMENT_ID = "params_comment_id";
  @BindView(R.id.tvPush)
  TextView tvPush;
  @BindView(R.id.bottomMenuView)
  View bottomMenuView;
  @BindView(R.id.tvSend)
  TextView tvSend;
  @BindView(R.id.edtContent)
  EditText edtContent;
  @BindView(R.id.contentView)
  RelativeLayout contentView;
  @BindView(R.id.recyclerView)
  MAutoLoadMoreRecyclerView recyclerView;
  @BindView(R.id.refreshView)
  MRefreshViewUltraPtr refreshView;
  /**
   * Paging helper built in onCreateM from refreshView, adapter and recyclerView, so it must be
   * created after initRecyclerView has made the adapter.
   */
  private GTurnPage gTurnPage;
  private TchNoticeQuestionAdapter adapter;
  private TchAPI tchAPI;
  private MBannerView mBannerView;
  private ImageView ivAvatar;
  private TextView tvTime;
  private TextView tvName;
  private TextView tvTitle;
  private TextView tvContent;
  private TextView tvAnswerCount;
  /**
   * Holds the type from the last response; getData uses it to choose the labels.
   */
  private String type = "";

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
    setHeaderTitle("详情");
    ButterKnife.bind(this);
    headerViewAble.setMenuRightViewOne(R.mipmap.more_theme, "");
    headerViewAble.isShowMenuRightOneView(false);
    headerViewAble.setOnClickRightMenuOneListener(v -> {
    });
    initRecyclerView();
    tchAPI = new TchAPI(getMContext());
    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    // Starts the first load through the refresh listener set in initRecyclerView.
    refreshView.autoRefresh();

    tvPush.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View view) {
        showContentView();
      }
    });

    // When the soft keyboard closes, the reply panel is hidden and both the reply target and the
    // typed text are cleared, so dismissing the keyboard cancels a reply.
    KeyboardVisibilityEvent.setEventListener(this, (isOpen) -> {
      if (!isOpen) {
        hideContentView();
      }
    });
  }

  /**
   * Guests get a toast and a false result, so only a logged-in user can open the reply panel.
   */
  private boolean canPush() {
    if (!MUserData.get(getMContext()).isLogin()) {
      MToast.show(getMContext(), "游客不能使用该功能");
      return false;
    } else {
      return true;
    }
  }

  private void showContentView() {
    if (canPush()) {
      contentView.setVisibility(View.VISIBLE);
      MKeyboardUtil.showKeyboard(edtContent);
    }
  }

  private void initRecyclerView() {
    adapter = new TchNoticeQuestionAdapter(getMContext());
    recyclerView.setAdapter(adapter);
    recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
    adapter.setOnItemClickListener((view, data, position) -> {
      // A tapped reply becomes the target only while the bottom bar is shown, which getData allows
      // only when joined is "1". The tapped id is stored in commentApplyId for the next send.
      if (bottomMenuView.isShown()) {
        TchCommentDetailModel model = (TchCommentDetailModel) data;
        commentApplyId = model.getId();
        showContentView();
      }
    });
    refreshView.setOnMRefreshListener(view -> {
      getData();
    });
    // The header is inflated without a parent and added to the adapter, so it sits above the
    // replies. Its child views are kept in fields for getData to fill.
    View headerView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_tch_notice_question_info, null, false);
    mBannerView = headerView.findViewById(R.id.mBannerView);
    ivAvatar = headerView.findViewById(R.id.ivAvatar);
    tvTime = headerView.findViewById(R.id.tvTime);
    tvName = headerView.findViewById(R.id.tvName);
    tvTitle = headerView.findViewById(R.id.tvTitle);
    tvContent = headerView.findViewById(R.id.tvContent);
    tvAnswerCount = headerView.findViewById(R.id.tvAnswerCount);
    adapter.addHeaderView(headerView);
    // Tapping a banner image opens the image viewer at that index over the whole banner list.
    mBannerView.setOnClickItemListener(position -> {
      ArrayList list = (ArrayList) mBannerView.getData();
      Navigator navigator = new Navigator(getMContext());
      navigator.toImageViewer(position, list);
    });
  }

  private void getData() {
    String groupId = getIntent().getStringExtra(PARAMS_GROUP_ID);
    String commentId = getIntent().getStringExtra(PARAMS_COMMENT_ID);
    // The page number comes from GTurnPage, so refresh and load-more share this method.
    tchAPI.getTchCommentDetail(groupId, commentId, gTurnPage.getNextPage(), new MHttpResponseImpl<TchCommentListModel>() {
      @Override
      public void onSuccessResult(int statusCode, TchCommentListModel tchDetailModel) {
        // GTurnPage receives the whole response first, and then the header is filled from its
        // content.
        gTurnPage.setObject(tchDetailModel);
        TchCommentDetailModel tchCommentDetailModel = tchDetailModel.getContent();
        setBannerData(tchCommentDetailModel.getImg());
        GImageLoaderUtil.displayImage(ivAvatar, tchCommentDetailModel.getUser_pic());
        tvTime.setText(tchCommentDetailModel.getCreate_date());
        tvName.setText(tchCommentDetailModel.getUsername());
        tvTitle.setText(tchCommentDetailModel.getTitle());
        tvContent.setText("内容："+ tchCommentDetailModel.getComment());
        type = tchCommentDetailModel.getType();
        // Type "1" uses the notice icon and message labels, and "2" uses the question icon and
        // answer labels. For example, a count of 5 gives the label followed by "(5)". Any other
        // type leaves the texts from before.
        if ("1".equals(type)) {
          tvAnswerCount.setText("留言(" + tchCommentDetailModel.getCount_comment() + ")");
          MTextViewUtil.setImageLeft(tvTitle, R.mipmap.tch_notice_question_notice);
          tvPush.setText("我要留言");
        } else if ("2".equals(type)) {
          tvAnswerCount.setText("回答(" + tchCommentDetailModel.getCount_comment() + ")");
          MTextViewUtil.setImageLeft(tvTitle, R.mipmap.tch_notice_question_question);
          tvPush.setText("我来回答");
        }
        // The bottom bar is shown only when joined equals "1"; any other value, including null,
        // hides it.
        if ("1".equals(tchDetailModel.getJoined())) {
          bottomMenuView.setVisibility(View.VISIBLE);
        } else {
          bottomMenuView.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // Called when the request completes so that GTurnPage can end its refresh or load-more
        // state.
        gTurnPage.loadListViewDataFinish();
      }
    });
  }

  /**
   * An empty value, as judged by MStringUtil.isEmpty, leaves the banner untouched. Otherwise
   * ProjectUtil.getImageList turns the string into a list, and the banner is paused. It is resumed
   * only when the list has at least two images, so a single image stays paused.
   */
  private void setBannerData(String allImage) {
    if (!MStringUtil.isEmpty(allImage)) {
      List<String> bannerList = ProjectUtil.getImageList(allImage);
      mBannerView.setData(bannerList, new AdAdapter());
      mBannerView.onPause();
      if (bannerList.size() > 1) {
        mBannerView.onResume();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.tvSend)
  public void onViewClicked() {
    // Skips the send when isMultiClick reports a repeated tap.
    if (!isMultiClick()) {
      replyTch();
    }
  }


  /**
   * Id of the reply being answered. It stays empty unless a reply item was tapped, and
   * hideContentView resets it.
   */
  private String commentApplyId = "";

  private void replyTch() {
    String groupId = getIntent().getStringExtra(PARAMS_GROUP_ID);
    String commentId = getIntent().getStringExtra(PARAMS_COMMENT_ID);
    String content = edtContent.getText().toString().trim();
    // Posts both intent ids, the current target and the trimmed text. On success, the panel closes
    // and autoRefresh reloads the header and the replies.
    tchAPI.replyTch(groupId, commentId, commentApplyId, content, new MHttpResponseImpl<Object>() {
      @Override
      public void onSuccessResult(int statusCode, Object statusModel) {
        hideContentView();
        refreshView.autoRefresh();
      }
    });
  }

  private void hideContentView() {
    // The target is reset first, so a later tap on tvPush sends with no target.
    commentApplyId = "";
    edtContent.setText("");
    contentView.setVisibility(View.GONE);
    MKeyboardUtil.hideKeyboard(edtContent);
  }
}
