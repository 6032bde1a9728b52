/*
 * Outer list binder that turns each SubjectGroup into a collapsible card whose body is a nested
 * RecyclerView. bindGroup resets the card to expanded and wires the header click to toggle the
 * body and report the position to the OnPositionChangedListener. It then builds the nested items:
 * an optional marker chosen by group type, followed by the group's subjects. A new
 * MultiTypeAdapter on each bind maps those item classes to their binders. The items field is
 * replaced on every bind, so it holds only the last group bound.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.enums.StudyPrimaryEnum;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class StudyPrimaryAdapter extends ItemViewBinder{
    /**
     * Called after every expand or collapse with the holder's position; a click dereferences it
     * without a null check.
     */
    private OnPositionChangedListener listener;
    private List<Object> items;
    private Context context;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this binder is registered for SubjectGroup and that the holder came
        // from inflateViewHolder.
        bindGroup((GroupViewHolder) holder, (SubjectGroup) item);
    }

    /**
     * Each group's nested list gets its own MultiTypeAdapter in bindGroup, registered for the
     * three nested item types. Items of any other class have no binder.
     */
    public StudyPrimaryAdapter(Context context,OnPositionChangedListener listener) {
        this.listener = listener;
        this.context = context;
    }

    protected GroupViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        return new GroupViewHolder(
                inflater.inflate(R.layout.item_study_primary, parent, false));
    }

    protected void bindGroup(@NonNull GroupViewHolder holder, @NonNull SubjectGroup group) {
        try {
            // A new list on each bind, so a recycled holder never carries the previous group's
            // entries.
            items = new ArrayList<>();
            // Every bind starts expanded whatever the group looked like before, because the
            // expanded state lives in the holder and not in the group; a collapsed card that
            // scrolls away and is bound again shows open.
            holder.arrowView.setBackgroundResource(R.drawable.ic_expand_less);
            holder.childContainer.setVisibility(View.VISIBLE);
            holder.expanded = true;
            // The listener captures this holder and changes the arrow icon, the body visibility
            // and the expanded flag together, so the three stay consistent.
            holder.groupHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.expanded) {
                        holder.arrowView.setBackgroundResource(R.drawable.ic_expand_more);
                        holder.childContainer.setVisibility(View.GONE);
                        holder.expanded = false;
                    } else {
                        holder.arrowView.setBackgroundResource(R.drawable.ic_expand_less);
                        holder.childContainer.setVisibility(View.VISIBLE);
                        holder.expanded = true;
                    }
                    // getPosition reads the holder's position at click time, not at bind time.
                    listener.onPositionChanged(getPosition(holder));
                }
            });
            holder.titleView.setText(group.getName());
            // Only two group types get a marker, e.g. a QUALITY_CAPACITY group with 3 subjects
            // gives 4 nested items with the marker first, while any other type gives just the 3
            // subjects.
            if (group.getType() == StudyPrimaryEnum.QUALITY_CAPACITY.getValue()) {
                items.add(new QualityEducationInfo());
            } else if (group.getType() == StudyPrimaryEnum.EDUCATIONAL_ACTIVITIES.getValue()) {
                items.add(new StatusInfo());
            }
            // A null subject list makes addAll throw; the catch below then handles it and the
            // nested list keeps whatever adapter it had before.
            items.addAll(group.getSubjects());
            MultiTypeAdapter groupAdapter = new MultiTypeAdapter();
            groupAdapter.register(StatusInfo.class, new StatusInfoAdapter());
            groupAdapter.register(QualityEducationInfo.class, new QualityEducationAdapter());
            groupAdapter.register(SubjectResult.class, new SubjectAdapter(context));
            groupAdapter.setItems(items);
            holder.subjectList.setAdapter(groupAdapter);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private LinearLayout groupHeader;
        private LinearLayout childContainer;
        private ImageView arrowView;
        /**
         * Starts true to match the expanded state that bindGroup sets; only the click listener
         * turns it off.
         */
        private boolean expanded = true;
        private RecyclerView subjectList;

        public GroupViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvGroupTitle);
            groupHeader = (LinearLayout) itemView.findViewById(R.id.viewGroup);
            childContainer = (LinearLayout) itemView.findViewById(R.id.viewChild);
            arrowView = (ImageView) itemView.findViewById(R.id.ivArrow);
            subjectList = (RecyclerView) itemView.findViewById(R.id.rvData);
            // Fixed size and the linear layout manager are set once per inflated holder, not on
            // each bind.
            subjectList.setHasFixedSize(true);
            subjectList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

    public interface OnPositionChangedListener {
        public void onPositionChanged(int position);
    }
}
