// Stand-in for the SlidingMenu library (not served): only the members this app calls; the activity's content and a menu it toggles.
package vn.com.cyretro.qlth.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The menu opens by toggle(), without swipes or fading. */
public class SlidingMenu extends FrameLayout {
    public static final int RIGHT = 1;
    private final FrameLayout mMenu;
    private final FrameLayout mContent;
    private int mMode;
    private int mBehindOffset;
    private Drawable mShadow;

    public SlidingMenu(Context context) {
        super(context);
        mMenu = new FrameLayout(context);
        mContent = new FrameLayout(context);
        mMenu.setVisibility(GONE);
        addView(mMenu);
        addView(mContent);
        setWillNotDraw(false);
    }

    /** Moves the views of the activity's content (slideStyle 1) or whole window (0) into this menu's content, putting it in their place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = slideStyle == 0 ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            mContent.addView(child);
        }
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        mMenu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, mMenu);
    }

    /** The side the menu opens on: 0 left, RIGHT. */
    public void setMode(int mode) { mMode = mode; }
    /** The width of the content that stays visible beside the open menu. */
    public void setBehindOffsetRes(int resId) { mBehindOffset = getResources().getDimensionPixelSize(resId); }
    public void setShadowDrawable(int resId) { mShadow = getResources().getDrawable(resId); }
    public void setTouchModeAbove(int touchMode) { }
    public void setFadeDegree(float degree) { }

    public void toggle() {
        if (mMenu.getVisibility() == VISIBLE) {
            showContent();
            return;
        }
        int width = Math.max(0, getWidth() - mBehindOffset);
        mMenu.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT, mMode == RIGHT ? Gravity.RIGHT : Gravity.LEFT));
        mMenu.setVisibility(VISIBLE);
        mContent.setTranslationX(mMode == RIGHT ? -width : width);
    }

    public void showContent() {
        mMenu.setVisibility(GONE);
        mContent.setTranslationX(0);
    }

    /** Draws the shadow along the content's edge next to the open menu. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShadow == null || mMenu.getVisibility() != VISIBLE) return;
        int w = Math.max(mShadow.getIntrinsicWidth(), 1);
        int edge = (int) mContent.getTranslationX() + (mMode == RIGHT ? getWidth() : -w);
        mShadow.setBounds(edge, 0, edge + w, getHeight());
        mShadow.draw(canvas);
    }
}
