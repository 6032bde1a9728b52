/*
 * TextAppearanceSpan subclass that passes font family, style, size, text colour and link colour
 * unchanged to its parent.
 */
package vn.com.cyretro.qlth.widget;

import android.content.res.ColorStateList;
import android.text.style.TextAppearanceSpan;

public class StyledTextSpan extends TextAppearanceSpan {
	public StyledTextSpan(String family, int style, int size,
			ColorStateList color, ColorStateList linkColor) {
		super(family, style, size, color, linkColor);
	}
}
