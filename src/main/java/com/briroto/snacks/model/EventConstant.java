/*
 * Shared constants for events: int codes of the kind MyLoginCallback passes as BaseEvent's
 * MsgType, plus mutable static long fields.
 */
package com.briroto.snacks.model;

public class EventConstant {

    public static final String DATA ="data";

    /**
     * Not final: REFRESH_TIME and the two LASTIME fields below are process-wide mutable statics,
     * and the last two start at 0 until some code assigns them.
     */
    public static long REFRESH_TIME = 2000;
    public static long TEJIA_REFRESH_LASTIME = 0;
    public static long HOME_REFRESH_LASTIME  = 0;
    /**
     * 广播抬头
     */
    public final static String WEIXIN_APPID  = "YOUR_WEIXIN_APP_ID";//微信 appid
    /**
     * Codes fall in two blocks, 64 to 70 and 519 to 536, and every value in this class is
     * distinct. A new code should avoid all of them so subscribers do not confuse one event with
     * another.
     */
    public final static int  BROADCAST_MESSAGE_LOGOUT  = 69;
    public static final int  BROADCAST_DEL_ADDRESS  = 70;
    /**
     * 接收发送广播消息
     */
    public  static final int MESSAGE_EXIT  = 64;
    public  static final int MESSAGE_LOGIN_SUCCEESS = 65;
    public  static final int MESSAGE_LOGOUT_SUCCEESS = 66;
    public  static final int MESSAGE_GET_GOODS = 67;
    public  static final int MESSAGE_DEL_CART = 68;
    /**
     * MyLoginCallback posts this after a successful third-party login, with the LoginResponse
     * under the map key "login".
     */
    public static final int MESSAGE_THIRD_LOGIN_SUCCEESS = 519;
    /**
     * 购物车列表广播抬头
     */
    public static final int MESSAGE_ORDER_LIST_REFRESH = 520;
    public static final int MESSAGE_CART_UPDATE_ALL = 521;//更新全选
    public static final int MESSAGE_CART_UPDATE_PRICE = 522;//总价更新
    public static final int MESSAGE_CART_UPDATE_NUMBER = 523;
    //优惠券领取成功
    public static final int MESSAGE_GETCOUPON_SUCCEESS  = 524;
    /**
     * 536 is declared here out of numeric order; 525 to 535 follow below.
     */
    public static final int MESSAGE_GUIDAN  = 536;
    public static final int MESSAGE_REGISTER_SUCCEESS =525;
    public static final int MESSAGE_SETDEFAULT_ADDRESS = 526;
    public static final int MESSAGE_CART_UPDATE_COUNT =527;//更新购物车数量
    public static final int MESSAGE_MENU_ME_REFRESH = 528;//更新me选中状态
    public static final int MESSAGE_MENU_INDEX_REFRESH = 529;
    public static final int MESSAGE_MENU_TEJIA_REFRESH = 530;
    public static final int MESSAGE_CART_REFRESH = 531;//注销，登录后刷新购物车状态
    public static final int MESSAGE_ME_REFRESH  = 532;//更新me
    public static final int MESSAGE_ADRESS_REFRESH  = 533;//地址更新
    public static final int WEIXIN_SUCCSSES  = 534;//微信支付成功
    public static final int MESSAGE_TOAST  = 535;//吐司


}
