/*
 * Pairs a tracking record's time text with its context text, the description of that step; both
 * stay null until set.
 */
package superman.express.beans;

/**
 * One tracking record: when, and what happened.
 */
public class TrackInfo {

	private String time;

	private String context;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
