/*
 * Holds one saved address with its region, street details and contact name and phone, as plain get
 * and set pairs, and can be written whole by Java serialization.
 */
package superman.express.beans;

import java.io.Serializable;

/**
 * A frequent address: region, street details and the contact there.
 */
public class Favorite implements Serializable {

	/**
	 * A fixed serial version keeps serialized copies readable for as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String province;
	private String city;
	private String district;
	private String details;
	private String name;
	private String phone;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
