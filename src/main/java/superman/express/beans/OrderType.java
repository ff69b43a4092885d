/*
 * Four order groupings; Order holds one, set only through setType.
 */
package superman.express.beans;

public enum OrderType {
	UNFINISHED, COMPLETED, CANCELED, OTHERS
}
