/*
 * Holds one city entry as three strings, a full name, an id and a sort key, each reached through a
 * plain getter and setter.
 */
package superman.express.beans;

public class CityModel {

	private String allName;
	private String nameId;
	private String nameSort;

	public String getAllName() {
		return allName;
	}

	public String getNameId() {
		return nameId;
	}

	public String getNameSort() {
		return nameSort;
	}

	public void setAllName(String allName) {
		this.allName = allName;
	}

	public void setNameId(String nameId) {
		this.nameId = nameId;
	}

	public void setNameSort(String nameSort) {
		this.nameSort = nameSort;
	}
}
