/*
 * Shows a vertical nav-bar popup: a ListView above an inflated cancel row. setData copies items
 * into the list the adapter shares, sets the popup height from the item count (capped by screen
 * space) and refreshes the adapter. Tapping a row marks it selected in the adapter, then passes
 * the position and item to the select listener if one is set.
 */
package com.evvevia.bneco.widget.view.navbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.mrmo.mnavbarviewlib.impl.NavBarPopupSelectListener;

import java.util.ArrayList;
import java.util.List;

public class GNavBarPopupListView extends LinearLayout implements INavBarView {

    /**
     * Starts at -2 (the wrap-content value) until setData stores a pixel height.
     */
    private int navBarPopupViewHeight = -2;
    private NavBarPopupSelectListener navBarPopupSelectListener;
    private ListView listView;
    private GNavBarPopupListAdapter adapter;
    private List<ConditionListModel.ListBeanX> list;
    private View functionView;

    public GNavBarPopupListView(Context context) {
        super(context);
        init();
    }

    public GNavBarPopupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);

        // The adapter holds this same list, so setData changes it in place rather than replacing
        // it.
        list = new ArrayList<>();
        // Full width, zero height and weight 1, so the list takes whatever space the cancel row
        // leaves.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, 0, 1);
        listView = new ListView(getContext());
        listView.setLayoutParams(lp);
        listView.setDivider(null);
        listView.setCacheColorHint(Color.TRANSPARENT);
        this.addView(listView);

        adapter = new GNavBarPopupListAdapter(getContext(), list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter selection changes even when no listener is registered.
                adapter.setSelect(position);
                if (navBarPopupSelectListener != null) {
                    ConditionListModel.ListBeanX model = list.get(position);
                    navBarPopupSelectListener.onSelect(GNavBarPopupListView.this, position, model);
                }
            }
        });

        initFunctionView();
    }

    private void initFunctionView() {
        // Inflated with attachToRoot false and then added, so it sits below the list.
        functionView = LayoutInflater.from(getContext()).inflate(R.layout.item_cancel_nav_bar, this, false);
        this.addView(functionView);
    }

    public void setOnClickFunctionListener(final View.OnClickListener onClickListener) {
        // Calls the click listener on each ACTION_UP this view receives; returning true consumes
        // every touch event on the row.
        functionView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onClickListener.onClick(v);
                }
                return true;
            }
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
        // Reports the stored list height plus 45dp more.
        return this.navBarPopupViewHeight + MUnitConversionUtil.dpToPx(getContext(), 45);
    }

    @Override
    public void setData(List<ConditionListModel.ListBeanX> datas) {
        list.clear();
        list.addAll(datas);

        final int itemHeight = MUnitConversionUtil.dpToPx(getContext(), 45);
        // Screen height minus status bar, 200dp and two 45dp rows.
        final int maxHeight = MScreenSizeUtil.getMobileHeight(getContext()) -
                MScreenSizeUtil.getStatusBarHeight(getContext()) -
                MUnitConversionUtil.dpToPx(getContext(), 200) -
                MUnitConversionUtil.dpToPx(getContext(), 45) * 2;

        // At 2x density, 10 items give 10 × 90 = 900px; if maxHeight is 800px, the height becomes
        // 800px.
        int count = itemHeight * list.size();
        if (count > maxHeight) {
            count = maxHeight;
        }
        this.setNavBarPopupViewHeight(count);

        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    /**
     * Marks row 0 in the adapter without calling the select listener.
     */
    public void selectDefault() {
        adapter.setSelect(0);
    }
}
