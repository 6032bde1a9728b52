/*
 * Binds an AttendanceSummary into a card that shows the total, excused and unexcused absence
 * counts and the dates behind each. Each date list has a see-more toggle, and excused dates the
 * server marks deletable get a cancel button. bindSummary rebuilds both date lists from scratch on
 * every bind, drawing as many rows as the holder's visible count allows; the toggles change that
 * count and ask the adapter to rebind. Cancelling a row sends a delete request through
 * DeleteAttendanceTask. On success it removes the row and its record, lowers the excused count,
 * records the delete and the current ViewPager page in MISACache, and rebinds.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.RequestDeleteAttendenceInfor;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendancePermissionAdapter extends ItemViewBinder {
    private boolean expanded = false; // current expand state
    /**
     * Set on each createAttendanceHolder call and used as the layout parent when inflating date
     * rows. Rows get layout params from the parent but are not attached by inflation.
     */
    private ViewGroup parentView;
    static class AttendanceViewHolder extends RecyclerView.ViewHolder {
        private TextView permissionCountView;
        private TextView notPermissionCountView;
        private LinearLayout permissionDetailLayout;
        private TextView permissionMoreButton;
        private TextView notPermissionMoreButton;
        private LinearLayout notPermissionDetailLayout;
        private TextView sumDayView;
        /**
         * Number of rows drawn per list. It starts at 2 and becomes the full list size after see
         * more is clicked.
         */
        private int permissionVisibleCount = 2;
        private int notPermissionVisibleCount = 2;
        /**
         * True means the list is in its short form and the next click shows every record; false
         * means the next click goes back to 2 rows.
         */
        private boolean permissionExpanded = true;
        private boolean notPermissionExpanded = true;
        public AttendanceViewHolder(View view) {
            super(view);
            permissionCountView = view.findViewById(R.id.tvAttendencePermission);
            notPermissionCountView = view.findViewById(R.id.tvAttendenceNotPermission);
            permissionDetailLayout = view.findViewById(R.id.viewDetailHasPermission);
            permissionMoreButton = view.findViewById(R.id.btnMoreHasPermisionDetail);
            notPermissionMoreButton = view.findViewById(R.id.btnMoreNotPermisionDetail);
            notPermissionDetailLayout = view.findViewById(R.id.viewDetailNotPermission);
            sumDayView = view.findViewById(R.id.tvSumDay);
        }
    }

    private Context context;
    /**
     * The listener is only stored. viewPager supplies the page index saved in MISACache after a
     * successful delete, and it may be null.
     */
    private Listener listener;
    private ViewPager viewPager;
    public AttendancePermissionAdapter(Context context, Listener listener, ViewPager viewPager) {
        this.context = context;
        this.listener = listener;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final AttendanceViewHolder holder = createAttendanceHolder(inflater, parent);
        return holder;
    }

    @NonNull
    protected AttendanceViewHolder createAttendanceHolder(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
        parentView = parent;
        return new AttendanceViewHolder(inflater.inflate(R.layout.item_leave_school, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindSummary((AttendanceViewHolder) holder, (AttendanceSummary) item);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    protected void bindSummary(@NonNull final AttendanceViewHolder holder, @NonNull final AttendanceSummary item) {
        try {
            // Both detail layouts are cleared before rows are added, because rebinding after a
            // toggle or a delete would otherwise duplicate rows.
            holder.permissionDetailLayout.removeAllViews();
            // For example, 3 excused and 2 unexcused days give a total of 5. Each text is a format
            // string rendered as HTML.
            int sumDay = item.getPermissionCount() + item.getNotPermissionCount();
            holder.sumDayView.setText(Html.fromHtml(String.format(context.getString(R.string.label_attendence_sum), String.valueOf(sumDay))));
            holder.permissionCountView.setText(Html.fromHtml(String.format(context.getString(R.string.label_attendence_permission), String.valueOf(item.getPermissionCount()))));
            holder.notPermissionCountView.setText(Html.fromHtml(String.format(context.getString(R.string.label_attendence_not_permission), String.valueOf(item.getNotPermissionCount()))));

            final List<AttendanceRecord> permissionRecords = item.getPermissionRecords();
            // updateMoreButton runs with the holder's current count. With 5 records and a count of
            // 2 it shows see more; with a count of 5 it shows collapse.
            updateMoreButton(holder.permissionMoreButton, permissionRecords, holder.permissionVisibleCount);
            if (permissionRecords != null && permissionRecords.size() > 0) {
                // Draws the first min(visibleCount, size) records. For example, 5 collapsed
                // records draw rows 0 and 1, and 5 expanded records draw rows 0 to 4.
                for (int i = 0; i < Math.min(holder.permissionVisibleCount, permissionRecords.size()); i++) {
                    addPermissionItem(permissionRecords, i, holder, item);
                }
            }
            // The listener captures this bind's list. A click sets the count and swaps the label,
            // and notifyDataSetChanged triggers a full rebind that redraws the rows with the new
            // count.
            holder.permissionMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.permissionExpanded) {
                        if (permissionRecords != null) {
                            holder.permissionVisibleCount = permissionRecords.size(); // total
                        }
                        holder.permissionExpanded = false;
                        holder.permissionMoreButton.setText(context.getString(R.string.label_collapse));
                    } else {
                        holder.permissionVisibleCount = 2; // collapsed n item
                        holder.permissionExpanded = true;
                        holder.permissionMoreButton.setText(context.getString(R.string.label_see_more));
                    }

                    getAdapter().notifyDataSetChanged();
                }
            });

            // not permission
            holder.notPermissionDetailLayout.removeAllViews();
            // Unexcused records follow the same pattern, but their rows come from addAbsenceItem,
            // which adds no cancel button.
            final List<AttendanceRecord> leftStudyRecord = item.getNotPermissionRecords();
            updateMoreButton(holder.notPermissionMoreButton, leftStudyRecord, holder.notPermissionVisibleCount);
            if (leftStudyRecord != null && leftStudyRecord.size() > 0) {
                for (int i = 0; i < Math.min(holder.notPermissionVisibleCount, leftStudyRecord.size()); i++) {
                    addAbsenceItem(leftStudyRecord, i, holder);
                }
            }
            holder.notPermissionMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.notPermissionExpanded) {
                        if (leftStudyRecord != null) {
                            holder.notPermissionVisibleCount = leftStudyRecord.size(); // total
                        }
                        holder.notPermissionExpanded = false;
                        holder.notPermissionMoreButton.setText(context.getString(R.string.label_collapse));
                    } else {
                        holder.notPermissionVisibleCount = 2; // collapsed n item
                        holder.notPermissionExpanded = true;
                        holder.notPermissionMoreButton.setText(context.getString(R.string.label_see_more));
                    }

                    getAdapter().notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    /**
     * Each row is tagged with its list index and appended in index order, so a row's child
     * position in the layout equals its record index. The cancel button is styled and wired only
     * when the record allows deletion; otherwise the label stays as inflated.
     */
    public void addPermissionItem(List<AttendanceRecord> listData, final int index, final AttendanceViewHolder holder, final AttendanceSummary item) {
        try {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_text_layout, parentView, false);

            rootView.setTag(index);

            TextView dateLabel = rootView.findViewById(R.id.tvDate);
            TextView cancelLabel = rootView.findViewById(R.id.tvLeave);
            dateLabel.setText(listData.get(index).getDate());
            holder.permissionDetailLayout.addView(rootView);
            if (listData.get(index).isAllowDelete()) {
                cancelLabel.setBackgroundResource(R.drawable.selected_item_button_cancel);
                cancelLabel.setText(R.string.cancel);
                cancelLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the row whose tag matches the clicked button's parent row and
                        // passes that child position to DeleteAttendanceTask as the record index.
                        for (int i = 0; i < holder.permissionDetailLayout.getChildCount(); i++) {
                            if (holder.permissionDetailLayout.getChildAt(i).getTag() == ((View) v.getParent()).getTag()) {
                                new DeleteAttendanceTask(context, holder, listData, i, item).send();
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Builds a read-only row showing the date and the record's leave text, with no click handling.
     */
    public void addAbsenceItem(List<AttendanceRecord> listData, final int index, final AttendanceViewHolder holder) {
        try {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_text_layout, parentView, false);

            rootView.setTag(index);

            TextView dateLabel = rootView.findViewById(R.id.tvDate);
            TextView permissionLabel = rootView.findViewById(R.id.tvLeave);
            dateLabel.setText(listData.get(index).getDate());
            permissionLabel.setText(listData.get(index).getLeaveText());
            holder.notPermissionDetailLayout.addView(rootView);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * The button is shown only for three or more records, since one or two fit in the collapsed
     * view, and a null list hides it. The label reads collapse when every record is visible and
     * see more otherwise.
     */
    public void updateMoreButton(TextView moreButton, List<AttendanceRecord> records, int visibleCount) {
        try {
            if (records != null && records.size() >= 3) {
                moreButton.setVisibility(View.VISIBLE);
                if (visibleCount >= records.size()) {
                    moreButton.setText(context.getString(R.string.label_collapse));
                } else {
                    moreButton.setText(context.getString(R.string.label_see_more));
                }
            } else {
                moreButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Holds one pending delete. The list, row position and summary are captured at click time and
     * changed only after the server confirms.
     */
    class DeleteAttendanceTask {
        private Context context;
        private List<AttendanceRecord> items;
        private AttendanceViewHolder holder;
        private int position;
        private LoadingDialog loadingDialog;
        private AttendanceSummary item;

        public DeleteAttendanceTask(Context context, AttendanceViewHolder holder, List<AttendanceRecord> items, int position, AttendanceSummary item) {
            this.items = items;
            this.position = position;
            this.context = context;
            this.holder = holder;
            this.item = item;
        }

        public void send() {
            try {
                // Without a network the user gets an error toast and nothing is sent or changed.
                // The context is cast to Activity for the toasts, so it must be an Activity.
                if (!MISACommon.checkNetwork()) {
                    MISACommon.showToastError((Activity) context, AttendancePermissionAdapter.this.context.getString(R.string.ConnectToRun));
                    return;
                }

                loadingDialog = new LoadingDialog(context);
                loadingDialog.show();

                RequestDeleteAttendenceInfor request = new RequestDeleteAttendenceInfor();
                request.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
                // The record's date string is parsed back with the same dd/MM/yyyy pattern the
                // presenter used to format it, so the two patterns must stay in step.
                request.setAbsenceDate(MISACommon.convertStringToDate(items.get(position).getDate(), "dd/MM/yyyy"));
                ParentStudentApiClient.getInstance().deleteStudentAttendence(request).enqueue(new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                        ResponseResult result = response.body();
                        if (result != null) {
                            // NotAuthenticated logs the user out; the dialog is dismissed before
                            // the logout call.
                            if (!MISACommon.isNullOrEmpty(result.getErrorCode()) && result.getErrorCode().equals("NotAuthenticated")) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                MISACommon.logoutNotAuthen(context);
                                return;
                            }

                            // ResultValue is read as a boolean. Only true counts as success;
                            // anything else gets an error toast.
                            if ((boolean) result.getResultValue() == true) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }

                                // Records in MISACache that a delete happened and, when a
                                // ViewPager exists, the page it happened on.
                                MISACache.getInstance().putBoolean("DELETE_PRACTISE", true);
                                if (viewPager != null) {
                                    MISACache.getInstance().putInt("DELETE_IN_PAGE", viewPager.getCurrentItem());
                                }
                                // The row is removed before the record at the same position, which
                                // keeps layout children and list indices aligned. For example,
                                // deleting index 1 of 3 leaves 2 records, below 3, so the more
                                // button is hidden.
                                holder.permissionDetailLayout.removeViewAt(position);
                                items.remove(position);
                                if (items.size() < 3) {
                                    holder.permissionMoreButton.setVisibility(View.GONE);
                                }

                                // Only the excused count drops by one. The rebind then redraws the
                                // totals and rows from the updated summary.
                                item.setPermissionCount(item.getPermissionCount() - 1);
                                getAdapter().notifyDataSetChanged();

                                MISACommon.showToastSuccessful((Activity) AttendancePermissionAdapter.this.context, AttendancePermissionAdapter.this.context.getString(R.string.label_delete_apply_success));
                            } else {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                MISACommon.showToastError((Activity) context, AttendancePermissionAdapter.this.context.getString(R.string.act_login_exception_alert));
                            }
                        } else {
                            // A missing body gets the same generic error message as a failed call.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            MISACommon.showToast(context, R.string.act_login_exception_alert);
                        }
                    }

                    // A failed call dismisses the dialog and shows an error message.
                    @Override
                    public void onFailure(Call<ResponseResult> call, Throwable t) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MISACommon.showToast(context, R.string.act_login_exception_alert);
                    }
                });
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    }

    /**
     * Declares no methods; the adapter only keeps the reference.
     */
    public interface Listener {

    }
}
