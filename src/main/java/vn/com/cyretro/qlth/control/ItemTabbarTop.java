/*
 * Builds a top tab item by inflating item_tabbar_top into itself: a title plus a selector view
 * that is shown only while the tab is selected. The XML constructor reads an initial title
 * resource and selected flag from the ItemTabbarTop styleable. The code-only constructor keeps the
 * layout's defaults for both. setSelected is overridden to drive the selector's visibility.
 */
package vn.com.cyretro.qlth.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.Utility;
import vn.com.cyretro.qlth.parent.R;

public class ItemTabbarTop extends LinearLayout {

    private View rootView;
    private TextView titleText;
    private View selectorView;

    public ItemTabbarTop(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.item_tabbar_top, this);

        titleText = (TextView) rootView.findViewById(R.id.text_title);
        selectorView = rootView.findViewById(R.id.view_selector);
    }

    public ItemTabbarTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.item_tabbar_top, this);

        titleText = (TextView) rootView.findViewById(R.id.text_title);
        selectorView = rootView.findViewById(R.id.view_selector);

        // The indices are positions in the styleable array, so they stay correct only while the
        // attribute declaration keeps this order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemTabbarTop, 0, 0);
        try {
            // index 1: title resource, index 0: selected flag
            int id_title = ta.getResourceId(1, -1);

            // A value of -1 means no title attribute was given, so the text from the layout is
            // kept.
            if (id_title != -1) {
                titleText.setText(id_title);
            }

            if (ta.getBoolean(0, false)) {
                selectorView.setVisibility(View.VISIBLE);
            } else {
                selectorView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utility.handleException(ex);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even when reading an
            // attribute throws.
            ta.recycle();
        }
    }

    /* get&set TextView title */
    public TextView getTextViewTitle() {
        return titleText;

    }

    /**
     * These setters only swap the stored reference and do not add the new view to the layout, so
     * setTitle and setSelected then act on the passed view.
     */
    public void setTextViewTitle(TextView textViewTitle) {
        this.titleText = textViewTitle;
    }

    /* get&set View selector */
    public View getSelector() {
        return selectorView;
    }

    public void setSelector(View selector) {
        this.selectorView = selector;
    }

    /* get&set title text */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    /* get&set isSelected */
    @Override
    public void setSelected(boolean isSelected) {
        // Super is not called, so only the selector's visibility changes; View's own selected
        // state and any selector drawables keyed on it stay as they were.
        if (isSelected) {
            selectorView.setVisibility(View.VISIBLE);
        } else {
            selectorView.setVisibility(View.GONE);
        }
    }
}
