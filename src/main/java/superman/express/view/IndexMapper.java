/*
 * Contract for translating one int index into another.
 */
package superman.express.view;

public interface IndexMapper {
	public int mapIndex(int index);
}
