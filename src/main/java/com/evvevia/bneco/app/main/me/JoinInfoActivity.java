/*
 * Full-screen activity that shows one large resource image in a zoomable view, hides the base
 * header and closes itself when the close button is tapped.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class JoinInfoActivity extends BaseActivity {
    @BindView(R.id.ivIcon)
    SubsamplingScaleImageView ivIcon;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_info;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // The title is set even though the header is hidden two lines later; the header object
        // must also be a View for that cast to work.
        headerViewAble.setTitle("加入乐鸽");
        ButterKnife.bind(this);
        ((View) headerViewAble).setVisibility(View.GONE);
        // SubsamplingScaleImageView decodes the image in tiles, so a tall resource can be shown
        // and zoomed without loading it as one full bitmap.
        ivIcon.setImage(ImageSource.resource(R.mipmap.join_info));
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
    }
}
