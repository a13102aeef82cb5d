/*
 * A header view that shows a chosen delivery address and hands its parts back to the caller.
 * setSelectData copies fields from an address bean into the inflated text views and remembers the
 * bean's id. hasAddress and the getters then read that id and the displayed text back, so they
 * reflect only the last non-null bean passed in.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.mutils.MStringUtil;

public class ConfirmOrderAddressView extends RelativeLayout {
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.ivSelectAddressHint)
    TextView ivSelectAddressHint;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvReceiveName)
    TextView tvReceiveName;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.colorLine)
    ImageView colorLine;
    private String addressId = "";

    public ConfirmOrderAddressView(Context context) {
        super(context);
        init();
    }

    public ConfirmOrderAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConfirmOrderAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setBackgroundColor(Color.WHITE);
        // Inflating with attachToRoot true makes this view the parent of the layout, so binding
        // against the returned view finds the child ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_header_comfirm_order_address, this, true);
        ButterKnife.bind(this, view);
    }

    public void setSelectData(AddressModel.ListBean model, boolean isShowArrow) {
        // A null bean is ignored, which leaves the previous text, arrow state and id in place.
        if (model != null) {
            if (isShowArrow) {
                ivArrow.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space, so the text layout does not
                // shift.
                ivArrow.setVisibility(INVISIBLE);
            }
            addressId = model.getId();
            String address = "";
            // Area and street are joined with no separator, so area "A" and address "B" show "AB".
            // An empty area leaves only the street part.
            if (!MStringUtil.isEmpty(model.getArea())) {
                address = model.getArea();
            }
            address = address + model.getAddress();
            tvAddress.setText(address);
            tvReceiveName.setText(model.getName());
            tvPhone.setText(model.getPhone());
            // The hint stays visible while the bean has no id, which is also what makes hasAddress
            // return false.
            if (MStringUtil.isEmpty(addressId)) {
                ivSelectAddressHint.setVisibility(VISIBLE);
            } else {
                ivSelectAddressHint.setVisibility(GONE);
            }
        }
    }

    public boolean hasAddress() {
        return !com.evvevia.mhttplib.utils.MStringUtil.isEmpty(getAddressId());
    }

    public String getAddressId() {
        return addressId;
    }

    public String getName() {
       // Reads the name back from the label rather than from the bean. It trims the text and then
       // removes the first occurrence of the fixed prefix.
       String name = tvReceiveName.getText().toString().trim().replaceFirst("商家：", "");
        return name;
    }

    public String getPhone() {
        return tvPhone.getText().toString().trim();
    }

    public String getAddress() {
        return tvAddress.getText().toString().trim();
    }
}
