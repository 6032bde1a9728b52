/*
 * Turns a list of Contact entities into item_contact rows showing a name, a home-room or support
 * label and an avatar, and opens InforContactActivity with the contact when a row is tapped.
 * Search runs through one lazily built ListFilter: matches tests four contact fields against the
 * query, and showResults swaps in the matching list, calls one OnContactActionListener method and
 * redraws the rows. itemCount, taken at construction, lets showResults tell the full list from a
 * search result.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;

import java.util.List;
import java.util.UUID;

import vn.com.cyretro.qlth.common.MISACommon;
import de.hdodenhof.circleimageview.CircleImageView;
import vn.com.cyretro.qlth.entities.Contact;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.adapter.FilterableListAdapter;
import vn.com.cyretro.qlth.parentv2.customview.CustomTextView;
import vn.com.cyretro.qlth.parentv2.ui.inforcontact.InforContactActivity;

public class ContactAdapter2 extends FilterableListAdapter<Contact, ContactAdapter2.ContactViewHolder> {
    private Context context;
    private ListFilter filter;
    OnContactActionListener listener;
    /**
     * Unfiltered size, used to tell whether a result is the whole list.
     */
    public int itemCount;

    @Override
    public ContactViewHolder createViewHolder(View root) {
        return createHolder(root);
    }

    @Override
    public void bindItem(ContactViewHolder holder, Contact item, int position) {
        bindContact(holder, item, position);
    }

    /**
     * itemCount is fixed here, and later filtered lists never change it.
     */
    public ContactAdapter2(Context context, List<Contact> items, OnContactActionListener listener) {
        super(items);
        this.context = context;
        this.listener = listener;
        itemCount = items.size();
    }

    public ContactViewHolder createHolder(View root) {
        return new ContactViewHolder(root);
    }

    public void bindContact(ContactViewHolder holder, final Contact contact, int position) {
        // Any exception while binding goes to MISACommon.handleException, so the row stays partly
        // filled instead of the list crashing.
        try {
            // Text is read from items at position, while the click handler below captures the
            // contact argument instead.
            holder.name.setText(items.get(position).getName());
            // Home-room teachers get one fixed label and all others the support label, so the
            // subject line is always visible here.
            if (items.get(position).isRoomHomeTeacher()) {
                holder.subject.setText(context.getString(R.string.room_home_pre_teacher_no_subject));
            } else {
                holder.subject.setText(context.getString(R.string.room_home_pre_teacher_support));
            }
            holder.subject.setVisibility(View.VISIBLE);

            // The last row's divider is INVISIBLE, which keeps its space: with 5 items, position 4
            // hides it and positions 0 to 3 show it. Nothing is set when the unfiltered list was
            // empty.
            if (itemCount > 0) {
                if (position == items.size() - 1) {
                    holder.separator.setVisibility(View.INVISIBLE);
                } else {
                    holder.separator.setVisibility(View.VISIBLE);
                }
            }
            // A unique query parameter keeps the avatar from being served from cache
            String uuid = UUID.randomUUID().toString();
            // The suffix starts with '&', so it forms an extra query parameter only when the
            // teacher image URL already has a '?' part.
            String urlAvatar = String.format("%s&temp=%s", MISACommon.getURLImageTeacher(items.get(position).getEmployeeId()), uuid);
            MISACommon.glideLoadImage(context, urlAvatar, holder.avatar, R.drawable.ic_user);

            // The listener is set again on every bind, so a recycled holder opens the contact it
            // was last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, InforContactActivity.class);
                        intent.putExtra("Contact", contact);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MISACommon.handleException(e, " ContactApdater onClick");
                    }
                }
            });

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public ListFilter createFilter() {
        // The filter is built once, over the list held in items at that moment, and later calls
        // return the same instance.
        if (this.filter == null) {
            this.filter = new ListFilter(items) {
                @Override
                protected boolean matches(Contact item, CharSequence constraint) {
                    // '&&' binds tighter than '||', so each field is tested only when it is
                    // non-empty, and any one field containing the constraint is a match. Field
                    // text is upper-cased after removeVietnameseSign but the constraint is not, so
                    // only upper-case constraint letters can match.
                    return !MISACommon.isNullOrEmpty(item.getName()) && MISACommon.removeVietnameseSign(item.getName()).toUpperCase().contains(constraint) ||
                            !MISACommon.isNullOrEmpty(item.getEmail()) && MISACommon.removeVietnameseSign(item.getEmail()).toUpperCase().contains(constraint) ||
                            !MISACommon.isNullOrEmpty(item.getMobile()) && MISACommon.removeVietnameseSign(item.getMobile()).toUpperCase().contains(constraint) ||
                            !MISACommon.isNullOrEmpty(item.getSubject()) && MISACommon.removeVietnameseSign(item.getSubject()).toUpperCase().contains(constraint);
                }

                @Override
                protected void showResults(CharSequence constraint, Filter.FilterResults results) {
                    // Null results leave both items and the rows unchanged.
                    if (results != null) {
                        ContactAdapter2.this.items = (List<Contact>) results.values;
                        if (ContactAdapter2.this.items != null && ContactAdapter2.this.items.size() != 0) {
                            // No search text and the whole list is shown
                            if (MISACommon.isNullOrEmpty(constraint.toString()) && ContactAdapter2.this.items.size() == itemCount) {
                                listener.hideEmptyState();
                            } else {
                                listener.showFilterResult();
                            }
                        } else {
                            listener.showEmptyRelationship();
                        }
                        // This runs even for an empty result, so the rows always match the new
                        // list.
                        notifyDataSetChanged();
                    }
                }
            };
        }
        return this.filter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact;
    }

    /**
     * Looks up the row's views once by id, and each cast assumes item_contact uses that widget
     * type.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private CustomTextView name;
        private CustomTextView subject;
        private View separator;
        private LinearLayout container;

        public ContactViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.ivAvatar);
            name = (CustomTextView) itemView.findViewById(R.id.tvName);
            subject = (CustomTextView) itemView.findViewById(R.id.tvSubject);
            separator = itemView.findViewById(R.id.vSeparator);
            container = (LinearLayout) itemView.findViewById(R.id.llContact);
        }

    }

    /**
     * showResults calls exactly one of these for each non-null result.
     */
    public interface OnContactActionListener {
        void showEmptyRelationship();

        void showFilterResult();

        void hideEmptyState();
    }
}
