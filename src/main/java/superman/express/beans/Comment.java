package superman.express.beans;

/**
 * One appraisal of a courier, as the server lists it.
 */
public class Comment {

	/**
	 * A double, so a grade may hold a fraction such as 4.5.
	 */
	private double grade;

	private String time;

	private String content;

	public double getGrade() {
		return grade;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
