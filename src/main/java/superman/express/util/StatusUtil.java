/*
 * Defines the numeric result and source codes passed between worker threads and handlers, grouped
 * by screen: ordering, login, captcha, send source, popups, waiting, delivery, order lists and
 * details, tracking, cancelling, sync, wallet, referrer, renaming, review tags, favourites, push
 * id, alias, registration and reviews. Most groups pair a success code with failures in one block
 * of numbers, such as WalletSuccess 1800 and WalletFailed 1801. Values repeat across groups (-1,
 * 1, 1700, 1701), so a code has meaning only within the handler that receives it.
 */
package superman.express.util;

public class StatusUtil {
    /**
     * 没有登录的时候，loginStatus = -1
     */
    public static final String NOTLOGIN = "-1";
    /**********************************网络异常********************************/
    public static final int NetworkProblem = 100001;
    /***********************************下单**************************************/
    public static final int OrderedOrderSuccess = 0;
    public static final int OrderedOrderFailed = -1;
    public static final int OrderedOrderFailedExistNotCompletedOrder = -2;
    /*********************************Splash**************************************/
    public static final int LoginSuccess = 300;
    /**
     * 1 and 2 are small source markers, unlike the 300-range login results around them.
     */
    public static final int JumpOrderFromSendOrder = 1;
    public static final int JumpOrderFromOrderList = 2;
    public static final int LoginFailCaptchaNotCorrect = 301;//验证码错误
    public static final int LoginFailCaptchaInvalid = 302;
    public static final int LoginFail = 303;
    public static final int InitOrderStatus = -1;
    /**********************************获取验证码**************************************/
    public static final int getCaptchaSuccess = 400;
    public static final int getCaptchaFail = 401;
    /**********************************点击发送**************************************/
    public static final int SendOrderFromLast = 1000;//从最后一页的自动下单
    public static final int SendOrderFromNormal = 1001;
    /*******************************弹出等待窗口**********************************/
    public static final int ALERTCATCHORDERDISMISS = -301;
    /**
     * Both popup codes are negative, so they cannot collide with the positive result codes.
     */
    public static final int ALERTCATCHORDER = -300;
    /***********************************等待中页面事件****************************/
    public static final int GrabOrderNotCatchSuccess = 900;//可以继续等待
    public static final int GrabOrderNotCatchFail = 901;
    /**********************************确认送达事件*****************************/
    public static final int CONFIRMORDERSUCCESS = 600;
    public static final int CONFIRMORDERFAIL = 601;
    /*********************************ListOrder***************************/
    public static final int GetOrdersSuccess = 500;
    public static final int GetOrdersFail = 501;
    /*********************************ItemDetail***************************/
    public static final int GetOrderNotComInfoSuccess = 511;
    public static final int GetOrderComInfoSuccess = 512;
    public static final int GetOrderInfoSuccess = 510;
    public static final int GetOrderInfoFail = 519;
    /**************************************物流详情***********************************************/
    public static final int GetTrackInfoSuccessNoInfo = 701;
    public static final int GetTrackInfoSuccessOk = 702;
    public static final int GetTrackInfroFail = 703;
    /**********************************最后一页详情Activity**********************************/
    public static final int CancelOrderSuccess = 800;
    public static final int CancelOrderFail = 801;
    public static final int CancelOrderFailAlreadyCatched = 809;
    public static final int CancelOrderTimeOutSuccess = 802;
    public static final int CancelOrderTimeOutFail = 803;

    /**
     * These form a separate range, 4400 to 4405, apart from the 800-range cancel results.
     */
    public static final int CancelOrderTimeout_4404 = 4404;
    public static final int CancelOrderNobodyCatch_4400 = 4400;
	public static final int CancelOrderDirect_4403 = 4403;
	public static final int CancelOrderDontWantSend_4402 = 4402;
	public static final int CancelOrderDealWithCourrier_4401 = 4401;
	public static final int CancelOrderBadCourier_4405 = 4405;

    /*******************************滑动Activity*******************************************/
    public static final int VersionSyncOk = 9001;
    public static final int VersionSyncFailed = 9002;

    /**
     * Success and failure are 4900 and 4901.
     */
    public static final int RemoveOrderOk = 4900;
    public static final int RemoveOrderFailed = 4901;
    /*****************************************资金账户*****************************************/
    public static final int WalletSuccess = 1800;
    public static final int WalletFailed = 1801;

    /*****************************************红包*************************************/
    public static final int RefferrerFailedNotFoundRefferrer = 1601;
    public static final int RefferrerFailed = 1602;
    public static final int RefferrerSuccess = 1600;

    /*****************************************改名*************************************/
    public static final int UpdateRenameFailed = 1401;
    public static final int UpdateRenameSuccess = 1400;

    /*****************************************标记好评与差评*************************************/
    public static final int TagGoodSuccess = 1700;
    public static final int TagGoodFailed = 1701;

    /*****************************************收藏*************************************/
    public static final int FavoriteSuccess = 1700;
    public static final int FavoriteFailed = 1701;

    /*********************************改信鸽id**************************/
    public static final int UpdateRegidSuccess = 1300;
    public static final int UpdateRegidFailed = 1301;

    /*********************************更新昵称**************************/
    public static final int UpdateAliasSuccess = 1200;
    public static final int UpdateAliasFailed = 1201;

    /*********************************注册**************************/
    public static final int RegisterFromOneButtonLogin = 1100;
    public static final int RegisterFromNormal = 1101;
    public static final int RegisterFromCaptchaNotCorrect = 1102;


    /*********************************评价**************************/
    public static final int ReviewSuccess = 1500;
    public static final int ReviewFailed = 1501;

}
