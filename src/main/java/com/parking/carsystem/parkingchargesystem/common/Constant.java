package com.parking.carsystem.parkingchargesystem.common;

/**
 * Holds three kinds of values: endpoint paths appended to url, Intent extra keys, and request or
 * result codes.
 */
public class Constant {
    /**
     * Every request builds its address as url + path, so each path starts with "/". Paths ending
     * in "/" take an id appended after them. For example, DELETEPARKING + 5 gives url +
     * "/bussiness/group/removeVehicle/5". The Java system property parking.url overrides it, so a
     * run or a test can point every request at another server.
     */
    public static final String url = System.getProperty("parking.url", "https://www.parking-service.example/prod-api");
    /**
     * Request code for the location permission request. The permission result is matched against
     * it.
     */
    public static final int RC_READ_LOCATION_PERM = 0x007e;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String USERNAME = "userName";
    public static final String PASSWORD = "password";
    public static final String TITLE = "TITLE";
    //    -- 手机验证码 --
    public static final String CAPTCHAPHONE = "/captchaPhone";

    //    -- 登陆 --
    public static final String LOGIN = "/bussiness/user/login";
    //    -- 手机号密码登录   --
    public static final String PWLOGIN = "/bussiness/user/pwLogin";
    //    -- 用户使用车位券 --
    public static final String LISTUSEINFO = "/bussiness/coupon/listUseInfo";
    //    -- 微信支付PAY --
    public static final String WXAPPPAY = "/pay/wxAppPay";
    //    -- 支付宝支付PAY --
    public static final String ALIAPPPAY = "/pay/aliAppPay";
    //    -- 实名认证校验 USERREALNAMEAUTH --
    public static final String USERREALNAMEAUTH = "/bussiness/user/realNameAuth";
    //    -- 查询可用优惠券 COUPONLISTCANUSE --
    public static final String COUPONLISTCANUSE = "/bussiness/coupon/listCanUse";
    //    -- 商家首页车位、在用业务开通 LISTPARKINGLOT --
    public static final String LISTPARKINGLOT = "/bussiness/common/listParkinglot";
    //    -- 查询可用支付券LISTALLCOUPON --
    public static final String LISTALLCOUPON = "/bussiness/coupon/listAllCoupon";
    //    -- 用户车辆信息 VEHICLE --
    public static final String GROUP_LIST_DATA = "/bussiness/group/list";
    /**
     * GROUP_LIST is a key, not a path, and must not be appended to url. The endpoint is
     * GROUP_LIST_DATA.
     */
    public static final String GROUP_LIST = "GROUP_LIST";
    //    -- 用户主页信息 GETUSERINFO --
    public static final String GETUSERINFO = "/bussiness/user/getUserInfo";
    //    -- 月租车-车辆订单列表 ORDERLISTDEFAULTORDER --
    public static final String ORDERLISTDEFAULTORDER = "/bussiness/order/listDefaultOrder";
    //    -- 月租车-车辆订单列表 进出记录--
    public static final String ORDERLIST = "/bussiness/order/list";
    //    -- 添加车辆 ADDVEHICLE --
    public static final String ADDVEHICLE = "/bussiness/group/addVehicle/";
    //        -- 删除车牌 DELETEPARKING --
    public static final String DELETEPARKING = "/bussiness/group/removeVehicle/";
    //        -- 删除车牌组 DELETEGROUPSREMOVE --
    public static final String DELETEGROUPSREMOVE = "/bussiness/group/remove/";
    //        -- 修改组名 GROUPEDIT --
    public static final String GROUPEDIT = "/bussiness/group/edit";
    //        -- 添加组名 GROUPADD --
    public static final String GROUPADD = "/bussiness/group/add";
    // 车牌内容
    public static String PLATENUMBER = "PLATENUMBER";
    // 车牌颜色
    public static String PLATECOLOR = "PLATECOLOR";
    // 组名
    public static String GROUP_NAME = "GROUP_NAME";
    // 组位
    public static String GROUP_POSITION = "GROUP_POSITION";
    // 0 车场编码
    public static String PARKINGLOTID = "PARKINGLOTID";
    public static final String USER_ID = "user_id";
    // 0 优惠劵ID
    public static String COUPONID = "COUPONID";
    // 0付费记录
    public static String PARKINGHISTORY = "PARKINGHISTORY";
    // 0 自助缴费
    public static String SELFSERVICEPAYMENT = "SELFSERVICEPAYMENT";
    // 0 发票记录
    public static String PARKINGADDHISTORY = "PARKINGADDHISTORY";
    // 0 车牌类型
    public static String PARKING_TYPE = "PARKING_TYPE";
    /**
     * These key Strings are not final, like the extra keys above. Reassigning one changes the key
     * for every reader and writer at once.
     */
    public static String LOGE_NAME = "LOGE_NAME";
    public static String LOGE_PASSWORD = "LOGE_PASSWORD";
    public static final String MONTHLYSUBSCRIPTION = "MONTHLYSUBSCRIPTION";
    public static final String MONTHLYSUBSCRIPTION_NAME = "MONTHLYSUBSCRIPTION_NAME";
//0  -- 获取账户明细列表 LISTACCOUNTDETAIL --
    public static final String LISTACCOUNTDETAIL = "/bussiness/account/listAccountDetail";
//    -- 机构会员卡列表 MEMBERLIST--
    public static final String MEMBERLIST = "/bussiness/member/list";
//    -- 会员充值规则列表 MEMBERLISTRULE--
    public static final String MEMBERLISTRULE = "/bussiness/member/listRule";
//    -- 获取优惠券详情 COUPONGETDETAIL--
        public static final String GETDETAIL = "/bussiness/coupon/getDetail/";
//    -- 发票列表 INVOICELIST--
    public static final String INVOICELIST = "/bussiness/invoice/list";
//    -- 我的抬头 INVOICELISTTITLE--
    public static final String INVOICELISTTITLE = "/bussiness/invoice/listTitle";
//    -- 删除发票 INVOICEREMOVE--
    public static final String INVOICEREMOVE = "/bussiness/invoice/remove/";
//    -- 添加发票 INVOICEADD--
    public static final String INVOICEADD = "/bussiness/invoice/add";
//    -- 账户充值功能ACCOUNTPAY--
    public static final String ACCOUNT_PAY = "/bussiness/account/pay";
//    -- 月租车-无感模式优惠券支付抵扣净《ORDER》 COUPONPAY
    public static final String COUPONPAY = "/bussiness/coupon/pay";
//    -- 月租车-无感模式优惠券支付抵扣净《ORDER》 UNCONSCIOUSPAY
    public static final String UNCONSCIOUSPAY = "/bussiness/group/unconsciousPay";
    /**
     * Result code set by ChooseLisensePlateFragment when it returns a chosen plate through
     * setResult. The caller matches resultCode against this value.
     */
    public static int PLATENUMBERCODE = 103;
//    -- 查询订单预支付信息 SELECTPREPAYORDER
    public static final String SELECTPREPAYORDER = "/bussiness/order/selectPrePayOrder";
//    -- 查询优惠券开通充值订单（用于充值）查看充值详情 SELECTPREPAYCOUPONORDER
    public static final String SELECTPREPAYCOUPONORDER = "/bussiness/coupon/selectPrePayCouponOrder";
//    -- 查询账户充值订单（用于充值）查看充值详情 SELECTPREPAYRECHARGEORDER
    public static final String SELECTPREPAYRECHARGEORDER = "/bussiness/account/selectPrePayRechargeOrder";
//    -- 查询会员开通充值订单（用于充值）查看充值详情 SELECTPREPAYMEMBER
    public static final String SELECTPREPAYMEMBER = "/bussiness/member/selectPrePayMember";
//    -- 电子发票开票 INVOICECREATEINVOICE
    public static final String INVOICECREATEINVOICE = "/bussiness/invoice/createInvoice";
    public static final int  SDK_PAY_FLAG = 10000;

//    0 Fragment对话框类型
    // 只有确认
    public static final int  VIEWTYPE_ONDE = 2;
    // 确认和取消
    public static final int  VIEWTYPE_THREE = 1;
    // 成功和失败  首次填入信息结果
    public static final int VIEWTYPE_OTHER = 3;

    public static final String PAYCODE = "PAYCODE";

//    0  添加车牌结果
    public static int ADDPARKINGCODE = 99;
    /**
     * ADDPARKINGCODE (99) is the request code the plate fragment passes when opening
     * LicensePlateAddActivity. Its answer comes back with this value as the result code.
     */
    public static int ADDPARKINGRESULTCODE = 100;
    //  添加分组添加车牌结果
    public static int ADDPARKINGGROUPRESULTCODE = 101;
//    0  修改车牌结果
    public static int UPDATEGROUPNAME = 102;
    //0 月租车开通Parking 结果
    public static int MONTHLYSUBSCRIPTIONPARKING = 103;
}
