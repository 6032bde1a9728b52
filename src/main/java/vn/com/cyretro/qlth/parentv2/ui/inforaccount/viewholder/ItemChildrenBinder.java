/*
 * Renders one ListChildren entry as a list row showing the child's photo, full name and class
 * name. The photo URL comes from MISACommon for the student id and gets a random temp parameter on
 * each bind. MISACommon.glideLoadImage then loads it into the avatar, with ic_user passed along.
 * Creation and binding go through the protected createViewHolder and bindItem. The separator and
 * contact views are bound but this class never touches them.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.UUID;

import vn.com.cyretro.qlth.common.MISACommon;
import de.hdodenhof.circleimageview.CircleImageView;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.customview.CustomTextView;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Adapter danh sách con
 */
public class ItemChildrenBinder extends ItemViewBinder<ListChildren, ItemChildrenBinder.ItemChildrenHolder> {


    /**
     * Set in createViewHolder and needed by the image loader in bindItem, so binding relies on a
     * holder having been created first.
     */
    private Context context;

    @NonNull
    @Override
    protected ItemChildrenHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemChildrenHolder holder, @NonNull ListChildren item) {
        bindItem(holder, item);
    }

    /**
     * Create view holder
     *
     * @param inflater
     * @param parent
     * @return view holder
     */
    @NonNull
    protected ItemChildrenHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        return new ItemChildrenHolder(inflater.inflate(R.layout.item_children, parent, false));
    }

    /**
     * Bind data
     *
     * @param holder
     * @param item
     */
    protected void bindItem(@NonNull ItemChildrenHolder holder, @NonNull ListChildren item) {
        try {

            //Glide tải hình lên từ server
            String temp = UUID.randomUUID().toString();
            String urlImage = String.format("%s&temp=%s", MISACommon.getURLImageStudent(item.getStudentID()), temp);
            MISACommon.glideLoadImage(context, urlImage, holder.ivAvatar, R.drawable.ic_user);
            holder.tvName.setText(item.getFullName());
            holder.tvClass.setText(item.getClassName());
        } catch (Exception ex) {
            // If an exception stops bindItem partway, the recycled row keeps showing whatever text
            // or image the previous child left in the fields not yet set.
            MISACommon.handleException(ex, " ItemChildrenBinder onBindViewHolder");
        }
    }

    static class ItemChildrenHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivAvatar)
        CircleImageView ivAvatar;

        @Bind(R.id.tvName)
        CustomTextView tvName;

        @Bind(R.id.tvClass)
        CustomTextView tvClass;

        @Bind(R.id.vSeparator)
         View vSeparator;

        @Bind(R.id.llContact)
        LinearLayout llContact;

        /**
         * Hàm khởi tạo ItemChildrenHolder
         *
         * @param itemView
         */
        public ItemChildrenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
