/*
 * Lets the user write a titled post, attach pictures through the picture selector, and submit
 * everything through the presenter. Two text watchers re-run canSave on every edit, so the confirm
 * button is enabled only while both the title and the content are non-blank. A confirm click reads
 * the trimmed fields and the picture selector's result list and passes them to the presenter's
 * uploadImage. Activity results are forwarded to the picture selector, so images picked on another
 * screen reach that list before confirm.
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

public class PushOrgHelpActivity extends BaseActivity<PushOrgHelpImpl> {
    public static final String PARAMS_ORG_ID = "params_org_id";

    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.edtTitle)
    MEditText edtTitle;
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
        setHeaderTitle("发布帖子");

        ButterKnife.bind(this);

        // Each field needs its own watcher because an edit to either one can change the enabled
        // state; without one, clearing that field would leave the button enabled.
        edtTitle.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                canSave();
            }
        });
        edtContent.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                canSave();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_org_help;
    }

    @OnClick({R.id.btnConfirm})
    public void onViewClicked(View view) {
        // Taps that isMultiClick reports as repeats return early, so a quick double tap does not
        // call uploadImage twice.
        if (isMultiClick()) return;

        switch (view.getId()) {
            case R.id.btnConfirm:
                // These values are trimmed the same way as in canSave, so what gets sent matches
                // the check that enabled the button.
                String title = edtTitle.getText().toString().trim();
                String content = edtContent.getText().toString().trim();
                getPresenter().uploadImage(title, content, pictureSelectorView.getResultList());
                break;
        }
    }

    /**
     * This recomputes the button state from scratch on each call, so it holds no state of its own
     * and is safe to call from both watchers in any order.
     */
    private void canSave() {
        String title = edtTitle.getText().toString().trim();
        String content = edtContent.getText().toString().trim();

        // For example, a title of "Hi" with a content of "   " trims the content to "", so can is
        // false and the button stays disabled.
        boolean can = !MStringUtil.isEmpty(title) && !MStringUtil.isEmpty(content);

        btnConfirm.setEnabled(can);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture selector needs the result of the picker it launched, so without this
        // forward, chosen images would never appear in getResultList.
        pictureSelectorView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
