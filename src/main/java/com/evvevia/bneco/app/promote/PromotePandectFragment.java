/*
 * Builds a three-row summary table from one MyRecommendModel and shows it in a NestFullListView.
 * Each row is a clone of the input with its own label, and its this-week, last-week and total
 * figures are picked from the model's map by row index. The @BindView fields are filled in
 * onCreateView, and setData writes to nestFullListView, so setData relies on the view having been
 * created first. The adapter gives the third row a different colour scheme and swaps its total
 * column for two links, which open the wallet and the promote record screens through Navigator.
 */
package com.evvevia.bneco.app.promote;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.MyRecommendModel;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MResourseUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PromotePandectFragment extends BaseFragment {
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvLabelLevel)
    TextView tvLabelLevel;
    @BindView(R.id.tvThisWeek)
    TextView tvThisWeek;
    @BindView(R.id.tvLastWeek)
    TextView tvLastWeek;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;

    /**
     * Returns a new instance with an empty argument bundle; the generic return type lets callers
     * assign it without a cast, but a target type other than a supertype of PromotePandectFragment
     * fails with ClassCastException at the call site.
     */
    public static final
    <T extends Fragment> T getInstance() {
        Bundle bundle = new Bundle();
        Fragment fragment = new PromotePandectFragment();
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    /**
     * Nothing is set up here; binding happens in onCreateView and content arrives through setData.
     */
    @Override
    protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promote_pandect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class, and binding against it fills the @BindView fields
        // that setData later uses.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setData(MyRecommendModel dataModel) {
        // The label array fixes the row count at three, and the loop index also selects which map
        // figures go into each row.
        String[] strings = new String[]{"乐友(人):", "消费(￥):", "乐鸽分值"};
        List<MyRecommendModel> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            MyRecommendModel model = dataModel.clone();
            MyRecommendModel.MapBean map = model.getMap();
            model.setLabel(strings[i]);
            // The row is added before the map null check, so a null map still yields three
            // labelled rows with no figures set from the map.
            list.add(model);
            if (map == null) continue;
            // Row 0 takes the count figures, row 1 takes the cost figures, and row 2 takes only
            // getAll_pv as its this-week value.
            if (i == 0) {
                model.setThisWeek(map.getFirst_count());
                model.setLastWeek(map.getSecond_count());
                model.setTotal(map.getAll_count());
            } else if (i == 1) {
                model.setThisWeek(map.getFirst_all_cost());
                model.setLastWeek(map.getSecond_all_cost());
                model.setTotal(map.getAll_cost());
            } else if (i == 2) {
                model.setThisWeek(map.getAll_pv());
                // Last week and total are set to empty strings on this row, so the adapter shows
                // those cells blank.
                model.setLastWeek("");
                model.setTotal("");
            }
        }

        nestFullListView.setAdapter(new NestFullListViewAdapter<MyRecommendModel>(R.layout.item_promote_pandect, list) {
            @Override
            public void onBind(int pos, MyRecommendModel model, NestFullViewHolder holder) {
                holder.setText(R.id.tvLabel, model.getLabel());
                holder.setText(R.id.tvLabelLevel, model.getLabelLevel());
                // An empty value is shown as an empty string instead of being passed to setText.
                if (MStringUtil.isEmpty(model.getThisWeek())) {
                    holder.setText(R.id.tvThisWeek, "");
                } else {
                    holder.setText(R.id.tvThisWeek, model.getThisWeek());
                }
                if (MStringUtil.isEmpty(model.getLastWeek())) {
                    holder.setText(R.id.tvLastWeek, "");
                } else {
                    holder.setText(R.id.tvLastWeek, model.getLastWeek());
                }
                if (MStringUtil.isEmpty(model.getTotal())) {
                    holder.setText(R.id.tvTotal, "");
                } else {
                    holder.setText(R.id.tvTotal, model.getTotal());
                }
                int color;
                // Position 2 is the score row: white text on the theme colour, with the take-money
                // and record links shown and the total hidden. Both branches set every colour and
                // visibility, so each row's look depends only on pos.
                if (pos == 2) {
                    color = Color.WHITE;
                    holder.setVisible(R.id.tvTakeMoney, true);
                    holder.setVisible(R.id.tvRecord, true);
                    holder.setVisible(R.id.tvTotal, false);
                    holder.getConvertView().setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.theme));
                } else {
                    color = MResourseUtil.getColor(getMContext(), R.color.cl_4c4c4c);
                    holder.setVisible(R.id.tvTakeMoney, false);
                    holder.setVisible(R.id.tvRecord, false);
                    holder.setVisible(R.id.tvTotal, true);
                    holder.getConvertView().setBackgroundColor(Color.WHITE);
                }
                holder.setTextColor(R.id.tvLabel, color);
                holder.setTextColor(R.id.tvLabelLevel, color);
                holder.setTextColor(R.id.tvThisWeek, color);
                holder.setTextColor(R.id.tvLastWeek, color);
                holder.setTextColor(R.id.tvTotal, color);
                // These listeners are attached on every row, but the two links are visible only on
                // row 2, so only that row exposes them.
                holder.setOnClickListener(R.id.tvTakeMoney, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        new Navigator(getMContext()).toWallet();
                    }
                });
                holder.setOnClickListener(R.id.tvRecord, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        new Navigator(getMContext()).toPromoteRecord();
                    }
                });
            }
        });
    }
}
