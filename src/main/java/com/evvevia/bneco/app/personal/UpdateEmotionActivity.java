/*
 * Lets the user pick one of four emotional states, send it to the server and return the id and
 * button label to the caller. onCreateM tags the buttons "1" to "4". onClick passes the tag and
 * label to update, which skips the request when the choice equals the current state passed in the
 * intent.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MToast;

/**
 * 更新情感状态
 */
public class UpdateEmotionActivity extends BaseActivity {

  @BindView(R.id.btnSingle)
  Button btnSingle;
  @BindView(R.id.btnLove)
  Button btnLove;
  @BindView(R.id.btnMarried)
  Button btnMarried;
  @BindView(R.id.btnHasChildren)
  Button btnHasChildren;

  private UserAPI userAPI;
  public static final String PARAMS_OPTION_EMOTION_ID = "params_option_emotion_id";

  @Override
  protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_update_emotion;
  }

  @Override
  protected void onCreateM(Bundle bundle) {
    setHeaderTitle("情感状态");
    ButterKnife.bind(this);
    setHeaderViewThemeStyle();

    // The tags can only be set after bind, because the button fields are null before it. Each tag
    // is the id that update sends.
    btnSingle.setTag("1");
    btnLove.setTag("2");
    btnMarried.setTag("3");
    btnHasChildren.setTag("4");

    userAPI = new UserAPI(getMContext());
  }

  private void update(Object id, String name) {
    // A null or empty tag shows a save-failed toast and keeps the screen open.
    if (MStringUtil.isObjectNull(id) || MStringUtil.isEmpty(id.toString())) {
      MToast.show(getMContext(), "保存失败");
      return;
    }

    String emotionId = getIntent().getStringExtra(PARAMS_OPTION_EMOTION_ID);
    // Picking the current state closes the screen without setting a result, so the caller receives
    // the default canceled result.
    if (id.toString().equals(emotionId)) {
      ((Activity) getMContext()).finish();
      return;
    }

    userAPI.updateEmotion(id.toString(), new MHttpResponseImpl<StatusModel>() {
      @Override
      public void onSuccessResult(int code, StatusModel data) {
        Intent intent = new Intent();
        // The tag object is turned into a String, so tag "2" is returned as "2".
        intent.putExtra("callbackId", String.valueOf(id));
        intent.putExtra("callback", name);
        ((Activity) getMContext()).setResult(RESULT_OK, intent);
        ((Activity) getMContext()).finish();
      }
    });
  }


  @OnClick({R.id.btnSingle, R.id.btnLove, R.id.btnMarried, R.id.btnHasChildren})
  public void onClick(Button view) {
    // All four buttons take the same path; the switch only limits handling to these ids.
    switch (view.getId()) {
      case R.id.btnSingle:
      case R.id.btnLove:
      case R.id.btnMarried:
      case R.id.btnHasChildren:
        update(view.getTag(), view.getText().toString());
        break;
    }
  }
}
