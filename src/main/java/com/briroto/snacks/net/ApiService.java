/*
 * Declares the server's HTTP endpoints as a Retrofit interface, so calling code gets each request
 * as an RxJava 1 Observable instead of making the call itself. Every method is a POST. Its path is
 * resolved against the base URL set when the Retrofit instance is built, and its @Body object is
 * serialized by that instance's converter. Each reply is wrapped in HttpResult, whose payload type
 * differs per endpoint, such as one object or a List. Retrofit's Observable adapter starts the
 * request only when something subscribes, so a subscriber such as NoProgressSubcriber drives each
 * call.
 */
package com.briroto.snacks.net;

import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.net.request.AddAressRequest;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.request.AvatarEditRequest;
import com.briroto.snacks.net.request.CarouselRequest;
import com.briroto.snacks.net.request.CreateOrderRequest;
import com.briroto.snacks.net.request.DeleteCartRequest;
import com.briroto.snacks.net.request.EditPhoneRequest;
import com.briroto.snacks.net.request.GetCouponRequest;
import com.briroto.snacks.net.request.GoodsRequest;
import com.briroto.snacks.net.request.LoginRequest;
import com.briroto.snacks.net.request.MessageRequest;
import com.briroto.snacks.net.request.ModifyPwdRequest;
import com.briroto.snacks.net.request.OrderCommentRequest;
import com.briroto.snacks.net.request.OrderListRequest;
import com.briroto.snacks.net.request.OrderStatusRequset;
import com.briroto.snacks.net.request.PageRequest;
import com.briroto.snacks.net.request.PayRequest;
import com.briroto.snacks.net.request.RegisterRequest;
import com.briroto.snacks.net.request.SearchResponse;
import com.briroto.snacks.net.request.ThirdLoginRequest;
import com.briroto.snacks.net.response.AddCartResponse;
import com.briroto.snacks.net.response.AddressResponse;
import com.briroto.snacks.net.response.BannerResponse;
import com.briroto.snacks.net.response.CarouselResponse;
import com.briroto.snacks.net.response.ClassifyResponse;
import com.briroto.snacks.net.response.CommentListResponse;
import com.briroto.snacks.net.response.CreateOrderResponse;
import com.briroto.snacks.net.response.GoodsDetalResponse;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.MessageCenterResponse;
import com.briroto.snacks.net.response.OrderResponse;
import com.briroto.snacks.net.response.OrdersPreviewResponse;
import com.briroto.snacks.net.response.PayResponse;
import com.briroto.snacks.net.response.SchoolResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.net.response.UserCouponResponse;
import com.briroto.snacks.net.response.UserInfoResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**post---------------------------------------------------------------------*/

    //登录
    @POST("login/login")
    Observable<HttpResult<LoginResponse>> getLogin(@Body LoginRequest loginRequest);

    //第三方登录
    @POST("login/third_login")
    Observable<HttpResult<LoginResponse>> thirdLogin(@Body ThirdLoginRequest loginRequest);

    //注册
    @POST("register/register")
    Observable<HttpResult<LoginResponse>> register(@Body RegisterRequest loginRequest);

    //忘记密码
    @POST("login/forgetPass")
    Observable<HttpResult<LoginResponse>> forgetPass(@Body RegisterRequest loginRequest);

    //获取所有分类
    @POST("classify/getClass")
    Observable<HttpResult<List<ClassifyResponse>>> getClassify();

    //获取商品详情
    @POST("goods/goods_detail")
    Observable<HttpResult<GoodsDetalResponse>> getGoodsDetail(@Body GoodsRequest loginRequest);

    //获取商品详情（网页）
    @POST("goods/goods_detail_web")
    Observable<HttpResult<GoodsDetalResponse>> getGoodsWeb();

    //发送验证码
    @POST("shortmsg/send")
    Observable<HttpResult<SuccessResponse>> sendMessage(@Body RegisterRequest request);

    //添加购物车
    @POST("cart/addCart")
    Observable<HttpResult<AddCartResponse>> addCart(@Body AddCartRequest request);

    // 获取个人信息
    @POST("user/index")
    Observable<HttpResult<UserInfoResponse>> getUserInfo(@Body LoginResponse loginResponse);

    //修改用户名
    @POST("user/update_name")
    Observable<HttpResult<GoodsModel>> modifyName(@Body LoginRequest request);

    //购物车
    @POST("cart/index")
    Observable<HttpResult<List<GoodsModel>>> getCartList(@Body LoginResponse loginRequest);


    //更新购物车
    @POST("cart/updateCart")
    Observable<HttpResult<List<GoodsModel>>> updateCart(@Body AddCartRequest request);

    //修改手机号码
    @POST("user/edit_phone")
    Observable<HttpResult<SuccessResponse>> editPhone(@Body EditPhoneRequest request);


    //获取购物车商品数量
    @POST("cart/getCartCount")
    Observable<HttpResult<SuccessResponse>> getCartCount(@Body LoginResponse loginRequest);

    //删除购物车
    @POST("cart/deleteCart")
    Observable<HttpResult<List<GoodsModel>>> delCart(@Body DeleteCartRequest loginRequest);

    //获取地址列表
    @POST("address/getAddress")
    Observable<HttpResult<List<AddressResponse>>> getAddressList(@Body AddCartRequest request);

    //添加收货地址
    @POST("address/addAddress")
    Observable<HttpResult<List<AddressResponse>>> AddAddress(@Body AddAressRequest request);

    //更新收货地址
    @POST("address/updateAddress")
    Observable<HttpResult<List<AddressResponse>>> updateAddress(@Body AddAressRequest request);

    //删除地址
    @POST("address/delAddress")
    Observable<HttpResult<List<AddressResponse>>> delAddress(@Body AddressResponse request);

    //修改密码
    @POST("user/change_password")
    Observable<HttpResult<SuccessResponse>> changePassword(@Body ModifyPwdRequest request);

    //获取学校列表
    @POST("school/index")
    Observable<HttpResult<List<SchoolResponse>>> getSchoolList();

    //更新头像
    @POST("user/avatar_edit")
    Observable<HttpResult<SuccessResponse>> avatarEdit(@Body AvatarEditRequest request);

    //获取首页轮播图信息
    @POST("roll/getRoll")
    Observable<HttpResult<List<CarouselResponse>>> getCarousel(@Body CarouselRequest request);

    //获取商品列表
    @POST("goods/getGoods")
    Observable<HttpResult<List<GoodsResponse>>> getGoods(@Body GoodsRequest request);

    //获取促销商品
    @POST("goods/saleGoods")
    Observable<HttpResult<List<GoodsResponse>>> getSaleGoods(@Body PageRequest request);

    //获取轮播图详情
    @POST("roll/rollDetail")
    Observable<HttpResult<BannerResponse>> rollDetail(@Body GoodsRequest request);

    //预约订单获取条件
    @POST("appoint/preAppoint")
    Observable<HttpResult<OrdersPreviewResponse>> preAppoint(@Body AddCartRequest request);


    //创建订单
    @POST("appoint/createOrder")
    Observable<HttpResult<CreateOrderResponse>> createOrder(@Body CreateOrderRequest request);

    //获取优惠劵列表
    @POST("user_coupon/get_list")
    Observable<HttpResult<List<UserCouponResponse>>> getUserCouponList(@Body AddCartRequest request);

    //支付订单
    @POST("pay/pay")
    Observable<HttpResult<PayResponse>> payOrder(@Body PayRequest request);

    //领取优惠劵
    @POST("user_coupon/get_coupon")
    Observable<HttpResult<SuccessResponse>> getUserCoupon(@Body GetCouponRequest request);

    //优惠劵分类
    @POST("user_coupon/coupon_list")
    Observable<HttpResult<List<UserCouponResponse>>> couponList(@Body AddCartRequest request);

    //获取评论
    @POST("comment/goods_comment")
    Observable<HttpResult<List<CommentListResponse>>> commentList(@Body AddCartRequest request);

    //个人订单列表
    @POST("appoint/appoint_list")
    Observable<HttpResult<List<OrderResponse>>> getOrderList(@Body OrderListRequest request);

    //二级分类获取
    @POST("classify/classify_list")
    Observable<HttpResult<List<SearchResponse>>> classifyList();

    //一级分类获取
    @POST("classify/classify_first")
    Observable<HttpResult<List<SearchResponse>>> classify_first();

    //获取消息列表
    @POST("user/user_message")
    Observable<HttpResult<List<MessageCenterResponse>>> user_message(@Body AddCartRequest request);

    //修改订单状态
    @POST("appoint/edit_status")
    Observable<HttpResult<SuccessResponse>> editStatus(@Body OrderStatusRequset request);

    //评价提交
    @POST("comment/add_comment")
    Observable<HttpResult<SuccessResponse>> addComment(@Body OrderCommentRequest request);

    //修改消息状态
    @POST("user/edit_status")
    Observable<HttpResult<SuccessResponse>> editMessageStatus(@Body MessageRequest request);
}
