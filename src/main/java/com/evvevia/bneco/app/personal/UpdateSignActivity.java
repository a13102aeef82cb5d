/*
 * Edits the personal signature, capped at 50 characters. The text passed in the intent extra is
 * loaded into the editor, and a text listener keeps the character counter and the header's save
 * action in step with it. Saving sends the text through UserAPI. On success the saved text is
 * returned in a "callback" extra with RESULT_OK and the screen closes.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;
import com.xw.repo.xedittext.XEditText;

/**
 * <pre>
 *     desc   : 个性签名编辑 Activity
 * </pre>
 */
public class UpdateSignActivity extends BaseActivity {

    public static final String PARAMS_OPTION_STRING_CONTENT = "params_option_string_content";

    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.tvCount)
    TextView tvCount;

    private UserAPI userAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_sign;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("个性签名");
        ButterKnife.bind(this);
        // Save starts disabled; afterTextChanged enables it only while the trimmed text is
        // non-empty.
        setEnabledHeaderTitleRightView(false);
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(0, "保存");
        // Hides the keyboard before the request so the closing screen does not leave it open.
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            MKeyboardUtil.hideKeyboard(v);
            saveSign();
        });

        edtContent.hideCleanBtn();
        // This limit and the "/50" denominator in the counter are separate literals, so changing
        // one needs the other changed too.
        edtContent.setMaxLength(50);
        edtContent.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 characters show as "12/50".
                tvCount.setText(edtContent.length() + "/" + 50);
                // Whitespace-only input such as "   " keeps Save disabled, although a saved
                // signature is sent untrimmed.
                boolean hasContent = !edtContent.getText().toString().trim().isEmpty();
                setEnabledHeaderTitleRightView(hasContent);
            }
        });
        // Runs after the listener is registered, so afterTextChanged sets the counter and Save
        // state for the initial signature as well.
        edtContent.setText(getIntent().getStringExtra(PARAMS_OPTION_STRING_CONTENT));
        // Puts the cursor after the loaded text so typing appends to it.
        edtContent.setSelection(edtContent.length());

        userAPI = new UserAPI(getMContext());
    }

    private void saveSign() {
        // Captured before the request and echoed back to the caller unchanged, matching what was
        // sent.
        String content = edtContent.getText().toString();
        userAPI.updateSign(content, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                Intent intent = new Intent();
                intent.putExtra("callback", content);
                ((Activity) getMContext()).setResult(RESULT_OK, intent);
                ((Activity) getMContext()).finish();
            }
        });
    }
}
