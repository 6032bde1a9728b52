/*
 * Renders SubjectPointItem rows in a MultiType list as a title, an average cell and four term
 * cells, with no expand behaviour. Each bind takes one of two paths. A row with no average and no
 * visible text in any term is dimmed to half opacity with every cell blank. Any other row is drawn
 * at full opacity with its values. The average cell follows the same review rule as the expandable
 * rows but prints numbers with String.valueOf.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.point;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.enums.EvaluateTypeEnum;
import vn.com.cyretro.qlth.model.NotificationDataClick;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class SubjectPointAdapter extends ItemViewBinder<SubjectPointItem, SubjectPointAdapter.SubjectPointViewHolder> {

    private Context context;
    private NotificationDataClick clickData;
    private SubjectPointListener listener;
    private int visibleCount;

    public SubjectPointAdapter(Context context, SubjectPointListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected SubjectPointViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SubjectPointViewHolder(inflater.inflate(R.layout.item_subject_point, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull SubjectPointViewHolder holder, @NonNull SubjectPointItem data) {
        // The emptiness test strips HTML first. A term that holds only markup with no text inside
        // becomes an empty string after Html.fromHtml(...).toString() and counts as empty, so only
        // visible text keeps a row at full opacity.
        try {
            // a subject without any point is shown dimmed with empty cells
            if (data.getAverage() == null && MISACommon.isNullOrEmpty(Html.fromHtml(data.getFirstTerm()).toString())
                    && MISACommon.isNullOrEmpty(Html.fromHtml(data.getSecondTerm()).toString())
                    && MISACommon.isNullOrEmpty(Html.fromHtml(data.getThirdTerm()).toString())
                    && MISACommon.isNullOrEmpty(Html.fromHtml(data.getFourthTerm()).toString())) {
                // Every cell is set, even to empty, because a recycled holder would otherwise keep
                // the previous row's values.
                holder.titleView.setText(data.getTitle());
                holder.pointTBView.setText("");
                holder.oralView.setText("");
                holder.point15View.setText("");
                holder.oneMoreTimeView.setText("");
                holder.semesterView.setText("");
                holder.itemView.setAlpha(0.5f);

            } else {
                // Opacity is reset to 1 here because the holder may have been dimmed by an earlier
                // empty row.
                holder.itemView.setAlpha(1f);
                holder.titleView.setText(data.getTitle());
                holder.pointTBView.setText("");
                // The boxed Double is unboxed and compared with the int 1, so 1.0 shows label_d
                // and any other value, for example 0.0, shows label_cd.
                if (data.getEvaluateType() == EvaluateTypeEnum.SUBJECT_REVIEW.getValue()) {
                    if (data.getAverage() != null) {
                        if (data.getAverage() == 1) {
                            holder.pointTBView.setText(context.getString(R.string.label_d));
                        } else {
                            holder.pointTBView.setText(context.getString(R.string.label_cd));
                        }
                    }
                } else {
                    if (data.getAverage() != null)
                        holder.pointTBView.setText(String.valueOf(data.getAverage()));
                }

                // Term strings are parsed as HTML, so their markup shows as styling.
                holder.oralView.setText(Html.fromHtml(data.getFirstTerm()));
                holder.point15View.setText(Html.fromHtml(data.getSecondTerm()));
                holder.oneMoreTimeView.setText(Html.fromHtml(data.getThirdTerm()));
                holder.semesterView.setText(Html.fromHtml(data.getFourthTerm()));
            }

        } catch (
                Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Holds the six cells, looked up once per inflated row and reused on each rebind.
     */
    static class SubjectPointViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView pointTBView;
        private TextView oralView;
        private TextView point15View;
        private TextView oneMoreTimeView;
        private TextView semesterView;


        public SubjectPointViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitleSubject);
            pointTBView = (TextView) itemView.findViewById(R.id.tvPointTB);
            oralView = (TextView) itemView.findViewById(R.id.tvOralPoint);
            point15View = (TextView) itemView.findViewById(R.id.tvPoint15p);
            oneMoreTimeView = (TextView) itemView.findViewById(R.id.tvOneMoreTimePoint);
            semesterView = (TextView) itemView.findViewById(R.id.tvSemesterPoint);
        }
    }

    public interface SubjectPointListener {

    }

    public void setClickData(NotificationDataClick clickData) {
        this.clickData = clickData;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }
}
