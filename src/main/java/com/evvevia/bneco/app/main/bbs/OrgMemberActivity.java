/*
 * Activity that lists the members of the organisation whose id arrives in the PARAMS_ORG_ID extra,
 * above a header that shows how the members are distributed. onCreateM sets the title and a right
 * menu that opens the join-application screen, binds the views, builds the adapter and header, and
 * then creates GTurnPage and CommunityAPI. Refresh and load-more both go through getData, which
 * loads one page into GTurnPage and rewrites the header rows from the response's count list. When
 * a screen started from here returns RESULT_OK, onActivityResult reloads the list.
 */
package com.evvevia.bneco.app.main.bbs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.OrgMemberAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.OrgMemberListModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.blankj.utilcode.util.SpannableStringUtils;

/**
 * 成员列表
 */
public class OrgMemberActivity extends BaseActivity {

  public static final String PARAMS_ORG_ID = "params_org_id";

  private OrgMemberAdapter adapter;

  private GTurnPage gTurnPage;
  private CommunityAPI communityAPI;

  @BindView(R.id.refreshView) MRefreshViewUltraPtr refreshView;
  @BindView(R.id.recyclerView) MAutoLoadMoreRecyclerView recyclerView;

  /**
   * Header views created in initRecyclerView and filled by getData; tvTitle shows how many
   * distribution entries came back.
   */
  private TextView tvTitle, tvWoman, tvDog, tv80, tvStudent;

  /**
   * Returns a fresh ManagerMrMo on each call.
   */
  @Override protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override protected int getLayoutId() {
    return R.layout.include_refresh_recycler_view;
  }

  @Override protected void onCreateM(Bundle savedInstanceState) {
    setHeaderTitle("组织成员");
    headerViewAble.setMenuRightViewOne(0, "申请");
    headerViewAble.isShowMenuRightOneView(true);
    headerViewAble.setOnClickRightMenuOneListener(v -> {
      String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
      // Starts the application screen with request code 1, and onActivityResult refreshes whenever
      // that screen returns RESULT_OK.
      new Navigator(getMContext()).toOrgMemberApplyFor(orgId, 1);
    });

    ButterKnife.bind(this);
    initRecyclerView();

    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);
    communityAPI = new CommunityAPI(getMContext());
  }

  private void initRecyclerView() {
    adapter = new OrgMemberAdapter(getMContext());
    recyclerView.setAdapter(adapter);

    //成员分布
    View headView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_org_member, null, false);
    adapter.addHeaderView(headView);
    tvTitle = headView.findViewById(R.id.tvTitle);
    tvWoman = headView.findViewById(R.id.tvWoman);
    tvDog = headView.findViewById(R.id.tvDog);
    tv80 = headView.findViewById(R.id.tv80);
    tvStudent = headView.findViewById(R.id.tvStudent);

    adapter.setOnItemClickListener((view, model, position) -> {
      // Adapter items must be OrgMemberListModel.ListBean, and a tap opens that user's home page.
      OrgMemberListModel.ListBean data = (OrgMemberListModel.ListBean) model;
      new Navigator(getMContext()).toUsersHome(data.getUser_id());
    });

    refreshView.setEmptyView(new MEmptyView(getMContext()));
    refreshView.setOnMRefreshListener(view -> getData());
    recyclerView.setOnMLoadingMoreListener(view -> getData());

    refreshView.autoRefresh();
  }

  private void getData() {
    String orgId = getIntent().getStringExtra(PARAMS_ORG_ID);
    communityAPI.getOrgMember(orgId, gTurnPage.getNextPage(), new MHttpResponseImpl<OrgMemberListModel>() {
      @Override public void onSuccessResult(int reqCode, OrgMemberListModel data) {
        gTurnPage.setObject(data);
        //成员分布
        TextView[] tvs = new TextView[]{tvWoman, tv80, tvDog, tvStudent};
        for (int i = 0; i < data.getCount().size(); i++) {
          OrgMemberListModel.CountBean tempCount = data.getCount().get(i);
          SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
          builder.append(tempCount.getName());
          // The first entry gets seven spaces of padding and every other entry three, before the
          // separator.
          if (i == 0) {
            builder.append("       ");
          }else{
            builder.append("   ");
          }
          // Each setForegroundColor styles the segment appended just before it, so the name stays
          // in the default colour while the separator, count, unit and percent are green.
          builder.append("|   ").setForegroundColor(Color.parseColor("#009A44"));
          builder.append(tempCount.getCount()).setForegroundColor(Color.parseColor("#009A44"));
          builder.append("人").setForegroundColor(Color.parseColor("#009A44"));
          builder.append("   ");
          builder.append(tempCount.getPercent()).setForegroundColor(Color.parseColor("#009A44"));
          // Entries past the fourth are never written to a row. With 6 entries, i reaches 4 and
          // the loop breaks. With fewer than 4, the rows that get no entry keep their earlier
          // text.
          if (i >= tvs.length) break;
          tvs[i].setText(builder.create());
        }
        // The number in the title is the count of distribution entries, not the number of members.
        tvTitle.setText("成员分布(" + data.getCount().size() + ")");
      }

      @Override public void onFinish() {
        super.onFinish();
        gTurnPage.loadListViewDataFinish();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any request code triggers the reload, as long as the result is RESULT_OK.
    if (resultCode == RESULT_OK) {
      refreshView.autoRefresh();
    }
  }
}
