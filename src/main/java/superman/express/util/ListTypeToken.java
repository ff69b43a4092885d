package superman.express.util;

import java.util.List;

import com.b.a.c.a_2;

// Type token for a generic list
class ListTypeToken extends a_2<List<?>> {
}
