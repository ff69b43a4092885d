/*
 * Callback invoked with a selected letter as a string.
 */
package superman.express.view;

public interface LetterSelectListener {

	public void onSelected(String letter);

}
