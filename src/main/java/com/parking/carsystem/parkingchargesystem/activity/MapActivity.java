/*
 * Shows a map that follows the device's location and marks parking lots fetched from the server,
 * so the user can pick one and send it to an installed navigation app. initView gets the map,
 * starts periodic location fixes and handles marker taps; initData builds the app chooser and
 * requests the lot list. The list is stored in data, and initOverlay appends one marker per entry
 * to markers in the same order, so a marker's index is its lot's index. A marker tap stores the
 * lot in dataBean, which chooseText later reads to build the navigation intent.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.common.Constant;
import com.parking.carsystem.parkingchargesystem.module.AbsenceData;
import com.parking.carsystem.parkingchargesystem.module.LatlngModule;
import com.parking.carsystem.parkingchargesystem.view.BottomDialog;

import java.util.ArrayList;

public class MapActivity extends BaseActivity implements View.OnClickListener, BottomDialog.ChooseTextLisenter {
    /**
     * Map view whose resume, pause and destroy calls are forwarded from this activity's own
     * lifecycle methods below.
     */
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.stop_car_text_address)
    TextView stopCarTextAddress;
    /**
     * Details panel, visible only while a marker is selected; a second tap on the same marker
     * hides it again.
     */
    @BindView(R.id.car_message)
    LinearLayout carMessage;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.parking_type)
    TextView parkingType;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.parking_distance)
    TextView parkingDistance;
    @BindView(R.id.address_detailed)
    TextView addressDetailed;
    @BindView(R.id.parking_price)
    TextView parkingPrice;
    @BindView(R.id.parking_count)
    TextView parkingCount;
    @BindView(R.id.start_navigation)
    TextView startNavigation;
    @BindView(R.id.text)
    TextView text;
    /**
     * Obtained in initView and shared by the location listener and initOverlay.
     */
    private BaiduMap mBaiduMap;

    private MapStatus.Builder builder;
    /**
     * Created on the first added marker, so it stays null if no lot has usable coordinates; entry
     * i belongs to data.get(i).
     */
    private ArrayList<Marker> markers;
    /**
     * Latest fix, overwritten by MyLocationListener on every location callback.
     */
    private double latitude;
    private double longitude;

    private LocationClient mLocationClient;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared on the first fix so the camera is centred once and later fixes only move the
     * location dot.
     */
    private boolean isFirstLoc = true; // 是否首次定位


    /**
     * Lots from the last successful response, with entries whose latitude or longitude is 0
     * removed.
     */
    private ArrayList<LatlngModule.DataBean> data;
    private BottomDialog bottomDialog;
    /**
     * Chooser labels; chooseText matches on these exact strings, so a label changed here must be
     * changed there too.
     */
    private ArrayList<AbsenceData> absenceData;

    @Override
    public void initView() {
        back.setOnClickListener(this);
        startNavigation.setOnClickListener(this);
        // The map must exist before initBaiDu starts location updates, because each callback
        // writes location data into it.
        mBaiduMap = bmapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        builder = new MapStatus.Builder();
        initBaiDu();

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {

                // Tapping the already selected marker deselects it: panel hidden, selection and
                // chosen lot cleared.
                if (upMarker != null && upMarker == marker) {
                    carMessage.setVisibility(View.GONE);
                    upMarker = null;
                    dataBean=null;
                    return true;
                }

                // Finds the tapped marker by identity; the same index into data gives its lot
                // because both lists were filled in the same order.
                for (int i = 0; i < markers.size(); i++) {
                    Marker candidate = markers.get(i);
                    if (candidate == marker) {
                        upMarker = marker;
                        carMessage.setVisibility(View.VISIBLE);
                        LatlngModule.DataBean dataBean = data.get(i);
                        changParkingMessage(dataBean);
                    }
                }
                // Returning true consumes every marker tap, including taps on markers not found in
                // the list.
                return true;
            }
        });
    }

    /**
     * Marker currently selected, or null when the panel is hidden.
     */
    private Marker upMarker;
    /**
     * Lot used when a navigation app is chosen; null until a marker is tapped and after
     * deselection.
     */
    private LatlngModule.DataBean dataBean=null;

    /**
     * Stores the lot for later navigation and shows only its address; the other panel fields are
     * not filled here.
     */
    private void changParkingMessage(LatlngModule.DataBean dataBean) {
        this.dataBean = dataBean;

        stopCarTextAddress.setText(dataBean.address);
    }

    @Override
    public void initData() {
        text.setText("查找停车场");
        back.setVisibility(View.VISIBLE);
        absenceData = new ArrayList<>();
        absenceData.add(new AbsenceData("高德地图", false));
        absenceData.add(new AbsenceData("百度地图", false));
        absenceData.add(new AbsenceData("腾讯地图", false));
        // The dialog is sized by the number of labels, three here, before the labels themselves
        // are set.
        bottomDialog = new BottomDialog(absenceData.size(), this);
        bottomDialog.setChooseTextLisenter(this);
        bottomDialog.setBottomData(absenceData);
        listParkingLot();
    }

    private void listParkingLot() {
        showLoading();
        OkGo.<String>get(Constant.url + Constant.LISTPARKINGLOT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LatlngModule latlngModule = new Gson().fromJson(response.body(), LatlngModule.class);
                        // Only code 200 replaces data; any other code leaves the previous list and
                        // shows a toast.
                        if (latlngModule.code == 200) {
                            data = latlngModule.data;
                            //删除经纬度为0的位置
                            if (data != null && data.size() > 0) {
                                // Walks from the end so a removal never shifts an entry still to
                                // be checked; with entries [a, b(lat 0), c], c is kept, then b is
                                // removed, then a is kept.
                                for (int i = data.size() - 1; i >= 0; i--) {
                                    LatlngModule.DataBean dataBean = data.get(i);
                                    if (dataBean.lat == 0 || dataBean.lon == 0) {
                                        data.remove(dataBean);
                                    }
                                }
                            }
                            if (data != null) {
                                initOverlay(data);
                            }
                        } else {
                            showToast("没有获取到停车场信息");
                        }
                        // Called on both the success and failure branches so the loading indicator
                        // is always dismissed.
                        stopLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        stopLoading();
                    }
                });
    }

    /**
     * 添加覆盖物
     *
     * @param list 停车场列表
     */
    private void initOverlay(ArrayList<LatlngModule.DataBean> list) {

        // One icon descriptor is reused for every marker.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.tcc_icon);
        for (LatlngModule.DataBean info : list) {
            // Same zero test as the filter in listParkingLot, so after filtering no entry is
            // skipped and marker indexes stay aligned with data.
            if (info.lon != 0 && info.lat != 0) {
                LatLng point = new LatLng(info.lat, info.lon);
                // zIndex 9 sets the stacking order of these markers on the map.
                MarkerOptions options = new MarkerOptions().position(point).icon(bitmap).zIndex(9).draggable(true);
                //生长动画
                options.animateType(MarkerOptions.MarkerAnimateType.grow);
                Marker marker = (Marker) mBaiduMap.addOverlay(options);
                if (markers == null) {
                    markers = new ArrayList<>();
                }
                markers.add(marker);
            }

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_map;
    }

    /**
     * 在Activity执行onResume时执行mMapView. onResume()
     * ，实现地图生命周期管理
     */
    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    /**
     * 在Activity执行onPause时执行mMapView. onPause()
     * ，实现地图生命周期管理
     */
    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    /**
     * 在Activity执行onDestroy时执行mMapView.onDestroy()
     * ，实现地图生命周期管理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 退出时销毁定位
        bmapView.onDestroy();
        // Stops the periodic location requests so no callback reaches a destroyed map.
        mLocationClient.stop();

    }

    @Override
    public void onClick(View v) {
        // Only the back button and the navigation button are registered with this listener.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_navigation:
                bottomDialog.show();
                break;

        }

    }


    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
//反馈百度定位信息
            String time = location.getTime();
            // Coordinates arrive as bd09ll, the type requested in initBaiDu, so they can be drawn
            // on this map without conversion.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            float radius = location.getRadius();
            String addrStr = location.getAddrStr();
            String locationDescribe = location.getLocationDescribe();
            Log.d("baidu", "locType = " + location.getLocType()+" time = " + time + " latitude = " + latitude + " longitude = " + longitude + " radius = " + radius + " addrStr = " + addrStr + " locationDescribe = " + locationDescribe);
// 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(radius)
                    .direction(location.getDirection())
                    .latitude(latitude)
                    .longitude(longitude).build();
// 设置定位数据
            mBaiduMap.setMyLocationData(locData);
/*
 * 只在第一次定位的时候移动到定位位置
 */
            if (isFirstLoc) {
//第一次定位时，将地图位置移动到当前位置
                isFirstLoc = false;
                // Centres the camera on the first fix at zoom level 14 with an animation.
                LatLng latLng = new LatLng(latitude, longitude);
                // A local builder, separate from the builder field, which this class never uses.
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(14.0f);
                MapStatusUpdate update =  MapStatusUpdateFactory.newMapStatus(builder.build());
                mBaiduMap.animateMapStatus(update);
            }



        }
    }

    /**
     * Registers myListener, configures and starts the client; stopped again in onDestroy.
     */
    private void initBaiDu() {
//申明定位类
        mLocationClient = new LocationClient(getApplicationContext());
//注册监听

        mLocationClient.registerLocationListener(myListener);
//通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式，高精度定位模式，低功耗定位模式和仅用设备定位模式
        option.setCoorType("bd09ll"); // 可选，设置返回经纬度坐标类型，默认gcj02
        // Requests a new fix every 10000 ms, that is every 10 seconds, while the client runs.
        option.setScanSpan(10000); //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true); //可选，设置定位结果是否包含地址信息，默认不包含
        option.setOpenGps(true); //可选，设置是否使用gps，默认false
        option.setIsNeedLocationDescribe(true); //可选，设置是否需要地址语义化结果，可以在BDLocation.getLocationDescribe()中得到，如“在天安门南附近”
        option.setIgnoreKillProcess(false); //可选，定位SDK内部是一个SERVICE，并放到了独立进程
        option.setEnableSimulateGps(false); //可选，设置是否需要过滤GPS仿真结果，默认需要


        mLocationClient.setLocOption(option);
//启动定位
        mLocationClient.start();

    }

    /**
     * Dispatches on the tapped label text; a text matching none of the three labels does nothing.
     */
    @Override
    public void chooseText(AbsenceData absenceData) {
        if (absenceData.text.equals("高德地图")) {
            openGaoDeMap(dataBean.lat, dataBean.lon, dataBean.address);
        } else if (absenceData.text.equals("百度地图")) {
            openBaiduMap(dataBean.lat, dataBean.lon, dataBean.address);
        } else if (absenceData.text.equals("腾讯地图")) {
            openTencent(dataBean.lat, dataBean.lon, dataBean.address);
        }
    }

    /**
     * Launches the first app only if its package is installed, otherwise shows a toast; the app
     * name and address are URI-encoded and the coordinates are appended as Java double text, e.g.
     * lat 31.23 gives "dlat=31.23".
     */
    private void openGaoDeMap(double lat, double lon, String address) {

        if (checkMapAppsIsExist(this, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Restricts the intent to that package so no other app handling the same scheme can
            // receive it.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri
                    .parse("androidamap://route?sourceApplication=" + Uri.encode(getString(R.string.app_name)) +
                            "&sname=我的位置&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(address) + "&dev=0" +
                            "&m=0&t=0"));
            startActivity(intent);
        } else {
            showToast("高德地图未安装");
        }
    }

    private void openBaiduMap(double lat, double lon, String address) {
        if (checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // No target package is set, so the system resolves the intent by its URI scheme alone.
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置" + "&destination=name:" + Uri.encode(address) + "|latlng:" + lat + "," + lon + "&mode=driving&sy=3&index=0&target=1"));
            startActivity(intent);
        } else {
            showToast("百度地图未安装");
        }

    }

    private void openTencent(double lat, double lon, String address) {
        if (checkMapAppsIsExist(this, "com.tencent.map")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The starting point is passed as the name "我的位置" with fixed coordinates 0,0, and the
            // destination as the encoded address with lat,lon.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=0,0" + "&to=" + Uri.encode(address) + "&tocoord=" + lat + "," + lon + "&policy=0&referer=myapp"));
            startActivity(intent);
        } else {
            showToast("腾讯地图未安装");
        }

    }

    /**
     * An installed package yields a PackageInfo; a missing one makes getPackageInfo throw, which
     * is caught, so the method returns false.
     */
    public boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
