/*
 * Converts to and from JSON through one Gson instance built when the class loads.
 */
package superman.express.util;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;

public class JsonUtil {

	private static Gson gson = null;

	static {
		if (gson == null) {
			gson = new Gson();
		}
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		if (gson != null) {
			return gson.fromJson(json, clazz);
		}
		return null;
	}

	public static String toJson(Object src) {
		if (gson != null) {
			return gson.toJson(src);
		}
		return null;
	}

	public static <T> List<T> fromJsonList(String json) {
		List<T> list = null;
		if (gson != null) {
			// The token is List<?>, so elements come back as whatever Gson builds for an unknown
			// type, such as maps for JSON objects. T only shapes the return type.
			Type type = new ListTypeToken().getType();
			list = gson.fromJson(json, type);
		}
		return list;
	}
	
}
