/*
 * Holds one delivery order as shown to a user: sender and courier names, addresses, size, fee,
 * payment, coupon, comment and progress state. Most orders are built by the JSONObject
 * constructor, which copies each key with lenient org.json getters and parses the nested push list
 * and coupon separately. The static codes give meanings to status, payment, comment and coupon-use
 * fields. equals(Order) compares only the fields that change as an order moves through its life.
 * getMapForUmeng picks out the two values sent with analytics events.
 */
package superman.express.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import superman.express.util.JsonUtil;

public class Order implements Serializable {

	private String confirmtime;// 确认时间

	// *******************用户***************** 0:用户已下单;1:快递员已接单;2:用户已确认;3:用户已取消
	public static final int ORDERED_BY_USER_0 = 0;
	public static final int TAKEN_BY_COURIER_1 = 1;
	public static final int CONFIRMED_BY_USER_2 = 2;
	public static final int CANCELED_3 = 3;
	/**
	 * Payment codes 0 to 2, for unpaid, paid online and paid offline; they reuse the same numbers
	 * as the status codes above.
	 */
	public static final int NOT_PAID = 0;
	public static final int ONLINE_PAID = 1;
	public static final int OFFLINE_PAID = 2;

	/**
	 * Match the 0 and 1 meanings noted on commented, which the JSON constructor fills from the key
	 * appraised.
	 */
	public static final int COMMENT_NOCOMMENT = 0;
	public static final int COMMENT_COMMENTED = 1;

	/**
	 * Values for isUseCoupon; unused is 0, so an order whose JSON lacks that key reads as not
	 * using a coupon.
	 */
	public static final int COUPON_USED = 1;
	public static final int COUPON_UNUSED = 0;

	private float bonus;// 总余额

	private int suboid;
	private String tracking_no;
	private String cid;
	private int order_sum;// 快递员订单总量
	private String ucompany;
	private String ccompany;

	private String uname;// 用户
	private String cname;

	private float fee;

	private double weight;
	private double volumn;// 长*宽*高

	/**
	 * 
	 *******************用户*****************
	 * 0:用户已下单 1:快递员已接单; 2:用户已确认; 3:用户已取消
	 */

	private int status;
	private String ordertime;// 下单时间
	private String gentime;// 生成时间
	private String origin;
	private String uid;
	private int onlinepay_status;

	private int isUseCoupon;
	private Coupon coupon;
	private int commented;// 0未评论 1已评论

	private String context;
	private String position;
	private String destination;// 用户目的地 <城>
	private String address;// <街道>
	private String details;// <门牌号>
	private String phone;

	private int track_status;
	private int oid;
	private String pid;// 支付标识

	private String order_comment;

	private int notify_cnum;// 1 未提出催单 || 0 已提出催单

	private int tag_good;// 0>未超过5次好评率 ||1 已超过5次好评率

	private int score;// 分数

	private int lefttime;// 分钟数

	// 是否是常用快递员
	private boolean isFavoriteCourier;

	private List<String> pushlist;

	private int taged;

	private int jid;

	/**
	 * Not read by the JSON constructor; stays null until setType is called.
	 */
	private OrderType type;

	public Order() {
	}

	/**
	 * Copies each field from the JSON key of the same name through opt getters, which never throw.
	 * A missing int becomes 0, a missing string becomes empty, and a missing boolean becomes
	 * false.
	 */
	public Order(JSONObject json_order) {
		// With null JSON, every field of this order keeps its Java default: 0, false or null.
		if (json_order == null) {
			new Order();

		} else {
			// -1 marks JSON without an oid, whereas the other int keys fall back to 0.
			setOid(json_order.optInt("oid", -1));
			setUid(json_order.optString("uid"));
			setCid(json_order.optString("cid"));
			setUname(json_order.optString("uname"));
			setCname(json_order.optString("cname"));
			setOrdertime(json_order.optString("ordertime"));
			setGentime(json_order.optString("gentime"));
			setConfirmtime(json_order.optString("confirmtime"));
			setStatus(json_order.optInt("status"));
			setTracking_no(json_order.optString("tracking_no"));
			setSuboid(json_order.optInt("suboid"));
			setUcompany(json_order.optString("ucompany"));
			setCcompany(json_order.optString("ccompany"));
			setOrigin(json_order.optString("origin"));
			setAddress(json_order.optString("address"));
			setDetails(json_order.optString("details"));
			setDestination(json_order.optString("destination"));
			// optDouble returns NaN for a missing or non-numeric key, so volumn and weight can be
			// NaN rather than 0; fee and bonus keep NaN after the float cast.
			setVolumn(json_order.optDouble("volumn"));
			setWeight(json_order.optDouble("weight"));
			setContext(json_order.optString("context"));
			setFee((float) json_order.optDouble("fee"));
			setNotify_cnum(json_order.optInt("notify_cnum"));
			setTrack_status(json_order.optInt("track_status"));
			setOrder_comment(json_order.optString("order_comment"));
			setOnlinepay_status(json_order.optInt("onlinepay_status"));
			setBonus((float) json_order.optDouble("bonus"));
			setTaged(json_order.optInt("taged"));
			setPid(json_order.optString("pid"));
			setLefttime(json_order.optInt("lefttime"));
			setScore(json_order.optInt("score"));
			setTag_good(json_order.optInt("tag_good"));
			setOrder_sum(json_order.optInt("order_sum"));
			setFavoriteCourier(json_order.optBoolean("isFavoriteCourier"));

			setIsUseCoupon(json_order.optInt("isUseCoupon"));
			setJid(json_order.optInt("jid"));
			// The comment flag comes from the key appraised, not commented.
			setCommented(json_order.optInt("appraised"));

			// A parse failure only prints the trace and leaves pushlist null; the rest of the
			// order is still filled in.
			try {
				setPushlist(JsonUtil.fromJsonList(json_order.optString("pushlist")));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// As with pushlist, a bad or absent coupon leaves coupon null without stopping
			// construction.
			try {
				setCoupon(JsonUtil.fromJson(json_order.optString("coupon"), Coupon.class));
			} catch (Exception e) {
				e.printStackTrace();

			}

		}

	}

	/**
	 * Overloads rather than overrides Object.equals, so lists and maps still compare orders by
	 * identity. It compares status, payment state, oid, fee, bonus and comment flag, and throws on
	 * a null argument. Float == is false for NaN, so an order whose fee came from a missing key is
	 * not equal even to itself.
	 */
	public boolean equals(Order otherOrder) {
		return (this.status == otherOrder.getStatus()) && (this.onlinepay_status == otherOrder.onlinepay_status) && (this.oid == otherOrder.oid) && (this.fee == otherOrder.fee)
				&& (this.bonus == otherOrder.bonus) && (this.commented == otherOrder.commented);
	}

	public String getAddress() {
		return address;
	}

	public float getBonus() {
		return bonus;
	}

	public String getCcompany() {
		return ccompany;
	}

	public String getCid() {
		return cid;
	}

	public String getCname() {
		return cname;
	}

	public int getCommented() {
		return commented;
	}

	public String getConfirmtime() {
		return confirmtime;
	}

	public String getContext() {
		return context;
	}

	public Coupon getCoupon() {
		return coupon;
	}

	public String getDestination() {
		return destination;
	}

	public String getDetails() {
		return details;
	}

	public float getFee() {
		return fee;
	}

	public String getGentime() {
		return gentime;
	}

	public int getIsUseCoupon() {
		return isUseCoupon;
	}

	public int getJid() {
		return jid;
	}

	public int getLefttime() {
		return lefttime;
	}

	/**
	 * Builds a fresh map with just two keys, ucompany and destination. Their values are whatever
	 * the fields hold, an empty string after JSON parsing with the key absent.
	 */
	public Map<String, String> getMapForUmeng() {
		Map<String, String> mapToUploadToUmeng = new HashMap<String, String>();
		mapToUploadToUmeng.put("ucompany", getUcompany());
		mapToUploadToUmeng.put("destination", getDestination());

		return mapToUploadToUmeng;
	}

	public int getNotify_cnum() {
		return notify_cnum;
	}

	public int getOid() {
		return oid;
	}

	public int getOnlinepay_status() {
		return onlinepay_status;
	}

	public String getOrder_comment() {
		return order_comment;
	}

	public int getOrder_sum() {
		return order_sum;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public String getOrigin() {
		return origin;
	}

	public String getPhone() {
		return phone;
	}

	public String getPid() {
		return pid;
	}

	public String getPosition() {
		return position;
	}

	public List<String> getPushlist() {
		return pushlist;
	}

	public int getScore() {
		return score;
	}

	public int getStatus() {
		return status;
	}

	public int getSuboid() {
		return suboid;
	}

	public int getTag_good() {
		return tag_good;
	}

	public int getTaged() {
		return taged;
	}

	public int getTrack_status() {
		return track_status;
	}

	public String getTracking_no() {
		return tracking_no;
	}

	public OrderType getType() {
		return type;
	}

	public String getUcompany() {
		return ucompany;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public double getVolumn() {
		return volumn;
	}

	public double getWeight() {
		return weight;
	}

	public boolean isFavoriteCourier() {
		return isFavoriteCourier;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBonus(float bonus) {
		this.bonus = bonus;
	}

	public void setCcompany(String ccompany) {
		this.ccompany = ccompany;
	}

	public void setCid(String cid) {

		this.cid = cid;

	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setCommented(int commented) {
		this.commented = commented;
	}

	public void setConfirmtime(String confirmtime) {
		this.confirmtime = confirmtime;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setFavoriteCourier(boolean isFavoriteCourier) {
		this.isFavoriteCourier = isFavoriteCourier;
	}

	public void setFee(float fee) {
		this.fee = fee;
	}

	public void setGentime(String gentime) {
		this.gentime = gentime;
	}

	public void setIsUseCoupon(int isUseCoupon) {
		this.isUseCoupon = isUseCoupon;
	}

	public void setJid(int jid) {
		this.jid = jid;
	}

	public void setLefttime(int lefttime) {
		this.lefttime = lefttime;
	}

	public void setNotify_cnum(int notify_cnum) {
		this.notify_cnum = notify_cnum;
	}

	public void setOid(int oid) {
		this.oid = oid;
	}

	public void setOnlinepay_status(int onlinepay_status) {
		this.onlinepay_status = onlinepay_status;

	}

	public void setOrder_comment(String order_comment) {
		this.order_comment = order_comment;
	}

	public void setOrder_sum(int order_sum) {
		this.order_sum = order_sum;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPushlist(List<String> pushlist) {
		this.pushlist = pushlist;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSuboid(int suboid) {
		this.suboid = suboid;
	}

	public void setTag_good(int tag_good) {
		this.tag_good = tag_good;
	}

	public void setTaged(int taged) {
		this.taged = taged;
	}

	public void setTrack_status(int track_status) {
		this.track_status = track_status;
	}

	public void setTracking_no(String tracking_no) {
		this.tracking_no = tracking_no;
	}

	public void setType(OrderType type) {
		this.type = type;
	}

	public void setUcompany(String ucompany) {
		this.ucompany = ucompany;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {

		this.uname = uname;

	}

	public void setVolumn(double volumn) {
		this.volumn = volumn;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

}
