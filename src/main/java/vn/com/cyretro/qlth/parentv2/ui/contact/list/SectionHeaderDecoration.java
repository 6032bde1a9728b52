/*
 * Draws section headers over a RecyclerView with one header view inflated from item_section_header
 * and never added to the hierarchy. getItemOffsets opens headerHeight of space above each item
 * that the SectionCallback marks as a section start. onDrawOver retitles the shared header and
 * paints it above each visible child whose title differs from the last one drawn, or that starts a
 * section.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlth.parent.R;

public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    private final int headerHeight;
    private final boolean sticky;
    private final SectionCallback callback;
    private View header;
    private TextView headerTitle;

    public SectionHeaderDecoration(int headerHeight, boolean sticky, @NonNull SectionCallback callback) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.callback = callback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view with no adapter
        // position, and the callback receives that value unchanged.
        int pos = parent.getChildAdapterPosition(view);
        if (callback.isSectionStart(pos)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The header is inflated, measured and laid out only on the first draw.
        if (header == null) {
            header = inflateHeader(parent);
            headerTitle = (TextView) header.findViewById(R.id.tvHeader);
            layoutHeader(header, parent);
        }

        CharSequence currentHeader = "";
        // Children are walked in layout order, and the one header view is retitled before each
        // draw. With titles A, A, B and no section start on screen, headers are drawn at the first
        // and third child.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            int pos = parent.getChildAdapterPosition(child);

            CharSequence newHeader = callback.getSectionTitle(pos);
            headerTitle.setText(newHeader);
            if (!currentHeader.equals(newHeader) || callback.isSectionStart(pos)) {
                currentHeader = newHeader;
                drawHeader(c, child, header);
            }
        }
    }

    private void drawHeader(Canvas c, View child, View header) {
        c.save();
        // A sticky header never scrolls above the top edge
        if (sticky) {
            // With a child top of 30 and a header height of 48, sticky gives 0 and non-sticky
            // gives -18, so part of the header sits above the edge.
            c.translate(0, Math.max(0, child.getTop() - header.getHeight()));
        } else {
            c.translate(0, child.getTop() - header.getHeight());
        }
        header.draw(c);
        c.restore();
    }

    private View inflateHeader(RecyclerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_header, parent, false);
    }

    private void layoutHeader(View header, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Width is bounded by the parent's width minus its horizontal padding. Height is left
        // unspecified, so a wrap_content header takes its own size.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    public interface SectionCallback {
        boolean isSectionStart(int position);

        CharSequence getSectionTitle(int position);
    }
}
