/*
 * Bottom tab bar that hosts fragments through FragmentTabHost, with a thin divider line above it.
 * The tab host and the line are looked up in a layout inflated at construction. setData builds
 * tabs from parallel arrays of fragment classes, titles and icons, while setItemViewData takes
 * ready-made indicator views. Each fragment is stored under its tab tag, which getFragment looks
 * up, and setData also collects each tab's badge text view for getNewsViewList.
 */
package com.evvevia.mandroidlib.widget.tabHost;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvevia.mutils.MUnitConversionUtil;
import com.mrmo.mandroidlib.R;

import java.util.ArrayList;
import java.util.List;

public class MTabHostFragmentView extends RelativeLayout {

    private FragmentTabHost fragmentTabHost;
    private View lineAtToolBarMenu;//下面的分割线

    /**
     * Holds the badge text views, one per tab built by setData and in tab order; setItemViewData
     * leaves the list untouched.
     */
    private List<TextView> newsViewList;

    public MTabHostFragmentView(Context context) {
        super(context);
        init();
    }

    public MTabHostFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MTabHostFragmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        newsViewList = new ArrayList<>();
        initTabHostFragment();
    }

    /**
     * 初始化fragmentTab
     */
    private void initTabHostFragment() {
        // Because the layout is attached to this view, the returned root is this view and the
        // lookups search its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.m_tabhost_fragment_view, this, true);

        fragmentTabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
        lineAtToolBarMenu =  rootView.findViewById(R.id.lineAtToolBarMenu);
    }

    /**
     * 绑定数据
     *
     * @param index
     * @param icon
     * @param title
     * @param textcolor
     * @param layoutInflater
     * @return
     */
    private View getTabItemView(int index, int[] icon, String[] title, int textcolor, LayoutInflater layoutInflater) {
        // The indicator is inflated with no parent because the tab host attaches it through
        // setIndicator.
        View view = layoutInflater.inflate(R.layout.m_tab_host_fragment_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.ivIcon);
        imageView.setImageResource(icon[index]);
        TextView textView = (TextView) view.findViewById(R.id.tvTitle);

        // textcolor is a colour state list resource id, not a colour value, so the title colour
        // can change with the tab's state.
        textView.setTextColor(getResources().getColorStateList(textcolor));
        textView.setText(title[index]);

        TextView tvMNews = (TextView) view.findViewById(R.id.tvMNews);
        // Badges are added in call order, so index i of the list is the badge of tab i.
        newsViewList.add(tvMNews);

        return view;
    }

    public List<TextView> getNewsViewList() {
        return newsViewList;
    }

    /**
     * 获取FragmentTabHost
     *
     * @return FragmentTabHost
     */
    public FragmentTabHost getFragmentTabHost() {
        return fragmentTabHost;
    }

    /**
     * 设置数据
     *
     * @param supportFragmentManager
     * @param fragmentArray
     * @param title
     * @param icon
     * @param textColor
     */
    public void setData(FragmentManager supportFragmentManager, Class[] fragmentArray,
                        String[] title, int[] icon, int textColor) {
        //实例化Layoutinflater
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        //初始化FragmentTabHost
        fragmentTabHost.setup(getContext(), supportFragmentManager, R.id.realTabcontent);

        // The list is cleared so that calling setData again does not keep the badges of earlier
        // tabs.
        newsViewList.clear();
        // The fragment array sets the tab count, so title and icon need at least as many entries
        // or indexing throws ArrayIndexOutOfBoundsException.
        int count = fragmentArray.length;
        // The title doubles as the tab tag, and FragmentTabHost adds each fragment under that tag,
        // so getFragment finds a fragment built by setData by its title.
        for (int i = 0; i < count; i++) {
            //定义Tab按钮(参数为按钮名称)
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(title[i]);
            //设置按钮的图片和文字
            tabSpec.setIndicator(getTabItemView(i, icon, title, textColor, layoutInflater));
            //添加内容
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            //设置Tab_item背景
            fragmentTabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        //隐藏tab之间的分割线
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        }
        fragmentTabHost.getTabWidget().setDividerDrawable(R.color.tran);
    }

    /**
     * 通过设置View来显示数据
     *
     * @param supportFragmentManager
     * @param fragmentArray
     * @param itemViewArray
     */
    public void setItemViewData(FragmentManager supportFragmentManager,
                                Class[] fragmentArray, View[] itemViewArray) {
        //初始化FragmentTabHost
        fragmentTabHost.setup(getContext(), supportFragmentManager, R.id.realTabcontent);

        // Here the tag is the fragment class's simple name, so getFragment takes that name;
        // itemViewArray needs one view per fragment class.
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            //定义Tab按钮(参数为按钮名称)
            String tag = fragmentArray[i].getSimpleName();
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(tag).setIndicator(itemViewArray[i]);

            //添加内容
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            //设置Tab_item背景
            fragmentTabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);
        }
        //隐藏tab之间的分割线
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        }
        fragmentTabHost.getTabWidget().setDividerDrawable(R.color.tran);
    }


    /**
     * 底部Tab的高度
     * @param heightDP
     */
    public void setToolBarMenuHeight(int heightDP){
        int height= MUnitConversionUtil.dpToPx(getContext(), heightDP);

        // This cast requires the tab host's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragmentTabHost.getLayoutParams();
        params.height = height;
        fragmentTabHost.setLayoutParams(params);

        // This cast requires the line's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams paramsLine = (LayoutParams) lineAtToolBarMenu.getLayoutParams();
        paramsLine.bottomMargin = height;
        // The line is always 0.5dp thick, whatever the bar height.
        paramsLine.height = MUnitConversionUtil.dpToPx(getContext(), 0.5F);
        lineAtToolBarMenu.setLayoutParams(paramsLine);
    }

    /**
     * 底部线的颜色
     * @param color
     */
    public void setToolBarMenuLineColor(@ColorInt int color){
        lineAtToolBarMenu.setBackgroundColor(color);
    }

    /**
     * 底部Tab颜色
     * @param color
     */
    public void setToolBarMenuBGColor(@ColorInt int color){
        fragmentTabHost.setBackgroundColor(color);
    }

    /**
     * 通过名称获取对应的Fragment
     * @param supportFragmentManager
     * @param fragmentName
     * @return
     */
    public Fragment getFragment(FragmentManager supportFragmentManager, String fragmentName){
        // Returns null when no fragment has that tag, for example before its tab has been shown,
        // since FragmentTabHost adds a tab's fragment only when the tab is selected.
        return supportFragmentManager.findFragmentByTag(fragmentName);
    }
}
