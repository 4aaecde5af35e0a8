/*
 * Builds every server endpoint address by appending a fixed path to one base host. The host comes
 * from the "tk.host" system property when that is set, otherwise from the built-in default. All
 * fields are static and not final, and each path field is concatenated once, in textual order,
 * when the class initializes. Reassigning MAIN_HOST_HTTPS afterwards therefore leaves the already
 * built addresses pointing at the old host. To change the host, set the property before the class
 * is first touched.
 */
package com.drarero.tukawallpaper.network;

public class TKUrl {

    /**
     * Must stay declared above the path fields: Java runs static initializers top to bottom, so a
     * path field placed before it would see null and produce an address starting with "null".
     */
    public static String MAIN_HOST_HTTPS = System.getProperty("tk.host", "https://wallpaper-api.example");
    public static String YONGHU_XIEYI = MAIN_HOST_HTTPS + "/bz/index/yonghu_xieyi";//用户协议
    public static String YINSI_ZHENGCE = MAIN_HOST_HTTPS + "/bz/index/yinsi_zhengce";//隐私政策
    public static String UPDATE_VERSION = MAIN_HOST_HTTPS + "/bz/index/updateVersion"; //版本更新

    /**
     * From here on the paths use the "006" segment groups (img006, index006, user006, order006,
     * customer006, yaoqing006), unlike the three "/bz/index/" paths above.
     */
    public static String PERIOD_LIST = MAIN_HOST_HTTPS + "/bz/img006/periodList";////首页期刊列表
    public static String PERIOD_DETAIL = MAIN_HOST_HTTPS + "/bz/img006/periodDetail";////期刊详情
    public static String BANNERLIST = MAIN_HOST_HTTPS + "/bz/img006/getBannerList";//轮播图列表
    public static String TYPELIST = MAIN_HOST_HTTPS + "/bz/img006/getAllType";//图片分类列表
    public static String IMG_LIST_BY_TYPE = MAIN_HOST_HTTPS + "/bz/img006/imgListByType";//分类里图片列表
    public static String SEARCH_KEY = MAIN_HOST_HTTPS + "/bz/img006/searchKey";////关键搜索
    public static String SENDSMS_CODE = MAIN_HOST_HTTPS + "/bz/index006/sendSMSCode";////发送验证码
    public static String LOGIN = MAIN_HOST_HTTPS + "/bz/user006/login";//登录
    public static String GET_VIP_PRIVILEGE = MAIN_HOST_HTTPS + "/bz/index006/getVipPrivilege";//会员特权
    public static String GET_VIP_INFO = MAIN_HOST_HTTPS + "/bz/index006/getVIPInfo";//会员列表
    public static String CHANGE_NICKNAME = MAIN_HOST_HTTPS + "/bz/user006/changeUserNickName";//修改昵称
    public static String CHANGE_HEADIMG = MAIN_HOST_HTTPS + "/bz/user006/changeUserHeadImg";//修改头像
    public static String GETUSERINFO = MAIN_HOST_HTTPS + "/bz/user006/getUserInfo";////个人信息
    /**
     * The two purchase endpoints and the two order-status endpoints below come in pairs, one per
     * payment channel, so a new channel needs both a buy and a check address.
     */
    public static String BUY_VIP_ZFB = MAIN_HOST_HTTPS + "/bz/order006/buyVipZFB";////支付宝
    public static String BUY_VIP_WX = MAIN_HOST_HTTPS + "/bz/order006/buyVipWX";////微信
    public static String CHECK_ORDER_ZFB = MAIN_HOST_HTTPS + "/bz/order006/checkOrderZFB";//查询支付宝支付状态
    public static String CHECK_ORDER_WX = MAIN_HOST_HTTPS + "/bz/order006/checkWxpayOrder";////查询微信支付状态
    public static String GET_ABOUT_TK = MAIN_HOST_HTTPS + "/bz/index006/getAboutTk";////关于途卡
    public static String SUGGEST_NET = MAIN_HOST_HTTPS + "/bz/user006/suggest";//意见反馈
    public static String GETMY_TEXT = MAIN_HOST_HTTPS + "/bz/index006/getMy";//关于我的页面
    public static String VIEW_IMG = MAIN_HOST_HTTPS + "/bz/img006/viewImg";//浏览图片详情
    public static String DOWNLOAD_IMG = MAIN_HOST_HTTPS + "/bz/img006/downloadImg";//下载图片
    public static String GET_KEYWORDS = MAIN_HOST_HTTPS + "/bz/index006/getKeyWords";//搜索关键词
    public static String DELE_COLLECT_IMG = MAIN_HOST_HTTPS + "/bz/customer006/delCollectImg";//删除收藏的图片
    public static String COLLECT_IMG = MAIN_HOST_HTTPS + "/bz/customer006/collectImg";//收藏图片，取消收藏
    public static String GET_COLLECT_IMGLIST = MAIN_HOST_HTTPS + "/bz/customer006/getCollectImgList";//收藏图片列表
    public static String GET_SENDEMAIL_CODE = MAIN_HOST_HTTPS + "/bz/index006/sendemailCode";//邮箱发送验证码
    public static String GET_LOGIN_BYEMAIL = MAIN_HOST_HTTPS + "/bz/user006/loginByEmail";//邮箱发送验证码登录
    public static String GET_CANCEL_USER = MAIN_HOST_HTTPS + "/bz/customer006/cancelUser";//注销账号
    public static String GET_SHARE_INFO = MAIN_HOST_HTTPS + "/bz/yaoqing006/getyqinfo";//我的邀请
    /**
     * Last entry; new endpoints must also be declared after MAIN_HOST_HTTPS to pick up the host.
     */
    public static String EXCHANGE_VIP= MAIN_HOST_HTTPS + "/bz/yaoqing006/exchangeVIP";//兑换码兑换

}
