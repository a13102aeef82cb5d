/*
 * Dialog listing three ways to view a location: the app's own map screen or one of two external
 * map apps chosen by package name. setLatLng stores the coordinates and address that a tap then
 * uses, so it must be called before the user picks. A pick dismisses the dialog and either
 * navigates inside the app or builds a deep-link URI for the chosen app. That URI is started only
 * when the app is installed.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MapAdapter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;
import com.evvevia.mutils.MToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看位置: 在应用的地图里看, 或用高德、百度地图打开
 */
public class MapDialog extends MBaseDialog {
    /**
     * These are the ids stored in each ItemModel. open compares against them, and any id other
     * than TYPE_APP or TYPE_GAODE takes the last branch.
     */
    private static final int TYPE_APP = 0;
    private static final int TYPE_GAODE = 1;
    private static final int TYPE_BAIDU = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * These default to empty strings, so a URI built before setLatLng carries empty values rather
     * than the text "null" that concatenating a null would give.
     */
    private String lat = "";
    private String lng = "";
    private String address = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_map;
    }

    public MapDialog(Context context) {
        super(context);
        ButterKnife.bind(this, dialog.getHolderView());
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getMContext()));
        MapAdapter adapter = new MapAdapter(getMContext());
        recyclerView.setAdapter(adapter);

        // ids and titles are parallel arrays, and index i of each becomes one item. The loop runs
        // on ids.length, so titles must be at least as long and in the same order.
        int[] ids = {TYPE_APP, TYPE_GAODE, TYPE_BAIDU};
        String[] titles = {"查看地图", "高德地图", "百度地图"};
        List<ItemModel> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.setId(ids[i]);
            itemModel.setTitle(titles[i]);
            list.add(itemModel);
        }
        adapter.addItem(list, true);
        adapter.setOnItemClickListener((view, data, position) -> {
            // The dialog is dismissed before open, so it is closed whether open leaves the app or
            // only shows a toast.
            dismiss();
            open((ItemModel) data);
        });
    }

    public void setLatLng(String lat, String lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    private void open(ItemModel model) {
        if (model.getId() == TYPE_APP) {
            new Navigator(getMContext()).toMap(address, lat, lng);
        } else if (model.getId() == TYPE_GAODE) {
            // The address is URI-encoded because it can contain spaces and non-ASCII text, while
            // lat and lon go in raw. This app's package name is sent as the source application.
            openApp("com.autonavi.minimap", "androidamap://viewMap?sourceApplication=" + getMContext().getPackageName()
                    + "&poiname=" + Uri.encode(address) + "&lat=" + lat + "&lon=" + lng + "&dev=0", model.getTitle());
        } else {
            // location takes lat first, then lng; for example lat "30.1" and lng "120.2" give
            // location=30.1,120.2. The encoded address serves as both title and content.
            openApp("com.baidu.BaiduMap", "baidumap://map/marker?location=" + lat + "," + lng
                    + "&title=" + Uri.encode(address) + "&content=" + Uri.encode(address), model.getTitle());
        }
    }

    private void openApp(String packageName, String uri, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Fixing the package lets only that map app handle the intent. resolveActivity then
        // returns null when the app is absent, and the toast names the item's title instead of
        // starting anything.
        intent.setPackage(packageName);
        if (intent.resolveActivity(getMContext().getPackageManager()) == null) {
            MToast.show(getMContext(), "您还没有安装" + name);
            return;
        }
        getMContext().startActivity(intent);
    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked() {
        dismiss();
    }
}
