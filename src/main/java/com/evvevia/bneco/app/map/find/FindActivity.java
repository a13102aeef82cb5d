/*
 * Shows a map of nearby posts as avatar markers, with a horizontal list of the same posts below
 * it, filtered by one of three bottom tabs and by a category list. onCreateM binds the views,
 * creates the map, sets up listeners and both adapters, selects the first tab and starts location,
 * and the first location fix triggers foundList(true). foundList fetches posts near lat/lng,
 * refills both lists, turns each post into a PoiItem and redraws the markers. loadImage then loads
 * the avatars one at a time into a hidden ImageView using the cached options, and redraws the
 * markers once they are all loaded. Tapping a marker scrolls the list to the matching post, and a
 * RESULT_OK with request code 1 fetches again.
 */
package com.evvevia.bneco.app.map.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.FindInfoAdapter;
import com.evvevia.bneco.adapter.FindTypeAdapter;
import com.evvevia.bneco.app.map.PoiOverlay;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.net.api.CommunityAPI;
import com.evvevia.bneco.net.model.FindListModel;
import com.evvevia.bneco.widget.pw.FindPW;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.blankj.utilcode.util.StringUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class FindActivity extends BaseActivity {
    /**
     * Intent extra read in foundList and on confirm, and passed on as commentId.
     */
    public static final String PARAMS_COMMENT_ID = "params_comment_id";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.map)
    MapView map;
    private MapView mapView;
    private AMap aMap;
    /**
     * Stays false until the first loadMark calls location(true); while false, every location
     * change calls foundList(true), so only the first fix refetches.
     */
    private boolean isShowLocationPoint = false;
    private FindTypeAdapter adapter;
    private FindInfoAdapter infoAdapter;
    @BindView(R.id.infoView)
    RecyclerView infoView;
    private CommunityAPI communityAPI;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    // 中心点
    private LatLonPoint centerpoint = new LatLonPoint(39.983178, 116.464348);
    private ViewPoiOverlay poiOverlay;
    private OnImageLoadingListener onImageLoadingListener;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    /**
     * Marker source for ViewPoiOverlay, rebuilt from scratch on each successful fetch.
     */
    private List<PoiItem> poiItems = new ArrayList();

    /**
     * Sent with every fetch and overwritten by the location-change listener in init.
     */
    private String lat = LocationData.getLat(getMContext());
    private String lng = LocationData.getLng(getMContext());

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // Binding must come first, because the adapters and selectMenu(tvUnused) below use the
        // bound views.
        ButterKnife.bind(this);
        setHeaderTitle("发现");
        headerViewAble.setMenuRightViewOne(0, "筛选");
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setOnClickRightMenuOneListener(v -> {
            FindPW pw = new FindPW(getMContext());
            pw.show(headerViewAble.getMenuRightOneView());
        });
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // The stored coordinate strings are converted with MNumberUtil.convertTodouble.
        centerpoint = new LatLonPoint(MNumberUtil.convertTodouble(LocationData.getLat(getMContext())),
                MNumberUtil.convertTodouble(LocationData.getLng(getMContext())));
        mapView = (MapView) findViewById(R.id.map);// 获取地图控件引用
        // The map must receive the saved state before init calls getMap; the lifecycle overrides
        // below forward each callback to it in the same way.
        mapView.onCreate(savedInstanceState); // 此方法必须重写
        // The same options are used by loadImage and by getBitmapDescriptor, so both share the
        // memory and disk cache; an empty URI or a failed load shows the default avatar.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.default_image_avatar)
                .showImageOnFail(R.mipmap.default_image_avatar)
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Order matters: init needs mapView, foundList reads adapter and infoAdapter, and
        // communityAPI must exist before location(false) lets a location fix call foundList.
        init();
        initRecyclerView();
        initInfoView();
        communityAPI = new CommunityAPI(getMContext());
        selectMenu(tvUnused);
        location(false);


    }


    /**
     * 初始化AMap对象
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Each marker's title is the post id (see the PoiItem built in foundList), so a tap
        // scrolls to that post; returning true marks the click as handled.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                smoothScrollToPosition(marker.getTitle());
                return true;
            }
        });
        onImageLoadingListener = new OnImageLoadingListener() {
            @Override
            public void onLoadingComplete() {
                loadMark();
            }
        };
        // A fix updates lat/lng on every call but only fetches while isShowLocationPoint is false.
        aMap.setOnMyLocationChangeListener(location -> {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
            if (!isShowLocationPoint) foundList(true);
        });
        aMap.getUiSettings().setZoomPosition(1);
    }

    /**
     * Linear search of the list data by id; a blank id or an id with no match leaves the scroll
     * position unchanged.
     */
    private void smoothScrollToPosition(String id) {
        if (StringUtils.isTrimEmpty(id)) return;
        for (int i = 0; i < infoAdapter.getList().size(); i++) {
            FindListModel.ListBean model = infoAdapter.getList().get(i);
            if (id.equals(model.getId())) {
                infoView.smoothScrollToPosition(i);
                return;
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return latLonPoint == null ? null : new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    @Override
    protected MManagerAble getDevManager() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvUnused, R.id.tvActivity, R.id.tvSkill, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // Repeated rapid taps are ignored.
        if (isMultiClick()) return;
        switch (view.getId()) {
            // Each tab marks itself selected, then refetches with true so that the category list
            // is replaced by the new response.
            case R.id.tvUnused:
                selectMenu(view);
                foundList(true);
                break;
            case R.id.tvActivity:
                selectMenu(view);
                foundList(true);
                break;
            case R.id.tvSkill:
                selectMenu(view);
                foundList(true);
                break;
            case R.id.tvConfirm:
                // The stored comment id and the current tab type are handed to the post-publishing
                // screen.
                String commentId = getIntent().getStringExtra(PARAMS_COMMENT_ID);
                new Navigator(getMContext()).toFindPush(getType(), commentId, 1);
                break;
        }
    }


    private void initRecyclerView() {
        adapter = new FindTypeAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        //点击事件
        adapter.setOnItemClickListener((view, data, position) -> {
            FindListModel.TypeBean model = (FindListModel.TypeBean) data;
            adapter.select(model.getId());
            foundList(false);
        });
    }

    private void initInfoView() {
        infoAdapter = new FindInfoAdapter(getMContext());
        infoView.setAdapter(infoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        infoView.setLayoutManager(layoutManager);
        //点击事件
        infoAdapter.setOnItemClickListener((view, data, position) -> {
            FindListModel.ListBean model = (FindListModel.ListBean) data;
            new Navigator(getMContext()).toDynamicDetail(model.getId());
        });
        //列表头部留白
        View headerView = new View(getMContext());
        // A 15dp square spacer added as a header gives the first card a leading gap.
        int width = MUnitConversionUtil.dpToPx(getMContext(), 15);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, width);
        headerView.setLayoutParams(layoutParams);
        infoAdapter.addHeaderView(headerView);
    }


    /**
     * 获取发现列表并刷新地图标记
     */
    private void foundList(boolean isChaneTypeData) {
        String viewUserId = "";
        String commentId = getIntent().getStringExtra(PARAMS_COMMENT_ID);
        String type = getType();
        // The category is read before the request is sent, so it is the selection in effect at
        // that moment.
        String category = adapter.getSelectId();
        communityAPI.foundList(commentId, viewUserId, category, type, lat, lng, 0, 100, new MHttpResponseImpl<FindListModel>() {
            @Override
            public void onSuccessResult(int statusCode, FindListModel model) {
                if (isChaneTypeData) {
                    adapter.addItem(model.getType(), true);
                    adapter.selectDefault();
                }
                infoAdapter.addItem(model.getList(), true);
                poiItems.clear();
                for (int i = 0; i < model.getList().size(); i++) {
                    FindListModel.ListBean listBean = model.getList().get(i);

                    // Title and id are both the post id, and the snippet holds the avatar URL; X
                    // is used as latitude and Y as longitude.
                    PoiItem poiItem = new PoiItem(listBean.getId(), new LatLonPoint(MNumberUtil.convertTodouble(listBean.getX()),
                            MNumberUtil.convertTodouble(listBean.getY())), listBean.getId(), listBean.getUser_pic());

                    if (i == 0) {
                        LatLonPoint latLon = new LatLonPoint(MNumberUtil.convertTodouble(listBean.getX()),
                                MNumberUtil.convertTodouble(listBean.getY()));
                    }
                    poiItems.add(poiItem);
                }
                // The fetched items are copied into the avatar queue that loadImage consumes.
                poiItemsImage.clear();
                poiItemsImage.addAll(poiItems);
                // Markers are drawn at once with whatever avatars are cached, and loadImage
                // redraws them when its queue empties; an empty result therefore draws them twice.
                loadMark();
                loadImage();
                if (model.getList().isEmpty()) {
                    LatLonPoint point = centerpoint;
                }
            }
        });
    }

    /**
     * aMap.clear removes every overlay, and the new overlay is built over the current poiItems.
     * The final location(true) stops later fixes from refetching and resets the zoom to 16.
     */
    private void loadMark() {
        aMap.clear();
        poiOverlay = null;
        poiOverlay = new ViewPoiOverlay(aMap, poiItems, onImageLoadingListener);
        poiOverlay.removeFromMap();
        poiOverlay.addToMap();
        location(true);
    }

    private String getType() {
        // tvUnused maps to "2" and tvActivity to "3"; tvSkill, or no selected tab, gives "1".
        return tvUnused.isSelected() ? "2" : tvActivity.isSelected() ? "3" : tvSkill.isSelected() ? "1" : "1";
    }

    /**
     * 选中
     */
    private void selectMenu(View view) {
        tvUnused.setSelected(false);
        tvActivity.setSelected(false);
        tvSkill.setSelected(false);
        view.setSelected(true);
    }


    /**
     * 设置定位蓝点样式并开启定位
     */
    private void location(boolean isShowLocationPoint) {
        this.isShowLocationPoint = isShowLocationPoint;
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        if (isShowLocationPoint) {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        } else {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        }
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示，非必需设置。
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;
    @BindView(R.id.tvUnused)
    TextView tvUnused;
    @BindView(R.id.tvActivity)
    TextView tvActivity;
    @BindView(R.id.tvSkill)
    TextView tvSkill;
    private DisplayImageOptions options;

    /**
     * 自定义PoiOverlay，用头像作为标记图标
     */
    public class ViewPoiOverlay extends PoiOverlay {


        public ViewPoiOverlay(AMap aMap, List<PoiItem> list, OnImageLoadingListener onImageLoadingListener) {
            super(aMap, list);
            this.onImageLoadingListener = onImageLoadingListener;
        }

        @Override
        protected BitmapDescriptor getBitmapDescriptor(int position) {
            View view = View.inflate(FindActivity.this, R.layout.custom_view, null);
            ImageView ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(getSnippet(position), options);
            ivAvatar.setImageBitmap(bitmap);
            return BitmapDescriptorFactory.fromView(view);
        }

        private View lastView;
        private OnImageLoadingListener onImageLoadingListener;
    }


    /**
     * 加载图片回调
     */
    public interface OnImageLoadingListener {
        void onLoadingComplete();
    }

    @BindView(R.id.ivLoadImage)
    ImageView ivLoadImage;
    private List<PoiItem> poiItemsImage = new ArrayList<>();

    /**
     * Works through the queue one item at a time: it loads the head, removes it on completion and
     * calls itself again, and calls loadMark once the queue is empty. For example, three items
     * mean three loads in a row and then one redraw.
     */
    private void loadImage() {
        if (poiItemsImage.isEmpty()) {
            loadMark();
        } else {
            PoiItem poiItem = poiItemsImage.get(0);
            ImageLoader.getInstance().displayImage(poiItem.getSnippet(), ivLoadImage, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    poiItemsImage.remove(poiItem);
                    loadImage();
                }
            }, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 refetches and replaces the category list.
                case 1:
                    foundList(true);
                    //刷新列表
                    break;
            }
        }
    }
}
