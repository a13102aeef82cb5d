/*
 * Shows a swipeable guide of the images in IMAGES and leaves for the main screen from its start
 * button. A PagerAdapter builds one full-size ImageView per entry and removes it when the pager
 * discards that page, while a page listener shows tvStart only on the last page. Tapping tvStart
 * opens the main screen and finishes this activity so back does not return to the guide.
 */
package com.evvevia.bneco.app.guide;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 引导页: 翻到最后一页进入主界面
 */
public class GuideActivity extends BaseActivity {
    private static final int[] IMAGES = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvStart)
    TextView tvStart;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // Binding comes first; the header bar is then hidden so the pager takes the screen.
        ButterKnife.bind(this);
        ((View) headerViewAble).setVisibility(View.GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getMContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(IMAGES[position]);
                // -1 for width and height is MATCH_PARENT, so each image fills the pager.
                container.addView(imageView, -1, -1);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the last index shows the button: with three images, position 2 shows it and
                // 0 or 1 hide it. onPageSelected is not called for the initial page, so tvStart
                // keeps its layout visibility until the first swipe.
                tvStart.setVisibility(position == IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.tvStart)
    public void onViewClicked() {
        new Navigator(getMContext()).toMain();
        // Finishing removes the guide from the back stack.
        finish();
    }
}
