package vn.com.cyretro.qlth.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;

@SuppressLint("AppCompatCustomView")
public class MISAButton extends Button {

    /**
     * Custom font type
     */
    protected int fontType;

    /**
     * Constructor, khởi tạo mặc định
     *
     * @param context The context
     */
    public MISAButton(Context context) {
        // attrs is null here. obtainStyledAttributes then yields only defaults, so fontType is 0
        // and the regular font is used.
        this(context, null);
    }

    /**
     * Constructor, khởi tạo mặc định
     *
     * @param context The context
     * @param attrs   The attrs
     */
    public MISAButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor, khởi tạo mặc định
     *
     * @param context  The context
     * @param attrs    The attrs
     * @param defStyle The defstyle
     */
    public MISAButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        try {
            // Index 0 is the first attribute of Styleable.CustomFont. It defaults to 0 when the
            // attribute is not set.
            fontType = a.getInt(0, 0);
            // 0 selects the regular custom font, 1 FontAwesome and 2 fontello. Any other value
            // keeps the Button's default typeface.
            switch (fontType) {
                case 0:
                    setTypeface(MISACommon.getCustomFont(context, CommonEnum.CustomFont.Regular));
                    break;
                case 1:
                    setTypeface(MISACommon.GetFontAwesome(context));
                    break;
                case 2:
                    setTypeface(MISACommon.GetFontello(context));
                    break;
            }
        } finally {
            // Recycled in finally so the pooled TypedArray is returned even if loading a font
            // throws.
            a.recycle();
        }
    }
}
