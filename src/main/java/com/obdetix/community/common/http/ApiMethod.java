/*
 * Declares the app's HTTP API as a Retrofit service interface, for which Retrofit generates an
 * implementation at runtime. Each method's annotations and arguments map it to exactly one
 * request: the verb and path, the headers and the body. Every method returns an RxJava Observable
 * of HttpResult around the parsed payload type, and with the usual RxJava call adapter a request
 * is only sent when that Observable is subscribed. Most endpoints take the session token as a
 * header, Content-Type as a separate argument and a RequestBody the caller has already serialised.
 * Only login, getQiNiuToken and getVerifyCode send no token, and relative paths resolve against
 * the Retrofit instance's base URL.
 */
package com.obdetix.community.common.http;

import com.obdetix.community.commodity.bean.CommodityDetailMessage;
import com.obdetix.community.commodity.bean.CommodityListBean;
import com.obdetix.community.commodity.bean.CommodityMessage;
import com.obdetix.community.coupon.bean.CouponBean;
import com.obdetix.community.hose.bean.DeviceBean;
import com.obdetix.community.hose.bean.HoseExpiredBean;
import com.obdetix.community.hose.bean.RegionMessage;
import com.obdetix.community.login.bean.LoginMessage;
import com.obdetix.community.main.bean.HomePageBean;
import com.obdetix.community.main.bean.HomePageNewsBean;
import com.obdetix.community.main.bean.MemberCenterMessage;
import com.obdetix.community.main.bean.QiNiuMessage;
import com.obdetix.community.order.bean.OrderListBean;
import com.obdetix.community.order.bean.OrderVerificationMessage;
import com.obdetix.community.reminder.bean.ReminderBean;
import com.obdetix.community.service.bean.AlarmContactBean;
import com.obdetix.community.service.bean.AlarmManufacturerBean;
import com.obdetix.community.service.bean.AlarmReportBean;
import com.obdetix.community.service.bean.AuthorizationUserBean;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.bean.BottleMessage;
import com.obdetix.community.service.bean.BottleSourceBean;
import com.obdetix.community.service.bean.CommentDetailMessage;
import com.obdetix.community.service.bean.DepositBean;
import com.obdetix.community.service.bean.ElectronicContractBean;
import com.obdetix.community.service.bean.GasOrderBean;
import com.obdetix.community.service.bean.GasStaffBean;
import com.obdetix.community.service.bean.ReportBottleBean;
import com.obdetix.community.service.bean.SecurityCheckBean;
import com.obdetix.community.service.bean.SelfCheckBean;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;
import com.obdetix.community.service.bean.SelfCheckMessageBean;
import com.obdetix.community.service.bean.SkuListBean;
import com.obdetix.community.service.bean.SubscribeServiceBean;
import com.obdetix.community.service.bean.ThirdGasOrderBean;
import com.obdetix.community.service.bean.UserCardContactBean;
import com.obdetix.community.update.VersionMessage;
import com.obdetix.community.user.bean.CompanyBean;
import com.obdetix.community.user.bean.FeedbackBean;
import com.obdetix.community.user.bean.HoseAppointmentBean;
import com.obdetix.community.user.bean.LuckySpinMessage;
import com.obdetix.community.user.bean.PointListBean;
import com.obdetix.community.user.bean.PrizeListBean;
import com.obdetix.community.user.bean.RaffleNumMessage;
import com.obdetix.community.user.bean.RankingListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * @function 接口分类管理
 */
public interface ApiMethod {
    /****************************************************************** 登入注销 ************************************************************************************/
    @POST("api/appUser/login")
        //登录
    Observable<HttpResult<LoginMessage>> login(
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    @GET
        //获取七牛云Token
    Observable<HttpResult<QiNiuMessage>> getQiNiuToken
            (
                    @Url String url,
                    @Header("Content-Type") String ContentType
            );

    /********************************************************** 首页 **********************************************************************************************/
    @GET("api/findHomeInformation")
        //获取首页数据
    Observable<HttpResult<HomePageBean>> getHomePageMessage(
            @Header("token") String token,
            @Header("Content-Type") String ContentType

    );


    /********************************************************** 个人中心 **********************************************************************************************/
    @POST("api/verifyCode/getVerifyCode")
        //获取验证码
    Observable<HttpResult<String>> getVerifyCode(
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * The payload is parsed as a plain List of RegionMessage rather than a wrapper bean, so
     * callers get the elements directly from the HttpResult. The region filter is whatever the
     * caller put in the body.
     */
    @POST("api/syscityinfo/list")
        //查询地区列表
    Observable<HttpResult<List<RegionMessage>>> queryRegionList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Only a String comes back. The redemption details are in the body and the token header ties
     * the request to the signed-in user. Retrofit rejects a null body argument with
     * IllegalArgumentException before anything is sent.
     */
    @POST("api/interact/withdrawal")
        //兑奖
    Observable<HttpResult<String>> withdrawal(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Shares the api/interact prefix with withdrawal, raffle and queryUserRaffleNum. The criteria
     * come only from the body, and the reply is parsed into PrizeListBean.
     */
    @POST("api/interact/queryRaffleRecordPage")
        //查询兑奖记录
    Observable<HttpResult<PrizeListBean>> queryPrizeList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    @POST("api/interact/queryUserRaffleNum")
        //查询用户抽奖次数
    Observable<HttpResult<RaffleNumMessage>> queryUserRaffleNum(
            @Header("token") String token,
            @Header("Content-Type") String ContentType
    );


    /**
     * Also sent without a body. Each subscription to the returned Observable issues another raffle
     * POST, so resubscribing or retrying the stream repeats the request instead of replaying the
     * earlier result.
     */
    @POST("api/interact/raffle")
        //摇一摇抽奖
    Observable<HttpResult<LuckySpinMessage>> raffle(
            @Header("token") String token,
            @Header("Content-Type") String ContentType
    );


    /**
     * Uses the same element type, LuckySpinMessage, as raffle, but returns a list. It is a
     * headers-only GET, so Content-Type is sent as a header on a request that has no body.
     */
    @GET("api/interact/getInteractPrizeList")
        //获取奖品列表
    Observable<HttpResult<List<LuckySpinMessage>>> getInteractPrizeList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType
    );

    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL's host and
     * drop any path the base URL carries. With a base URL whose path is /app/, this call goes to
     * /api/findHomeInformationByTypeId while getHomePageMessage goes to
     * /app/api/findHomeInformation.
     */
    @POST("/api/findHomeInformationByTypeId")
        //按类型获取首页资讯
    Observable<HttpResult<HomePageNewsBean>> queryFootNews(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Lives under appActivitiesPointsInfo, a different resource from queryPointList's
     * appActivitiesPointsDetails. The ranking criteria come from the body and the reply is parsed
     * into RankingListBean.
     */
    @POST("api/appActivitiesPointsInfo/rankList")
        //兑奖排名排行
    Observable<HttpResult<RankingListBean>> queryRankingList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * A body-less POST: a zero-length body is sent, so the member-centre data is selected only by
     * the token header.
     */
    @POST("api/appUser/getUserCenter")
        //会员中心
    Observable<HttpResult<MemberCenterMessage>> getMemberCenterMessage(
            @Header("token") String token,
            @Header("Content-Type") String ContentType
    );


    /**
     * Each subscription sends a fresh POST, so retrying or resubscribing after a timeout submits
     * the same body again rather than re-reading an earlier reply.
     */
    @POST("api/appuserpointslog/pointsAdd")
        //积分获取
    Observable<HttpResult<String>> pointsAdd(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * A list query whose filter is entirely in the body; the reply is parsed into PointListBean.
     */
    @POST("api/appActivitiesPointsDetails/list")
        //积分详情列表
    Observable<HttpResult<PointListBean>> queryPointList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Posts to api/userreservation/save, the same endpoint as appointmentHose. The two methods
     * differ only in name, so anything that tells a gas booking from a hose booking has to be in
     * the body the caller builds.
     */
    @POST("api/userreservation/save")
        //燃气预约-新增预约
    Observable<HttpResult<String>> bookGas(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Same request shape and path as bookGas, but declared separately, so changing the path or
     * signature of one does not change the other.
     */
    @POST("api/userreservation/save")
        //胶管预约-新增预约
    Observable<HttpResult<String>> appointmentHose(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * type fills the {type} segment. Retrofit URL-encodes it as one segment, so a value of a/b is
     * sent as a%2Fb instead of adding a segment, and a null type fails with
     * IllegalArgumentException. queryGasOrderList posts to the same list path without this
     * segment.
     */
    @POST("api/userreservation/list/{type}")
        //预约列表
    Observable<HttpResult<HoseAppointmentBean>> queryAppointmentHoseList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body,
            @Path("type") String type
    );


    @POST("api/userreservation/cancel/{id}")
        //燃气预约-取消预约
    Observable<HttpResult<String>> cancelGasOrder(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Path("id") String id
    );


    /**
     * Delivery-staff lookup parsed into GasStaffBean; it shares the userreservation prefix with
     * the booking and cancel calls, and its query criteria are in the body.
     */
    @POST("api/userreservation/getDeliveryList")
        //查询送气人员信息
    Observable<HttpResult<GasStaffBean>> getDeliveryList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Order list under apporderinfo, the same resource as updateReceiveInfo, pointsBuyGoods and
     * getPayMessage; it is the only read among them here.
     */
    @POST("api/apporderinfo/findList")
        //获取订单列表
    Observable<HttpResult<OrderListBean>> queryOrderList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Returns the same CouponBean as queryCouponList but from the trial-calculation endpoint. The
     * two calls are not interchangeable even though the parsed type matches.
     */
    @POST("api/coupon/couponTrialCalcList")
        // 商品优惠券列表
    Observable<HttpResult<CouponBean>> couponTrialCalcList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Same return type as couponTrialCalcList, different endpoint. Callers choose between them by
     * method name alone.
     */
    @POST("api/coupon/queryCouponList")
        // 查询优惠券列表
    Observable<HttpResult<CouponBean>> queryCouponList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Unlike most write-like calls here, the reply is a structured OrderVerificationMessage rather
     * than a String, so callers read the check result from the parsed payload.
     */
    @POST("api/coupon/orderGoodsVerification")
        // 下单校验是否可下单
    Observable<HttpResult<OrderVerificationMessage>> orderGoodsVerification(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * A String-returning POST under apporderinfo; the order and the new receiving details both
     * travel in the body.
     */
    @POST("api/apporderinfo/updateReceiveInfo")
        // 修改订单接收信息
    Observable<HttpResult<String>> updateReceiveInfo(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Writes under userhoseinfo, whereas queryHoseExpiredList reads under userdevice, so in this
     * interface the two paths are independent of each other.
     */
    @POST("api/userhoseinfo/save")
        // 设置胶管失效时间
    Observable<HttpResult<String>> setHoseExpired(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Reads from userdevice/queryUserDeviceInfoPage even though its payload type is
     * HoseExpiredBean. Paging and filter values, if any, are in the body.
     */
    @POST("api/userdevice/queryUserDeviceInfoPage")
        // 胶管失效时间列表
    Observable<HttpResult<HoseExpiredBean>> queryHoseExpiredList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Posts to api/userdevice/save in the same userdevice area as queryHoseExpiredList,
     * queryDeviceList and deleteDeviceReminder's remove/{id}.
     */
    @POST("api/userdevice/save")
        // 设置设备失效
    Observable<HttpResult<String>> setDeviceExpired(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Each subscription resends this purchase POST, so resubscribing or retrying the Observable
     * submits the same body again.
     */
    @POST("api/apporderinfo/pointsBuyGoods")
        // 积分买东西
    Observable<HttpResult<String>> pointsBuyGoods(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Reads userdevice/queryDeviceTypePage and parses the reply into DeviceBean; the criteria are
     * in the body.
     */
    @POST("api/userdevice/queryDeviceTypePage")
        // 智能设备列表
    Observable<HttpResult<DeviceBean>> queryDeviceList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Despite the get prefix this is a POST to payTheBalance that returns a String. Like the other
     * writes, every new subscription sends the payment request again.
     */
    @POST("api/apporderinfo/payTheBalance")
        // 余额支付
    Observable<HttpResult<String>> getPayMessage(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Pairs with queryFeedbackList under api/feedback; this write returns only a String.
     */
    @POST("api/feedback/addFeedback")
        // 新增反馈
    Observable<HttpResult<String>> addFeedback(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Reads the feedback list from the same api/feedback resource that addFeedback writes to,
     * parsed into FeedbackBean.
     */
    @POST("api/feedback/findList")
        // 反馈列表
    Observable<HttpResult<FeedbackBean>> queryFeedbackList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Goods list under appgoodsinfo; the filter and paging values come from the body, and the
     * reply is parsed into CommodityListBean.
     */
    @POST("api/appgoodsinfo/getGoodsList")
        // 商品列表
    Observable<HttpResult<CommodityListBean>> queryCommodityList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Sent without a body, so the recommendations depend only on the token header. The reply is a
     * plain List of CommodityMessage rather than the CommodityListBean used by queryCommodityList.
     */
    @POST("api/appgoodsinfo/userSecurityRecommendGoodsList")
        // 商品推荐列表
    Observable<HttpResult<List<CommodityMessage>>> userSecurityRecommendGoodsList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType
    );

    /**
     * First of the many calls under gasUserFunctionAuthorization. The alarm details are in the
     * body and the reply is a String.
     */
    @POST("api/gasUserFunctionAuthorization/bindGasWarning")
        // 绑定燃气报警器
    Observable<HttpResult<String>> userBindAlarm(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * The goods to look up are named in the body, not the path, and the reply is parsed into
     * CommodityDetailMessage.
     */
    @POST("api/appgoodsinfo/getGoodsDetailById")
        // 获取商品详情
    Observable<HttpResult<CommodityDetailMessage>> queryCommodityDetail(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Writes to userremind/customize/save; deleteReminder removes from the same customize area by
     * id.
     */
    @POST("api/userremind/customize/save")
        // 新增提醒
    Observable<HttpResult<String>> setReminder(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * The id goes only in the URL-encoded path and no body is sent. A null id fails inside
     * Retrofit before any request is made.
     */
    @POST("api/userremind/customize/delete/{id}")
        // 删除提醒
    Observable<HttpResult<String>> deleteReminder(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Path("id") String id
    );


    /**
     * Reads userremind/list, a broader path than the customize/save and customize/delete endpoints
     * used by setReminder and deleteReminder.
     */
    @POST("api/userremind/list")
        // 提醒列表
    Observable<HttpResult<ReminderBean>> queryReminderList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Deletes through userdevice/remove/{id}, not the userremind endpoints, so this id is a device
     * record id. It follows the same path-only, empty-body pattern as deleteReminder.
     */
    @POST("api/userdevice/remove/{id}")
        // 删除智能提醒
    Observable<HttpResult<String>> deleteDeviceReminder(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Path("id") String id
    );


    /**
     * First of the three usercomment calls; the comment content is in the body and a String comes
     * back.
     */
    @POST("api/usercomment/postComment")
        // 发布评论
    Observable<HttpResult<String>> postComment(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Same body-and-String shape as postComment, but a separate appendComment endpoint, so
     * switching between the two changes server behaviour, not the client call.
     */
    @POST("api/usercomment/appendComment")
        // 追加评价
    Observable<HttpResult<String>> appendComment(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Read counterpart of the comment writes; the comment to fetch is identified in the body and
     * parsed into CommentDetailMessage.
     */
    @POST("api/usercomment/queryCommentInfoDetail")
        // 查询评价详情
    Observable<HttpResult<CommentDetailMessage>> queryCommentInfoDetail
    (
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Returns CompanyBean from companyinfo/queryPage; queryCompanyList returns the same type from
     * queryAvailableList, so callers choose the server-side filter by method, not by type.
     */
    @POST("api/companyinfo/queryPage")
        // 查询燃气公司列表
    Observable<HttpResult<CompanyBean>> queryGasCompanyList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Same parsed type and argument shape as queryGasCompanyList, but a different endpoint.
     */
    @POST("api/companyinfo/queryAvailableList")
        // 查询可用燃气公司列表
    Observable<HttpResult<CompanyBean>> queryCompanyList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Posts to api/userreservation/list with no type segment, unlike queryAppointmentHoseList's
     * list/{type}, and parses the reply into GasOrderBean instead.
     */
    @POST("api/userreservation/list")
        // 查询燃气预约列表
    Observable<HttpResult<GasOrderBean>> queryGasOrderList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * The IMEI is not in the path despite the method name; it has to be in the body, and the
     * records come back as AlarmReportBean.
     */
    @POST("api/gasUserFunctionAuthorization/findRecordListByImei")
        // 按IMEI查询报警记录
    Observable<HttpResult<AlarmReportBean>> findRecordListByImei(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Parsed into ThirdGasOrderBean, a different type from queryOrderList's OrderListBean, because
     * it reads gasUserFunctionAuthorization rather than apporderinfo.
     */
    @POST("api/gasUserFunctionAuthorization/queryUserOrderList")
        // 查询用户订单列表
    Observable<HttpResult<ThirdGasOrderBean>> queryThirdGasOrderList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Lives under appUser rather than gasUserFunctionAuthorization, yet returns
     * AuthorizationUserMessage; queryAuthorizationList returns AuthorizationUserBean from the
     * other area.
     */
    @POST("api/appUser/queryAuthUser")
        // 查询当前用户授权的子账号列表
    Observable<HttpResult<AuthorizationUserMessage>> queryAuthUser(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * The authorization to revoke is identified in the body; the reply is only a String.
     */
    @POST("api/gasUserFunctionAuthorization/cancelAuthorization")
        // 取消授权
    Observable<HttpResult<String>> cancelAuthorization(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Despite the ByGasUserId name, the id goes in the body, and the reply is AlarmContactBean.
     */
    @POST("api/gasUserFunctionAuthorization/queryListByGasUserId")
        // 查询告警登记人员列表
    Observable<HttpResult<AlarmContactBean>> queryListByGasUserId(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Returns SelfCheckMessageBean; queryUserSelfCheckFormInfo returns SelfCheckBean from a
     * different endpoint in the same area.
     */
    @POST("api/gasUserFunctionAuthorization/querySelfCheckInfoList")
        // 查询自检记录
    Observable<HttpResult<SelfCheckMessageBean>> querySelfCheckInfoList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Reads from selfCheckInfo rather than gasUserFunctionAuthorization, and the payload is a
     * plain List of SelfCheckGroupMessage.
     */
    @POST("api/selfCheckInfo/querySelfCheckItemList")
        // 查询自检项
    Observable<HttpResult<List<SelfCheckGroupMessage>>> querySelfCheckItemList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Also under selfCheckInfo; returns a plain List of BottleMessage chosen by the criteria in
     * the body.
     */
    @POST("api/selfCheckInfo/getGasUserBottles")
        // 查询自检关联钢瓶
    Observable<HttpResult<List<BottleMessage>>> getGasUserBottles(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Card list parsed into UserCardContactBean; cardBindGasUser writes in the same area.
     */
    @POST("api/gasUserFunctionAuthorization/queryUserCardList")
        // 查询绑卡列表
    Observable<HttpResult<UserCardContactBean>> queryUserCardList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Contract status list parsed into ElectronicContractBean; contractConfirm is the matching
     * write.
     */
    @POST("api/gasUserFunctionAuthorization/queryUserContract")
        // 查询电子合同状态列表
    Observable<HttpResult<ElectronicContractBean>> queryUserContract(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Deposit bill list parsed into DepositBean from queryUserDepositList.
     */
    @POST("api/gasUserFunctionAuthorization/queryUserDepositList")
        // 查询用户保证金账单列表
    Observable<HttpResult<DepositBean>> queryDepositMessageList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * A String-returning save; resubscribing repeats the POST with the same body.
     */
    @POST("api/gasUserFunctionAuthorization/saveSelfCheckFormInfo")
        // 保存自检任务
    Observable<HttpResult<String>> saveSelfCheckFormInfo(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Reads queryFunctionTypeList into SubscribeServiceBean; authorize_user and
     * cancelSubscribeService are the writes in this area.
     */
    @POST("api/gasUserFunctionAuthorization/queryFunctionTypeList")
        // 查询可用服务类型列表
    Observable<HttpResult<SubscribeServiceBean>> querySubscribeServiceList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Posts to the bare gasUserFunctionAuthorization/save endpoint; the service to open is chosen
     * by the body alone.
     */
    @POST("api/gasUserFunctionAuthorization/save")
        // 开通订阅服务
    Observable<HttpResult<String>> authorize_user(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Manufacturer list parsed into AlarmManufacturerBean, with any criteria taken from the body.
     */
    @POST("api/gasUserFunctionAuthorization/alarmManufacturerList")
        // 报警器厂家列表
    Observable<HttpResult<AlarmManufacturerBean>> queryAlarmManufacturerList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Reads self-check forms into SelfCheckBean, a different type from querySelfCheckInfoList's
     * SelfCheckMessageBean.
     */
    @POST("api/gasUserFunctionAuthorization/queryUserSelfCheckFormInfo")
        // 查询自检记录列表
    Observable<HttpResult<SelfCheckBean>> queryUserSelfCheckFormInfo(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Parsed into AuthorizationUserBean; cancelAuthorization and putAuthorizationStatus write in
     * the same area.
     */
    @POST("api/gasUserFunctionAuthorization/queryAuthorizationList")
        // 查询授权列表
    Observable<HttpResult<AuthorizationUserBean>> queryAuthorizationList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Posts to unsubscribe with the subscription identified in the body; the reply is a String.
     */
    @POST("api/gasUserFunctionAuthorization/unsubscribe")
        // 退订订阅服务
    Observable<HttpResult<String>> cancelSubscribeService(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );



    /**
     * A String-returning write that links a card; the card and the gas-user details are both
     * carried in the body.
     */
    @POST("api/gasUserFunctionAuthorization/cardBindGasUser")
        // 绑卡自动授权
    Observable<HttpResult<String>> cardBindGasUser(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );



    /**
     * Confirmation write for the contracts listed by queryUserContract; the contract is identified
     * in the body.
     */
    @POST("api/gasUserFunctionAuthorization/contractConfirm")
        // 电子合同签订确认
    Observable<HttpResult<String>> contractConfirm(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );



    /**
     * Parsed into SecurityCheckBean; the criteria are in the body.
     */
    @POST("api/gasUserFunctionAuthorization/queryCheckList")
        // 查询安检列表
    Observable<HttpResult<SecurityCheckBean>> queryCheckList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Posts a status report to putAuthorizationStatus; the status value travels in the body, and a
     * retry sends it again.
     */
    @POST("api/gasUserFunctionAuthorization/putAuthorizationStatus")
        // 授权申请状态回传
    Observable<HttpResult<String>> putAuthorizationStatus(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * Despite ByCompanyId in the name, the company id goes in the body. The reply is SkuListBean.
     */
    @POST("api/appgoodsinfo/queryGoodsSkuListByCompanyId")
        // 根据燃气公司查询商品规格
    Observable<HttpResult<SkuListBean>> queryGoodsSkuListByCompanyId(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );

    /**
     * A body-less POST, so a zero-length body is sent and the sign-in applies to the user behind
     * the token header. Every subscription sends another sign-in request.
     */
    @POST("api/appusersignlog/sign")
        // 每日签到
    Observable<HttpResult<String>> signIn(
            @Header("token") String token,
            @Header("Content-Type") String ContentType
    );


    /**
     * Under api/user/interaction; the report content is in the body and a String comes back.
     */
    @POST("api/user/interaction/report")
        // 举报留言
    Observable<HttpResult<String>> reportMessage(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Parsed into ReportBottleBean; it reads from the same interaction area that reportMessage
     * writes to.
     */
    @POST("api/user/interaction/queryReportList")
        // 查询举报记录
    Observable<HttpResult<ReportBottleBean>> queryReportMessageList(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * Version lookup is a POST with a body and a token, not a GET, so the caller has to supply
     * both even though the reply is only a VersionMessage.
     */
    @POST("api/application/getVersion")
        // 查询APP版本号
    Observable<HttpResult<VersionMessage>> getVersion(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * The new password travels in the caller-built body; the reply is a String.
     */
    @POST("api/appUser/setPassWord")
        // 修改密码
    Observable<HttpResult<String>> setPassWord(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


    /**
     * A body-less POST identified only by the token header; a zero-length body is sent.
     */
    @POST("api/appUser/logout")
        // 退出登录
    Observable<HttpResult<String>> loginOut(
            @Header("token") String token,
            @Header("Content-Type") String ContentType
    );


    /**
     * Also body-less and token-only. Each subscription sends the request again.
     */
    @POST("api/appUser/cancellation")
        // 销户
    Observable<HttpResult<String>> cancellation(
            @Header("token") String token,
            @Header("Content-Type") String ContentType
    );


    /**
     * The only path here with a v1 segment, under api/v1/bottle. The reply is parsed into
     * BottleSourceBean from the criteria in the body.
     */
    @POST("api/v1/bottle/jumpTraceability")
        // 钢瓶溯源跳转
    Observable<HttpResult<BottleSourceBean>> jumpTraceability(
            @Header("token") String token,
            @Header("Content-Type") String ContentType,
            @Body RequestBody body
    );


}
