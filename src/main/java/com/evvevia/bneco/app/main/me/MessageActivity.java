/*
 * Shows a screen titled "消息" whose content is the fragment from MessageFragment.getInstance(),
 * placed into the R.id.container view of the activity_message layout during creation.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.blankj.utilcode.util.FragmentUtils;

public class MessageActivity extends BaseActivity {

    @Override
    protected MManagerAble getDevManager() {
        // Supplies no manager object to BaseActivity.
        return null;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("消息");
        FragmentUtils.addFragment(getSupportFragmentManager(), MessageFragment.getInstance(),R.id.container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }
}
