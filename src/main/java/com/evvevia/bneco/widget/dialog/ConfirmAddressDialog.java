/*
 * Shows a confirm dialog with its title hidden that sums up a delivery contact. ButterKnife binds
 * three text views from the inflated layout, and setData fills them with a recipient name, phone
 * and address, each after a fixed label.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.widget.dialog.MDialog;
import com.evvevia.mutils.MResourseUtil;

public class ConfirmAddressDialog extends MDialog {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    public ConfirmAddressDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_address, getMContentView(),true);
        // Binding must follow the inflate, because the three text views exist only once the layout
        // is attached to the content view.
        ButterKnife.bind(this,view);
        setConfirmTextColor(MResourseUtil.getColor(context,R.color.white));
        setConfirmTextColor(Color.WHITE);
        setConfirmBgColor(MResourseUtil.getColor(context,R.color.theme));
        isShowTitle(false);
    }

    /**
     * Call after construction; each value is concatenated as given, so a null argument shows as
     * the text null.
     */
    public void setData(String name,String phone,String address){
        tvName.setText("收货人："+name);
        tvPhone.setText("联系电话："+phone);
        tvAddress.setText("上门地址："+address);
    }
}
