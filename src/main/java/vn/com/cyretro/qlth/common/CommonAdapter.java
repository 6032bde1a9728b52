/*
 * Binds list rows by reflection. Each field declared on the holder class K is paired with the
 * child view whose tag equals the field's name. Each field of the row's item T with the same name
 * supplies the text, spanned text or drawable name shown in that view. getView inflates a new row
 * or reuses a recycled one, wires the holder fields through setPropertyForObject, copies values
 * through setValueForControl, and then calls the getViewOrginal hook. A single holder object is
 * shared across calls and is replaced by a recycled row's tag before binding.
 */
package vn.com.cyretro.qlth.common;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

/**
 *  Common adapter cho listviewcustom
 * */
public class CommonAdapter<T, K > extends BaseAdapter {
    /**
     * getCount treats a null list as empty, so the list asks for no positions; getItem and getView
     * index the list directly.
     */
    protected List<T> lstData;

    private Context context;
    /**
     * Created in the constructor from viewHolderClass and replaced by the tag of each recycled
     * row; a newly inflated row is tagged with whichever instance is current at that time.
     */
    private K viewHolder;
    private LayoutInflater inflater;
    /**
     * Layout resource inflated for rows that arrive without a recycled view.
     */
    private int itemLayout = 0;

    public CommonAdapter(Context context, Class<K> viewHolderClass, List<T> data, int itemID) {
        this.lstData = data;
        this.context = context;
        this.itemLayout = itemID;
        try {
            // Needs an accessible no-argument constructor on viewHolderClass; if instantiation
            // fails, the stack trace is printed and viewHolder stays null.
            viewHolder = viewHolderClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lstData != null ? lstData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lstData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so the third row gets id 2.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;

        Field[] viewHolderFieals = viewHolder.getClass().getDeclaredFields();

        T data = lstData.get(i);

        if (data != null) {
            // getDeclaredFields lists only fields declared on the item's runtime class, so fields
            // inherited from a superclass never match a holder field.
            Field[] objectFields = data.getClass().getDeclaredFields();

            if (v == null) {
                v = inflater.inflate(itemLayout, null);
            } else {
                // The tag was stored at the end of an earlier getView call, so a recycled row gets
                // back the holder bound to it.
                viewHolder = (K) v.getTag();
            }
            // tien hanh set property;
            for (Field field : viewHolderFieals) {
                // A holder field with no child tagged by its name gets null here, and
                // setValueForControl then skips that control.
                View viewItem = v.findViewWithTag(field.getName());
                setPropertyForObject(field, viewItem);

                // Every item field is tried against the holder field, but only an equal name
                // writes, e.g. holder field "title" and item field "title".
                for (Field objectField : objectFields) {
                    setValueForControl(field, objectField, data, i, v, viewGroup);
                }

            }
            v.setTag(viewHolder);
        } else {
            if (v == null) {
                v = inflater.inflate(itemLayout, null);
            }
            // For a null item, tagged TextViews (EditText included, as a subclass) are emptied and
            // ImageViews get resource 0, which clears the image. A recycled row therefore shows
            // nothing from its previous item; the holder fields are not rewired here.
            for (Field field : viewHolderFieals) {
                View viewItem = v.findViewWithTag(field.getName());
                if (viewItem instanceof TextView) {
                    ((TextView) viewItem).setText("");
                } else if (viewItem instanceof ImageView) {
                    ((ImageView) viewItem).setImageResource(0);
                }
            }
            v.setTag(viewHolder);
        }
        // Called last in both branches, so overrides see the row after its values are set.
        getViewOrginal(i, v, viewGroup);
        return v;
    }


    /**
     * Override doi giao dien o day ne
     */
    public void getViewOrginal(int i, View view, ViewGroup viewGroup) {

    }

    /**
     * Set du lieu cho control
     */
    public void getViewWithData(int i, View view, ViewGroup viewGroup, Field field, Object fieldName, Object control) {

    }

    /**
     * Gan gia tri cho control neu ten truong cua data trung voi ten truong cua viewholder
     */
    private void setValueForControl(Field field, Field objectField,
                                    T data, int pos, View view, ViewGroup viewGroup) {
        Class control = field.getType();
        String name = field.getName();
        // Stays empty when the item's property is null, so a null value clears the control's text.
        String strValue = "";
        Spanned ssbText = null;
        boolean isSpannedString = false;
        if (MISACommon.getProperty(data, objectField.getName()) != null) {
            // Values that are Spanned take the Spanned path and keep their spans. Other values go
            // through toString.
            if (!(MISACommon.getProperty(data, objectField.getName()) instanceof Spanned)) {
                // Non-Spanned values are shown via toString, so an Integer 5 becomes "5".
                strValue = MISACommon
                        .getProperty(data, objectField.getName()).toString();
            } else {
                isSpannedString = true;
                ssbText = (Spanned) MISACommon.getProperty(data, objectField.getName());
            }
        }
        if (name.equals(objectField.getName())) {
            // True when the holder field's type is TextView or one of its supertypes, so a field
            // declared as View takes this branch, while an EditText field falls through to the
            // EditText branch.
            if (control.isAssignableFrom(TextView.class)) {
                TextView textView = (TextView) MISACommon.getProperty(viewHolder, name);
                if (textView != null) {
                    if (isSpannedString)
                        textView.setText(ssbText);
                    else
                        textView.setText(strValue);
                }
            } else if (control.isAssignableFrom(TextView.class)) {
                TextView textView = (TextView) MISACommon.getProperty(viewHolder, name);
                if (textView != null)
                    if (isSpannedString)
                        textView.setText(ssbText);
                    else
                        textView.setText(strValue);
            } else if (control.isAssignableFrom(ImageView.class)) {
                ImageView imageView = (ImageView) MISACommon.getProperty(viewHolder, name);
                // xu ly truong hop minh truyen ten vao day
                int idImage = context.getResources().getIdentifier(strValue,
                        "drawable", context.getPackageName());
                if (imageView != null) {
                    imageView.setImageResource(idImage);
                }
            } else if (control.isAssignableFrom(EditText.class)) {
                EditText editText = (EditText) MISACommon.getProperty(viewHolder, name);

                if (editText != null) {
                    if (isSpannedString) {
                        editText.setText(ssbText);
                    } else {
                        editText.setText(strValue);
                    }
                }
            }
            // Runs on every name match even if the control is null; the value passed is strValue,
            // which is "" for Spanned or null values.
            getViewWithData(pos, view, viewGroup, field, strValue, MISACommon.getProperty(viewHolder, name));
        }
    }

    /**
     * gan View cho trường trong view holder
     */
    private void setPropertyForObject(Field field, View view) {
        // The same type tests as setValueForControl pick the cast. The child found by tag must be
        // an instance of that type or the cast throws ClassCastException, and holder fields of
        // other types are left untouched.
        if (field.getType().isAssignableFrom(TextView.class)) {
            MISACommon.setProperty(viewHolder, field.getName(), (TextView) view);
        } else if (field.getType().isAssignableFrom(TextView.class)) {
            MISACommon.setProperty(viewHolder, field.getName(), (TextView) view);
        } else if (field.getType().isAssignableFrom(ImageView.class)) {
            MISACommon.setProperty(viewHolder, field.getName(), (ImageView) view);
        } else if (field.getType().isAssignableFrom(EditText.class)) {
            MISACommon.setProperty(viewHolder, field.getName(), (EditText) view);
        }
    }
}
