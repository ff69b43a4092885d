/*
 * Holds the signed-in user's profile, credentials and identity-card check state. isLogin treats
 * the user as logged in only when both uid and captcha are non-empty. reset clears most fields to
 * empty strings and the auth state back to AUTH_NONE, which makes isLogin false again.
 */
package superman.express.beans;

import android.text.TextUtils;

import java.io.Serializable;

public class User implements Serializable {
	/**
	 * 0:未认证 ；1：认证中；2已认证；3：认证失败 ；
	 */
	public static final int AUTH_NONE = 0;// 未认证
	public static final int AUTH_PROCESS = 1;// 审核中
	public static final int AUTH_SUCCESS = 2;// 成功
	public static final int AUTH_FAILED = 3;// 失败

	private static final long serialVersionUID = -5148434998209833570L;
	private String uid;
	private String uname;
	private String phone;
	private String captcha;
	private String refferrer;
	private String idcard;

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public int getIdcard_auth_status() {
		return idcard_auth_status;
	}

	public void setIdcard_auth_status(int auth_status) {
		this.idcard_auth_status = auth_status;
	}

	/**
	 * Holds one of the AUTH codes above; reset returns it to AUTH_NONE.
	 */
	private int idcard_auth_status;

	private String regtime;
	private int score;
	private String origin;
	private String details;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String address;

	private Favorite favorite;

	public Favorite getFavorite() {
		return favorite;
	}

	public void setFavorite(Favorite favorite) {
		this.favorite = favorite;
	}

	public String getAddress() {
		return address;
	}

	public String getCaptcha() {
		return captcha;
	}

	public String getDetails() {
		return details;
	}

	public String getOrigin() {
		return origin;
	}

	public String getPhone() {
		return phone;
	}

	public String getRefferrer() {
		return refferrer;
	}

	public String getRegtime() {
		return regtime;
	}

	public int getScore() {
		return score;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	/**
	 * TextUtils.isEmpty is true for null or "", so a user with uid "42" but a null captcha is not
	 * logged in.
	 */
	public boolean isLogin() {
		return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(captcha);
	}

	/**
	 * Uses empty strings rather than null for cleared text fields. phone, idcard and name are left
	 * as they were, and favorite is the only field set to null.
	 */
	public void reset() {
		uid = "";
		captcha = "";
		refferrer = "";
		uname = "";
		regtime = "";
		score = 0;
		origin = "";
		address = "";
		details = "";
		favorite = null;
		
		idcard_auth_status = AUTH_NONE;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRefferrer(String refferrer) {
		this.refferrer = refferrer;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
