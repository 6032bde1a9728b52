/*
 * Fills one item_measure_detail row from a MeasureDetail: the height and weight values with their
 * status texts, and the age in months as the row label.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.entities.MeasureDetail;
import vn.com.cyretro.qlth.parent.R;

public class MeasureDetailAdapter extends BaseListAdapter<MeasureDetail> {

    public MeasureDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(MeasureDetail measureDetail, View view, int position) {
        // Only a null view is inflated; a recycled row is refilled in place.
        if (view == null) {
            view = inflater.inflate(R.layout.item_measure_detail, null);
        }

        TextView tvCreatedDate = (TextView) view.findViewById(R.id.tvCreatedDate);
        TextView tvComment1 = (TextView) view.findViewById(R.id.tvComment1);
        TextView tvComment2 = (TextView) view.findViewById(R.id.tvComment2);
        TextView tvValue1 = (TextView) view.findViewById(R.id.tvValue1);
        TextView tvValue2 = (TextView) view.findViewById(R.id.tvValue2);

        tvComment1.setText(measureDetail.getHeightStatus());
        tvComment2.setText(measureDetail.getWeightStatus());
        // Concatenating with an empty string turns the numeric value into text for setText.
        tvValue1.setText(measureDetail.getHeight() + "");
        tvValue2.setText(measureDetail.getWeight() + "");
        // Shows the month count followed by the AgeMonth string resource; for example, 24 becomes
        // "24 " plus that text.
        tvCreatedDate.setText(measureDetail.getMonthly() + " " + getContext().getString(R.string.AgeMonth));

        return view;
    }
}
