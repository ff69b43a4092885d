/*
 * Keeps one static Apache HttpClient slot, which is null until something assigns it.
 */
package superman.express.util;

import org.apache.http.client.HttpClient;

public class CourierUtil {
    public static HttpClient httpClient;
}
