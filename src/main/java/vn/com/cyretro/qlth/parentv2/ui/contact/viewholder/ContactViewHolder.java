/*
 * Renders one contact row and opens its details on tap. initView binds the row views and keeps the
 * context. bindData stores the item in contact, sets the name, subject and avatar, toggles the
 * divider from the next entry in contacts, and registers this holder as the row's click listener.
 * onClick then launches InforContactActivity with the stored contact.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;
import java.util.UUID;

import vn.com.cyretro.qlth.common.MISACommon;
import de.hdodenhof.circleimageview.CircleImageView;
import vn.com.cyretro.qlth.entities.Contact;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.adapter.BaseViewHolder;
import vn.com.cyretro.qlth.parentv2.customview.CustomTextView;
import vn.com.cyretro.qlth.parentv2.ui.inforcontact.InforContactActivity;

public class ContactViewHolder extends BaseViewHolder<Contact> implements View.OnClickListener {
    @Bind(R.id.ivAvatar)
    CircleImageView ivAvatar;

    @Bind(R.id.tvName)
    CustomTextView tvName;
    @Bind(R.id.vSeparator)
    View vSeparator;

    @Bind(R.id.llContact)
    LinearLayout llContact;

    Context context;
    List<Contact> contacts;
    Contact contact;

    @Override
    public void initView(View itemView) {
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(Contact item, int position) {
        try {
            contact = item;
            // The divider is hidden for the last entry and whenever contacts is null; otherwise it
            // is hidden only when the next entry's display type is 1, for example at position 2 of
            // five entries when entry 3 has type 1.
            if (contacts != null && position < contacts.size() - 1) {
                if (contacts.get(position + 1).getDisplayType() == 1) {
                    vSeparator.setVisibility(View.GONE);
                } else {
                    vSeparator.setVisibility(View.VISIBLE);
                }
            } else {
                vSeparator.setVisibility(View.GONE);
            }
            tvName.setText(item.getName());
            tvSubject.setText(item.getSubject());
            // Random query parameter so the avatar is not taken from the image cache
            String timeStamp = UUID.randomUUID().toString();
            // The '&' join assumes the teacher image URL already carries a query string.
            String url = String.format("%s&temp=%s", MISACommon.getURLImageTeacher(item.getEmployeeId()), timeStamp);
            MISACommon.glideLoadImage(context, url, ivAvatar, R.drawable.no_avatar_while);
            llContact.setOnClickListener(this);
        } catch (Exception e) {
            MISACommon.handleException(e, " ContactViewHolder bindData");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llContact:
                Intent intent = new Intent(context, InforContactActivity.class);
                // contact is whatever the latest bindData stored, so a recycled holder opens the
                // item it now shows.
                intent.putExtra("Contact", contact);
                context.startActivity(intent);
                break;
        }
    }

    @Bind(R.id.tvSubject)
    CustomTextView tvSubject;

    protected ContactViewHolder() {
        super(null);
    }
}
