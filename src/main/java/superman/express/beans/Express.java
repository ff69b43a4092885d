/*
 * Records one express shipment for an order: the tracking number, the designated courier's id and
 * name, the company, and two long times for taking and answering the order. The EXPRESS_STATUS
 * codes describe whether a courier has been specified and whether the parcel has been received.
 */
package superman.express.beans;

import java.io.Serializable;

public class Express implements Serializable {
	private static final long serialVersionUID = -8944925002804826279L;

	/**
	 * These codes start at 1, so an int left at its default of 0 matches none of them.
	 */
	public static final int EXPRESS_STATUS_NOTSPECIFIED = 1;
	public static final int EXPRESS_STATUS_SPECIFIED = 2;
	public static final int EXPRESS_STATUS_RECEIVED = 3;
	// 回复时间
	private long time_end;
	// 接单时间
	private long time_start;
	// 快递单号
	private String tracking_no;

	// 订单id
	private int oid;


	// 指定快递员id
	private String cid;

	// 指定快递员名称
	private String cname;
	// 快递公司
	private String company;

	public String getCid() {
		return cid;
	}

	public String getCname() {
		return cname;
	}

	public String getCompany() {
		return company;
	}

	public int getOid() {
		return oid;
	}

	public long getTime_end() {
		return time_end;
	}


	public long getTime_start() {
		return time_start;
	}

	public String getTracking_no() {
		return tracking_no;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setOid(int oid) {
		this.oid = oid;
	}


	public void setTime_end(long time_end) {
		this.time_end = time_end;
	}


	public void setTime_start(long time_start) {
		this.time_start = time_start;
	}

	public void setTracking_no(String tracking_no) {
		this.tracking_no = tracking_no;
	}

}
