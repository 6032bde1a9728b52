/*
 * Renders ExpandableSubjectItem rows in a MultiType list, each with a title, an average cell and a
 * hidden block of four term texts. onBindViewHolder resets the row to collapsed, fills the cells,
 * and attaches a click handler. The handler shows or hides the block, turns the icon with a
 * rotation, and reports the row position to ExpandableSubjectListener. Open or closed state lives
 * only on the view holder, so it is lost whenever the holder is bound again.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.point;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.enums.EvaluateTypeEnum;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds subject point rows that expand and collapse on click.
 */
public class ExpandableSubjectAdapter extends ItemViewBinder<ExpandableSubjectItem, ExpandableSubjectAdapter.ExpandableSubjectViewHolder> {
    private Context context;

    /**
     * Receives the adapter position of a row after each toggle, once the row has already changed
     * its own views.
     */
    private ExpandableSubjectListener listener;

    public ExpandableSubjectAdapter(Context context, ExpandableSubjectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ExpandableSubjectViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ExpandableSubjectViewHolder(inflater.inflate(R.layout.item_subject_point_expand, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ExpandableSubjectViewHolder holder, @NonNull ExpandableSubjectItem item) {
        try {
            holder.expandIcon.setBackgroundResource(R.drawable.ic_expand_more);
            holder.expandIcon.clearAnimation();
            holder.expanded = true;
            holder.contentView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getTitle());
            // Cleared first because the branches below leave the cell untouched when the average
            // is null.
            holder.averagePointView.setText("");
            // For review subjects the average acts as a flag, not a score. Exactly 1.0 shows
            // label_d, and any other value such as 0.0 or 2.0 shows label_cd. Other subjects show
            // the number formatted by MISACommon.convertDoubleToString.
            if (item.getEvaluateType() == EvaluateTypeEnum.SUBJECT_REVIEW.getValue()) {
                if (item.getAverage() != null) {
                    if (item.getAverage() == 1.0) {
                        holder.averagePointView.setText(context.getString(R.string.label_d));
                    } else {
                        holder.averagePointView.setText(context.getString(R.string.label_cd));
                    }
                }
            } else {
                if (item.getAverage() != null)
                    holder.averagePointView.setText(MISACommon.convertDoubleToString(item.getAverage()));
            }

            // The four term strings are parsed as HTML, so tags in the data render as styling
            // rather than as text.
            holder.oralPointView.setText(Html.fromHtml(item.getFirstTerm()));
            holder.point15View.setText(Html.fromHtml(item.getSecondTerm()));
            holder.oneMoreTimeView.setText(Html.fromHtml(item.getThirdTerm()));
            holder.semesterPointView.setText(Html.fromHtml(item.getFourthTerm()));
            // A new listener replaces the old one on each bind, so a click always acts on this
            // holder and its current item.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A true flag means the block is currently hidden. A click while true opens
                    // the block and rotates the icon one way, and a click while false closes it
                    // with the reverse rotation.
                    if (holder.expanded) {
                        holder.contentView.setVisibility(View.VISIBLE);
                        holder.divider.setVisibility(View.GONE);
                        holder.expanded = false;
                        MISACommon.animationRotateImage(holder.expandIcon);
                    } else {
                        holder.contentView.setVisibility(View.GONE);
                        holder.divider.setVisibility(View.VISIBLE);
                        holder.expanded = true;
                        MISACommon.animationRotateImage2(holder.expandIcon);
                    }
                    // getPosition is read at click time, so the listener gets the row's position
                    // at the moment of the click rather than at bind time.
                    ExpandableSubjectAdapter.this.listener.onToggle(getPosition(holder));
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    public interface ExpandableSubjectListener {
        void onToggle(int position);
    }

    static class ExpandableSubjectViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootView;
        private LinearLayout contentView;
        private TextView titleView;
        private TextView averagePointView;
        private TextView oralPointView;
        private TextView point15View;
        private TextView oneMoreTimeView;
        private TextView semesterPointView;
        private ImageView expandIcon;
        private View divider;
        /**
         * Starts true to match the hidden block that onBindViewHolder sets.
         */
        private boolean expanded = true;

        public ExpandableSubjectViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.viewRoot);
            contentView = (LinearLayout) itemView.findViewById(R.id.viewContent);
            titleView = (TextView) itemView.findViewById(R.id.tvSubjectTitle);
            averagePointView = (TextView) itemView.findViewById(R.id.tvPointTB);
            oralPointView = (TextView) itemView.findViewById(R.id.tvOralPoint);
            point15View = (TextView) itemView.findViewById(R.id.tvPoint15p);
            oneMoreTimeView = (TextView) itemView.findViewById(R.id.tvOneMoreTimePoint);
            semesterPointView = (TextView) itemView.findViewById(R.id.tvSemesterPoint);
            expandIcon = (ImageView) itemView.findViewById(R.id.ivExpand);
            divider = itemView.findViewById(R.id.bgLine);
        }
    }
}
