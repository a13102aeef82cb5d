/*
 * Lets the user write a notice, attach pictures through the picture selector, and submit it
 * through the presenter; unlike a post, a notice has no title field. A single watcher on the
 * content field re-runs canSave on each edit, so confirm is enabled only while the trimmed content
 * is non-blank. A confirm click passes the trimmed content and the picture selector's result list
 * to uploadImage. Activity results are forwarded to the selector so that picked images reach that
 * list.
 */
package com.evvevia.bneco.app.main.bbs;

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
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.utils.MStringUtil;

public class PushOrgNoticeActivity extends BaseActivity<PushNoticeImpl> {
    public static final String PARAMS_ORG_ID = "params_org_id";

    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.pictureSelectorView)
    MPictureSelectorView pictureSelectorView;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("发布公告");

        ButterKnife.bind(this);

        edtContent.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                canSave();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_notice;
    }

    @OnClick({R.id.btnConfirm})
    public void onViewClicked(View view) {
        // Repeated taps reported by isMultiClick are dropped, so one click sends one upload.
        if (isMultiClick()) return;

        switch (view.getId()) {
            case R.id.btnConfirm:
                // This is trimmed to match canSave, so leading or trailing blanks are never sent.
                String content = edtContent.getText().toString().trim();
                getPresenter().uploadImage(content, pictureSelectorView.getResultList());
                break;
        }
    }

    private void canSave() {
        String advice = edtContent.getText().toString().trim();

        // For example, a content of "\n  " trims to "", so the button is disabled; "ok " trims to
        // "ok", so it is enabled.
        boolean can = !MStringUtil.isEmpty(advice);

        btnConfirm.setEnabled(can);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, pictures chosen in the picker would never reach the selector's
        // result list.
        pictureSelectorView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
