/*
 * Shows a member header that inflates view_header_vip_tribe into itself and binds its child views
 * through ButterKnife. It then fills them from a UserModel plus the locally stored user data.
 * Every constructor runs init, so the bound fields exist before setData or a click can reach them.
 * setData writes the avatar, role, name, level, score and a styled spending summary. A tap on
 * tvSee finishes the hosting Activity, and a tap on tvGeneralize opens the invite screen.
 */
package com.evvevia.bneco.widget.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.IUserData;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.blankj.utilcode.util.SpannableStringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipTribeView extends RelativeLayout {
    @BindView(R.id.tvRole)
    TextView tvRole;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.userView)
    LinearLayout userView;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvThisWeek)
    TextView tvThisWeek;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.costView)
    LinearLayout costView;
    @BindView(R.id.lineAtUser)
    View lineAtUser;
    @BindView(R.id.ivCost)
    ImageView ivCost;
    @BindView(R.id.tvGeneralize)
    TextView tvGeneralize;
    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;
    @BindView(R.id.tvTotalInfo)
    TextView tvTotalInfo;
    @BindView(R.id.costTotalView)
    RelativeLayout costTotalView;
    @BindView(R.id.lineAtCost)
    View lineAtCost;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvSee)
    TextView tvSee;

    public VipTribeView(Context context) {
        super(context);
        init();
    }

    public VipTribeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipTribeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_header_vip_tribe, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Both bound ids arrive here and are told apart by getId. The tvSee branch casts getContext()
     * to Activity, so this view must be created with an Activity context.
     */
    @OnClick({R.id.tvSee, R.id.tvGeneralize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSee:
                ((Activity) getContext()).finish();
                break;
            case R.id.tvGeneralize:
                new Navigator(getContext()).toInviteInfo();
                break;
        }
    }

    /**
     * model must be non-null. Name and level come from MUserData rather than from model, while the
     * avatar, role, score, level names and month come from model.
     */
    public void setData(UserModel model) {
        IUserData iUserData = MUserData.get(getContext());
        GImageLoaderUtil.displayImageForAvatar(ivAvatar, model.getHead_pic());
        tvRole.setText(model.getLevel_name());
        tvName.setText(iUserData.getMUserName());
        LevelManager.setLevel(tvLevel, iUserData.getMLevel(), false);

        // --- vip info
        tvScore.setText("乐鸽分值：" + model.getPv_money());

        // tvThisWeek, tvPercent and tvTotal always get zero values here. The real order totals
        // only reach tvTotalCost below.
        tvThisWeek.setText("本周消费\n" + PriceUtil.getUnit("0"));

        tvPercent.setText("超过" + ProjectUtil.formatPercent("0") + "会员");

        tvTotal.setText("累计消费\n" + PriceUtil.getUnit("0"));

        String nextLevelName = model.getNex_level_name();
        String currentLevelName = model.getLevel_name();
        // These "0" defaults are kept when getOrderAmount() is null. In that case the summary
        // reads "本周消费" + PriceUtil.getUnit("0") and the same for the total.
        String previousTotal = "0";
        String total = "0";
        UserModel.OrderAmountBean orderAmount = model.getOrderAmount();
        if (orderAmount != null) {
            previousTotal = orderAmount.getWeek_count_pay();
            total = orderAmount.getCount_pay();
        }
        // The builder joins three segments: weekly spend, total spend, and a sentence naming the
        // current level twice. setFontSize(12, true) follows the last append, so it applies to
        // that sentence in dp units.
        SpannableStringBuilder spanBuilder = new SpannableStringUtils.Builder()
                .append("本周消费" + PriceUtil.getUnit(previousTotal))
                .append("   累计消费" + PriceUtil.getUnit(total))
                .append("\n你是“" + currentLevelName + "”，每周免费领取“" + currentLevelName + "”专属福利券。")
                .setFontSize(12, true)
                .create();
        tvTotalCost.setText(spanBuilder);
        // The month is concatenated as returned, so a null value would show as "null月福利".
        tvMonth.setText(model.getMonth() + "月福利");
    }
}
