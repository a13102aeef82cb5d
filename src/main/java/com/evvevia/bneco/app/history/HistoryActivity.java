/*
 * Shows the user's recent browsing history in two swipeable tabs, merchants on page 0 and products
 * on page 1, each page being a HistoryItemFragment built with the matching type code. The header's
 * right menu opens a confirmation dialog whose text names the current page's category. Confirming
 * calls clean(), which maps the current page index to a fragment type and asks UserAPI to delete
 * that history. On success it tells the current page's fragment to refresh. The page index is the
 * shared key between the tabs, the fragment list and the delete request, so their orders must stay
 * in step.
 */
package com.evvevia.bneco.app.history;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    ///////////////////////////////////////////////////////////////////////////
    // View 与 初始化
    ///////////////////////////////////////////////////////////////////////////

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private List list;

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("最近浏览");

        // 菜单
        headerViewAble.setMenuRightViewOne(-1, "清空");
        headerViewAble.isShowMenuRightOneView(true);
        // The listener reads viewPager only when clicked, so registering it before
        // ButterKnife.bind fills viewPager is harmless.
        headerViewAble.setOnClickRightMenuOneListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String hint = "";
                // Page 0 gets the merchant wording and page 1 the product wording; any other index
                // leaves hint empty and the message still shows.
                int type = viewPager.getCurrentItem();
                if (type == 0) {
                    hint = "商家";
                } else if (type == 1) {
                    hint = "商品";
                }
                MsgDialog dialog = new MsgDialog(getMContext());
                dialog.setMsg("确定清空最近" + hint + "浏览信息吗？");
                // The dialog is dismissed before clean() starts the request, so the dialog never
                // waits on the network result.
                dialog.setOnClickConfirmListener(v1 -> {
                    dialog.dismiss();
                    clean();
                });
                dialog.show();
            }
        });

        ButterKnife.bind(this);

        initViewPager();

        // Created last but needed only once a clear is confirmed, which can happen only after
        // onCreateM has returned.
        userAPI = new UserAPI(getMContext());
    }

    private void initViewPager() {
        list = new ArrayList<>();

        // Order here fixes page order: index 0 is the shop type (2) and index 1 the goods type
        // (1), which clean() relies on when it maps page indexes back to type codes.
        list.add(HistoryItemFragment.getInstance(2));
        list.add(HistoryItemFragment.getInstance(1));

        String[] titles = new String[]{"商家", "产品"};

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);

        viewPager.setAdapter(viewPagerAdapter);

        // With only two pages, any limit of 1 or more keeps the page that is not shown alive
        // rather than destroyed.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // Logical Methods 具体实现
    ///////////////////////////////////////////////////////////////////////////

    private UserAPI userAPI;

    private void clean() {
        // Turns a page index into the server's type code, e.g. page 0 becomes TYPE_SHOP (2) and
        // page 1 becomes TYPE_GOODS (1); any other index would be sent unchanged.
        int type = viewPager.getCurrentItem();
        if (type == 0) {
            type = HistoryItemFragment.TYPE_SHOP;
        } else if (type == 1) {
            type = HistoryItemFragment.TYPE_GOODS;
        }
        userAPI.delHistory(type, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // Bounds check before indexing list. The current page is read again here, so the
                // refresh goes to whatever page is showing when the response arrives.
                if (viewPager.getCurrentItem() < list.size()) {
                    HistoryItemFragment fragment = (HistoryItemFragment) list.get(viewPager.getCurrentItem());
                    fragment.onRefresh();
                }
            }
        });
    }

}
