/*
 * Replacement of the TagView library's tag (the library is not served): its text, text colour,
 * text size (sp), background colour and corner radius.
 */
package me.kaede.tagview;

public class Tag {

	public String text;

	public int tagTextColor = 0xFFFFFFFF;

	public float tagTextSize = 14f;

	public int layoutColor = 0xFF888888;

	public float radius;

	public Tag(String text) {
		this.text = text;
	}
}
