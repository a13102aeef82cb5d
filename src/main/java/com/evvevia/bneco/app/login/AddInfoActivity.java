/*
 * Shows the supplementary-profile questionnaire and lets the user submit it. The presenter,
 * AddInfoImpl, loads the questions and passes them to setNestListViewData, which builds one row
 * per question with a three-column grid of options. Each option selection asks the presenter to
 * check again whether every question has an answer, and to enable or disable the confirm button to
 * match. Confirm then submits through saveInfoData. The back key is swallowed, so the screen
 * closes only after a successful save or through the header's left action.
 */
package com.evvevia.bneco.app.login;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AddInfoAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AddInfoQuestionModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MNumberUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.List;

public class AddInfoActivity extends BaseActivity<AddInfoImpl> implements AddInfoView {

    @BindView(R.id.ivWarn)
    ImageView ivWarn;
    @BindView(R.id.tvLabelWarn)
    TextView tvLabelWarn;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_info;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHeaderViewLoginStyle();
        setHeaderTitle("补充资料");
        headerViewAble.isShowMenuLeftView(false);
        // The left header action leaves the questionnaire unanswered: it opens the main screen and
        // closes this one.
        headerViewAble.setOnClickLeftMenuListener(view ->{

            Navigator navigator = new Navigator(getMContext());
            navigator.toMain();
            finish();
        });
    }


    @Override
    public void setNestListViewData(List<AddInfoQuestionModel.ListBeanX> list) {

        nestFullListView.setAdapter(new NestFullListViewAdapter<AddInfoQuestionModel.ListBeanX>(R.layout.item_add_info_question,list) {
            @Override
            public void onBind(int pos, AddInfoQuestionModel.ListBeanX oneBean, NestFullViewHolder holder) {

                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvLabelTitle = holder.getView(R.id.tvLabelTitle);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);


                tvTitle.setText(oneBean.getName());

                // Status "1" marks a multi-select question. Any other value, including null, is
                // labelled single-select.
                if("1".equals(oneBean.getStatus())){
                    tvLabelTitle.setText("(复选)");

                }else{
                    tvLabelTitle.setText("(单选)");

                }

                // The same status field is also handed to the adapter as a number, so the label
                // and the adapter read one source.
                AddInfoAdapter adapter = new AddInfoAdapter(getMContext(),
                        oneBean.getList(),
                        MNumberUtil.convertToint(oneBean.getStatus()));
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getMContext(),3)); // 3 column

                // Nested scrolling is off so the grid does not scroll inside the outer list. After
                // this, each selection runs canClickConfirm again to refresh the confirm button.
                recyclerView.setNestedScrollingEnabled(false);  // 禁止滚动

                // 监听项被点击
                adapter.setOnSelectListener( item-> getPresenter().canClickConfirm(btnConfirm));

            }
        });

    }



    @OnClick(R.id.btnConfirm)
    public void onClick() {

        // Skipped when isMultiClick reports a repeat tap, so one tap burst starts one save.
        if (isMultiClick()) return;
        getPresenter().saveInfoData();

    }

    /**
     * Empty and without a super call, so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
