/*
 * Shows a section header in the contact list: initView binds the title text view and keeps the
 * item's context, and bindData then picks the header string from the ContactTitle's group type.
 * initView must run before bindData, because bindData reads both the bound view and the stored
 * context.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.Contact;
import vn.com.cyretro.qlth.entities.ContactTitle;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.adapter.BaseViewHolder;
import vn.com.cyretro.qlth.parentv2.customview.CustomTextView;

public class ContactTitleViewHolder extends BaseViewHolder<Contact> {
    @Bind(R.id.tvTitleContact)
    CustomTextView tvTitleContact;
    Context context;

    @Override
    public void initView(View itemView) {
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(Contact item, int position) {
        try {
            // An item that is not a ContactTitle makes this cast throw; the catch below logs it
            // and leaves the previous text in place.
            ContactTitle contactTitle = (ContactTitle) item;
            if (contactTitle.getTypeGroup() == CommonEnum.TypeContact.Teacher.getValue()) {
                tvTitleContact.setText(context.getString(R.string.teacher));
            } else if (contactTitle.getTypeGroup() == CommonEnum.TypeContact.Parent.getValue()) {
                tvTitleContact.setText(context.getString(R.string.parent));
            } else {
                // Any group type other than teacher or parent falls back to the search label.
                tvTitleContact.setText(context.getString(R.string.search_contact));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " ContactTitleViewHolder bindData");
        }
    }

    protected ContactTitleViewHolder() {
        super(null);
    }
}
