/*
 * Binds teacher contacts into list rows and filters them by typed text. The fragment builds it
 * with the loaded list and itself as listener, and the base adapter calls getLayoutId,
 * createViewHolder and bindItem, which forward to the row binding here. Filtering runs through one
 * cached ListFilter. Its showResults swaps the adapter's items for the matches, then tells the
 * listener to show the empty message, the filter notice, or neither. That choice compares the
 * match count with the count taken at construction.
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

public class ContactAdapter extends FilterableListAdapter<Contact, ContactAdapter.ContactViewHolder> {
    private Context context;
    /**
     * Gets the outcome of every non-null filter pass. The fragment passes itself, so these calls
     * toggle its empty and filter texts.
     */
    ContactAdapterListener listener;
    public int itemCount;
    private ListFilter filter;

    /**
     * showResults calls exactly one of these three per non-null result: no matches, a narrowed
     * list, or the full list with an empty query.
     */
    public interface ContactAdapterListener {
        void showEmptyRelationship();

        void showFilterResult();

        void hideEmptyState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact;
    }

    @Override
    public ContactViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void bindItem(ContactViewHolder viewHolder, Contact item, int position) {
        bindContact(viewHolder, item, position);
    }

    public ContactAdapter(Context context, List<Contact> items, ContactAdapterListener listener) {
        super(items);
        this.context = context;
        this.listener = listener;
        // Fixed at construction. The filter compares against it to tell a narrowed list from the
        // full one.
        itemCount = items.size();
    }

    public ContactViewHolder newViewHolder(View view) {
        return new ContactViewHolder(view);
    }

    /**
     * Fills one row from the adapter's current items at position. The click handler uses the
     * contact argument instead. Any exception while binding goes to the shared handler, so one bad
     * row does not crash the list.
     */
    public void bindContact(ContactViewHolder holder, final Contact contact, final int position) {
        try {
            holder.nameView.setText(items.get(position).getName());
            // A homeroom teacher always shows a subject line: the homeroom label, a space and the
            // trimmed subject, or a separate label when there is no subject. Other contacts show
            // the trimmed subject only when one is present; otherwise the line is removed with
            // GONE and takes no space.
            if (items.get(position).isRoomHomeTeacher()) {
                if (!MISACommon.isNullOrEmpty(items.get(position).getSubject()))
                    holder.subjectView.setText(context.getString(R.string.room_home_teacher) + context.getString(R.string.space) + items.get(position).getSubject().trim());
                else
                    holder.subjectView.setText(context.getString(R.string.room_home_teacher_no_subject));
                holder.subjectView.setVisibility(View.VISIBLE);
            } else if (!MISACommon.isNullOrEmpty(items.get(position).getSubject())) {
                holder.subjectView.setText(items.get(position).getSubject().trim());
                holder.subjectView.setVisibility(View.VISIBLE);
            } else {
                holder.subjectView.setVisibility(View.GONE);
            }

            if (items.size() > 0) {
                // The last row of the shown list hides its separator but keeps its space
                // (INVISIBLE, not GONE), so it stays the same height as the other rows.
                if (position == items.size() - 1) {
                    holder.separator.setVisibility(View.INVISIBLE);
                } else {
                    holder.separator.setVisibility(View.VISIBLE);
                }
            }

            // A random temp parameter gives every load of the avatar a fresh URL
            String key = UUID.randomUUID().toString();
            String url = String.format("%s&temp=%s", MISACommon.getURLImageTeacher(items.get(position).getEmployeeId()), key);
            // Loads into the circular avatar, showing the default user icon as the placeholder.
            MISACommon.glideLoadImage(context, url, holder.avatar, R.drawable.ic_user);

            // The listener is set on every bind and replaces the one from the row's previous use,
            // so a recycled row opens the contact it now shows. The extra is stored under the key
            // "Contact", which compiles only if Contact is Parcelable or Serializable.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(context, InforContactActivity.class);
                        i.putExtra("Contact", contact);
                        context.startActivity(i);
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
        // Built once and then cached. Every later call returns the same filter, holding the list
        // that was current on the first call.
        if (filter == null) {
            filter = new ListFilter(items) {
                @Override
                protected boolean matches(Contact item, CharSequence constraint) {
                    // A contact matches when any of name, email, mobile or subject, passed through
                    // the helper's diacritic stripping and upper-cased, contains the constraint.
                    // Null or empty fields are skipped, and the checks are ORed. A contact with no
                    // name still matches on its email, and constraint "AN" finds a subject
                    // containing "an" even when the name lacks it.
                    return (!MISACommon.isNullOrEmpty(item.getName()) && MISACommon.removeVietnameseSign(item.getName()).toUpperCase().contains(constraint))
                            || (!MISACommon.isNullOrEmpty(item.getEmail()) && MISACommon.removeVietnameseSign(item.getEmail()).toUpperCase().contains(constraint))
                            || (!MISACommon.isNullOrEmpty(item.getMobile()) && MISACommon.removeVietnameseSign(item.getMobile()).toUpperCase().contains(constraint))
                            || (!MISACommon.isNullOrEmpty(item.getSubject()) && MISACommon.removeVietnameseSign(item.getSubject()).toUpperCase().contains(constraint));
                }

                @Override
                protected void showResults(CharSequence constraint, Filter.FilterResults results) {
                    if (results != null) {
                        // The matches become the adapter's items, so the next binding and the
                        // last-row separator rule both use the filtered list.
                        items = (List<Contact>) results.values;
                        // With itemCount 10: 0 matches shows the empty message; query "A" with 3
                        // matches shows the filter notice; an empty query with all 10 back hides
                        // both. A non-empty query that still matches all 10 also takes the
                        // filter-notice branch.
                        if (items == null || items.size() == 0) {
                            listener.showEmptyRelationship();
                        } else if (!MISACommon.isNullOrEmpty(constraint.toString()) || items.size() != itemCount) {
                            listener.showFilterResult();
                        } else {
                            listener.hideEmptyState();
                        }
                        notifyDataSetChanged();
                    }
                }
            };
        }

        return filter;
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private CustomTextView nameView;
        private CustomTextView subjectView;
        private View separator;
        private LinearLayout container;

        /**
         * Finds the row's views by the ids in item_contact once, so binding does not search the
         * view tree again for a recycled row.
         */
        public ContactViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.ivAvatar);
            nameView = (CustomTextView) itemView.findViewById(R.id.tvName);
            subjectView = (CustomTextView) itemView.findViewById(R.id.tvSubject);
            separator = itemView.findViewById(R.id.vSeparator);
            container = (LinearLayout) itemView.findViewById(R.id.llContact);
        }
    }


}
