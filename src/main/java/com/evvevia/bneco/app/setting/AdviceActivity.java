/*
 * Feedback screen: the user picks a type in a spinner, writes up to 140 characters and may attach
 * pictures, then confirms. Each text edit re-checks that both the spinner text and the trimmed
 * content are non-empty, and only then enables the confirm button. On confirm, the selected type
 * id, the trimmed content and the picture selector's result list go to the AdviceImpl presenter,
 * which uploads and submits them. Activity results are passed on to the picture selector so that
 * its list stays current.
 */
package com.evvevia.bneco.app.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.bneco.widget.spinnerview.AdviceSpinnerView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.utils.MStringUtil;

public class AdviceActivity extends BaseActivity<AdviceImpl> implements AdviceView {

    //选框
    @BindView(R.id.spinner)
    AdviceSpinnerView spinner;

    //内容
    @BindView(R.id.edtContent)
    MEditText edtContent;

    //图片
    @BindView(R.id.pictureSelectorView)
    MPictureSelectorView pictureSelectorView;

    //确定按钮
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("意见反馈");
        ButterKnife.bind(this);
        // Caps the feedback content at 140 characters.
        edtContent.setMaxLength(140);
        edtContent.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the confirm button follows the content as the user
                // types.
                canSave();
            }
        });
    }

    @OnClick({R.id.spinner, R.id.btnConfirm})
    public void onViewClicked(View view) {
        // Repeated taps are dropped here so that one confirm does not start two upload chains.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            //确定
            case R.id.btnConfirm:
                String typeId = spinner.getSelectItem().getSpinnerId();
                String content = edtContent.getText().toString().trim();
                // An empty picture list is allowed; the presenter then submits with an empty image
                // string.
                getPresenter().uploadImage(typeId, content, pictureSelectorView.getResultList());
                break;
            default:
                break;
        }
    }

    /**
     * 是否能完成保存
     */
    private void canSave() {
        // Checks the spinner's displayed text rather than its selected item, so the button stays
        // disabled until a type shows.
        String type = spinner.getText().toString().trim();
        String advice = edtContent.getText().toString().trim();
        boolean aBoolean = !MStringUtil.isEmpty(type)
                && !MStringUtil.isEmpty(advice);
        btnConfirm.setEnabled(aBoolean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that reaches this screen also goes to pictureSelectorView, whose
        // getResultList is what confirm uploads.
        pictureSelectorView.onActivityResult(requestCode, resultCode, data);
    }
}
