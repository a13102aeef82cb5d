/*
 * Centred dialog that shows the current user's level. The constructor reads the level once from
 * MUserData and asks LevelManager for the matching icon and name.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

/**
 * 会员升级提示: 当前用户的等级
 */
public class LevelDialog extends MBaseDialog {
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_level;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public LevelDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
        // The level is read only at construction, so a later level change shows only in a newly
        // built dialog.
        int level = MUserData.get(context).getMLevel();
        LevelManager.setIcon(ivLevel, level);
        tvLevel.setText("恭喜您成为" + LevelManager.getLevelName(level));
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked() {
        dismiss();
    }
}
