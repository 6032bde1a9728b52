/*
 * Inflates an AutoCompleteTextView and a dropdown icon into a horizontal LinearLayout and exposes
 * a small facade over them: text, adapter, threshold, enabling, and hiding the icon. Listeners set
 * in the constructor relay text edits and focus changes to the single AutoCompleteListener, and
 * the icon opens the suggestion list. The listener and the Activity are optional and set after
 * construction; until setOnClickListener is called, events are dropped, and without setActivity
 * the keyboard stays up when the list opens.
 */
package vn.com.cyretro.qlth.parentv2.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import vn.com.cyretro.qlth.common.KeyboardUtils;
import vn.com.cyretro.qlth.parent.R;

/**
 * MỤC ĐÍCH: ô nhập có gợi ý (AutoCompleteTextView) kèm nút mở danh sách gợi ý.
 * Các sự kiện đổi nội dung, bấm nút mở danh sách, đổi focus được báo qua AutoCompleteListener.
 */
public class MISAAutoCompleteTextView extends LinearLayout {

    private AutoCompleteTextView autoCompleteText;
    private ImageView dropdownButton;
    private AutoCompleteListener listener;
    private Activity activity;

    public MISAAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public MISAAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.widget_misa_auto_complete_text_view, this);
        autoCompleteText = (AutoCompleteTextView) findViewById(R.id.actvAutoComplete);
        dropdownButton = (ImageView) findViewById(R.id.ivAutoCompleteDropdown);
        autoCompleteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Also fires for text set through setText, so the listener hears programmatic
                    // changes as well as typing.
                    listener.onTextChanged2(s);
                }
            }
        });
        autoCompleteText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (listener != null) {
                    listener.onFocusChanged(view, hasFocus);
                }
            }
        });
        dropdownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    KeyboardUtils.hideSoftKeyboard(activity);
                }
                // showDropDown is called directly, so the list opens without waiting for typed
                // text; the listener is told only after it is shown.
                autoCompleteText.showDropDown();
                if (listener != null) {
                    listener.onDropdownClick();
                }
            }
        });
    }

    /**
     * Despite its name, this stores the AutoCompleteListener, replacing any earlier one; it does
     * not change the view's own click listener.
     */
    public void setOnClickListener(AutoCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Activity chứa ô nhập, dùng để ẩn bàn phím khi mở danh sách gợi ý
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The bound requires an adapter that both supplies rows and filters them, as
     * AutoCompleteTextView.setAdapter needs.
     */
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        autoCompleteText.setAdapter(adapter);
    }

    public void setThreshold(int threshold) {
        autoCompleteText.setThreshold(threshold);
    }

    public String getText() {
        return autoCompleteText.getText().toString();
    }

    public void setText(String text) {
        autoCompleteText.setText(text);
    }

    public void dismissDropDown() {
        autoCompleteText.dismissDropDown();
    }

    /**
     * Disables the icon together with the field, so the list can't be opened on a disabled input.
     */
    public void setEnableEditText(boolean enable) {
        autoCompleteText.setEnabled(enable);
        dropdownButton.setEnabled(enable);
    }

    public void hideDropdownButton() {
        dropdownButton.setVisibility(GONE);
    }

    public interface AutoCompleteListener {
        void onTextChanged2(Editable s);

        void onDropdownClick();

        void onFocusChanged(View view, boolean hasFocus);
    }
}
