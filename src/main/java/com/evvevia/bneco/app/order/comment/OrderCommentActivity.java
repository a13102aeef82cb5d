/*
 * Form for writing a review of a single goods item from an order. The goods shown at the top come
 * from a serialized `OrderDetailModel.ListBean` passed in the intent. The user picks a rating from
 * a radio group, types up to 140 characters and can attach at most 5 pictures. Each of these three
 * inputs re-runs `canSave`, which enables the confirm button only when a rating is checked and the
 * trimmed text is not empty. Confirm passes the order ID, the goods ID, the rating group, the text
 * and the picture paths to the presenter.
 */
package com.evvevia.bneco.app.order.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.utils.MStringUtil;

public class OrderCommentActivity extends BaseActivity<OrderCommentImpl> implements OrderCommentView {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitleGoods)
    TextView tvTitleGoods;
    @BindView(R.id.tvLabelPrice)
    TextView tvLabelPrice;
    @BindView(R.id.tvPrice)
    PriceView tvPrice;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rdoBtnGoods)
    RadioButton rdoBtnGoods;
    @BindView(R.id.rdoBtnMedium)
    RadioButton rdoBtnMedium;
    @BindView(R.id.rdoBtnBad)
    RadioButton rdoBtnBad;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.tvCountHint)
    TextView tvCountHint;
    @BindView(R.id.pictureSelectorView)
    MPictureSelectorView pictureSelectorView;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    /**
     * Intent extra keys: the order ID, the goods ID, and the serialized goods model shown in the
     * header.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";
    public static final String PARAMS_GOODS_ID = "params_goods_id";
    public static final String PARAMS_ORDER_GOODS = "params_order_goods";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("发表评价");
        ButterKnife.bind(this);
        // The 140 cap must match the 140 used in the counter text below, or the remaining-count
        // hint would be wrong.
        edtContent.setMaxLength(140);
        edtContent.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                canSave();
                // The count uses the untrimmed length, for example 20 characters typed, spaces
                // included, gives 140 - 20 = 120 remaining.
                tvCountHint.setText("还可以输入" + (140 - edtContent.length()) + "字");
            }
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> canSave());
        // Limits the picture selector to 5 images; its result callback re-checks the submit state.
        pictureSelectorView.setSelectMax(5);
        pictureSelectorView.setOnSelectResultListener(pathList -> canSave());
        setGoodsData();
    }

    private void setGoodsData() {
        // The caller must supply this extra; without it `goodsModel` is null and the following
        // lines throw.
        OrderDetailModel.ListBean goodsModel = (OrderDetailModel.ListBean) getIntent().getSerializableExtra(PARAMS_ORDER_GOODS);
        GImageLoaderUtil.displayImage(ivIcon, goodsModel.getImg());
        tvTitleGoods.setText(goodsModel.getGoods_name());
        PriceUtil.setPrice(tvPrice, null, goodsModel.getPaid_price(), goodsModel.getSeller_price(), goodsModel.getSales_type());
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked(View view) {
        // Guards against repeated taps sending the same review more than once.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnConfirm:
                String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
                String goodsId = getIntent().getStringExtra(PARAMS_GOODS_ID);
                String content = edtContent.getText().toString().trim();
                // The whole `RadioGroup` is handed over, not a score, so the presenter reads which
                // button is checked.
                getPresenter().uploadImage(orderId, goodsId, radioGroup, content, pictureSelectorView.getResultList());
                break;
        }
    }

    /**
     * 是否可以提交
     */
    private void canSave() {
        boolean checkGrade = radioGroup.getCheckedRadioButtonId() != View.NO_ID;
        // Fixed at true, so pictures are optional and only the rating and the text decide whether
        // the button is enabled.
        boolean checkImage = true;
        String content = edtContent.getText().toString().trim();
        // Text made only of whitespace trims to empty and keeps the button disabled.
        boolean canSave = checkGrade && checkImage && !MStringUtil.isEmpty(content);
        btnConfirm.setEnabled(canSave);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result so the picture selector can collect images picked or shot
        // on other screens.
        pictureSelectorView.onActivityResult(requestCode, resultCode, data);
    }
}
