/*
 * Shows a static level introduction page from its layout, with a titled header and a ManagerMrMo
 * dev manager, and loads no data.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

public class LevelInfoActivity extends BaseActivity {

  @Override
  protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_level_info;
  }

  @Override
  protected void onCreateM(Bundle savedInstanceState) {
    headerViewAble.setTitle("等级介绍");
  }

}
