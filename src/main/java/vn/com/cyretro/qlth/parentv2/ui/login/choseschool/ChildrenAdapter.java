/*
 * Lists a parent's children in a RecyclerView. Each row shows the child's name, class, school name
 * and avatar, and the switch icon marks the row whose student id matches a StudentSelection that
 * is flagged as selected. A tap reports the child to ChildSelectListener along with whether such a
 * selection was active, and a null list shows no rows.
 */
package vn.com.cyretro.qlth.parentv2.ui.login.choseschool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.UUID;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.parent.R;

public class ChildrenAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ListChildren> children;
    private ChildSelectListener selectListener;
    /**
     * May be null; in that case bindItem leaves the switch icon as the layout or the recycled row
     * had it.
     */
    private StudentSelection selection;


    public ChildrenAdapter(Context context, List<ListChildren> children, StudentSelection selection, ChildSelectListener selectListener) {
        this.context = context;
        this.children = children;
        this.selectListener = selectListener;
        this.selection = selection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ChildViewHolder instances.
        bindItem((ChildViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return children == null ? 0 : children.size();
    }

    public ChildViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_school, parent, false);
        return new ChildViewHolder(view);
    }


    public void bindItem(ChildViewHolder childViewHolder, int position) {
        try {
            final ListChildren child = children.get(position);
            // no divider above the first item
            if (position == 0) {
                // The divider is set in both branches because recycled holders keep the visibility
                // from their previous position.
                childViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                childViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            childViewHolder.nameView.setText(child.getFullName());
            childViewHolder.classView.setText(child.getClassName());
            childViewHolder.addressView.setText(child.getOrganizationName());
            // A fresh UUID makes every bind request a different URL, so an avatar changed on the
            // server is not served from a URL-keyed cache. It is appended with "&" as an extra
            // query parameter.
            String nonce = UUID.randomUUID().toString();
            String imageUrl = String.format("%s&temp=%s", MISACommon.getURLImageStudent(child.getStudentID(), child.getCompanyCode()), nonce);
            MISACommon.glideLoadImage(context, imageUrl, childViewHolder.avatarView, R.drawable.ic_user);

            if (selection != null) {
                if (selection.getSelected()) {
                    // For example, if the selection id is "s2", only the row for "s2" shows the
                    // switch icon.
                    if (child.getStudentID().equals(selection.getStudentId())) {
                        childViewHolder.switchIcon.setVisibility(View.VISIBLE);
                    } else {
                        childViewHolder.switchIcon.setVisibility(View.GONE);
                    }
                } else {
                    childViewHolder.switchIcon.setVisibility(View.GONE);
                }
            }

            childViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChild is true only when a selection was passed in and flagged as selected;
                    // the activity then sends a logout before the new login.
                    selectListener.onChildSelected(child, selection != null && selection.getSelected());

                }
            });

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Looks up the row's views once per inflated layout so rebinding needs no further findViewById
     * calls.
     */
    static class ChildViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private TextView nameView;
        private TextView classView;
        private TextView addressView;
        private ImageView switchIcon;
        private View dividerView;


        public ChildViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivAvatarStudentChoose);
            nameView = itemView.findViewById(R.id.tvNameStudent);
            classView = itemView.findViewById(R.id.tvClassName);
            addressView = itemView.findViewById(R.id.tvAddressSchool);
            switchIcon = itemView.findViewById(R.id.ivSwitchChild);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    interface ChildSelectListener {
        void onChildSelected(ListChildren child, boolean isChild);
    }
}
