/*
 * Binds Contact entities to item_contact rows showing a name, a home-room label or the trimmed
 * subject, and an avatar, and opens InforContactActivity for a tapped contact. A lazily built
 * ListFilter tests name, email, mobile and subject. showResults installs the matching list, calls
 * one OnSubjectActionListener method and redraws the rows. itemCount from the constructor
 * separates the plain full list from a search result.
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

public class SubjectContactAdapter extends FilterableListAdapter<Contact,SubjectContactAdapter.SubjectViewHolder>{

    private Context context;
    private ListFilter filter;
    OnSubjectActionListener listener;
    /**
     * Unfiltered size from the constructor. It is compared with filtered sizes to detect the whole
     * list.
     */
    public int itemCount;

    @Override
    public SubjectViewHolder createViewHolder(View root) {
        return createHolder(root);
    }

    @Override
    public void bindItem(SubjectViewHolder holder, Contact item, int position) {
        bindContact(holder,item,position);
    }

    /**
     * Construction fails for a null list, at the latest at items.size(). itemCount then stays
     * fixed while filtering changes items.
     */
    public SubjectContactAdapter(Context context, List<Contact> items,OnSubjectActionListener listener) {
        super(items);
        this.context = context;
        this.listener = listener;
        itemCount = items.size();
    }

    public SubjectViewHolder createHolder(View root) {
        return new SubjectViewHolder(root);
    }

    public void bindContact(SubjectViewHolder holder, final Contact contact, int position) {
        // Any exception during binding is reported through MISACommon.handleException, and the row
        // is left as far as it got.
        try{
            // Display text comes from items at position, while the click handler captures the
            // contact argument.
            holder.name.setText(items.get(position).getName());
            // Home-room teachers show a fixed label and others show their trimmed subject. When
            // isNullOrEmpty is true for the subject, the line is GONE and frees its space.
            if(items.get(position).isRoomHomeTeacher()) {
                holder.subject.setText(context.getString(R.string.room_home_teacher_no_subject));
                holder.subject.setVisibility(View.VISIBLE);
            }else if(!MISACommon.isNullOrEmpty(items.get(position).getSubject())){
                holder.subject.setText(items.get(position).getSubject().trim());
                holder.subject.setVisibility(View.VISIBLE);
            } else {
                holder.subject.setVisibility(View.GONE);
            }
            // This uses the current, possibly filtered, list size, so the last row of a search
            // result also hides its divider. With 3 results, only position 2 is INVISIBLE.
            if (items.size() > 0) {
                if (position == items.size() - 1) {
                    holder.separator.setVisibility(View.INVISIBLE);
                }else{
                    holder.separator.setVisibility(View.VISIBLE);
                }
            }
            // A unique query parameter keeps the avatar from being served from cache
            String uuid = UUID.randomUUID().toString();
            // The '&' suffix is an extra query parameter only if the teacher image URL already has
            // a '?' part.
            String urlAvatar = String.format("%s&temp=%s",MISACommon.getURLImageTeacher(items.get(position).getEmployeeId()),uuid);
            MISACommon.glideLoadImage(context,urlAvatar,holder.avatar,R.drawable.ic_user);

            // The listener is replaced on each bind, so a recycled holder opens the contact from
            // its latest bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Intent intent = new Intent(context,InforContactActivity.class);
                        intent.putExtra("Contact",contact);
                        context.startActivity(intent);
                    }catch (Exception e){
                        MISACommon.handleException(e," ContactApdater onClick");
                    }
                }
            });

        }catch (Exception e){
            MISACommon.handleException(e);
        }
    }

    @Override
    public ListFilter createFilter() {
        // The filter is created on the first call over the list then in items, and every later
        // call returns that same filter.
        if (this.filter == null) {
            this.filter = new ListFilter(items) {
                @Override
                protected boolean matches(Contact item, CharSequence constraint) {
                    // '&&' binds tighter than '||', so each field is tested only when it is
                    // non-empty, and one field containing the constraint is enough. Field text is
                    // upper-cased after removeVietnameseSign while the constraint is left as
                    // given, so a lowercase constraint letter never matches.
                    return !MISACommon.isNullOrEmpty(item.getName()) && MISACommon.removeVietnameseSign(item.getName()).toUpperCase().contains(constraint) ||
                            !MISACommon.isNullOrEmpty(item.getEmail()) && MISACommon.removeVietnameseSign(item.getEmail()).toUpperCase().contains(constraint) ||
                            !MISACommon.isNullOrEmpty(item.getMobile()) && MISACommon.removeVietnameseSign(item.getMobile()).toUpperCase().contains(constraint) ||
                            !MISACommon.isNullOrEmpty(item.getSubject()) && MISACommon.removeVietnameseSign(item.getSubject()).toUpperCase().contains(constraint);
                }

                @Override
                protected void showResults(CharSequence constraint, Filter.FilterResults results) {
                    // A null result leaves the list and the rows as they were.
                    if (results != null) {
                        SubjectContactAdapter.this.items = (List<Contact>) results.values;
                        if (SubjectContactAdapter.this.items != null && SubjectContactAdapter.this.items.size() != 0) {
                            // No search text and the whole list is shown
                            if(MISACommon.isNullOrEmpty(constraint.toString()) && SubjectContactAdapter.this.items.size() == itemCount){
                                listener.hideEmptyState();
                            } else{
                                listener.showFilterResult();
                            }
                        } else {
                            listener.showEmptyRelationship();
                        }
                        // Rows refresh for every non-null result, empty ones included.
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
     * Finds the row's views once by id, and the casts assume item_contact declares those widget
     * types.
     */
    static class SubjectViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView avatar;
        private CustomTextView name;
        private CustomTextView subject;
        private View separator;
        private LinearLayout container;
        public SubjectViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.ivAvatar);
            name = (CustomTextView) itemView.findViewById(R.id.tvName);
            subject = (CustomTextView) itemView.findViewById(R.id.tvSubject);
            separator = itemView.findViewById(R.id.vSeparator);
            container = (LinearLayout) itemView.findViewById(R.id.llContact);
        }

    }

    public interface OnSubjectActionListener{

        void showEmptyRelationship();

        void showFilterResult();

        void hideEmptyState();
    }
}
