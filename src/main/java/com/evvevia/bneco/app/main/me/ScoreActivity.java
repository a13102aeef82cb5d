/*
 * Shows the balance of one of two score kinds, chosen by the PARAMS_INT_TYPE intent extra: 0 or a
 * missing extra gives the cut score, and any other value gives the cash score. The balance comes
 * from the stored user model and is set only for a logged-in user. The header's right icon opens
 * the score explanation page, and the record link opens the record list with the same type value.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 优惠分/现金分界面
 */
public class ScoreActivity extends BaseActivity {
    public static final String PARAMS_INT_TYPE = "params_int_type";
    /**
     * Values 0 and 1 match ScoreRecordActivity's TYPE_CUT_SCORE and TYPE_CASH_SCORE, and
     * onViewClicked forwards this int to toScoreRecord unchanged.
     */
    public static final int TYPE_CUT_SCORE = 0;
    public static final int TYPE_CASH_SCORE = 1;
    @BindView(R.id.tvPrice)
    PriceView tvPrice;
    @BindView(R.id.tvLabelTitle)
    TextView tvLabelTitle;
    @BindView(R.id.tvRecord)
    TextView tvRecord;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        UserModel userModel = MUserData.getModel(getMContext());
        int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_CUT_SCORE);
        if (type == TYPE_CUT_SCORE) {
            setHeaderTitle("我的优惠分");
            tvLabelTitle.setText("优惠分余额");
            if (userModel.isLogin()) {
                tvPrice.setText(userModel.getCut_score());
            }
        } else {
            setHeaderTitle("我的现金分");
            tvLabelTitle.setText("现金分余额");
            if (userModel.isLogin()) {
                tvPrice.setText(userModel.getCash_score());
            }
        }
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(R.mipmap.welfare_mall_help, "");
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            Navigator navigator = new Navigator(getMContext());
            navigator.toScoreInfo();
        });
    }

    @OnClick(R.id.tvRecord)
    public void onViewClicked() {
        // Re-reads the type from the intent with the same default as onCreateM, so the record list
        // opens for the kind shown here. Nothing happens when isMultiClick returns true.
        if (!isMultiClick()) {
            int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_CUT_SCORE);
            Navigator navigator = new Navigator(getMContext());
            navigator.toScoreRecord(type);
        }
    }
}
