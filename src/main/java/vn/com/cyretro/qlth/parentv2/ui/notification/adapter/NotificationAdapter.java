/*
 * Binds one notification row: its text, relative time, a read or unread background, and an icon
 * chosen from the notification type in the row's JSON extra data. A tap builds a
 * NotificationDataClick from that extra data and passes it to the listener. For an unread row, the
 * tap then stores the row's id in MISACache and asks the listener to mark it read. The fragment
 * supplies the listener, so both callbacks go back to it.
 */
package vn.com.cyretro.qlth.parentv2.ui.notification.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.NotificationRequest;
import vn.com.cyretro.qlth.entities.enums.EnumNotifyType;
import vn.com.cyretro.qlth.entities.notification.NotificationBinder;
import vn.com.cyretro.qlth.model.ExtraData;
import vn.com.cyretro.qlth.model.NotificationDataClick;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class NotificationAdapter extends ItemViewBinder {
    /**
     * Implemented by the owning screen: onNotificationClicked handles navigation and
     * onMarkReadRequested handles read state.
     */
    public interface NotificationItemListener {
        void onNotificationClicked(NotificationDataClick extraData);

        void onMarkReadRequested(NotificationRequest request);
    }

    private NotificationItemListener listener;

    public NotificationAdapter(NotificationItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts rely on the fragment registering this binder for NotificationBinder items.
        bindNotification((NotificationViewHolder) holder, (NotificationBinder) item);
    }

    @NonNull
    protected NotificationViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.item_notification_v2, parent, false);
        return new NotificationViewHolder(itemView);
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView timeView;
        private ImageView iconView;

        public NotificationViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tvContentNotification);
            timeView = (TextView) view.findViewById(R.id.tvTimeNotification);
            iconView = (ImageView) view.findViewById(R.id.ivNotification);
        }
    }

    protected void bindNotification(@NonNull final NotificationViewHolder holder, @NonNull final NotificationBinder item) {
        try {
            holder.contentView.setText(item.getContent());
            holder.timeView.setText(item.getTime());
            if (item.isRead()) {
                holder.itemView.setBackgroundResource(R.drawable.selected_item_notification_white);
            } else {
                holder.itemView.setBackgroundResource(R.color.colorSelected2);
            }
            // Extra data is parsed again on every bind, and the click listener below captures the
            // result.
            final ExtraData extraData = GsonHelper.createWcfGson().fromJson(item.getExtraData(), ExtraData.class);
            // The default icon is set first, so rows with no type or an unknown type keep it.
            holder.iconView.setBackgroundResource(R.drawable.ic_notifi);
            if (extraData != null && !MISACommon.isNullOrEmpty(extraData.getNotificationType())) {
                // The type string must be numeric. A non-numeric value throws and is caught below,
                // leaving the row without its icon switch or click listener.
                EnumNotifyType notify = EnumNotifyType.getType(Integer.valueOf(extraData.getNotificationType()));
                if (notify != null) {
                    switch (notify) {
                        case SCHOOL_FEE:
                            holder.iconView.setBackgroundResource(R.drawable.ic_info_schoolfee);
                            break;
                        case MEDICAL_INCIDENT:
                            holder.iconView.setBackgroundResource(R.drawable.ic_infor_medical);
                            break;
                        case MEDICAL_EXAMINATION:
                            holder.iconView.setBackgroundResource(R.drawable.ic_notification_v2);
                            break;
                        case WEIGHING:
                            holder.iconView.setBackgroundResource(R.drawable.ic_notification_v2);
                            break;
                        case SCHEDULE:
                            holder.iconView.setBackgroundResource(R.drawable.ic_plan_weekly);
                            break;
                        case STUDENT_LEAVE:
                            holder.iconView.setBackgroundResource(R.drawable.ic_day_off);
                            break;
                        case SUBJECT_POINT:
                            holder.iconView.setBackgroundResource(R.drawable.ic_info_study);
                            break;
                        default:
                            holder.iconView.setBackgroundResource(R.drawable.ic_notifi);
                            break;
                    }
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (extraData != null) {
                        NotificationDataClick dataClick = new NotificationDataClick();
                        // Each field is copied only when present, so missing ones keep
                        // NotificationDataClick's defaults.
                        if (!MISACommon.isNullOrEmpty(extraData.getNotificationType()))
                            dataClick.setNotifiId(Integer.valueOf(extraData.getNotificationType()));
                        if (!MISACommon.isNullOrEmpty(extraData.getSemester()))
                            dataClick.setSemester(Integer.valueOf(extraData.getSemester()));
                        if (!MISACommon.isNullOrEmpty(extraData.getSubjectId()))
                            dataClick.setSubjectId(Integer.valueOf(extraData.getSubjectId()));
                        listener.onNotificationClicked(dataClick);
                    }
                    // Read rows skip this block, so tapping them sends no further read request.
                    if (!item.isRead()) {
                        MISACache.getInstance().putString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT, item.getNotifyID());
                        listener.onMarkReadRequested(new NotificationRequest(item.getNotifyID()));
                    }
                    // The row switches to the read background at once, without waiting for the
                    // server or a rebind.
                    holder.itemView.setBackgroundResource(R.drawable.selected_item_notification_white);
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
