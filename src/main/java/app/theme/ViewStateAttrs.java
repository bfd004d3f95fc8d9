/*
 * Constants for a styleable attribute array and four mode values numbered 0 to 3: none, start,
 * center and end.
 */
package app.theme;

public final class ViewStateAttrs {
	public static final int MODE_CENTER = 2;
	public static final int MODE_END = 3;
	public static final int MODE_NONE = 0;
	public static final int MODE_START = 1;
	public static final int[] STYLEABLE_ATTRS = new int[]{16842948, 2130968996, 2130968997, 2130968998};
}
