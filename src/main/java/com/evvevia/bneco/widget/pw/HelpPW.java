/*
 * Popup that shows one line of help text, handing its inflated view to the base class through
 * getContentView() and changing the text through setMsg().
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;

public class HelpPW extends BaseArrowPW {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Field initializers run after super(context) returns, so getMContext() is usable here and the
     * view exists before ButterKnife binds it.
     */
    private View contentView = LayoutInflater.from(getMContext()).inflate(R.layout.pw_help, null);

    public HelpPW(Context context) {
        super(context);
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    public void setMsg(String msg) {
        tvTitle.setText(msg);
    }
}
