/*
 * Shows one topic's goods list with a header holding the topic's text and image. Each refresh runs
 * getData, which requests the list with TYPE_GOODS and the id from the launching intent. On
 * success the model goes to gTurnPage and the header and title are filled; on failure a fixed
 * title is shown. onCreateM must build the adapter before gTurnPage and start the refresh last.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ProjectGoodsListAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.ProjectListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

/**
 * 专题详情页
 */
public class ProjectGoodsListActivity extends BaseActivity {

  /**
   * Null until ButterKnife.bind runs in onCreateM, so no bound view may be touched before that
   * call.
   */
  @BindView(R.id.refreshView)
  MRefreshViewUltraPtr refreshView;
  @BindView(R.id.recyclerView)
  MAutoLoadMoreRecyclerView recyclerView;

  private ProjectGoodsListAdapter adapter;
  private GTurnPage gTurnPage;
  private HomeAPI homeAPI;
  private Navigator navigator;
  /**
   * Both point into the header inflated in initRecyclerView and are only written when a response
   * succeeds.
   */
  private TextView tvHeaderTitle;
  private ImageView ivHeaderIcon;

  @Override
  protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_project_list;
  }

  //专题类型 2=>商品
  public static final int TYPE_SHOP = 1;
  /**
   * The only type constant used here; getData always passes it, whatever screen opened the
   * activity.
   */
  public static final int TYPE_GOODS = 2;
  public static final int TYPE_IMAGE_TEXT = 3;
  public static final int TYPE_OTHER = 4;

  public static final String PARAMS_INT_TYPE = "params_int_type";
  public static final String PARAMS_ID = "params_id";

  @Override
  protected void onCreateM(Bundle savedInstanceState) {

    // Title stays blank until the response supplies one or the failure fallback sets it.
    setHeaderTitle("");
    ButterKnife.bind(this);

    this.headerViewAble.setMenuRightViewOne(R.mipmap.more_theme, "");
    // The right menu icon is configured but kept hidden, and its click handler does nothing.
    this.headerViewAble.isShowMenuRightOneView(false);
    this.headerViewAble.setOnClickRightMenuOneListener(v -> {
    });

    initRecyclerView();

    this.homeAPI = new HomeAPI(getMContext());
    this.navigator = new Navigator(getMContext());

    // Must follow initRecyclerView, because adapter is still null before it.
    this.gTurnPage = new GTurnPage(this.refreshView, this.adapter, this.recyclerView);

    // Runs after homeAPI and gTurnPage exist, since the refresh listener calls getData, which uses
    // both.
    this.refreshView.autoRefresh();
  }

  private void initRecyclerView() {
    this.adapter = new ProjectGoodsListAdapter(getMContext());

    this.recyclerView.setAdapter(adapter);
    this.recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
    this.adapter.setOnItemClickListener((view, data, position) -> {
    });

    this.refreshView.setEmptyView(new MEmptyView(getMContext()));
    this.refreshView.setOnMRefreshListener(view -> {
      getData();
    });

    // headerView
    final View headerView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_project_list, null, false);
    // Added to the adapter so the topic header scrolls with the goods list.
    this.adapter.addHeaderView(headerView);
    this.tvHeaderTitle = (TextView) headerView.findViewById(R.id.tvTitle);
    this.ivHeaderIcon = (ImageView) headerView.findViewById(R.id.ivIcon);
  }

  private void getData() {
    // Read again on every refresh; getStringExtra gives null when the extra is absent.
    String id = getIntent().getStringExtra(PARAMS_ID);
    this.homeAPI.getProjectList(TYPE_GOODS, id, new MHttpResponseImpl<ProjectListModel>() {
      @Override
      public void onSuccessResult(int statusCode, ProjectListModel model) {
        gTurnPage.setObject(model);
        ProjectListModel.ProjectBean objectModel = model.getProject();
        setHeaderTitle(objectModel.getTitle());
        tvHeaderTitle.setText(objectModel.getContent());
        GImageLoaderUtil.displayImage(ivHeaderIcon, objectModel.getImg());
      }

      @Override
      public void onFailure(Context context, int statusCode, Object object) {
        super.onFailure(context, statusCode, object);
        // Falls back to a generic topic title so the header is never left blank after an error.
        setHeaderTitle("专题");
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // Tells gTurnPage that this load is done.
        gTurnPage.loadListViewDataFinish();
      }
    });
  }
}
