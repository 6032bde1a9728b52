/*
 * Wraps a CustomEditText and a clear icon inflated from widget_custom_search_control_v2 and
 * forwards their events to searchListener. The constructor wires three listeners: a TextWatcher
 * toggles the icon and reports the text, the editor-action listener reports the keyboard's search
 * key, and the icon's click empties the field before reporting. searchListener is a public field
 * that may stay null, and each callback checks it first.
 */
package vn.com.cyretro.qlth.parentv2.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.parent.R;

/**
 * MỤC ĐÍCH: ô tìm kiếm có nút xóa. Báo cho searchListener khi nội dung đổi, khi bấm tìm kiếm
 * trên bàn phím và khi bấm nút xóa (nút xóa chỉ hiện khi ô có chữ).
 */
public class CustomSearchControlV2 extends LinearLayout {

    public SearchListener searchListener;
    private CustomEditText searchEdit;
    private ImageView clearButton;

    public CustomSearchControlV2(Context context) {
        this(context, null);
    }

    public CustomSearchControlV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.widget_custom_search_control_v2, this);
        searchEdit = (CustomEditText) findViewById(R.id.edtSearchControl);
        clearButton = (ImageView) findViewById(R.id.ivClearSearchControl);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") from the clear button, so the icon
                // hides itself once the field is emptied.
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (searchListener != null) {
                    searchListener.onSearchTextChanged(s.toString());
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for other actions, or when no listener is set, leaves the
                // keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
                    searchListener.onSearchAction();
                    return true;
                }
                return false;
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged first, so the listener gets onSearchTextChanged
                // with an empty string before onClearClicked.
                searchEdit.setText("");
                if (searchListener != null) {
                    searchListener.onClearClicked(searchEdit);
                }
            }
        });
    }

    public void setHintText(String hint) {
        searchEdit.setHint(hint);
    }

    public interface SearchListener {
        void onSearchAction();

        void onSearchTextChanged(String query);

        void onClearClicked(CustomEditText editText);
    }
}
