/*
 * Gives the app one static entry point per server call. Each method takes a request object and a
 * MySubcriber, asks the RetrofitHelper singleton for its service, and calls one service method to
 * obtain an RxJava Observable. It then maps each emission through either ObjectRespFunc or
 * ObjArrRespFunc and hands the stream to the inherited toSubscribe along with the caller's
 * subscriber. No method keeps state or returns a value, so data and errors reach the caller only
 * through that subscriber. The one field is a page address built from the inherited HOST, and the
 * file imposes no order between calls.
 */
package com.zalvolin.cdh.qianbeile.network;

import com.zalvolin.cdh.projectbase.network.ApiHost;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.network.request.PagingRequest;
import com.zalvolin.cdh.qianbeile.common.request.HtmlBodyRequest;
import com.zalvolin.cdh.qianbeile.common.request.PayPwdRequest;
import com.zalvolin.cdh.qianbeile.common.request.VCodeRequest;
import com.zalvolin.cdh.qianbeile.common.request.VersionRequest;
import com.zalvolin.cdh.qianbeile.common.request.WxPayParamsRequest;
import com.zalvolin.cdh.qianbeile.creditreport.request.BorrowLendRequest;
import com.zalvolin.cdh.qianbeile.creditreport.request.CreditReportAuthRequest;
import com.zalvolin.cdh.qianbeile.creditreport.request.OverDueRequest;
import com.zalvolin.cdh.qianbeile.friend.request.AddFriendRequest;
import com.zalvolin.cdh.qianbeile.friend.request.ExactSearchRequest;
import com.zalvolin.cdh.qianbeile.friend.request.FriendDetailRequest;
import com.zalvolin.cdh.qianbeile.friend.request.FriendIOUListRequest;
import com.zalvolin.cdh.qianbeile.friend.request.MatchContactRequest;
import com.zalvolin.cdh.qianbeile.friend.request.RepayMoneyRequest;
import com.zalvolin.cdh.qianbeile.friend.request.TransferMoneyRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.ApplyDelayRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowAddRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowAgreeRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowDetailRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.FeeRateRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.HandleApplyRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.request.IOUListRequest;
import com.zalvolin.cdh.qianbeile.message.request.AcceptFriendRequest;
import com.zalvolin.cdh.qianbeile.message.request.NoticeDetailRequest;
import com.zalvolin.cdh.qianbeile.message.request.SetNoticeReadRequest;
import com.zalvolin.cdh.qianbeile.mine.request.FeedbackRequest;
import com.zalvolin.cdh.qianbeile.mine.request.ShareUrlRequest;
import com.zalvolin.cdh.qianbeile.realauth.request.AuthRequest;
import com.zalvolin.cdh.qianbeile.user.request.BindMobileRequest;
import com.zalvolin.cdh.qianbeile.user.request.LoginOtherRequest;
import com.zalvolin.cdh.qianbeile.user.request.LoginRequest;
import com.zalvolin.cdh.qianbeile.user.request.ModifyAvatarRequest;
import com.zalvolin.cdh.qianbeile.user.request.ModifyNickRequest;
import com.zalvolin.cdh.qianbeile.user.request.ModifyPwdRequest;
import com.zalvolin.cdh.qianbeile.user.request.RegisterRequest;
import com.zalvolin.cdh.qianbeile.user.request.ResetPwdRequest;
import com.zalvolin.cdh.qianbeile.user.request.SetPwdRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.BankCardRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.BankUnbindRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.BindBankRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.InOutListRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.RechargeRequest;
import com.zalvolin.cdh.qianbeile.wallet.request.WithdrawRequest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * HOST and toSubscribe are used unqualified and without a static import, so both are inherited
 * through ApiHost. Every member is static, so callers never need an instance; adding an instance
 * method would be the first piece of per-object state here.
 */
public class ApiInterface extends ApiHost {

    /**
     * Computed once, when the class is initialized, by appending a path and query to HOST. Because
     * the field is public and not final, any code may reassign it. A later change to HOST is not
     * reflected here, since the concatenation has already run.
     */
    public static String WAP_FAQ = HOST + "finance-app/home/getPage?type=1";

    /**
     * The only method without a request object: the file travels as a multipart part, and token
     * and type as separate RequestBody parts. All three go to createUpload in that order, so
     * swapping the two RequestBody arguments would send each value under the other's part.
     */
    public static void uploadFile(MultipartBody.Part fileBody, RequestBody token, RequestBody type, MySubcriber subcriber) {
        // The chain must stay in this order: fetch the singleton helper, take its service, call
        // the endpoint, then attach map. Because map sits before toSubscribe, the subscriber
        // receives values already passed through ObjectRespFunc rather than the service's raw
        // emission. The local is a raw Observable, so the compiler does not check the mapped type
        // against the subscriber.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createUpload(fileBody, token, type)
                .map(new ObjectRespFunc<>());
        // The method returns void, so whatever the call yields, a mapped value or an error, can
        // reach the caller only through the subscriber passed on here.
        toSubscribe(observable, subcriber);
    }

    /**
     * VCodeRequest is used by this method alone. The single response is decoded with
     * ObjectRespFunc, the mapper used by every method here that does not return a paged or listed
     * collection.
     */
    public static void getVCode(VCodeRequest request, MySubcriber subcriber) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createVCode(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    /**
     * Handles LoginRequest only; the LoginOtherRequest flow is a separate method, loginOther,
     * backed by a different service call, createOtherLogin.
     */
    public static void login(LoginRequest request, MySubcriber subcriber) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createLogin(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    /**
     * Forwards a RegisterRequest unchanged to createRegister and decodes the single reply with
     * ObjectRespFunc before it reaches the subscriber.
     */
    public static void register(RegisterRequest request, MySubcriber subcriber) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRegister(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    /**
     * SetPwdRequest, ModifyPwdRequest and ResetPwdRequest each have their own method and service
     * call (setPwd, modifyPwd, resetPwd). The types keep one request from being sent to another's
     * endpoint.
     */
    public static void setPwd(SetPwdRequest request, MySubcriber subcriber) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSetPwd(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    /**
     * Calls the service method under its exact spelling, createResfreshToken. The parameter is
     * declared as plain BaseRequest, so any subclass is accepted and only what that object carries
     * is sent.
     */
    public static void refreshToken(BaseRequest request, MySubcriber subcriber) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createResfreshToken(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    /**
     * Takes a plain BaseRequest, so the call is parameterized only by what the base request
     * carries; the reply goes through ObjectRespFunc.
     */
    public static void getStartPage(BaseRequest request, MySubcriber subcriber) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createStartPage(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    /**
     * Despite producing a list on the server side by name, this call decodes with ObjectRespFunc,
     * not ObjArrRespFunc. The subscriber must therefore expect the object-style mapped result.
     */
    public static void getBannerList(BaseRequest request, MySubcriber subcriber) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBannerList(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    /**
     * Same BaseRequest-only shape as the other home-screen calls above; createHomeBorrowInfo's
     * single reply is mapped with ObjectRespFunc.
     */
    public static void getHomeBorrowInfo(BaseRequest request, MySubcriber subcriber) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createHomeBorrowInfo(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    /**
     * Backed by createMsgCount, not by a method named after hasNewNotice. The answer arrives
     * asynchronously through the subscriber rather than as a return value, like every method here.
     */
    public static void hasNewNotice(BaseRequest request, MySubcriber subcriber) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createMsgCount(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------我的好友------------------------

    public static void getFriendList(BaseRequest request, MySubcriber subcriber) {
        // getFriendList takes only a BaseRequest and decodes with ObjectRespFunc. Whatever list
        // createFriendList yields reaches the subscriber as one mapped object, not through the
        // array mapper.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFriendList(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void matchContact(MatchContactRequest request, MySubcriber subcriber) {
        // matchContact sends a MatchContactRequest to createMatchContact; the matched result comes
        // back as a single ObjectRespFunc-mapped value.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createMatchContact(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void searchExact(ExactSearchRequest request, MySubcriber subcriber) {
        // searchExact forwards an ExactSearchRequest to createSearchExact. One mapped object is
        // delivered, so the subscriber handles found and not-found through that same value or an
        // error.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSearchExact(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void addFriend(AddFriendRequest request, MySubcriber subcriber) {
        // addFriend sends an AddFriendRequest. Accepting a request from the other side is a
        // different call, acceptFriend, with its own AcceptFriendRequest type.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createAddFriend(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getFriendDetails(FriendDetailRequest request, MySubcriber subcriber) {
        // getFriendDetails shares FriendDetailRequest with deleteFriend and getOverDayList, so a
        // field added to that type is sent by all three calls.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFriendDetail(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------通知中心------------------------

    public static void getMsgCateCount(BaseRequest request, MySubcriber subcriber) {
        // getMsgCateCount is backed by createMsgCateCount and, unlike hasNewNotice, which uses
        // createMsgCount, takes no call-specific request type.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createMsgCateCount(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void getFriendNotice(PagingRequest request, MySubcriber subcriber) {
        // Every method in this file declared with a PagingRequest maps through ObjArrRespFunc, and
        // this one follows that rule. The subscriber must expect the array-style result rather
        // than a single object.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFriendNotice(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void acceptFriend(AcceptFriendRequest request, MySubcriber subcriber) {
        // acceptFriend uses AcceptFriendRequest, a type shared with no other method here, and maps
        // the reply with ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createAcceptFriend(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void deleteFriend(FriendDetailRequest request, MySubcriber subcriber) {
        // deleteFriend reuses FriendDetailRequest instead of a delete-specific type. The same
        // object built for getFriendDetails can be passed here, and it goes to createDelFriend.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createDelFriend(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------我的界面------------------------

    public static void getUserInfo(BaseRequest request, MySubcriber subcriber) {
        // getUserInfo takes a plain BaseRequest and maps with ObjectRespFunc; the subscriber is
        // the only place the returned user data appears.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createUserInfo(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------实名认证------------------------

    public static void getAuthInfo(BaseRequest request, MySubcriber subcriber) {
        // getAuthInfo forwards a plain BaseRequest to createAuthInfo and decodes one object from
        // the reply.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createAuthInfo(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getAuthUrl(BaseRequest request, MySubcriber subcriber) {
        // The service method here is getAuthUrl itself, not a create-prefixed name. A search for
        // the backing call should use the exact name.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .getAuthUrl(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void zmxyCertify(BaseRequest request, MySubcriber subcriber) {
        // zmxyCertify is backed by the service method certify. The wrapper's name and the service
        // call's name differ, so both must be kept in mind when tracing it.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .certify(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void submitAuth(AuthRequest request, MySubcriber subcriber) {
        // submitAuth sends an AuthRequest to createSubmitAuth; AuthRequest is used by this method
        // alone.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSubmitAuth(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------用户信息------------------------

    public static void modifyNick(ModifyNickRequest request, MySubcriber subcriber) {
        // modifyNick forwards a ModifyNickRequest; the server's reply is mapped with
        // ObjectRespFunc before the subscriber sees it.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createModifyNick(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void modifyAvatar(ModifyAvatarRequest request, MySubcriber subcriber) {
        // modifyAvatar takes a ModifyAvatarRequest, not a multipart part. In this class, raw file
        // content is sent only through uploadFile.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createModifyAvatar(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------设置------------------------

    public static void checkVersion(VersionRequest request, MySubcriber subcriber) {
        // checkVersion sends a VersionRequest to createCheckVersion and delivers one mapped object
        // describing the outcome to the subscriber.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCheckVersion(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void modifyPwd(ModifyPwdRequest request, MySubcriber subcriber) {
        // modifyPwd is separate from setPwd and resetPwd, each bound to its own request type and
        // service method.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createModifyPwd(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void getBalanceMoney(BaseRequest request, MySubcriber subcriber) {
        // getBalanceMoney takes a plain BaseRequest, so no amount or account field is added by
        // this wrapper; the reply is mapped with ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBalanceMoney(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void transferMoney(TransferMoneyRequest request, MySubcriber subcriber) {
        // transferMoney forwards a TransferMoneyRequest to createTransferMoney. The outcome,
        // success or error, is visible only through the subscriber.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createTransferMoney(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------重置密码------------------------

    public static void resetPwd(ResetPwdRequest request, MySubcriber subcriber) {
        // resetPwd sends a ResetPwdRequest to createResetPwd; this type is not interchangeable
        // with the SetPwdRequest or ModifyPwdRequest used above.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createResetPwd(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------借款申请------------------------

    public static void getFeeRate(FeeRateRequest request, MySubcriber subcriber) {
        // getFeeRate takes a FeeRateRequest, while getRateList below takes only a BaseRequest; the
        // two calls hit different service methods.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFeeRate(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getRateList(BaseRequest request, MySubcriber subcriber) {
        // getRateList decodes with ObjectRespFunc, so the rate list reaches the subscriber inside
        // one mapped object.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRateList(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getPurposeList(BaseRequest request, MySubcriber subcriber) {
        // getPurposeList, like getRateList, sends a plain BaseRequest and maps the reply with
        // ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createPurposeList(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void borrowAdd(BorrowAddRequest request, MySubcriber subcriber) {
        // borrowAdd and borrowSupply accept the same BorrowAddRequest type and differ only in the
        // service method, createBorrowAdd versus createBorrowSupply.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBorrowAdd(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void borrowSupply(BorrowAddRequest request, MySubcriber subcriber) {
        // The request object built for borrowAdd can be passed here unchanged; it is sent to
        // createBorrowSupply instead.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBorrowSupply(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------交易密码------------------------

    public static void checkPayPwd(PayPwdRequest request, MySubcriber subcriber) {
        // checkPayPwd calls a service method also named checkPayPwd, not a create-prefixed one,
        // with a PayPwdRequest.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .checkPayPwd(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------借贷统计------------------------

    public static void getMonthInOut(InOutListRequest request, MySubcriber subcriber) {
        // getMonthInOut takes an InOutListRequest but decodes with ObjectRespFunc, so the
        // subscriber gets a single mapped object rather than the array mapper's result.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createMonthInOut(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------借条中心------------------------

    public static void getIOUStatisticsInfo(IOUListRequest request, MySubcriber subcriber) {
        // getIOUStatisticsInfo shares IOUListRequest with getIOUList, but calls
        // createIOUStatistics and maps with ObjectRespFunc instead of ObjArrRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createIOUStatistics(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void getIOUList(IOUListRequest request, MySubcriber subcriber) {
        // The same IOUListRequest sent to getIOUStatisticsInfo can be sent here; this call goes to
        // createIOUList, and its reply is decoded by the array mapper.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createIOUList(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void cleanIOU(BaseRequest request, MySubcriber subcriber) {
        // cleanIOU sends a plain BaseRequest, so no IOU identifier is added by this wrapper; the
        // reply goes through ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCleanIOU(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------系统消息------------------------

    public static void getSysNoticeList(PagingRequest request, MySubcriber subcriber) {
        // getSysNoticeList follows the PagingRequest rule: the paged reply is mapped with
        // ObjArrRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSysNoticeList(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void clearSysNotice(BaseRequest request, MySubcriber subcriber) {
        // clearSysNotice uses a plain BaseRequest, unlike setNoticeRead, which carries a
        // SetNoticeReadRequest.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createClearSysNotice(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------借条消息------------------------

    public static void getBorrowNoticeList(BaseRequest request, MySubcriber subcriber) {
        // getBorrowNoticeList takes a plain BaseRequest and maps with ObjectRespFunc, unlike the
        // paged friend and system notice calls, which use PagingRequest and ObjArrRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBorrowNotice(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void setNoticeRead(SetNoticeReadRequest request, MySubcriber subcriber) {
        // setNoticeRead sends a SetNoticeReadRequest to createSetNoticeRead; the single reply is
        // mapped with ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSetNoticeRead(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getIOUStatus(BorrowDetailRequest request, MySubcriber subcriber) {
        // getIOUStatus uses BorrowDetailRequest, the type shared by most of the IOU detail and
        // action calls that follow.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createIOUStatus(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------详情------------------------

    public static void getIOUApplicant(BorrowDetailRequest request, MySubcriber subcriber) {
        // getIOUApplicant sends the same BorrowDetailRequest type as getIOUDetail; only the
        // service method, createIOUApplicant, differs.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createIOUApplicant(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getIOUDetail(BorrowDetailRequest request, MySubcriber subcriber) {
        // getIOUDetail calls createIOUDetail with a BorrowDetailRequest and decodes one object
        // from the reply.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createIOUDetail(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void deleteIOU(BorrowDetailRequest request, MySubcriber subcriber) {
        // deleteIOU also takes a BorrowDetailRequest, so the object used to load a detail can be
        // passed straight to this call.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createDeleteIOU(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void reapplyIOU(BorrowDetailRequest request, MySubcriber subcriber) {
        // reapplyIOU is backed by createReApplyIOU, under that exact capitalization.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createReApplyIOU(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void reapplySupply(BorrowDetailRequest request, MySubcriber subcriber) {
        // reapplySupply pairs with reapplyIOU: both use BorrowDetailRequest, and this one calls
        // createReApplySupply.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createReApplySupply(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void rejectIOU(BorrowDetailRequest request, MySubcriber subcriber) {
        // rejectIOU calls createRejectIOU with a BorrowDetailRequest; the outcome arrives through
        // the subscriber.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRejectIOU(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void rejectIOUSupply(BorrowDetailRequest request, MySubcriber subcriber) {
        // rejectIOUSupply is backed by createRejectSupply; the wrapper's name carries IOU, the
        // service method's does not.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRejectSupply(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void agreeIOUSupply(BorrowDetailRequest request, MySubcriber subcriber) {
        // agreeIOUSupply uses BorrowDetailRequest and createAgreeSupply, while agreeBorrow further
        // down uses BorrowAgreeRequest and createBorrowAgree.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createAgreeSupply(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getApplicantList(PagingRequest request, MySubcriber subcriber) {
        // getApplicantList takes a PagingRequest and, like every paged call here, maps with
        // ObjArrRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createApplicantList(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------IOU列表------------------------

    public static void getFriendIOUList(FriendIOUListRequest request, MySubcriber subcriber) {
        // createFriendIOUList backs both this method and getFriendMoneyStatistics. Here its reply
        // goes through ObjArrRespFunc, so the subscriber expects the array-style result.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFriendIOUList(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getFriendMoneyStatistics(FriendIOUListRequest request, MySubcriber subcriber) {
        // This calls the same createFriendIOUList as getFriendIOUList with the same request type,
        // but decodes with ObjectRespFunc. Changing that service method affects both wrappers,
        // each reading the reply its own way.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFriendIOUList(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------借贷流水------------------------

    public static void getFriendTransferLog(FriendIOUListRequest request, MySubcriber subcriber) {
        // createFriendTransferLog backs both this method and getFriendTransferStatistics; here the
        // reply is decoded with ObjArrRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFriendTransferLog(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void getFriendTransferStatistics(FriendIOUListRequest request, MySubcriber subcriber) {
        // This hits the same createFriendTransferLog as getFriendTransferLog, but maps with
        // ObjectRespFunc, so the subscriber receives one object rather than the array form.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFriendTransferLog(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getOverDayList(FriendDetailRequest request, MySubcriber subcriber) {
        // getOverDayList takes a FriendDetailRequest, the type used by getFriendDetails and
        // deleteFriend, and maps with ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createOverDayList(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------IOU详情------------------------

    public static void agreeBorrow(BorrowAgreeRequest request, MySubcriber subcriber) {
        // agreeBorrow uses BorrowAgreeRequest, the same type repayFull takes, and calls
        // createBorrowAgree.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBorrowAgree(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void getIOUFlowList(BorrowDetailRequest request, MySubcriber subcriber) {
        // getIOUFlowList decodes with ObjectRespFunc even though the call is list-like by name;
        // the subscriber must match the object mapper's output.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createIOUFlowList(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void applyOffline(BorrowDetailRequest request, MySubcriber subcriber) {
        // applyOffline sends a BorrowDetailRequest to createApplyOffline; handling that
        // application is a separate call, handleOfflineApply.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createApplyOffline(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void handleOfflineApply(HandleApplyRequest request, MySubcriber subcriber) {
        // handleOfflineApply and handleDelayApply share HandleApplyRequest and differ only in
        // their service method.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createHandleOfflineApply(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void handleDelayApply(HandleApplyRequest request, MySubcriber subcriber) {
        // handleDelayApply is backed by createHandleDelayApply; the same HandleApplyRequest built
        // for the offline case fits here.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createHandleDelayApply(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void applyDelay(ApplyDelayRequest request, MySubcriber subcriber) {
        // applyDelay is the only method taking ApplyDelayRequest; its reply is mapped with
        // ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createApplyDelay(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void remindConfirm(BorrowDetailRequest request, MySubcriber subcriber) {
        // remindConfirm calls createRemindConfirm with a BorrowDetailRequest.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRemindConfirm(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void remindCRepay(BorrowDetailRequest request, MySubcriber subcriber) {
        // remindCRepay is backed by createRemindRepay; the wrapper's name has an extra C that the
        // service method lacks.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRemindRepay(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void notReceMoney(BorrowDetailRequest request, MySubcriber subcriber) {
        // notReceMoney and receMoney both take a BorrowDetailRequest and differ only in the
        // service method they call.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createNotReceMoney(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void receMoney(BorrowDetailRequest request, MySubcriber subcriber) {
        // receMoney calls createReceMoney; success or failure reaches the caller only through the
        // subscriber.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createReceMoney(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void repayFull(BorrowAgreeRequest request, MySubcriber subcriber) {
        // repayFull uses BorrowAgreeRequest, while repayPart uses RepayMoneyRequest. Only the
        // partial call has its own request type for an amount.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRepayFull(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void repayPart(RepayMoneyRequest request, MySubcriber subcriber) {
        // repayPart forwards a RepayMoneyRequest to createRepayPart and maps the single reply with
        // ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRepayPart(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getSmsContent(BaseRequest request, MySubcriber subcriber) {
        // getSmsContent takes a plain BaseRequest, so the content returned depends only on what
        // the base request carries.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSmsContent(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void getHtmlBody(HtmlBodyRequest request, MySubcriber subcriber) {
        // getHtmlBody sends an HtmlBodyRequest to createHtmlBody. The body arrives inside the
        // ObjectRespFunc-mapped result, not as a raw string stream.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createHtmlBody(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------钱包------------------------

    public static void getWalletInfo(BaseRequest request, MySubcriber subcriber) {
        // getWalletInfo is backed by createWalletCount; the wrapper and service names differ.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createWalletCount(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getBillList(PagingRequest request, MySubcriber subcriber) {
        // getBillList is paged through PagingRequest and therefore uses ObjArrRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBillList(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------提现------------------------

    public static void getWithdrawStatistics(BaseRequest request, MySubcriber subcriber) {
        // getWithdrawStatistics uses a plain BaseRequest and ObjectRespFunc, while the paged
        // getWithdrawLog below uses PagingRequest and ObjArrRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createWithdrawStatistics(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getWithdrawLog(PagingRequest request, MySubcriber subcriber) {
        // getWithdrawLog maps its paged reply with ObjArrRespFunc, as every PagingRequest method
        // here does.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createWithdrawLog(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
//    ------------------------意见反馈------------------------
    
    public static void feedback(FeedbackRequest request, MySubcriber subcriber) {
        // feedback sends a FeedbackRequest to createFeedback; FeedbackRequest is used by this
        // method alone.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFeedback(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getWxPayParams(WxPayParamsRequest request, MySubcriber subcriber) {
        // getWxPayParams is backed by createWxPay. It only fetches parameters through the
        // subscriber; nothing in this method acts on them.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createWxPay(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------登录------------------------

    public static void loginOther(LoginOtherRequest request, MySubcriber subcriber) {
        // loginOther calls createOtherLogin with a LoginOtherRequest and is kept apart from login
        // and its LoginRequest.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createOtherLogin(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void bindMobile(BindMobileRequest request, MySubcriber subcriber) {
        // bindMobile forwards a BindMobileRequest to createBindMobile and delivers one mapped
        // object.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBindMobile(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------绑定银行卡------------------------

    public static void getMyBank(BaseRequest request, MySubcriber subcriber) {
        // getMyBank takes a plain BaseRequest and maps with ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createMyBank(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void bankUnbind(BankUnbindRequest request, MySubcriber subcriber) {
        // bankUnbind uses BankUnbindRequest, a type separate from the BankCardRequest and
        // BindBankRequest used by the binding calls.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBankUnbind(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void getBankCardInfo(BankCardRequest request, MySubcriber subcriber) {
        // getBankCardInfo and sendBindBankVCode both take a BankCardRequest, so the same object
        // can feed the card lookup and the code request.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBankCardInfo(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void sendBindBankVCode(BankCardRequest request, MySubcriber subcriber) {
        // sendBindBankVCode is backed by createBindBankVCode, not createVCode, so it does not go
        // through getVCode's endpoint.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBindBankVCode(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void bindBank(BindBankRequest request, MySubcriber subcriber) {
        // bindBank uses its own BindBankRequest and createBindBank; the reply goes through
        // ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBindBank(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------提现------------------------

    public static void withdraw(WithdrawRequest request, MySubcriber subcriber) {
        // withdraw sends a WithdrawRequest to createWithdraw. The outcome reaches the caller only
        // through the subscriber, since the method returns void.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createWithdraw(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------充值------------------------

    public static void getMoneyList(BaseRequest request, MySubcriber subcriber) {
        // getMoneyList takes a plain BaseRequest and decodes with ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createMoneyList(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void aliPay(RechargeRequest request, MySubcriber subcriber) {
        // aliPay and bankPay take the same RechargeRequest type, so one object can be sent to
        // either; they differ only in createAliPay versus createBankPay.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createAliPay(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void bankPay(RechargeRequest request, MySubcriber subcriber) {
        // bankPay calls createBankPay; like aliPay, its single reply is mapped with
        // ObjectRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBankPay(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void loanSubject1(BaseRequest request, MySubcriber subcriber) {
        // loanSubject1 uses a plain BaseRequest and ObjectRespFunc, while loanSubject2 below is
        // paged.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createLoanSubject1(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void loanSubject2(PagingRequest request, MySubcriber subcriber) {
        // loanSubject2 takes a PagingRequest and, like every paged call here, maps with
        // ObjArrRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createLoanSubject2(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }
    
    public static void getNoticeDetail(NoticeDetailRequest request, MySubcriber subcriber) {
        // getNoticeDetail sends a NoticeDetailRequest to createNoticeDetail; NoticeDetailRequest
        // is used by this method alone.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createNoticeDetail(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getShareUrl(ShareUrlRequest request, MySubcriber subcriber) {
        // getShareUrl forwards a ShareUrlRequest to createShareUrl; the URL comes back inside the
        // ObjectRespFunc-mapped result.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createShareUrl(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

//    ------------------------信用报告------------------------

    public static void getCreditReportDataByFriendId(CreditReportAuthRequest request, MySubcriber subcriber) {
        // getCreditReportDataByFriendId and creditReportAuth share CreditReportAuthRequest; each
        // service method carries the same name as its wrapper.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .getCreditReportDataByFriendId(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }


    public static void creditReportAuth(CreditReportAuthRequest request, MySubcriber subcriber) {
        // creditReportAuth takes the same request object as getCreditReportDataByFriendId, but
        // sends it to the service's creditReportAuth.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .creditReportAuth(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getOverDueList(OverDueRequest request, MySubcriber subcriber) {
        // getOverDueList is not declared with PagingRequest, yet it maps with ObjArrRespFunc, so
        // the subscriber expects the array-style result.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .getOverDueList(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void getBorrowLendList(BorrowLendRequest request, MySubcriber subcriber) {
        // getBorrowLendList takes a BorrowLendRequest and, like getOverDueList, decodes with
        // ObjArrRespFunc.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .getBorrowLendList(request)
                .map(new ObjArrRespFunc<>());
        toSubscribe(observable, subcriber);
    }

    public static void applyCount(BaseRequest request, MySubcriber subcriber) {
        // applyCount calls the service's applyCount with a plain BaseRequest; the count arrives in
        // one ObjectRespFunc-mapped value.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .applyCount(request)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, subcriber);
    }
}
