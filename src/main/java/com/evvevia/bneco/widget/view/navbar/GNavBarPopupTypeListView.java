/*
 * Shows a two-column picker above an inflated bottom row: the left list holds categories, the
 * right list holds the chosen category's entries. setData copies the categories in, sizes the view
 * from the longest column and selects the first category. A left click refills the right list; a
 * right click marks the row and reports the entry to the registered NavBarPopupSelectListener.
 */
package com.evvevia.bneco.widget.view.navbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.mrmo.mnavbarviewlib.impl.NavBarPopupSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级条件列表: 左边分类, 右边分类下的条件, 下面取消
 */
public class GNavBarPopupTypeListView extends LinearLayout implements INavBarView {

    /**
     * Starts at -2 until setData or setNavBarPopupViewHeight stores a pixel height; the getter
     * adds 45 dp to whatever is stored.
     */
    private int navBarPopupViewHeight = -2;
    private NavBarPopupSelectListener navBarPopupSelectListener;
    private GNavBarPopupListAdapter typeAdapter;
    private GNavBarPopupTypeDetailListAdapter detailAdapter;
    /**
     * typeList and detailList back the two adapters, so they are only cleared and refilled, never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<ConditionListModel.ListBeanX> typeList;
    private List<ConditionListModel.ListBeanX.ListBean> detailList;
    private View functionView;
    private LinearLayout listsView;

    public GNavBarPopupTypeListView(Context context) {
        super(context);
        init();
    }

    public GNavBarPopupTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        // listsView must exist before createListView runs, since that method adds each list to it;
        // height 0 with weight 1 lets it fill what the bottom row leaves.
        listsView = new LinearLayout(getContext());
        this.addView(listsView, new LinearLayout.LayoutParams(-1, 0, 1));

        typeList = new ArrayList<>();
        ListView typeListView = createListView();
        typeAdapter = new GNavBarPopupListAdapter(getContext(), typeList);
        typeAdapter.setStyle(1);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener((parent, view, position, id) -> selectType(position));

        detailList = new ArrayList<>();
        ListView detailListView = createListView();
        detailAdapter = new GNavBarPopupTypeDetailListAdapter(getContext(), detailList);
        detailListView.setAdapter(detailAdapter);
        detailListView.setOnItemClickListener((parent, view, position, id) -> {
            detailAdapter.setSelect(position);
            if (navBarPopupSelectListener != null) {
                navBarPopupSelectListener.onSelect(GNavBarPopupTypeListView.this, position, detailList.get(position));
            }
        });

        // Inflated without attaching so it can be added after listsView and sit beneath both
        // lists.
        functionView = LayoutInflater.from(getContext()).inflate(R.layout.item_cancel_nav_bar, this, false);
        this.addView(functionView);
    }

    private ListView createListView() {
        ListView listView = new ListView(getContext());
        // Width 0 with weight 1 splits listsView's width equally between the two lists.
        listView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1));
        listView.setDivider(null);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listsView.addView(listView);
        return listView;
    }

    /**
     * 选中左边的分类, 右边显示它的条件
     */
    private void selectType(int position) {
        detailList.clear();
        // With no categories the right list is only emptied; otherwise position must be a valid
        // index, or get throws.
        if (!typeList.isEmpty()) {
            typeAdapter.setSelect(position);
            List<ConditionListModel.ListBeanX.ListBean> list = typeList.get(position).getList();
            if (list != null) {
                detailList.addAll(list);
            }
        }
        detailAdapter.notifyDataSetChanged();
    }

    public void setOnClickFunctionListener(final View.OnClickListener onClickListener) {
        // Acts on ACTION_UP and returns true for every event, so the row consumes all its touches;
        // a null listener throws on the first release.
        functionView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onClickListener.onClick(v);
            }
            return true;
        });
    }

    @Override
    public void setOnNavBarPopupSelectListener(NavBarPopupSelectListener listener) {
        this.navBarPopupSelectListener = listener;
    }

    @Override
    public void setNavBarPopupViewHeight(int navBarPopupViewHeight) {
        this.navBarPopupViewHeight = navBarPopupViewHeight;
    }

    @Override
    public int getNavBarPopupViewHeight() {
        return this.navBarPopupViewHeight + MUnitConversionUtil.dpToPx(getContext(), 45);
    }

    @Override
    public void setData(List<ConditionListModel.ListBeanX> datas) {
        typeList.clear();
        typeList.addAll(datas);

        // Rows needed is the longest column: for categories with 3, 0 and 5 entries, itemCount
        // becomes max(3, 1, 5) = 5, then max(5, 3 categories) = 5, giving 5 × 45 dp, capped at
        // maxHeight.
        int itemCount = 0;
        for (ConditionListModel.ListBeanX item : typeList) {
            int size = item.getList() == null ? 0 : item.getList().size();
            itemCount = Math.max(itemCount, Math.max(size, 1));
        }
        itemCount = Math.max(itemCount, typeList.size());

        // Cap: screen height less the status bar, 200 dp and twice 45 dp.
        final int maxHeight = MScreenSizeUtil.getMobileHeight(getContext()) -
                MScreenSizeUtil.getStatusBarHeight(getContext()) -
                MUnitConversionUtil.dpToPx(getContext(), 200) -
                MUnitConversionUtil.dpToPx(getContext(), 45) * 2;
        int count = MUnitConversionUtil.dpToPx(getContext(), 45) * itemCount;
        if (count > maxHeight) {
            count = maxHeight;
        }
        this.setNavBarPopupViewHeight(count);

        typeAdapter.notifyDataSetChanged();
        // Runs after the type adapter is notified, so the first category is marked and its entries
        // shown; with empty data the right list is just cleared.
        selectType(0);
    }

    @Override
    public boolean isEmpty() {
        return typeList.isEmpty();
    }
}
