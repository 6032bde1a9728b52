/*
 * A row view that inflates layout_item_utility into itself and fills its icon and label from the
 * ItemUtility XML attributes. The attribute constructor binds the two child views first and only
 * then applies the attribute values, and any exception goes to MISACommon.handleException.
 */
package vn.com.cyretro.qlth.parentv2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;

public class CustomItemUtility extends LinearLayout {
    public CustomItemUtility(Context context) {
        super(context);
    }

    public CustomItemUtility(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        try {
            final LinearLayout root = (LinearLayout) inflate(context, R.layout.layout_item_utility, this);
            bindViews(root);
            TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.ItemUtility,
                    0, 0);
            // Indices refer to positions in the ItemUtility styleable
            int iconSrc = styledAttrs.getResourceId(
                    1,
                    android.R.color.transparent
            );
            // An unset label reads as null, which TextView shows as empty text.
            String labelText = styledAttrs.getString(0);
            styledAttrs.recycle();
            icon.setImageResource(iconSrc);
            label.setText(labelText);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private ImageView icon;
    private TextView label;

    private void bindViews(View root) {
        try {
            icon = root.findViewById(R.id.icItem);
            label = root.findViewById(R.id.tvItemName);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

}
