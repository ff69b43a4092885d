/*
 * Holds the app version and name in static mutable fields, which stay null until assigned.
 */
package superman.express.beans;

public class Model {
	public static String VERSION;
	public static String APP_NAME;
}
