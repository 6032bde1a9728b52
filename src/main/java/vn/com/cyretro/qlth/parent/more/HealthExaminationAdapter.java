/*
 * Renders one health-check record per list row. The date, height, weight, each examination field,
 * the summary and the health grade of a CheckPeriodDetail are written into
 * item_health_examination. Rows are reused through convertView, and every field is set on each
 * call so no value from a previous record remains.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.CheckPeriodDetail;
import vn.com.cyretro.qlth.parent.R;

public class HealthExaminationAdapter extends BaseListAdapter<CheckPeriodDetail> {

    public HealthExaminationAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(CheckPeriodDetail item, View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_health_examination, null);
        }

        // Views are looked up on every call; no holder caches them.
        TextView tvCreatedDate =(TextView)convertView.findViewById(R.id.tvCreatedDate);
        TextView tvHeight =(TextView)convertView.findViewById(R.id.tvHeight);
        TextView tvWeight =(TextView)convertView.findViewById(R.id.tvWeight);
        TextView tvEyes =(TextView)convertView.findViewById(R.id.tvEyes);
        TextView tvENT =(TextView)convertView.findViewById(R.id.tvENT);
        TextView tvDental =(TextView)convertView.findViewById(R.id.tvDental);
        TextView tvSpinalColumnAndSkin =(TextView)convertView.findViewById(R.id.tvSpinalColumnAndSkin);
        TextView tvInternalMedicine =(TextView)convertView.findViewById(R.id.tvInternalMedicine);
        TextView tvNerve =(TextView)convertView.findViewById(R.id.tvNerve);
        TextView tvSurgery =(TextView)convertView.findViewById(R.id.tvSurgery);
        TextView tvHealthGrade =(TextView)convertView.findViewById(R.id.tvHealthGrade);

        TextView tvSummary = (TextView)convertView.findViewById(R.id.tvSummary);
        tvSummary.setText(item.getSummary());

        tvCreatedDate.setText(MISACommon.convertDateForDailyAbsence(item.getHealthCheckDate()));
        // Appending an empty string turns the number into text. If setText were given a bare int,
        // it would treat it as a string resource id.
        tvHeight.setText(item.getHeight()+"");
        tvWeight.setText(item.getWeight()+"");
        tvEyes.setText(item.getEyes());
        tvENT.setText(item.getENT());
        tvDental.setText(item.getDental());
        tvSpinalColumnAndSkin.setText(item.getSpinalColumnAndSkin());
        tvInternalMedicine.setText(item.getInternalMedicine());
        tvNerve.setText(item.getNerve());
        tvSurgery.setText(item.getSurgery());

        // A grade of 0 shows the NotSure text. Any other value is looked up in
        // CommonEnum.HealthGrade, and that entry's text is shown.
        if(item.getHealthGrade() !=0)
        {
            tvHealthGrade.setText(CommonEnum.HealthGrade.getByValue(item.getHealthGrade()).getString());
        }
        else
        {
            tvHealthGrade.setText(getContext().getString(R.string.NotSure));
        }

        return convertView;
    }
}
