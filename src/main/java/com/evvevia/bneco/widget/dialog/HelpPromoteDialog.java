/*
 * Centred dialog built from dialog_help_promote. Both the close and confirm buttons dismiss it,
 * and confirm then opens the promote screen through Navigator.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

/**
 * 福利商城帮助: 推广获得积分, 可去推广
 */
public class HelpPromoteDialog extends MBaseDialog {

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_help_promote;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public HelpPromoteDialog(Context context) {
        super(context);
        // Binding against the base dialog's holder view wires the @OnClick handler below to the
        // buttons in the content layout.
        ButterKnife.bind(this, dialog.getHolderView());
    }

    @OnClick({R.id.tvClose, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // The dialog is dismissed first for both buttons, so it is already closed when navigation
        // starts.
        dismiss();
        if (view.getId() == R.id.tvConfirm) {
            new Navigator(getMContext()).toPromote();
        }
    }
}
