/*
 * Gathers app-wide constants: app and package names, web page addresses built on one homepage
 * base, SQLite names, HTTP timeouts, shared executors, menu and map settings, the captcha period
 * and the server base.
 */
package superman.express.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalStaticValues {

    public static final String APP_NAME = "courierapp";
    /**
     * DBManager builds its database directory path from this package name.
     */
    public static final String PACKAGE_NAME = "superman.express.activity";

    /****************网页连接**********************/
    public static final String URL_HOMEPAGE = "http://www.courier-app.example/";
    public static final String URL_NOTICE = URL_HOMEPAGE+"index.php/about/notice";
    public static final String URL_PRIVACY = URL_HOMEPAGE+"index.php/about/privacy";//隐私条款
    /**
     * Reuses the privacy address, so both pages open the same URL.
     */
    public static final String URL_SERVICE = URL_PRIVACY;//服务协议
    public static final String URL_JOINUS = URL_HOMEPAGE+"index.php/join-us";//加入我们

    /*********SQLite相关************/
    public static final String SQLITE_NAME = "superman";
    public static final String SQLITE_PROVINCE_TABLE = "T_province_tree";
    public static final String SQLITE_TRACKHISTORY_TABLE = "T_trackhistory";
    public static final String SQLITE_KUAIDI_TABLE = "T_kuaidi";

    /*******参数列表******/
    public static final int REQUEST_TIMEOUT = 14*1000;
    public static final int RESPONSE_TIMEOUT = 14*1000;

    /*******************任务线程池************************/
    public static ExecutorService SINGLE_TASK_EXECUTOR = Executors.newSingleThreadExecutor();
    public static ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(7);
    public static ExecutorService FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
    /*********滑动菜单的偏移量************/
    public static final int MENU_RIGHT_VALUE = 150;//这是通用的参数
    /**
     * Read by SendOrderActivity.initMap as its initial zoom.
     */
    public static final int MAP_ZOOM_LEVEL = 15;
    public static final int MENU_SPEED = 50;//这是通用参数

    public static final int CAPTCHA_PERIOD = 60;
    public static final String HOST_IP = "http://app.courier-app.example:8888/ExpressS";

}
