/*
 * Carries one coupon record as a serializable bean, and Order decodes it from JSON through
 * JsonUtil.fromJson with this class. Its status holds one of the four TYPE_COUPON codes, running
 * from usable through frozen and used to expired. The amount is held as a string, while the
 * minimum spend and maximum discount are integers in fen.
 */
package superman.express.beans;

import java.io.Serializable;

public class Coupon implements Serializable {

	/**
	 * Codes for the status field; keep them in step with the meanings listed in the comment on
	 * that field.
	 */
	public static final int TYPE_COUPON_NORMAL_0 = 0;
	public static final int TYPE_COUPON_FREEZE_1 = 1;
	public static final int TYPE_COUPON_USED_2 = 2;
	public static final int TYPE_COUPON_OVERDUE_3 = 3;

	/**
	 * Java serialization compares this id when reading a coupon back, so changing it makes earlier
	 * serialized coupons fail to load.
	 */
	private static final long serialVersionUID = 2650498160692791752L;
	private String send_id;
	// 类型（0普通可用，1冻结（已下单未完成，已选货未收货），2已使用，3已过期）
	private int status;
	
	// 优惠券id
	private int jid;
	// 优惠券金额
	private String value;
	// 有效期
	private String enddate;
	/**
	 * Start of the validity window; enddate marks its end.
	 */
	private String startdate;
	// 使用优惠券的订单id
	private int oid;
	// 本条记录id（不同于jid）
	private String eventid;
	
	
	private String freezetime;
	private String confirmtime;

	// 用戶ID
	private String uid;

	private String gentime;
	// 优惠券类型
	private String type;
	// 最低消费价格，单位：分
	private int min_use_value;
	// 最大优惠金额，单位：分
	private int max_cut_value;

	public String getConfirmtime() {
		return confirmtime;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getEventid() {
		return eventid;
	}

	public String getFreezetime() {
		return freezetime;
	}

	public String getGentime() {
		return gentime;
	}

	public int getJid() {
		return jid;
	}

	public int getMax_cut_value() {
		return max_cut_value;
	}

	public int getMin_use_value() {
		return min_use_value;
	}

	public int getOid() {
		return oid;
	}

	public String getSend_id() {
		return send_id;
	}

	public String getStartdate() {
		return startdate;
	}

	public int getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getValue() {
		return value;
	}

	public void setConfirmtime(String confirmtime) {
		this.confirmtime = confirmtime;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setEventid(String eventid) {
		this.eventid = eventid;
	}

	public void setFreezetime(String freezetime) {
		this.freezetime = freezetime;
	}

	public void setGentime(String gentime) {
		this.gentime = gentime;
	}

	public void setJid(int jid) {
		this.jid = jid;
	}

	public void setMax_cut_value(int max_cut_value) {
		this.max_cut_value = max_cut_value;
	}

	public void setMin_use_value(int min_use_value) {
		this.min_use_value = min_use_value;
	}

	public void setOid(int oid) {
		this.oid = oid;
	}

	public void setSend_id(String send_id) {
		this.send_id = send_id;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
