package superman.express.config;

/**
 * 管理app接口地址
 */
public class ServerUrls {
	public static String devServerUrl = "http://192.168.1.31:8080/ExpressS";// 开发环境(内网)

	// 线上环境; the system property superman.server points both at another server
	public static String serverUrl = System.getProperty("superman.server", "http://server.delivery.example:8889/ExpressS");

	// 支付及邀请地址所用的服务器, over HTTPS
	public static String webServerUrl = System.getProperty("superman.server", "https://server.delivery.example:8888/ExpressS");

	/**
	 * Built once when the class loads, so assigning webServerUrl later does not change payUrl or
	 * inviteUrl. With the default, payUrl is webServerUrl followed by "/pingpp/pay".
	 */
	public static String payUrl = webServerUrl + "/pingpp/pay";

	public static String inviteUrl = webServerUrl + "/public/user_invite";
}
