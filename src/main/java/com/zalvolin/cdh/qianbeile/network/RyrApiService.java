/*
 * Declares the app's calls to its backend as a Retrofit service interface; Retrofit builds the
 * implementation at runtime from these annotations, and each relative path is resolved against the
 * base URL of the Retrofit instance that creates it. Every method is an HTTP POST. All but one
 * send a single request object as the body, which the Retrofit converter serializes. The upload
 * method instead sends a multipart form: the file part plus separate "token" and "type" text
 * parts. Each method returns an RxJava 1 Observable of ObjectResponse<T>. Where T is Object, the
 * payload is left untyped, so callers can inspect only the envelope.
 */
package com.zalvolin.cdh.qianbeile.network;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.network.request.PagingRequest;
import com.zalvolin.cdh.projectbase.network.response.ObjectResponse;
import com.zalvolin.cdh.qianbeile.common.bean.NetFileInfo;
import com.zalvolin.cdh.qianbeile.common.bean.SmsContentInfo;
import com.zalvolin.cdh.qianbeile.common.bean.VersionInfo;
import com.zalvolin.cdh.qianbeile.common.request.HtmlBodyRequest;
import com.zalvolin.cdh.qianbeile.common.request.PayPwdRequest;
import com.zalvolin.cdh.qianbeile.common.request.VCodeRequest;
import com.zalvolin.cdh.qianbeile.common.request.VersionRequest;
import com.zalvolin.cdh.qianbeile.common.request.WxPayParamsRequest;
import com.zalvolin.cdh.qianbeile.creditreport.request.BorrowLendRequest;
import com.zalvolin.cdh.qianbeile.creditreport.request.CreditReportAuthRequest;
import com.zalvolin.cdh.qianbeile.creditreport.request.OverDueRequest;
import com.zalvolin.cdh.qianbeile.creditreport.response.BorrowLendMoreListResponse;
import com.zalvolin.cdh.qianbeile.creditreport.response.CreditReportResponse;
import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendInfo;
import com.zalvolin.cdh.qianbeile.friend.request.AddFriendRequest;
import com.zalvolin.cdh.qianbeile.friend.request.ExactSearchRequest;
import com.zalvolin.cdh.qianbeile.friend.request.FriendDetailRequest;
import com.zalvolin.cdh.qianbeile.friend.request.FriendIOUListRequest;
import com.zalvolin.cdh.qianbeile.friend.request.MatchContactRequest;
import com.zalvolin.cdh.qianbeile.friend.request.RepayMoneyRequest;
import com.zalvolin.cdh.qianbeile.friend.request.TransferMoneyRequest;
import com.zalvolin.cdh.qianbeile.friend.response.FriendIOUListResponse;
import com.zalvolin.cdh.qianbeile.friend.response.FriendListResponse;
import com.zalvolin.cdh.qianbeile.friend.response.FriendTransferLogResponse;
import com.zalvolin.cdh.qianbeile.friend.response.MatchContactResponse;
import com.zalvolin.cdh.qianbeile.friend.response.OverDayListResponse;
import com.zalvolin.cdh.qianbeile.home.bean.ApplyCountInfo;
import com.zalvolin.cdh.qianbeile.home.bean.HomeBorrowInfo;
import com.zalvolin.cdh.qianbeile.home.response.BannerListResponse;
import com.zalvolin.cdh.qianbeile.home.response.LoanSubjectResponse;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.BorrowIdInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.FeeRateInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUApplicantInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUDetailInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUStatisticsInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.ReApplyInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.request.ApplyDelayRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowAddRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowAgreeRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowDetailRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.FeeRateRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.HandleApplyRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.IOUListRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.response.ApplicantListResponse;
import com.zalvolin.cdh.qianbeile.ioucenter.response.IOUFlowListResponse;
import com.zalvolin.cdh.qianbeile.ioucenter.response.IOUListResponse;
import com.zalvolin.cdh.qianbeile.ioucenter.response.PurposeListResponse;
import com.zalvolin.cdh.qianbeile.message.bean.MsgCateCountInfo;
import com.zalvolin.cdh.qianbeile.message.bean.MsgCountInfo;
import com.zalvolin.cdh.qianbeile.message.bean.SysNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.request.AcceptFriendRequest;
import com.zalvolin.cdh.qianbeile.message.request.NoticeDetailRequest;
import com.zalvolin.cdh.qianbeile.message.request.SetNoticeReadRequest;
import com.zalvolin.cdh.qianbeile.message.response.BorrowNoticeResponse;
import com.zalvolin.cdh.qianbeile.message.response.FriendNoticeResponse;
import com.zalvolin.cdh.qianbeile.message.response.SysNoticeListResponse;
import com.zalvolin.cdh.qianbeile.mine.bean.ShareUrlInfo;
import com.zalvolin.cdh.qianbeile.mine.request.FeedbackRequest;
import com.zalvolin.cdh.qianbeile.mine.request.ShareUrlRequest;
import com.zalvolin.cdh.qianbeile.realauth.bean.AuthInfo;
import com.zalvolin.cdh.qianbeile.realauth.bean.CertifyInfo;
import com.zalvolin.cdh.qianbeile.realauth.request.AuthRequest;
import com.zalvolin.cdh.qianbeile.realauth.response.AuthUrlResponse;
import com.zalvolin.cdh.qianbeile.user.bean.StartPageInfo;
import com.zalvolin.cdh.qianbeile.user.bean.TokenInfo;
import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;
import com.zalvolin.cdh.qianbeile.user.request.BindMobileRequest;
import com.zalvolin.cdh.qianbeile.user.request.LoginOtherRequest;
import com.zalvolin.cdh.qianbeile.user.request.LoginRequest;
import com.zalvolin.cdh.qianbeile.user.request.ModifyAvatarRequest;
import com.zalvolin.cdh.qianbeile.user.request.ModifyNickRequest;
import com.zalvolin.cdh.qianbeile.user.request.ModifyPwdRequest;
import com.zalvolin.cdh.qianbeile.user.request.RegisterRequest;
import com.zalvolin.cdh.qianbeile.user.request.ResetPwdRequest;
import com.zalvolin.cdh.qianbeile.user.request.SetPwdRequest;
import com.zalvolin.cdh.qianbeile.user.response.OtherLoginResponse;
import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.LianLianInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.TotalMoneyInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.WalletCountInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.WithdrawStatisticsInfo;
import com.zalvolin.cdh.qianbeile.wallet.request.BankCardRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.BankUnbindRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.BindBankRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.InOutListRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.RechargeRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.WithdrawRequest;
import com.zalvolin.cdh.qianbeile.wallet.response.BillListResponse;
import com.zalvolin.cdh.qianbeile.wallet.response.MonthInOutResponse;
import com.zalvolin.cdh.qianbeile.wallet.response.MyBankResponse;
import com.zalvolin.cdh.qianbeile.wallet.response.RechargeMoneyListResponse;
import com.zalvolin.cdh.qianbeile.wallet.response.WithdrawLogResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * 描    述：网络请求接口
 */

public interface RyrApiService {
    /**
     * 用户（password）登录
     */
    @POST("user/login")
    Observable<ObjectResponse<TokenInfo>> createLogin(@Body LoginRequest body);

    /**
     * 第三方登录
     */
    @POST("user/other/login")
    Observable<ObjectResponse<OtherLoginResponse>> createOtherLogin(@Body LoginOtherRequest body);

    /**
     * 注册
     */
    @POST("user/regist")
    Observable<ObjectResponse<Object>> createRegister(@Body RegisterRequest body);

    /**
     * 绑定手机号
     */
    @POST("user/bindPhone")
    Observable<ObjectResponse<Object>> createBindMobile(@Body BindMobileRequest body);

    /**
     * 检查版本更新
     */
    @POST("user/version/check")
    Observable<ObjectResponse<VersionInfo>> createCheckVersion(@Body VersionRequest body);

    /**
     * 获取验证码
     */
    @POST("user/sendCode")
    Observable<ObjectResponse<Object>> createVCode(@Body VCodeRequest body);

    /**
     * 获取HTML
     */
    @POST("home/article")
    Observable<ObjectResponse<SmsContentInfo>> createHtmlBody(@Body HtmlBodyRequest body);

    /**
     * 钱包统计信息
     */
    @POST("user/wallet/info")
    Observable<ObjectResponse<WalletCountInfo>> createWalletCount(@Body BaseRequest body);

    /**
     * 根据token获取用户信息
     */
    @POST("user/info")
    Observable<ObjectResponse<UserInfo>> createUserInfo(@Body BaseRequest body);

    /**
     * 获取用户账户余额
     */
    @POST("user/getMoney")
    Observable<ObjectResponse<TotalMoneyInfo>> createBalanceMoney(@Body BaseRequest body);

    /**
     * 上传图片
     */
    @Multipart
    @POST("user/uploadImg")
    Observable<ObjectResponse<NetFileInfo>> createUpload(@Part MultipartBody.Part file,
                                                         @Part("token") RequestBody token,
                                                         @Part("type") RequestBody type);

    /**
     * 修改头像
     */
    @POST("user/setHeadImg")
    Observable<ObjectResponse<Object>> createModifyAvatar(@Body ModifyAvatarRequest body);

    /**
     * 修改昵称
     */
    @POST("user/setNickName")
    Observable<ObjectResponse<Object>> createModifyNick(@Body ModifyNickRequest body);

    /**
     * 修改密码
     */
    @POST("user/changePwd")
    Observable<ObjectResponse<Object>> createModifyPwd(@Body ModifyPwdRequest body);

    /**
     * 忘记密码（重置密码）
     */
    @POST("user/forgetPwd")
    Observable<ObjectResponse<Object>> createResetPwd(@Body ResetPwdRequest body);

    /**
     * 创建用户账单明细列表
     */
    @POST("user/bill/list")
    Observable<ObjectResponse<BillListResponse>> createBillList(@Body PagingRequest body);

    /**
     * 新增银行卡
     */
    @POST("user/bankCard/add")
    Observable<ObjectResponse<Object>> createBindBank(@Body BindBankRequest body);

    /**
     * 发送绑定银行卡验证码
     */
    @POST("user/bankCard/sendCode")
    Observable<ObjectResponse<Object>> createBindBankVCode(@Body BankCardRequest body);

    /**
     * 查询银行卡信息
     */
    @POST("user/bankCard/info")
    Observable<ObjectResponse<BankCardInfo>> createBankCardInfo(@Body BankCardRequest body);

    /**
     * 删除银行卡
     */
    @POST("user/card/delete")
    Observable<ObjectResponse<Object>> createBankUnbind(@Body BankUnbindRequest body);

    /**
     * 创建我的银行卡列表
     */
    @POST("user/card/list")
    Observable<ObjectResponse<MyBankResponse>> createMyBank(@Body BaseRequest body);

    /**
     * 创建提现记录
     */
    @POST("user/withdraw/list")
    Observable<ObjectResponse<WithdrawLogResponse>> createWithdrawLog(@Body PagingRequest body);

    /**
     * 提现
     */
    @POST("user/withdraw")
    Observable<ObjectResponse<Object>> createWithdraw(@Body WithdrawRequest body);

    /**
     * 验证支付密码
     */
    @POST("user/checkPayPwd")
    Observable<ObjectResponse<String>> checkPayPwd(@Body PayPwdRequest body);

    /**
     * 设置密码
     */
    @POST("user/setPwd")
    Observable<ObjectResponse<Object>> createSetPwd(@Body SetPwdRequest body);

    /**
     * 获取充值默认金额列表
     */
    @POST("user/recharge/defaultMoney/list")
    Observable<ObjectResponse<RechargeMoneyListResponse>> createMoneyList(@Body BaseRequest body);

    /**
     * 获取支付宝 加密支付信息
     */
    @POST("pay/alipay")
    Observable<ObjectResponse<String>> createAliPay(@Body RechargeRequest body);

    /**
     * 启动页
     */
    @POST("other/startpage/list")
    Observable<ObjectResponse<StartPageInfo>> createStartPage(@Body BaseRequest body);

    /**
     * 创建贷款列表1（链接）
     */
    @POST("home/loan/link/list")
    Observable<ObjectResponse<LoanSubjectResponse>> createLoanSubject1(@Body BaseRequest body);

    /**
     * 创建贷款列表2（分页）
     */
    @POST("home/loan/item/list")
    Observable<ObjectResponse<LoanSubjectResponse>> createLoanSubject2(@Body PagingRequest body);

    /**
     * 首页借款信息
     */
    @POST("home/user/borrowInfo")
    Observable<ObjectResponse<HomeBorrowInfo>> createHomeBorrowInfo(@Body BaseRequest body);

    /**
     * 获取月度收支明细
     */
    @POST("home/borrow/list")
    Observable<ObjectResponse<MonthInOutResponse>> createMonthInOut(@Body InOutListRequest body);

    /**
     * 创建借条列表
     */
    @POST("borrow/list")
    Observable<ObjectResponse<IOUListResponse>> createIOUList(@Body IOUListRequest body);

    /**
     * 借条统计信息
     */
    @POST("borrow/statisInfo")
    Observable<ObjectResponse<IOUStatisticsInfo>> createIOUStatistics(@Body IOUListRequest body);

    /**
     * 创建轮播列表
     */
    @POST("home/banner/list")
    Observable<ObjectResponse<BannerListResponse>> createBannerList(@Body BaseRequest body);

    /**
     * 创建消息未读数量
     */
    @POST("home/msg/count")
    Observable<ObjectResponse<MsgCountInfo>> createMsgCount(@Body BaseRequest body);

    /**
     * 将消息设置为已读
     */
    @POST("msg/read")
    Observable<ObjectResponse<Object>> createSetNoticeRead(@Body SetNoticeReadRequest body);

    /**
     * 创建好友请求通知消息列表
     */
    @POST("msg/friend/list")
    Observable<ObjectResponse<FriendNoticeResponse>> createFriendNotice(@Body PagingRequest body);

    /**
     * 创建借条通知消息列表
     */
    @POST("msg/borrow/list")
    Observable<ObjectResponse<BorrowNoticeResponse>> createBorrowNotice(@Body BaseRequest body);

    /**
     * 创建系统消息列表
     */
    @POST("msg/system/list")
    Observable<ObjectResponse<SysNoticeListResponse>> createSysNoticeList(@Body PagingRequest body);

    /**
     * 创建系统消息详情
     */
    @POST("msg/system/detail")
    Observable<ObjectResponse<SysNoticeInfo>> createNoticeDetail(@Body NoticeDetailRequest body);

    /**
     * 刷新Token
     */
    @POST("other/refreshToken")
    Observable<ObjectResponse<TokenInfo>> createResfreshToken(@Body BaseRequest body);

    /**
     * 创建借款/出借详情
     */
    @POST("borrow/detail")
    Observable<ObjectResponse<IOUDetailInfo>> createIOUDetail(@Body BorrowDetailRequest body);

    /**
     * 创建借款/出借流水
     */
    @POST("borrow/flow/list")
    Observable<ObjectResponse<IOUFlowListResponse>> createIOUFlowList(@Body BorrowDetailRequest body);

    /**
     * 新增借条
     */
    @POST("borrow/add")
    Observable<ObjectResponse<Object>> createBorrowAdd(@Body BorrowAddRequest body);

    /**
     * 同意借条
     */
    @POST("borrow/agree")
    Observable<ObjectResponse<Object>> createBorrowAgree(@Body BorrowAgreeRequest body);

    /**
     * 获取借款用途列表
     */
    @POST("borrow/purpose/list")
    Observable<ObjectResponse<PurposeListResponse>> createPurposeList(@Body BaseRequest body);

    /**
     * 获取利率列表
     */
    @POST("borrow/interest/rate")
    Observable<ObjectResponse<List<String>>> createRateList(@Body BaseRequest body);

    /**
     * 获取实名认证详情信息
     */
    @POST("user/authInfo")
    Observable<ObjectResponse<AuthInfo>> createAuthInfo(@Body BaseRequest body);

    /**
     * 实名认证提交
     */
    @POST("user/auth")
    Observable<ObjectResponse<Object>> createSubmitAuth(@Body AuthRequest body);

    /**
     * 删除某条借款信息
     */
    @POST("borrow/invalid/delete")
    Observable<ObjectResponse<Object>> createDeleteIOU(@Body BorrowDetailRequest body);

    /**
     * 查询借条状态
     */
    @POST("borrow/getStatus")
    Observable<ObjectResponse<IOUDetailInfo>> createIOUStatus(@Body BorrowDetailRequest body);

    /**
     * 清除失效标的
     */
    @POST("borrow/invalid/clean")
    Observable<ObjectResponse<Object>> createCleanIOU(@Body BaseRequest body);

    /**
     * 创建重新申请页面信息
     */
    @POST("borrow/republish")
    Observable<ObjectResponse<ReApplyInfo>> createReApplyIOU(@Body BorrowDetailRequest body);

    /**
     * 未收款
     */
    @POST("borrow/notGetOfflineMoney")
    Observable<ObjectResponse<Object>> createNotReceMoney(@Body BorrowDetailRequest body);

    /**
     * 确认收到线下款项
     */
    @POST("borrow/getOfflineMoney")
    Observable<ObjectResponse<Object>> createReceMoney(@Body BorrowDetailRequest body);

    /**
     * 提醒放款确认
     */
    @POST("borrow/sendGetMoneyWarn")
    Observable<ObjectResponse<Object>> createRemindConfirm(@Body BorrowDetailRequest body);

    /**
     * 拒绝借款
     */
    @POST("borrow/refuse")
    Observable<ObjectResponse<Object>> createRejectIOU(@Body BorrowDetailRequest body);

    /**
     * 提醒还款
     */
    @POST("borrow/sendBackMoneyWarn")
    Observable<ObjectResponse<Object>> createRemindRepay(@Body BorrowDetailRequest body);

    /**
     * 部分还款
     */
    @POST("borrow/backPart")
    Observable<ObjectResponse<Object>> createRepayPart(@Body RepayMoneyRequest body);

    /**
     * 全额还款
     */
    @POST("borrow/backAll")
    Observable<ObjectResponse<Object>> createRepayFull(@Body BorrowAgreeRequest body);

    /*********************************************借款(出借)申请(借条详情)*****************************************************************/
    /**
     * 创建借款申请详情页面借款信息
     */
    @POST("borrow/apply/detail")
    Observable<ObjectResponse<IOUApplicantInfo>> createIOUApplicant(@Body BorrowDetailRequest body);

    /**
     * 申请放款
     */
    @POST("borrow/supply")
    Observable<ObjectResponse<Object>> createBorrowSupply(@Body BorrowAddRequest body);

    /**
     * 拒绝放款申请
     */
    @POST("borrow/supply/refuse")
    Observable<ObjectResponse<Object>> createRejectSupply(@Body BorrowDetailRequest body);

    /**
     * 同意放款申请
     */
    @POST("borrow/supply/agree")
    Observable<ObjectResponse<Object>> createAgreeSupply(@Body BorrowDetailRequest body);

    /**
     * 重新申请放款
     */
    @POST("borrow/supply/republish")
    Observable<ObjectResponse<ReApplyInfo>> createReApplySupply(@Body BorrowDetailRequest body);

    /*********************************************借出(出借)申请列表********************************************************************/

    /**
     * 创建借出(出借)申请列表
     */
    @POST("borrow/apply/list")
    Observable<ObjectResponse<ApplicantListResponse>> createApplicantList(@Body PagingRequest body);

    /**
     * 处理延期申请
     */
    @POST("borrow/handleDelayApply")
    Observable<ObjectResponse<BorrowIdInfo>> createHandleDelayApply(@Body HandleApplyRequest body);

    /**
     * 获取申请数量
     */
    @POST("borrow/apply/count")
    Observable<ObjectResponse<ApplyCountInfo>> applyCount(@Body BaseRequest body);

    /*********************************************芝麻认证********************************************************************/
    /**
     * 获取芝麻认证url
     */
    @POST("user/zmxy/auth")
    Observable<ObjectResponse<AuthUrlResponse>> getAuthUrl(@Body BaseRequest body);

    /**
     * 芝麻认证
     */
    @POST("user/zmxy/certify")
    Observable<ObjectResponse<CertifyInfo>> certify(@Body BaseRequest body);


    /**
     * 获取手续费率
     */
    @POST("borrow/counterFeeRate")
    Observable<ObjectResponse<FeeRateInfo>> createFeeRate(@Body FeeRateRequest body);


    /*********************************************提现管理********************************************************************/

    /**
     * 创建提现管理统计数据详情页面信息
     */
    @POST("user/withdraw/info")
    Observable<ObjectResponse<WithdrawStatisticsInfo>> createWithdrawStatistics(@Body BaseRequest body);

    /**
     * 申请延期
     */
    @POST("borrow/applyDelay")
    Observable<ObjectResponse<Object>> createApplyDelay(@Body ApplyDelayRequest body);

    /**
     * 申请线下还款
     */
    @POST("borrow/applyOffline")
    Observable<ObjectResponse<Object>> createApplyOffline(@Body BorrowDetailRequest body);

    /**
     * 处理线下还款申请
     */
    @POST("borrow/handleOfflineApply")
    Observable<ObjectResponse<Object>> createHandleOfflineApply(@Body HandleApplyRequest body);

    /**
     * 添加好友
     */
    @POST("friend/addFriendMsg")
    Observable<ObjectResponse<ObjectResponse>> createAddFriend(@Body AddFriendRequest body);

    /**
     * 创建精确搜索
     */
    @POST("friend/findUser")
    Observable<ObjectResponse<ContactInfo>> createSearchExact(@Body ExactSearchRequest body);

    /**
     * 同意好友申请
     */
    @POST("msg/friend/add")
    Observable<ObjectResponse<Object>> createAcceptFriend(@Body AcceptFriendRequest body);

    /**
     * 匹配通讯录
     */
    @POST("friend/checkRegist")
    Observable<ObjectResponse<MatchContactResponse>> createMatchContact(@Body MatchContactRequest body);

    /**
     * 创建好友列表
     */
    @POST("friend/list")
    Observable<ObjectResponse<FriendListResponse>> createFriendList(@Body BaseRequest body);

    /**
     * 创建好友详情
     */
    @POST("friend/info")
    Observable<ObjectResponse<FriendInfo>> createFriendDetail(@Body FriendDetailRequest body);

    /**
     * 创建好友相关借条
     */
    @POST("friend/borrow/list")
    Observable<ObjectResponse<FriendIOUListResponse>> createFriendIOUList(@Body FriendIOUListRequest body);

    /**
     * 删除好友
     */
    @POST("friend/delete")
    Observable<ObjectResponse<Object>> createDelFriend(@Body FriendDetailRequest body);

    /**
     * 向好友转账
     */
    @POST("friend/transfer")
    Observable<ObjectResponse<Object>> createTransferMoney(@Body TransferMoneyRequest body);

    /**
     * 创建连连支付
     */
    @POST("pay/lianlianpay")
    Observable<ObjectResponse<LianLianInfo>> createBankPay(@Body RechargeRequest body);

    /**
     * 获取逾期天数列表
     */
    @POST("friend/borrowOverDay/list")
    Observable<ObjectResponse<OverDayListResponse>> createOverDayList(@Body FriendDetailRequest body);

    /**
     * 意见反馈
     */
    @POST("user/feedback")
    Observable<ObjectResponse<Object>> createFeedback(@Body FeedbackRequest body);

    /**
     * 获取微信加密支付参数信息
     */
    @POST("pay/wechatpay")
    Observable<ObjectResponse<NetFileInfo.WxPayParam>> createWxPay(@Body WxPayParamsRequest body);

    /**
     * 信用报告授权
     */
    @POST("borrow/report/auth")
    Observable<ObjectResponse<CreditReportResponse>> creditReportAuth(@Body CreditReportAuthRequest body);

    /**
     * Fetches the credit report's borrow/lend list by posting a BorrowLendRequest to
     * borrow/report/borrow_list. It returns the same BorrowLendMoreListResponse type as the
     * overdue list below, so one parsing and display path can serve both lists.
     */
    @POST("borrow/report/borrow_list")
    Observable<ObjectResponse<BorrowLendMoreListResponse>> getBorrowLendList(@Body BorrowLendRequest body);

    /**
     * Fetches the credit report's overdue list from borrow/report/expire_list. It differs from the
     * call above only in its request type, OverDueRequest, and its endpoint, and it yields the
     * same BorrowLendMoreListResponse shape.
     */
    @POST("borrow/report/expire_list")
    Observable<ObjectResponse<BorrowLendMoreListResponse>> getOverDueList(@Body OverDueRequest body);

    /**
     * Uses the same request type, CreditReportAuthRequest, and the same response type,
     * CreditReportResponse, as creditReportAuth, but posts to borrow/report/data. A caller can
     * therefore build one request object and send it to either endpoint, and read both results the
     * same way.
     */
    @POST("borrow/report/data")
    Observable<ObjectResponse<CreditReportResponse>> getCreditReportDataByFriendId(@Body CreditReportAuthRequest body);

    /**
     * 创建清空消息
     */
    @POST("msg/system/clean")
    Observable<ObjectResponse<Object>> createClearSysNotice(@Body BaseRequest body);

    /**
     * 创建用户转账流水列表
     */
    @POST("friend/transfer/list")
    Observable<ObjectResponse<FriendTransferLogResponse>> createFriendTransferLog(@Body FriendIOUListRequest body);

    /**
     * 获取未读消息数量
     */
    @POST("msg/noReadCount")
    Observable<ObjectResponse<MsgCateCountInfo>> createMsgCateCount(@Body BaseRequest body);

    /**
     * 获取邀请短信内容
     */
    @POST("friend/getInviteMsg")
    Observable<ObjectResponse<SmsContentInfo>> createSmsContent(@Body BaseRequest body);

    /**
     * 获取分享页面地址
     */
    @POST("other/pageAddress")
    Observable<ObjectResponse<ShareUrlInfo>> createShareUrl(@Body ShareUrlRequest body);
}
