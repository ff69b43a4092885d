/*
 * Replacement of the TagView library's tag (the library is not served), under the short name its
 * callers use: b = text, c = text colour, d = text size (sp), e = background colour, j = corner
 * radius.
 */
package me.kaede.tagview;

public class h {

	public String b;

	public int c = 0xFFFFFFFF;

	public float d = 14f;

	public int e = 0xFF888888;

	public float j;

	public h(String text) {
		b = text;
	}
}
