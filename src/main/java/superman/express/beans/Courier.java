/*
 * Describes one courier for lists and detail views: identity, contact, company and brands, rating,
 * credit, response time and online state. Identity rests on cid alone. equals and hashCode both
 * read only that field, so two copies of the same courier with different distances or ratings
 * count as one in sets and maps. toString prints every instance field on one line.
 */
package superman.express.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class Courier implements Serializable {
	private static final long serialVersionUID = -4469255794282303869L;
	/**
	 * Codes stored in isOnline; the app-and-WeChat value 3 equals 1 | 2, the app and WeChat codes
	 * combined.
	 */
	public static final int TYPE_ONLINE_OFFLINE = 0;// 0:离线可快递(default)
	public static final int TYPE_ONLINE_APP = 1;// 1:app在线
	public static final int TYPE_ONLINE_WX = 2;// 2:微信在线
	public static final int TYPE_ONLINE_APP_WX = 3;// 3:app & 微信在线
	
	/**
	 * Courier category codes 0 to 4 for favorite, often used, last used, nearby and recommended;
	 * no field in this class is compared with them here.
	 */
	public static final int TYPE_COURIER_FAVORITE_0 = 0;
	public static final int TYPE_COURIER_OFTEN_1 = 1;
	public static final int TYPE_COURIER_LAST_2 = 2;
	public static final int TYPE_COURIER_NEAR_3 = 3;
	public static final int TYPE_COURIER_RECOMMEND_4 = 4;
	// cname: String 快递员姓名
	private String cname;
	// isOnline: int 在线标识
	private int isOnline;
	// identifyCode: String 快递员身份证号
	private String identifyCode;
	// phone: String 快递员手机号
	private String phone;
	// city: String 所在城市
	private String city;
	// distance: double 快递员距离
	private double distance;
	private String position;
	// company: String 快递员派发公司
	private String company;
	// brands: Set<String>快递员派发品牌
	Set<String> brands;
	/**
	 * Order ids linked to this courier, held as strings and printed by toString alongside brands.
	 */
	List<String> oids;
	// cid: String 快递员id 每个快递员在cid唯一
	private String cid;
	// regCode: String 实名认证码
	String regCode;
	// status: int 快递员状态。待实名认证：0，异常：1，正常：2
	int status;
	// star: double 快递员评分
	double star;
	// regTime: Date 实名认证注册时间
	private Date regTime;
	// order_sum: int 历史总接单量
	private int order_sum;
	// score: double 快递员信用积分
	private double score;
	// arrive_time: int 快递员平均响应时间 单位 min
	private int arrive_time;
	// tag_good: int 快递员是否累计超过5次好评100%
	private int tag_good;
	// type: int 类型（保留）
	private int type;

	/**
	 * Two couriers are equal when their cid strings match, whatever else differs; e.g. objects
	 * with cid "c7" at distances 1.2 and 3.0 are equal, so a HashSet keeps only one of them.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof Courier) {
			Courier otherCourier = (Courier) obj;
			// If this courier's cid is null the call throws, and the empty catch turns that into
			// false; two distinct couriers with null cid are therefore never equal, yet both hash
			// to 0.
			try {
				return this.cid.equals(otherCourier.getCid());
			} catch (NullPointerException e) {
			}
		}
		return false;
	}

	/**
	 * Hashes cid alone to match equals, with 0 for a null cid.
	 */
	@Override
	public int hashCode() {
		return cid == null ? 0 : cid.hashCode();
	}

	public int getArrive_time() {
		return arrive_time;
	}

	public Set<String> getBrands() {
		return brands;
	}

	public String getCid() {
		return cid;
	}

	public String getCity() {
		return city;
	}

	public String getCname() {
		return cname;
	}

	public String getCompany() {
		return company;
	}

	public double getDistance() {
		return distance;
	}

	public String getIdentifyCode() {
		return identifyCode;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public List<String> getOids() {
		return oids;
	}

	public int getOrder_sum() {
		return order_sum;
	}

	public String getPhone() {
		return phone;
	}

	public String getPosition() {
		return position;
	}

	public String getRegCode() {
		return regCode;
	}

	public Date getRegTime() {
		return regTime;
	}

	public double getScore() {
		return score;
	}

	public double getStar() {
		return star;
	}

	public int getStatus() {
		return status;
	}

	public int getTag_good() {
		return tag_good;
	}

	public int getType() {
		return type;
	}

	public void setArrive_time(int arrive_time) {
		this.arrive_time = arrive_time;
	}

	public void setBrands(Set<String> brands) {
		this.brands = brands;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setIdentifyCode(String identifyCode) {
		this.identifyCode = identifyCode;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public void setOids(List<String> oids) {
		this.oids = oids;
	}

	public void setOrder_sum(int order_sum) {
		this.order_sum = order_sum;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRegCode(String regCode) {
		this.regCode = regCode;
	}

	public void setRegTime(Date regTime) {
		this.regTime = regTime;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setStar(double star) {
		this.star = star;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTag_good(int tag_good) {
		this.tag_good = tag_good;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Lists all twenty instance fields, including phone and identity number, but none of the
	 * static constants.
	 */
	@Override
	public String toString() {
		return "Courier [cid=" + cid + ", phone=" + phone + ", identifyCode="
				+ identifyCode + ", city=" + city + ", cname=" + cname
				+ ", tag_good=" + tag_good + ", order_sum=" + order_sum
				+ ", regTime=" + regTime + ", position=" + position
				+ ", company=" + company + ", brands=" + brands + ", oids="
				+ oids + ", star=" + star + ", status=" + status + ", regCode="
				+ regCode + ", arrive_time=" + arrive_time + ", distance="
				+ distance + ", score=" + score + ", type=" + type
				+ ", isOnline=" + isOnline + "]";
	}

}
