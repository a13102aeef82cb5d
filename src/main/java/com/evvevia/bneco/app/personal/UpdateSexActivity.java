/*
 * Lets the user pick a sex with two buttons and saves the choice through UserAPI. The current sex
 * arrives as a boolean intent extra. A tap that matches it just closes the screen. Any other tap
 * sends the update request, and on success the chosen label is returned in a "callback" extra with
 * RESULT_OK before the screen finishes.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * <pre>
 *     desc   : 修改性别 Activity
 * </pre>
 */
public class UpdateSexActivity extends BaseActivity {

    /**
     * Intent extra key for the current sex, where true means male; when the extra is absent, male
     * is assumed.
     */
    public static final String PARAMS_OPTION_BOOLEAN_SEX = "params_option_boolean_sex";

    @BindView(R.id.btnBoy)
    Button btnBoy;
    @BindView(R.id.btnGirl)
    Button btnGirl;

    private UserAPI userAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_sex;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("选择性别");
        ButterKnife.bind(this);
        setHeaderViewThemeStyle();

        userAPI = new UserAPI(getMContext());
    }

    private void updateSex(final boolean isBoy) {
        boolean isBoyParams = getIntent().getBooleanExtra(PARAMS_OPTION_BOOLEAN_SEX, true);
        // Comparing with the extra skips the network call when nothing changed; no result is set
        // then, so the caller receives the default canceled result.
        if (isBoyParams == isBoy) {
            ((Activity) getMContext()).finish();
            return;
        }
        userAPI.updateSex(isBoy, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // The caller gets the display label, "男" or "女", not the boolean.
                String sex = "女";
                if (isBoy) sex = "男";
                Intent intent = new Intent();
                intent.putExtra("callback", sex);
                ((Activity) getMContext()).setResult(RESULT_OK, intent);
                ((Activity) getMContext()).finish();
            }
        });
    }

    @OnClick({R.id.btnBoy, R.id.btnGirl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBoy:
                updateSex(true);
                break;
            case R.id.btnGirl:
                updateSex(false);
                break;
        }
    }
}
