/*
 * Shows charging stations on an AMap map with a draggable list sheet (hrLayout) over it, and loads
 * them page by page through the SiteListModule view model. One shared ChargeRequest holds
 * location, title, city code and filter values. Each trigger (a location fix, a search, a city
 * choice, a filter choice, a reset) updates that request, sets page to 1 and calls
 * getHomeSiteList; scrolling to the end raises page instead. Results arrive as LiveData in
 * onChanged, which fills the list adapter and adds one map marker per station. The map and
 * location client are created in initView and released in onDestroyView.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.library.constant.Constant;
import com.android.library.mvvm.BaseFragment;
import com.android.library.util.ListUtils;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.HomeAdapterCopy;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.request.ChargeRequest;
import com.evlaVan.appmodule.ui.mview.ChoosePopuWindow;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.mview.HrLayout;
import com.evlaVan.appmodule.ui.popup.SiteSearchListPopup;
import com.evlaVan.appmodule.ui.utils.Gps;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.utils.PermitionUtils;
import com.evlaVan.appmodule.ui.utils.PositionUtil;
import com.evlaVan.appmodule.ui.view.CityChooseActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.SiteDetailNewActivity;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Gets location fixes through onLocationChanged because setUpMap registers this fragment as the
 * location client's listener.
 */
public class SiteFragment extends BaseFragment<SiteListModule> implements AMapLocationListener {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.edt_vsearch)
    EditText edt_vsearch;
    @BindView(R.id.tv_site_city)
    TextView tv_site_city;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_reset)
    ImageView iv_reset;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.lin_hr)
    HrLayout hrLayout;
    private AMap aMap;
    private HomeAdapterCopy adapter;
    @BindView(R.id.con)
    ConstraintLayout con;
    private ChoosePopuWindow menuWindow;
    @BindView(R.id.re)
    RelativeLayout re;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private ChargeRequest request;
    private MyLocationStyle myLocationStyle;
    /**
     * Page index shared by every loader. onChanged replaces the list and clears markers only when
     * it is 1; any other value appends. It stays 0 until the first reload sets it.
     */
    private int page = 0;
    /**
     * Backing list of siteadapter, the list shown in the sheet; marker clicks build their own
     * one-item list instead.
     */
    private List<HomeChargeData> mlist = new ArrayList<HomeChargeData>();
    private HomeAdapterCopy siteadapter;
    /**
     * Last successful fix; both stay 0.0 until the first fix arrives, and the iv_reset handler
     * moves the camera here.
     */
    double mlat = 0.0;
    double mlon = 0.0;
    /**
     * Set once the city label has been filled from a fix, so later fixes leave it alone. The
     * iv_reset handler clears it so the next fix writes the label again. A chosen city is written
     * to the label only while it is true.
     */
    private boolean boolCity=false;
    /**
     * Popup showing the tapped marker's station; it is rebuilt on every marker click.
     */
    private SiteSearchListPopup mSlideFromTopPopup;
    @BindView(R.id.tv_site_search)
    RelativeLayout tv_site_search;
    /**
     * Current filter choices, empty meaning no filter. They are copied into the request and passed
     * back to ChoosePopuWindow so it can show the current selection.
     */
    private String type="",chfeetype="",chspeed="";
    /**
     * Direction of the last scroll step, true when dy was positive; the end-of-list check needs
     * it.
     */
    private boolean isSlidingUpward = false;
    public static SiteFragment newInstance() {
        return new SiteFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_site;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // MapView must get onCreate with the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        // Created before initMap because setUpMap starts location, and its callback writes into
        // this request.
        request = new ChargeRequest();
        initMap();
        // Raises the sheet's elevation so it draws above the map.
        hrLayout.setZ(100);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(_mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager1);
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    // Example: with 15 items loaded (indices 0 to 14), a scroll towards the end
                    // that stops with index 14 fully visible raises page and asks for 15 more,
                    // which onChanged appends. Stopping at the end after a scroll back the other
                    // way loads nothing.
                    if (lastVisibleItemPosition == (totalItemCount - 1) && isSlidingUpward) {
                        page++;
                        mViewModel.getHomeSiteList(request, 15, page);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingUpward = dy > 0;
            }
        });

        siteadapter = new HomeAdapterCopy(R.layout.adapter_site, mlist);
        rv.setAdapter(siteadapter);
        siteadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user who is not logged in goes to the login screen and the host activity is
                // finished instead of opening details.
                if (!LoginUtils.isLogined(_mActivity)) {
                    Intent intent = new Intent(_mActivity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    _mActivity.finish();
                    return;
                }
                HomeChargeData data = (HomeChargeData) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ID, data.getId());
                bundle.putParcelable(Constant.DATA, data);
                startToActivity(SiteDetailNewActivity.class, bundle);
            }
        });

        edt_vsearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key with non-empty text expands the sheet and reloads page 1 filtered by
            // title. Returning true consumes the action either way.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(edt_vsearch.getText() + "")) {
                    MToastUtils.ShortToast("搜索内容不能为空");
                } else {
                    if (!hrLayout.isTop()) {
                        hrLayout.toTop();
                    }
                    page = 1;
                    request.setTitle(getText(edt_vsearch));
                    mViewModel.getHomeSiteList(request, 15, page);
                }
                return true;
            }
            return false;
        });

        edt_vsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text.
                if (s.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });

        hrLayout.addTouchView(mapView);
    }

    @Override
    public void initData() {
        super.initData();
        // The observer is tied to this fragment's lifecycle, and each emitted list goes to
        // onChanged.
        mViewModel.getHomeSiteDataListData().observe(this, this::onChanged);
    }

    private void initMap() {
        // Guard so the map and location client are set up only once per view.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission banner shows when either location permission is missing. It is checked
        // again on every resume, so coming back from settings updates it.
        if (PermitionUtils.lacksPermissions(_mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            re.setVisibility(View.VISIBLE);
        } else {
            re.setVisibility(View.GONE);
        }
    }

    private void setUpMap() {
        try {
            locationClient = new AMapLocationClient(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationListener(this);
        // Options are filled in before setLocationOption so the client starts with them.
        initOption();
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location));
        // Fully transparent stroke and fill hide the accuracy circle, leaving only the custom
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // The built-in locate button is hidden; iv_reset does the recentering instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(onMarkerClickListener);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Pressing down on the map collapses the sheet.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hrLayout.toLittleBottom();
                }

            }
        });

    }

    AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (!LoginUtils.isLogined(_mActivity)) {
                Intent intent = new Intent(_mActivity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                _mActivity.finish();
                return false;
            }
            // Cleared so the null check below always builds a fresh popup bound to this click's
            // one-item adapter. Dismissing it shows iv_reset.
            mSlideFromTopPopup = null;
            marker.showInfoWindow();
            // The station object was attached in onChanged when the marker was added.
            HomeChargeData data = (HomeChargeData) marker.getObject();
            List<HomeChargeData> mlist = new ArrayList<>();
            mlist.add(data);
            adapter = new HomeAdapterCopy(R.layout.adapter_site, mlist);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (!LoginUtils.isLogined(_mActivity)) {
                    Intent intent = new Intent(_mActivity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    _mActivity.finish();
                    return;
                }
                HomeChargeData data1 = (HomeChargeData) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ID, data1.getId());
                bundle.putParcelable(Constant.DATA, data1);
                startToActivity(SiteDetailNewActivity.class, bundle);
            });
            adapter.setNewData(mlist);
            if (null == mSlideFromTopPopup) {
                mSlideFromTopPopup = new SiteSearchListPopup(_mActivity, adapter);
                mSlideFromTopPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_reset.setVisibility(View.VISIBLE);
                    }
                });
            }
            mSlideFromTopPopup.setPopupGravity(49);
            mSlideFromTopPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mSlideFromTopPopup.showPopupWindow(hrLayout);
            // Returning false leaves AMap's default marker handling in place as well.
            return false;
        }
    };

    private void initOption() {
        locationOption.setNeedAddress(true);
        locationOption.setLocationCacheEnable(true);
        // Single fix per startLocation call, so the iv_reset handler calls startLocation again to
        // refresh.
        locationOption.setOnceLocation(true);
        locationOption.setInterval(5000);

    }

    /**
     * Applies one page of results. On page 1 an empty result clears the list and shows a toast;
     * otherwise the list is replaced. On later pages data is appended, or a toast is shown if
     * there is none.
     */
    private void onChanged(List<HomeChargeData> mlist) {
        Log.e("=======", new Gson().toJson(mlist));
        if (page == 1) {
            if (ListUtils.listIsNull(mlist)) {
                siteadapter.setNewData(null);
                MToastUtils.ShortToast("暂无数据");
            } else {
                siteadapter.setNewData(mlist);
            }
        } else {
            if (ListUtils.listIsNull(mlist)) {
                MToastUtils.ShortToast("暂无数据");
            } else {
                siteadapter.addData(mlist);
            }
        }

        if (page == 1) {
            // Old markers are dropped only for a fresh result set; true keeps the my-location
            // overlay. Later pages add their markers to those already shown.
            aMap.clear(true);
        }
        // station coordinates are BD-09 and must be converted to GCJ-02 for AMap
        for (int i = 0; i < mlist.size(); i++) {

            // Arguments go in longitude, latitude order; the result is read back as latitude,
            // longitude for LatLng.
            Gps ps = PositionUtil.bd09_To_Gcj02(mlist.get(i).getLng(), mlist.get(i).getLat());
            LatLng latLng = new LatLng(ps.getWgLat(), ps.getWgLon());
            // Each marker's icon is drawn from an inflated view, and the station is attached so
            // onMarkerClickListener can recover it.
            final Marker marker1 = aMap.addMarker(new MarkerOptions().position(latLng).title(mlist.get(i).getTitle()).icon(BitmapDescriptorFactory.fromView(getView(mlist.get(i)))));
            marker1.setObject(mlist.get(i));
        }

    }

    /**
     * Builds the marker icon view from the marker_title layout with the station image as its
     * background.
     */
    private View getView(HomeChargeData mlist) {
        View view = getLayoutInflater().inflate(R.layout.marker_title, null);
        ImageView Ivlogo = view.findViewById(R.id.iv_logo);
        Ivlogo.setBackgroundResource(R.mipmap.icon_bar_station_select);
        return view;
    }

    @OnClick({R.id.lin_hr, R.id.tv_site_city, R.id.tv_site_search, R.id.iv_reset, R.id.tv_sx, R.id.re})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.lin_hr:
                // Tapping the sheet handle toggles it. Expanding first dismisses any open marker
                // popup.
                if (!hrLayout.isTop()) {
                    if (mSlideFromTopPopup != null) {
                        mSlideFromTopPopup.dismiss();
                    }
                    hrLayout.toTop();
                } else {
                    hrLayout.toBottom();
                }
                break;
            case R.id.tv_site_city:
                // Request code 1001 is matched in onActivityResult.
                startToActivityForResult(CityChooseActivity.class, 1001);
                break;
            case R.id.tv_site_search:
                // Clears the title filter and reloads page 1, keeping location, city and filters.
                edt_vsearch.setText("");
                hrLayout.toBottom();
                request.setTitle("");
                page = 1;
                mViewModel.getHomeSiteList(request, 15, page);
                break;
            case R.id.iv_reset:
                // Without location permission, a dialog offers to open the system settings screen.
                if (PermitionUtils.lacksPermissions(_mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
                    CommonDialogView dialog = new CommonDialogView(_mActivity);
                    dialog.setContent("开启定位权限，查看附近推荐电站");
                    dialog.setsure("去申请");
                    dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                            dialog.dismiss();
                        }
                    });
                    dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Clearing boolCity lets the coming fix rewrite the city label. The camera
                    // jumps at once to the last known fix, while the new fix triggers its own
                    // reload.
                    boolCity=false;
                    if (null != locationClient) {
                        locationClient.startLocation();
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mlat, mlon)));
                    }
                }
                break;
            case R.id.tv_sx:
                initOptionPicker();
                break;
            case R.id.re:
                CommonDialogView dialog = new CommonDialogView(_mActivity);
                dialog.setContent("开启定位权限，查看附近推荐电站");
                dialog.setsure("去申请");
                dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                        dialog.dismiss();
                    }
                });
                dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 marks a successful fix. It stores the coordinates, puts them in the
        // request and reloads page 1.
        if (aMapLocation.getErrorCode() == 0) {
            mlat = aMapLocation.getLatitude();
            mlon = aMapLocation.getLongitude();
            if(!boolCity){
                tv_site_city.setText(aMapLocation.getCity());
                boolCity=true;
            }
            request.setLat(aMapLocation.getLatitude());
            request.setLng(aMapLocation.getLongitude());
            page = 1;
            mViewModel.getHomeSiteList(request, 15, page);
        }
    }

    @Override
    public void onDestroyView() {
        // The location client is stopped and destroyed before its reference is released. aMap is
        // nulled so initMap builds a new one if the view is created again.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
        aMap = null;
        super.onDestroyView();
    }

    private void initOptionPicker() {
        // Current selections are passed in so the picker opens showing them.
        menuWindow = new ChoosePopuWindow(_mActivity, itemsOnClick, type,chfeetype,chspeed);
        menuWindow.showAtLocation((View) _mActivity.findViewById(R.id.con), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mMaterialDialog = null;
            // tv_10 clears all filters and tv_11 reads the picker's choices. Any other click keeps
            // the previous values but still reloads page 1.
            if (v.getId() == R.id.tv_10) {
                type="";
                chfeetype="";
                chspeed="";
            }
            if (v.getId() == R.id.tv_11) {
                type=menuWindow.getType();
                chfeetype =menuWindow.getChfeeType();
                chspeed =menuWindow.getchspeed();
            }
            menuWindow.dismiss();
            request.setType(type);
            request.setChfeetype(chfeetype);
            request.setChspeed(chspeed);
            page = 1;
            mViewModel.getHomeSiteList(request, 15, page);
        }

    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen city sets the request's city code and reloads page 1. The label changes only
        // once a fix has set boolCity. The camera moves to the returned coordinates, which default
        // to 0 when missing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                if(boolCity){
                    tv_site_city.setText(data.getStringExtra("cityname"));
                }
                request.setCityCode(data.getStringExtra("citycode"));
                page = 1;
                mViewModel.getHomeSiteList(request, 15, page);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0))));
        }



    }


}
