package superman.express.util;

import java.lang.reflect.Type;
import java.util.List;

import com.b.a.j;

/**
 * Static JSON helper sharing one converter built when the class loads.
 */
public class JsonUtil {

	private static j gson = null;

	static {
		if (gson == null) {
			gson = new j();
		}
	}

	public static Object fromJson(String json, Class<?> clazz) {
		if (gson != null) {
			return gson.a(json, clazz);
		}
		return null;
	}

	public static String toJson(Object src) {
		if (gson != null) {
			return gson.a(src);
		}
		return null;
	}

	/**
	 * Uses a type token for List<?> so the element type is not bound to a specific class.
	 */
	public static List<?> fromJsonList(String json) {
		List<?> list = null;
		if (gson != null) {
			Type type = new ListTypeToken().b();
			list = gson.a(json, type);
		}
		return list;
	}
	
}
