/*
 * Binds a PractiseDetailInfo into a card showing late and absent counts, with the matching dated
 * subject list under each count. bindSticky reads the fields with the presenter's mapping: order
 * is the late count and name its HTML text, while total is the absence count and description its
 * text. A text list is shown only when its count is above zero.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model;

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
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class StickyAdapter extends ItemViewBinder {
    static class StickyViewHolder extends RecyclerView.ViewHolder {
        private ImageView expandIcon;
        private LinearLayout rootLayout;
        private LinearLayout contentLayout;
        private View dividerView;
        private TextView lateCountView;
        private TextView lateLabelView;
        private TextView absentCountView;
        private TextView absentLabelView;
        private boolean expanded = true;

        public StickyViewHolder(View view) {
            super(view);
            expandIcon = view.findViewById(R.id.ivExpand);
            rootLayout = view.findViewById(R.id.viewRoot);
            contentLayout = view.findViewById(R.id.viewContent);
            dividerView = view.findViewById(R.id.bgLine);
            lateCountView = view.findViewById(R.id.tvBeLateCount);
            lateLabelView = view.findViewById(R.id.tvBeLate);
            absentCountView = view.findViewById(R.id.tvAbsentCount);
            absentLabelView = view.findViewById(R.id.tvAbsent);
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final StickyViewHolder holder = createStickyHolder(inflater, parent);

        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindSticky((StickyViewHolder) holder, (PractiseDetailInfo) item);
    }

    @NonNull
    protected StickyViewHolder createStickyHolder(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        return new StickyViewHolder(inflater.inflate(R.layout.item_sticky, parent, false));
    }


    protected void bindSticky(@NonNull final StickyViewHolder holder, @NonNull PractiseDetailInfo item) {
        try {
            // Both counts are written as plain numbers, including zero, before any text is
            // considered.
            holder.lateCountView.setText(String.valueOf(item.getOrder()));
            holder.absentCountView.setText(String.valueOf(item.getTotal()));
            // A count of zero hides the label, so name is read only when the late count is
            // positive.
            if (item.getOrder() > 0) {
                holder.lateLabelView.setVisibility(View.VISIBLE);
                // The presenter starts every line with '<br>', so substring(4), the length of that
                // tag, cuts the first one to avoid an empty line at the top. For example,
                // '<br>05/10/2020' followed by the label and subject renders with the date on the
                // first line, and later entries start on new lines.
                if (item.getName().startsWith("<br>") ) {
                    holder.lateLabelView.setText(Html.fromHtml(item.getName().substring(4)));
                } else {
                    holder.lateLabelView.setText(Html.fromHtml(item.getName()));
                }
            } else {
                holder.lateLabelView.setVisibility(View.GONE);
            }
            
            // The absence text in description gets the same zero check and leading-tag trim.
            if (item.getTotal() > 0) {
                holder.absentLabelView.setVisibility(View.VISIBLE);
                if (item.getDescription().startsWith("<br>")) {
                    holder.absentLabelView.setText(Html.fromHtml(item.getDescription().substring(4)));
                } else {
                    holder.absentLabelView.setText(Html.fromHtml(item.getDescription()));
                }
            } else{
                holder.absentLabelView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Exceptions during binding go to handleException, so views set before the failure
            // keep their new values and the rest stay as they were.
            MISACommon.handleException(e);
        }
    }
}
