/*
 * Full-screen viewer built in code: a black FrameLayout holding a ViewPager of images and a
 * bottom-centered page indicator. The image list and start index come from the launching Intent;
 * the index is clamped into range and shown without animation. Each page creates an ImageView that
 * loads its URL through MImageLoad and closes the activity on tap, and the pager removes pages
 * when it destroys them. The indicator updates on every page selection.
 */
package com.mrmo.mimageviewerlib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mrmo.mimageloadlib.MImageLoad;

import java.util.ArrayList;

/**
 * 大图浏览: 左右滑动查看 PARAM_LIST_IMAGE_DATA 中的图片, 从 PARAM_INT_IMAGE_POSITION 开始; 点击图片关闭
 */
public class MImageViewerActivity extends Activity {

    /** 图片地址列表 ArrayList&lt;String&gt; */
    public static final String PARAM_LIST_IMAGE_DATA = "param_list_image_data";
    /** 开始显示的位置 */
    public static final String PARAM_INT_IMAGE_POSITION = "param_int_image_position";

    private ViewPager viewPager;
    private TextView tvIndicator;
    /**
     * Never null after onCreate, because a missing extra becomes an empty list that the adapter
     * and indicator can size.
     */
    private ArrayList<String> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which locks the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        imageList = getIntent().getStringArrayListExtra(PARAM_LIST_IMAGE_DATA);
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(PARAM_INT_IMAGE_POSITION, 0);
        // Clamps the index: 7 with 3 images becomes 2, and -1 becomes 0; an empty list gives
        // min(position, -1) and then max 0, so 0.
        position = Math.max(0, Math.min(position, imageList.size() - 1));

        FrameLayout rootView = new FrameLayout(this);
        rootView.setBackgroundColor(Color.BLACK);

        viewPager = new ViewPager(this);
        rootView.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        tvIndicator = new TextView(this);
        tvIndicator.setTextColor(Color.WHITE);
        tvIndicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A 30dp margin converted to px by density and truncated.
        lp.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        rootView.addView(tvIndicator, lp);

        setContentView(rootView);

        // The adapter is set before setCurrentItem so the target page exists; passing false jumps
        // there without scrolling.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(position, false);
        // Position 0 is already current, so no page-selected callback arrives; the initial
        // indicator text is therefore set directly.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        if (imageList.isEmpty()) {
            tvIndicator.setText("0/0");
        } else {
            // One-based for display: position 0 of 5 shows "1/5".
            tvIndicator.setText((position + 1) + "/" + imageList.size());
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its own ImageView, returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any image closes the viewer.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Accepts a URL or a local path; MImageLoad initializes itself from this view's
            // context if needed.
            MImageLoad.getInstance().displayImage(imageView, imageList.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view drops off-screen pages; they are built again when revisited.
            container.removeView((View) object);
        }
    }
}
