package vn.com.cyretro.qlth.parentv2.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * MỤC ĐÍCH: Button dùng trong các layout v2 (bàn phím mã bảo vệ)
 */
public class CustomButtonV2 extends AppCompatButton {

    public CustomButtonV2(Context context) {
        super(context);
    }

    public CustomButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
