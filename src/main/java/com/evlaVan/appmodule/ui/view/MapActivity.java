/*
 * Shows an AMap map centred on the user, takes a single location fix, asks SiteListModule for
 * sites near that fix, and draws each returned site as a marker whose icon is a small inflated
 * view. The flow runs from initView to setUpMap, which starts the location client.
 * onLocationChanged then fills the shared ChargeRequest and calls getHomeSiteList, and the
 * LiveData observer set up in initData passes the resulting list to onChanged, which adds the
 * markers. Each marker carries its HomeChargeData, which the click listener reads back to open the
 * site detail screen, unless the user is not logged in and is sent to LoginActivity instead.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import butterknife.BindView;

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
import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.bean.request.ChargeRequest;
import com.evlaVan.appmodule.ui.utils.Gps;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.utils.PositionUtil;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;

import java.util.List;

public class MapActivity extends BaseActivity<SiteListModule> implements AMapLocationListener {

    /**
     * Injected by the ButterKnife binding from R.id.map; the lifecycle calls below forward the
     * activity's lifecycle to it.
     */
    @BindView(R.id.map)
    MapView mapView;
    private AMap aMap;

    private MyLocationStyle myLocationStyle;

    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    /**
     * One request object is reused for every fix, and onLocationChanged overwrites its coordinates
     * before each query.
     */
    private ChargeRequest request;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_map;
    }

    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The MapView must receive onCreate with the saved state before getMap() is used.
        mapView.onCreate(savedInstanceState);
        request = new ChargeRequest();
        // The null check makes setUpMap run only once per activity instance.
        if (aMap == null){
            aMap = mapView.getMap();
            setUpMap();
        }
    }
    /**
     * Last successful latitude and longitude, written in onLocationChanged; both stay 0 until the
     * first fix.
     */
    double mlat = 0;

    double mlon = 0;
    private void setUpMap() {
        // Creating the client may throw, and the failure is only logged. locationClient then stays
        // null, so the null check below skips starting location while the map itself is still
        // configured.
        try {
            locationClient = new AMapLocationClient(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        initOption();
        if (locationClient != null) {
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
//启动定位
            locationClient.startLocation();
        }



        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location)) ;
        // Alpha 0 makes the accuracy circle's border and fill fully transparent, so only the
        // custom icon marks the position.
        myLocationStyle.strokeColor(Color.argb(000, 0, 000, 000));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(000, 000, 000, 000));// 设置定位蓝点精度圆圈的填充颜色的方法。
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // The default my-location button is hidden, while the location layer itself stays on.
        aMap.setMyLocationEnabled(true);

        aMap.setOnMarkerClickListener(onMarkerClickListener);
    }

    private void  initOption() {
        locationOption.setNeedAddress(true);locationOption.setLocationCacheEnable(true);
        locationOption.setInterval(5000);
        // With once-location enabled, the client reports a single fix and stops, so a start leads
        // to at most one site query.
        locationOption.setOnceLocation(true);
    }

    @Override
    protected void onDestroy() {
        // Location is stopped before the client is destroyed, and the field is nulled so no later
        // call reaches a destroyed client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        // Each delivered list is handed to the private onChanged below.
        mViewModel.getHomeSiteDataListData().observe(this, new Observer<List<HomeChargeData>>() {
            @Override
            public void onChanged(List<HomeChargeData> homeChargeData) {
                MapActivity.this.onChanged(homeChargeData);
            }
        });
    }
    /**
     * Adds one marker per site, and markers from earlier lists are not removed here, so a second
     * list adds its markers beside the first set. An empty list adds nothing.
     */
    private void onChanged(List<HomeChargeData> homeChargeData){
//        设置标记在地图上
        int size = homeChargeData.size();
        LatLng latLng = null;
        MarkerOptions markerOptions = null;
        Marker marker  = null;
        for (int i = 0;i < size;i++){
            // Site coordinates pass through bd09_To_Gcj02 before use. The call takes longitude
            // first, and the result's getWgLat and getWgLon supply the marker position.
            Gps gps = PositionUtil.bd09_To_Gcj02(homeChargeData.get(i).getLng(),homeChargeData.get(i).getLat());

            latLng = new LatLng(gps.getWgLat(),gps.getWgLon());

            markerOptions = new MarkerOptions()
                    // 设置Marker坐标
                    .position(latLng)
                    // 设置Marker标题
                    .title(homeChargeData.get(i).getTitle())
                    // 设置Marker icon
                    .icon(BitmapDescriptorFactory.fromView(getView(homeChargeData.get(i))));
            // 将Marker添加到地图并返回Marker对象
            marker = aMap.addMarker(markerOptions);
            // Attaching the site object here is what lets the click listener cast
            // marker.getObject() back to HomeChargeData.
            marker.setObject(homeChargeData.get(i));
        }




    }

    /**
     * Builds a fresh marker_title view for each site, putting the available count on the button
     * and the fee and two pillar counts in the text views. fromView renders this view into the
     * marker's bitmap.
     */
    private View getView(HomeChargeData data) {
        // Inflated without a parent because it is only passed to fromView to be drawn.
        View view = getLayoutInflater().inflate(R.layout.marker_title,null);

        AppCompatButton appCompatButton = view.findViewById(R.id.btn_c);
        TextView tv_2 = view.findViewById(R.id.tv_2);
        TextView tv_3 = view.findViewById(R.id.tv_3);
        TextView tv_4 = view.findViewById(R.id.tv_4);


        appCompatButton.setText("闲"+data.getAvailNums());
        // Concatenating with an empty string turns the fee into text, whatever its numeric type.
        tv_2.setText(""+data.getChfee());
        tv_3.setText("快"+data.getPillarnums());
        tv_4.setText("慢"+data.getLowpillarnums());


        return view;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {


        // Error code 0 marks a successful fix. Failed fixes are ignored, leaving mlat, mlon and
        // the request unchanged.
        if (aMapLocation.getErrorCode() == 0){

            mlat = aMapLocation.getLatitude();
            mlon = aMapLocation.getLongitude();
            request.setLat(aMapLocation.getLatitude());
            request.setLng(aMapLocation.getLongitude());
            // The fix is copied into the shared request and a site list query is issued; its
            // result arrives through the LiveData observed in initData.
            mViewModel.getHomeSiteList(request,30,1);
        }
    }

    AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
//            判断是否登录
            if (!LoginUtils.isLogined(MapActivity.this)){
                Intent intent = new Intent(MapActivity.this,LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return false;
            }
            marker.showInfoWindow();
            Object oj = marker.getObject();

            // A marker without an attached object opens nothing.
            if (oj != null){
                HomeChargeData data = (HomeChargeData) oj;
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ID,data.getId());
                bundle.putParcelable(Constant.DATA,data);
                // Passes both the site id and the whole parcelable site object under the Constant
                // keys.
                startToActivity(SiteDetailNewActivity.class,bundle);
            }
            return false;
        }
    };
}
