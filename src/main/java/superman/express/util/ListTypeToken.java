package superman.express.util;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Type token for a generic list
class ListTypeToken extends TypeToken<List<?>> {
}
