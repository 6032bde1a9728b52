/*
 * A ViewPager that sets its height to the tallest child page, instead of taking the height its
 * parent offers.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import vn.com.cyretro.qlth.common.MISACommon;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured with an UNSPECIFIED height so it reports its natural
                // height, not one limited by the parent's spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }

            // With no children, or only children measuring zero, the incoming height spec is kept
            // unchanged.
            if (height != 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " CustomViewPager onMeasure");
        }
        // This runs even after an exception, so the pager is still measured, using whatever height
        // spec was set before the failure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
