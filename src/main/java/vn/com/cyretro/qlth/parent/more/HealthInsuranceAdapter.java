/*
 * Binds one HealthInsurance record to a recycled or newly inflated health_insurance_row view,
 * filling in the insurance code, the health-care text and a period line.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.HealthInsurance;
import vn.com.cyretro.qlth.parent.R;

public class HealthInsuranceAdapter extends BaseListAdapter<HealthInsurance> {

    public HealthInsuranceAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(HealthInsurance healthInsurance, View view, int position) {
        // A recycled row already holds the three TextViews, so only a null view is inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.health_insurance_row, null);
        }

        TextView tvHealthInsuranceCode = (TextView) view.findViewById(R.id.tvHealthInsuranceCode);
        TextView tvHealthCare = (TextView) view.findViewById(R.id.tvHealthCare);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);

        tvHealthInsuranceCode.setText(healthInsurance.getHealthInsuranceCode());
        tvHealthCare.setText(healthInsurance.getHealthCare());
        // The start and end dates each go through MISACommon.converDateToView and are joined with
        // " - " into a single period line.
        tvDate.setText(MISACommon.converDateToView(healthInsurance.getInsuranceStartDate()) + " - " + MISACommon.converDateToView(healthInsurance.getInsuranceEndDate()));

        return view;
    }
}
