/*
 * Inflates widget_custom_radio_group into this LinearLayout and caches its RadioGroup and four
 * RadioButtons, which screens label through the title setters. The group, rbLeft and
 * defaultRadioButton are public fields, so callers can also read or check them directly; the other
 * buttons are reached only through their setters.
 */
package vn.com.cyretro.qlth.parentv2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import vn.com.cyretro.qlth.parent.R;

/**
 * MỤC ĐÍCH: thanh tab dạng RadioGroup với các nút rbLeft, rbCenter, rbNearLast, rbRight.
 * rbLeft được chọn mặc định; rbNearLast chỉ hiện khi được đặt tiêu đề (màn hình 4 tab).
 */
public class CustomRadioGroup extends LinearLayout {

    public RadioGroup rgTabChecker;
    public RadioButton rbLeft;
    public RadioButton defaultRadioButton;
    private RadioButton rbCenter;
    private RadioButton rbNearLast;
    private RadioButton rbRight;

    public CustomRadioGroup(Context context) {
        this(context, null);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_custom_radio_group, this);
        rgTabChecker = (RadioGroup) findViewById(R.id.rgCustomTabs);
        rbLeft = (RadioButton) findViewById(R.id.rbLeft);
        rbCenter = (RadioButton) findViewById(R.id.rbCenter);
        rbNearLast = (RadioButton) findViewById(R.id.rbNearLast);
        rbRight = (RadioButton) findViewById(R.id.rbRight);
        // Set only here, so it stays rbLeft unless a caller reassigns the public field.
        defaultRadioButton = rbLeft;
    }

    public void setRbLeftTitle(String title) {
        rbLeft.setText(title);
    }

    public void setRbCenterTitle(String title) {
        rbCenter.setText(title);
    }

    public void setRbNearLastTitle(String title) {
        rbNearLast.setText(title);
        // No method hides it again, so once titled it stays visible.
        rbNearLast.setVisibility(VISIBLE);
    }

    public void setRbRightTitle(String title) {
        rbRight.setText(title);
    }
}
