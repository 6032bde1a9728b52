/*
 * Draws the header row of the account list: a fixed user icon, the full name from
 * MISACommon.getInfor(), the cached UserName as the phone text, and a change-password link that
 * opens ChangePasswordActivity. bindItem ignores the ItemTitleInforAccount item and reads
 * everything from shared sources, so every title row shows the same account. Creation and binding
 * forward to the protected createViewHolder and bindItem.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import de.hdodenhof.circleimageview.CircleImageView;
import vn.com.cyretro.qlth.entities.inforaccount.ItemTitleInforAccount;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;
import vn.com.cyretro.qlth.parentv2.ui.inforaccount.changepassword.ChangePasswordActivity;

/**
 * Adapter tiêu đề thông tin tài khoản
 */
public class ItemTitleInforAccountBinder extends ItemViewBinder<ItemTitleInforAccount, ItemTitleInforAccountBinder.ItemTitleInforAccountHolder> {


    /**
     * Saved from the parent in createViewHolder. bindItem uses it for resources and the click
     * handler uses it to start the activity, so a holder must exist before binding.
     */
    private Context context;

    @NonNull
    @Override
    protected ItemTitleInforAccountHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemTitleInforAccountHolder holder, @NonNull ItemTitleInforAccount item) {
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
    protected ItemTitleInforAccountHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        return new ItemTitleInforAccountHolder(inflater.inflate(R.layout.item_title_infor_account, parent, false));
    }

    /**
     * Bind data
     *
     * @param holder
     * @param item
     */
    protected void bindItem(@NonNull ItemTitleInforAccountHolder holder, @NonNull ItemTitleInforAccount item) {
        try {
            // The avatar is always the bundled ic_user icon; no photo is loaded for the parent
            // here.
            holder.ivAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_user));

            //3.set tên điện thoại
            String userName = QLTHCache.getInstance().getString("UserName");
            holder.tvName.setText(MISACommon.getInfor().getFullName());
            holder.tvPhone.setText(userName);

            //4.Xử lý sự kiện chuyển sang màn đổi mật khẩu
            holder.tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(context, ChangePasswordActivity.class);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MISACommon.handleException(e, " ItemTitleInforAccountBinder onClick");
                    }
                }
            });
        } catch (Exception ex) {
            // An exception in any step skips the remaining ones. Later fields and the click
            // listener may then stay as a previous bind left them.
            MISACommon.handleException(ex, " ItemTitleBinder onBindViewHolder");
        }
    }

    static class ItemTitleInforAccountHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;

        @Bind(R.id.ivAvatar)
        CircleImageView ivAvatar;

        @Bind(R.id.tvPhone)
        TextView tvPhone;

        @Bind(R.id.tvChangePassword)
        TextView tvChangePassword;


        /**
         * Hàm khởi tạo ItemTitleInforAccountHolder
         *
         * @param itemView
         */
        public ItemTitleInforAccountHolder(View itemView) {
            super(itemView);
            // Binds the four fields from itemView; bindItem dereferences all of them, so none may
            // be missing from item_title_infor_account.
            ButterKnife.bind(this, itemView);
        }

    }

}
