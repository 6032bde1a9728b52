/*
 * A token-entry text field whose tokens are TeacherInfoWrapper objects: the token library asks for
 * a view per object, and this class inflates a small layout showing the teacher's full name, while
 * typed text gives no token object.
 */
package vn.com.cyretro.qlth.parent.conversion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.entities.TeacherInfoWrapper;
import vn.com.cyretro.qlth.parent.R;
import com.tokenautocomplete.TokenCompleteTextView;

public class ContactsCompletionView extends TokenCompleteTextView {

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(Object object) {
        // Any object other than a TeacherInfoWrapper makes this cast throw ClassCastException.
        TeacherInfoWrapper coord = (TeacherInfoWrapper) object;
        return createTokenView(coord);
    }

    @Override
    protected Object defaultObject(String token) {
        return createToken(token);
    }

    protected View createTokenView(TeacherInfoWrapper coord) {
        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only so the root's layout params resolve; attachToRoot is false, so
        // the view comes back unattached, and the layout root must be a LinearLayout for the cast
        // to succeed.
        LinearLayout view = (LinearLayout) l.inflate(R.layout.contact_token, (ViewGroup) getParent(), false);

        ((TextView) view.findViewById(R.id.name)).setText(coord.getTeacherInfo().getFullName());

        return view;
    }

    // Typed text is never turned into a token
    protected TeacherInfoWrapper createToken(String token) {
        return null;
    }
}
