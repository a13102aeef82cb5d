/*
 * Screen that edits one text value, either the nickname or a second kind of item whose label comes
 * from the intent, and hands the saved text to the presenter. onCreateM reads the mode and prefill
 * from intent extras, then sets the header and hint. It wires the header's right-hand "保存" menu to
 * the presenter call for that mode. A text listener keeps that control enabled only while the
 * trimmed text is not blank.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;
import android.text.Editable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mutils.MKeyboardUtil;
import com.xw.repo.xedittext.XEditText;

public class UpdatePersonalInfoActivity extends BaseActivity<UpdatePersonalInfoImpl> implements UpdatePersonalInfoView {

    @BindView(R.id.edtContent)
    MEditText edtContent;
    /**
     * Edit mode, read from the TYPE extra; with any value other than the two constants the header
     * stays "修改" and saving does nothing.
     */
    private int type = TYPE_NICK_NAME;
    public static final int TYPE_NICK_NAME = 0;  // 更新昵称
    public static final int TYPE_HOBBY = 1;  // 更新兴趣爱好

    public static final String PARAMS_OPTION_STRING_CONTENT = "params_option_string_content";  // 昵称 / 喜好内容
    public static final String PARAMS_OPTION_STRING_TITLE = "params_option_string_title";  // 标题
    public static final String PARAMS_OPTION_INT_ID = "params_option_int_id";  // 将兴趣添加到列表中，其所对应的id
    public static final String TYPE = "type";

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_personal_info;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("修改");
        ButterKnife.bind(this);
        // The mode must be known before the header, hint and save handler are set up, since each
        // branches on it; a missing extra falls back to nickname mode.
        type = getIntent().getIntExtra(TYPE, TYPE_NICK_NAME);
        String title = getIntent().getStringExtra(PARAMS_OPTION_STRING_TITLE);
        if (type == TYPE_NICK_NAME) {
            setHeaderTitle("修改昵称");
            edtContent.setHint("请填写您的昵称");
        } else if (type == TYPE_HOBBY) {
            setHeaderTitle("修改" + title);
            edtContent.setHint("请输入" + title);
        }
        // Starts disabled until the listener below sees non-blank text.
        setEnabledHeaderTitleRightView(false);
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(0, "保存");
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            MKeyboardUtil.hideKeyboard(v);
            String content = edtContent.getText().toString();
            if (type == TYPE_NICK_NAME) {  // 更新昵称
                getPresenter().saveNickName(content);
            } else if (type == TYPE_HOBBY) {  // 更新爱好
                // The item id is read at save time, and a missing extra gives 0.
                int id = getIntent().getIntExtra(PARAMS_OPTION_INT_ID, 0);
                getPresenter().saveHobby(id, content);
            }
        });

        edtContent.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trim before the empty check, so input like "   " keeps save disabled.
                boolean isEnable = !edtContent.getText().toString().trim().isEmpty();
                setEnabledHeaderTitleRightView(isEnable);
            }
        });
        // The prefill is set after the listener is registered, so afterTextChanged runs for it and
        // enables save when it is not blank; the selection then puts the cursor after the last
        // character.
        edtContent.setText(getIntent().getStringExtra(PARAMS_OPTION_STRING_CONTENT));
        edtContent.setSelection(edtContent.length());
    }
}
