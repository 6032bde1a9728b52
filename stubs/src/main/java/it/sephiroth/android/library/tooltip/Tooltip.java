// Stand-in for Sephiroth's Tooltip (library not served): only the members this app calls; the text in a PopupWindow by its anchor.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {
    public enum Gravity { TOP }

    /** Which touches close the tooltip: here any touch, once it is active. */
    public static final class ClosePolicy {
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy();
    }

    /** The floating movement of the tooltip; this stand-in keeps it still. */
    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public static final class Builder {
        View anchor;
        long showDuration;
        CharSequence text;
        int styleId;
        long activateDelay;
        int maxWidth;

        /** Shows it above view (Gravity.TOP). */
        public Builder anchor(View view, Gravity gravity) { anchor = view; return this; }
        /** It closes by itself after showDuration ms (if above 0). */
        public Builder closePolicy(ClosePolicy policy, long showDuration) { this.showDuration = showDuration; return this; }
        public Builder text(CharSequence text) { this.text = text; return this; }
        /** A TextView style (text appearance, background, padding) for the tooltip. */
        public Builder withStyleId(int styleId) { this.styleId = styleId; return this; }
        /** This stand-in draws no arrow. */
        public Builder withArrow(boolean arrow) { return this; }
        /** Touches are ignored for this long after showing. */
        public Builder activateDelay(long ms) { activateDelay = ms; return this; }
        public Builder maxWidth(int maxWidth) { this.maxWidth = maxWidth; return this; }
        public Builder floatingAnimation(AnimationBuilder animation) { return this; }
        public Builder build() { return this; }
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public static final class TooltipView {
        private final Builder mBuilder;
        private final TextView mText;
        private final PopupWindow mPopup;

        TooltipView(Context context, Builder builder) {
            mBuilder = builder;
            mText = new TextView(context, null, 0, builder.styleId);
            mText.setText(builder.text);
            if (mText.getBackground() == null) {
                mText.setBackgroundColor(Color.rgb(66, 66, 66));
                mText.setTextColor(Color.WHITE);
                mText.setPadding(24, 16, 24, 16);
            }
            if (builder.maxWidth > 0) mText.setMaxWidth(builder.maxWidth);
            mPopup = new PopupWindow(mText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public void show() {
            View anchor = mBuilder.anchor;
            int[] loc = new int[2];
            anchor.getLocationInWindow(loc);
            mText.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final long activeAt = SystemClock.uptimeMillis() + mBuilder.activateDelay;
            mPopup.setOutsideTouchable(true);
            mPopup.setTouchInterceptor((v, event) -> {
                int action = event.getAction();
                if (SystemClock.uptimeMillis() < activeAt || (action != MotionEvent.ACTION_OUTSIDE && action != MotionEvent.ACTION_DOWN)) return false;
                mPopup.dismiss();
                return true;
            });
            mPopup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY,
                    Math.max(0, loc[0] + (anchor.getWidth() - mText.getMeasuredWidth()) / 2), loc[1] - mText.getMeasuredHeight());
            if (mBuilder.showDuration > 0) anchor.postDelayed(mPopup::dismiss, mBuilder.showDuration);
        }
    }
}
