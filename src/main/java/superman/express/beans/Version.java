/*
 * Static fields hold a single process-wide set of update details.
 */
package superman.express.beans;

public class Version {

	public static String vid;
	public static String updatetime;
	public static String context;
	public static String url;
}
