/*
 * Inflates the v2 toolbar layout into a horizontal, vertically centred LinearLayout and keeps its
 * title, left button and two right-side controls. Screens set the title through the public
 * tvTitle, attach a click listener to the left button and show or hide each right control; the
 * right controls get no listener here.
 */
package vn.com.cyretro.qlth.parentv2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.parent.R;

/**
 * MỤC ĐÍCH: toolbar v2 gồm nút trái (quay lại), tiêu đề, nút phải dạng ảnh và dạng chữ
 */
public class CustomToolbarV2 extends LinearLayout {

    public TextView tvTitle;
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView rightTextButton;

    public CustomToolbarV2(Context context) {
        this(context, null);
    }

    public CustomToolbarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Checked before inflating so a background given in the XML attributes is kept; only a
        // toolbar with none gets mainColor.
        if (getBackground() == null) {
            setBackgroundResource(R.color.mainColor);
        }
        inflate(context, R.layout.widget_custom_toolbar_v2, this);
        tvTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        leftButton = (ImageView) findViewById(R.id.ivToolbarLeft);
        rightButton = (ImageView) findViewById(R.id.ivToolbarRight);
        rightTextButton = (TextView) findViewById(R.id.tvToolbarRight);
    }

    public void setOnclickLeftButton(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setVisibleRightButton(boolean visible) {
        rightButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVisibleRightTextButton(boolean visible) {
        rightTextButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
