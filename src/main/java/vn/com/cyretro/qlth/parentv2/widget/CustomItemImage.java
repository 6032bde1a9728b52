/*
 * A compound view that inflates a layout holding a drawn circle and an icon image, then styles
 * both from XML attributes. The attribute constructor inflates custom_item_image into itself,
 * bindViews looks up the circle and the icon, and the CircleImageViewCustom values set the color,
 * icon, padding and a shared size. setImageInside and setCircleBackground change the icon and
 * color afterwards. Exceptions anywhere go to MISACommon.handleException instead of being thrown.
 */
package vn.com.cyretro.qlth.parentv2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;

public class CustomItemImage extends ConstraintLayout {
    public CustomItemImage(Context context) {
        super(context);
    }

    public CustomItemImage(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        try {
            // inflate with this as root attaches the layout to this view and returns this view, so
            // the cast and the lookups in bindViews run against this container.
            ConstraintLayout root = (ConstraintLayout) inflate(context, R.layout.custom_item_image, this);
            bindViews(root);
            TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.CircleImageViewCustom,
                    0, 0);
            // Indices refer to positions in the CircleImageViewCustom styleable
            int bgColor = styledAttrs.getColor(0,
                    styledAttrs.getResources().getColor(android.R.color.transparent));
            // An unset icon attribute falls back to the transparent color resource id, so
            // setImageResource still receives a resource id.
            int iconIndside = styledAttrs.getResourceId(4,android.R.color.transparent);
            // Unset size attributes read as 0 px.
            int sizeIcon = styledAttrs.getDimensionPixelSize(2,0);
            int heightCt = styledAttrs.getDimensionPixelSize(1,0);
            int paddingIcon = styledAttrs.getDimensionPixelSize(3,0);
            // Every attribute is read before recycle, because the TypedArray must not be used
            // afterwards.
            styledAttrs.recycle();
            circleBackground.setColor(bgColor);
            // Both children get the same width (sizeIcon) and height (heightCt), replacing the
            // params from the layout, so the circle and the icon share one set of bounds; with no
            // size attributes both are 0 by 0.
            circleBackground.setLayoutParams(new ConstraintLayout.LayoutParams(sizeIcon,heightCt));
            imageInside.setImageResource(iconIndside);
            imageInside.setPadding(paddingIcon,paddingIcon,paddingIcon,paddingIcon);
            imageInside.setLayoutParams(new ConstraintLayout.LayoutParams(sizeIcon,heightCt));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private DrawableCircleBackground circleBackground;
    private ImageView imageInside;

    private void bindViews( View root){
        try{
            circleBackground = root.findViewById(R.id.ct_bg);
            imageInside = root.findViewById(R.id.iv_icon_inside);
        }catch (Exception ex){
            MISACommon.handleException(ex);
        }
    }

    /**
     * Both setters rely on bindViews having found the views; if a view is null the call throws and
     * the exception goes to handleException.
     */
    public void setImageInside(int id){
        try{
            imageInside.setImageResource(id);
        }catch (Exception ex){
            MISACommon.handleException(ex);
        }
    }

    public void setCircleBackground(int color){
        try{
            circleBackground.setColor(color);
        }catch (Exception ex){
            MISACommon.handleException(ex);
        }

    }

}
