/*
 * Renders SubjectPoints rows for the all-year list as a title plus first-semester, second-semester
 * and year cells. Each bind first sets the divider by position and resets all three cells to blank
 * text in black80. It then fills them by evaluateType. SUBJECT_NORMAL rows print each non-null
 * point and colour it by the 5.0 threshold. Any other type turns each non-null point into label_d
 * or label_cd.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.point;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.enums.EvaluateTypeEnum;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class YearPointsAdapter extends ItemViewBinder<SubjectPoints, YearPointsAdapter.YearPointsViewHolder> {

    /**
     * Resolves the colours and label strings used on each bind.
     */
    private Context context;

    public YearPointsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected YearPointsViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new YearPointsViewHolder(inflater.inflate(R.layout.item_point_all_year, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull YearPointsViewHolder holder, @NonNull SubjectPoints item) {
        try {
            // The first row hides its divider and every later row shows it. Both cases are set
            // explicitly because holders are recycled.
            if (getPosition(holder) == 0)
                holder.dividerView.setVisibility(View.GONE);
            else
                holder.dividerView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getTitle());
            // Text and colour are reset before the type check, so a recycled holder never keeps an
            // old value or a red colour on a cell whose point is null.
            holder.semesterFirstView.setText("");
            holder.semesterSecondView.setText("");
            holder.yearPointView.setText("");
            holder.semesterFirstView.setTextColor(context.getResources().getColor(R.color.black80));
            holder.semesterSecondView.setTextColor(context.getResources().getColor(R.color.black80));
            holder.yearPointView.setTextColor(context.getResources().getColor(R.color.black80));
            if (item.getEvaluateType() == EvaluateTypeEnum.SUBJECT_NORMAL.getValue()) {
                // points below 5.0 are shown in red
                if (item.getFirstPoint() != null) {
                    // The threshold is strict, so 4.99 turns red while exactly 5.0 is black. The
                    // value is then printed with String.valueOf, so 7.0 shows as "7.0".
                    if (item.getFirstPoint() < 5.0)
                        holder.semesterFirstView.setTextColor(context.getResources().getColor(R.color.red));
                    else
                        holder.semesterFirstView.setTextColor(context.getResources().getColor(R.color.black));
                    holder.semesterFirstView.setText(String.valueOf(item.getFirstPoint()));
                }
                if (item.getSecondPoint() != null) {
                    if (item.getSecondPoint() < 5.0)
                        holder.semesterSecondView.setTextColor(context.getResources().getColor(R.color.red));
                    else
                        holder.semesterSecondView.setTextColor(context.getResources().getColor(R.color.black));
                    holder.semesterSecondView.setText(String.valueOf(item.getSecondPoint()));
                }
                // The year cell follows the same colour and text rule as the two semester cells.
                if (item.getThirdPoint() != null) {
                    if (item.getThirdPoint() < 5.0)
                        holder.yearPointView.setTextColor(context.getResources().getColor(R.color.red));
                    else
                        holder.yearPointView.setTextColor(context.getResources().getColor(R.color.black));
                    holder.yearPointView.setText(String.valueOf(item.getThirdPoint()));
                }
            } else {
                // For non-normal types, a point of exactly 0 shows label_cd and any other non-null
                // value shows label_d. A null point leaves that cell blank, and the text colour
                // keeps the layout colour on this path.
                if (item.getFirstPoint() != null) {
                    // The Double is unboxed and compared with the int 0, so 0.0 matches and a
                    // value such as 0.5 shows label_d.
                    if (item.getFirstPoint() == 0)
                        holder.semesterFirstView.setText(context.getString(R.string.label_cd));
                    else
                        holder.semesterFirstView.setText(context.getString(R.string.label_d));
                }
                if (item.getSecondPoint() != null) {
                    if (item.getSecondPoint() == 0)
                        holder.semesterSecondView.setText(context.getString(R.string.label_cd));
                    else
                        holder.semesterSecondView.setText(context.getString(R.string.label_d));
                }
                if (item.getThirdPoint() != null) {
                    if (item.getThirdPoint() == 0)
                        holder.yearPointView.setText(context.getString(R.string.label_cd));
                    else
                        holder.yearPointView.setText(context.getString(R.string.label_d));
                }
            }


        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Holds the title, the three point cells and the divider, looked up once per inflated row.
     */
    static class YearPointsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView semesterFirstView;
        private TextView semesterSecondView;
        private TextView yearPointView;
        private View dividerView;

        public YearPointsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvSubjectSemester);
            semesterFirstView = (TextView) itemView.findViewById(R.id.tvPointSemesterFirst);
            semesterSecondView = (TextView) itemView.findViewById(R.id.tvPointSemesterSecond);
            yearPointView = (TextView) itemView.findViewById(R.id.tvPointAllYear);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }
}
