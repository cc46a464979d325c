// Stand-in for the Bukkit server API: an RGB colour for dyed leather.
package org.bukkit;

public final class Color {
	public static final Color BLUE = fromRGB(0, 0, 255);

	private final int red;
	private final int green;
	private final int blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * Takes any ints, unlike Bukkit, which throws for values outside 0 to 255.
	 */
	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red, green, blue);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color c && c.red == red && c.green == green && c.blue == blue;
	}

	@Override
	public int hashCode() {
		return (red << 16) | (green << 8) | blue;
	}

	@Override
	public String toString() {
		return "Color[" + red + "," + green + "," + blue + "]";
	}
}
