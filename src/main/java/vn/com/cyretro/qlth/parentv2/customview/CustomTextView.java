/*
 * AppCompatTextView subclass that only passes its two constructors through, so layouts get
 * AppCompat text behaviour under this class name.
 */
package vn.com.cyretro.qlth.parentv2.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * MỤC ĐÍCH: TextView dùng trong các layout v2
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
