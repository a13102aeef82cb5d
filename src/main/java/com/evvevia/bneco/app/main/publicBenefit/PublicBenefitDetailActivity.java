/*
 * Public-benefit detail screen. autoRefresh on create triggers PublicBenefitDetailImpl.getData,
 * and the setData callback fills the text, web content, status icon, counters, progress bar,
 * status timeline, image banner and score line. The two sort tabs swap their selected state and
 * reload. tvConfirm opens InputScoreDialog only when both the user's credit and the remaining
 * amount are positive, and confirming in the dialog passes the entered text to the presenter's
 * give. userCredit and liveAmount are cached from the latest setData for those checks and for the
 * dialog's limits.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.AdAdapter;
import com.evvevia.bneco.adapter.PublicBenefitTimeAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.TitleView;
import com.evvevia.bneco.widget.dialog.InputScoreDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.bannerview.MBannerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mandroidlib.widget.webview.MWebView;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

//公益详情
public class PublicBenefitDetailActivity extends BaseActivity<PublicBenefitDetailImpl> implements PublicBenefitDetailView {
    @BindView(R.id.tvTitleInfo)
    TextView tvTitle;
    @BindView(R.id.tvDonation)
    TextView tvDonation;//捐赠形式
    @BindView(R.id.tvReceive)
    TextView tvReceive;//受益对象
    @BindView(R.id.tvDonationCount)
    TextView tvDonationCount;//需要筹集
    @BindView(R.id.ivReceive)
    ImageView ivReceive;
    @BindView(R.id.ivDonation)
    ImageView ivDonation;
    @BindView(R.id.tvLabelDonation)
    TextView tvLabelDonation;//捐赠形式
    @BindView(R.id.tvLabelReceive)
    TextView tvLabelReceive;//受益对象
    @BindView(R.id.tvLabelDonationCount)
    TextView tvLabelDonationCount;//需要筹集
    @BindView(R.id.tvSortReverse)
    TextView tvSortReverse;
    @BindView(R.id.tvSortPositive)
    TextView tvSortPositive;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDonationContent)
    TextView tvDonationContent;//捐赠要求
    @BindView(R.id.webView)
    MWebView webView;
    @BindView(R.id.infoTitle)
    TitleView infoTitle;
    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;

    @BindView(R.id.tvJoinCount)
    TextView tvJoinCount;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvDonate)
    TextView tvDonate;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.mBannerView)
    MBannerView mBannerView;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvTimeRecord)
    TextView tvTimeRecord;
    @BindView(R.id.tvScore)
    TextView tvScore;

    /**
     * Created once in onCreateM and reused; setData resets its limits each time data arrives.
     */
    private InputScoreDialog inputScoreDialog;

    private PublicBenefitTimeAdapter adapter;

    public static final String PARAMS_ID = "params_id";

    private Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_benefit_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("公益详情");
        ButterKnife.bind(this);
        // Positive order is selected before the first load, so the initial request sees
        // tvSortPositive already selected.
        selectSortPositive();
        infoTitle.setTitle("公益描述");
        initRecyclerView();

        inputScoreDialog = new InputScoreDialog(getMContext());
        // The dialog is dismissed before give is called, and refreshView is handed to the
        // presenter along with the entered text.
        inputScoreDialog.setOnClickConfirmListener(v -> {
            inputScoreDialog.dismiss();
            getPresenter().give(refreshView, inputScoreDialog.getText());
        });
        navigator = new Navigator(getMContext());
        refreshView.autoRefresh();
    }

    /**
     * Background color 0 is fully transparent, so only the selected tab shows the themed shape.
     */
    private void selectSortPositive() {
        tvSortPositive.setSelected(true);
        tvSortReverse.setSelected(false);
        tvSortReverse.setBackgroundColor(0);
        tvSortPositive.setBackgroundResource(R.drawable.shape_corner_left_2_bg_theme);
    }

    private void selectSortReverse() {
        tvSortPositive.setSelected(false);
        tvSortReverse.setSelected(true);
        tvSortPositive.setBackgroundColor(0);
        tvSortReverse.setBackgroundResource(R.drawable.shape_corner_left_2_bg_theme);
    }

    @OnClick({R.id.tvConfirm, R.id.tvSortPositive, R.id.tvSortReverse})
    public void onViewClicked(View view) {
        // Repeated taps caught by isMultiClick are ignored, so the dialog or a reload is not
        // triggered twice.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Both checks use values cached by the last setData. Before any data arrives both
                // are 0, so the dialog cannot open yet.
                if (userCredit <= 0) {
                    MToast.show(getMContext(), "您的分值不足");
                    break;
                }
                if (liveAmount <= 0) {
                    MToast.show(getMContext(), "已达成目标了");
                    break;
                }
                inputScoreDialog.show();
                break;
            case R.id.tvSortPositive:
                selectSortPositive();
                // Both sort cases pass the same TextView; only its selected state, set just above,
                // differs between them.
                getPresenter().getData(refreshView,tvSortPositive);
                break;
            case R.id.tvSortReverse:
                selectSortReverse();
                getPresenter().getData(refreshView,tvSortPositive);
                break;
        }
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getMContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PublicBenefitTimeAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {
        });
        refreshView.setOnMRefreshListener(view -> {
            // Pull-to-refresh reloads using whichever sort tab is currently selected.
            getPresenter().getData(refreshView,tvSortPositive);
        });
    }

    @Override
    public void setData(HelpDetailModel model) {
        tvTitle.setText(model.getName());

        tvDonation.setText(model.getSend_ways_name());//捐赠形式
        tvReceive.setText(model.getAccept_ways_name());//受益对象
        tvDonationCount.setText(model.getNeed_amount());
        tvDonationContent.setText(model.getRemark());
        webView.loadUrlOrData(model.getContent());

        // A comm_status of "2" or "1" picks the ending or execution icon; any other value,
        // including null, falls through to the prepare icon.
        if ("2".equals(model.getComm_status())) {
            MTextViewUtil.setImageTop(tvStatus, R.mipmap.public_benefit_ending);
        } else if ("1".equals(model.getComm_status())) {
            MTextViewUtil.setImageTop(tvStatus, R.mipmap.public_benefit_execution);
        } else {
            MTextViewUtil.setImageTop(tvStatus, R.mipmap.public_benefit_prepare);
        }
        tvStatus.setText(model.getStatus_name());

        tvDonate.setText(ProjectUtil.formatCount(model.getNeed_amount()));
        tvDay.setText(ProjectUtil.formatCount(model.getLive_day()));
        tvJoinCount.setText(ProjectUtil.formatCount(model.getPay_number()));

        // need_amount sets the bar's maximum and pay_number its progress, both parsed with
        // MNumberUtil.convertToint; for example, need 200 and pay 50 fill a quarter of the bar.
        progressBar.setMax(MNumberUtil.convertToint(model.getNeed_amount()));
        progressBar.setProgress(MNumberUtil.convertToint(model.getPay_number()));

        adapter.addItem(model.getStatus_list(), true);

        // Each image string becomes an AdBean with only img set, so the banner can reuse
        // AdAdapter.
        String images[] = ProjectUtil.getImage(model.getImg());
        List<AdBean> list = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            AdBean adBean = new AdBean();
            adBean.setImg(images[i]);
            list.add(adBean);
        }
        mBannerView.setData(list, new AdAdapter());
        // Auto-play runs only with two or more images; with one or none the banner stays paused.
        if (list.size() > 1) {
            mBannerView.onResume();
        } else {
            mBannerView.onPause();
        }
        // setForegroundColor applies to the last appended text, so only the credit value is drawn
        // in the theme color, not the label before it.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                .append("您的乐鸽分值：")
                .append(model.getUser_credit())
                .setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.theme)).create();
        tvScore.setText(spannableStringBuilder);

        // Cached here for the tvConfirm checks, and the dialog receives both values as its limits.
        userCredit = MNumberUtil.convertToint(model.getUser_credit());
        liveAmount = MNumberUtil.convertToint(model.getLive_amount());
        inputScoreDialog.setMax(userCredit, liveAmount);
    }

    /**
     * Both start at 0, so the confirm checks fail until setData has run.
     */
    private int userCredit = 0;
    private int liveAmount = 0;
}
