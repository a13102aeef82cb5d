/*
 * A placeholder shown when the shopping cart holds nothing. It lays out its inflated content
 * vertically and offers a single button that closes the hosting screen.
 */
package com.evvevia.bneco.widget.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;

public class EmptyShoppingCartView extends LinearLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    public EmptyShoppingCartView(Context context) {
        super(context);

        init();
    }

    public EmptyShoppingCartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public EmptyShoppingCartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Orientation is set before inflating so that the layout's children stack top to bottom
        // inside this container.
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_shopping_cart, this, true);
        ButterKnife.bind(this, view);

    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked() {
        // Only an Activity context can be finished. If the view sits under some other context,
        // such as a wrapper, the tap does nothing.
        if (getContext() instanceof Activity){
            ((Activity) getContext()).finish();
        }
    }
}
