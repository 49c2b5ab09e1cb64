/*
 * Builder helpers: one starts a StringBuilder through OooO00o.OooOo0o, the other appends three
 * parts in order and returns the same builder for chaining.
 */
package calvatra;

import androidx.constraintlayout.motion.widget.OooO00o;

public class StringBuilderUtil {
	public static StringBuilder createBuilder(String signType) {
		StringBuilder builder = OooO00o.OooOo0o(signType);
		return builder;
	}

	public static StringBuilder appendParts(StringBuilder builder, String partName, char startColor, String endColor) {
		builder.append(partName);
		builder.append(startColor);
		builder.append(endColor);
		return builder;
	}
}
