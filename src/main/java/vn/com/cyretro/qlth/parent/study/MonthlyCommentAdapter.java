/*
 * Binds each monthly comment to a row that shows the month number and three labelled comments,
 * with the bold titles taken from string resources.
 */
package vn.com.cyretro.qlth.parent.study;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.entities.MonthlyComment;
import vn.com.cyretro.qlth.parent.R;

public class MonthlyCommentAdapter extends BaseListAdapter<MonthlyComment> {
	public MonthlyCommentAdapter(Context context) {
		super(context);
	}

	@Override
	public View createItemView(final MonthlyComment item, View convertView, int position) {
		// Views are reused, and every text field is set on each call, so nothing carries over from
		// the month a row showed before.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment_month, null);
		}

		//set month
		TextView tvCreatedDate = (TextView) convertView.findViewById(R.id.tvCreatedDate);
		// The month line is the MonthCount string, a space, and the raw month value.
		tvCreatedDate.setText(getContext().getString(R.string.MonthCount)+" "+item.getMonth());

		TextView tvQuality = (TextView) convertView.findViewById(R.id.tvQuality);
		// Only the title is bold; the comment is appended as is, a null comment as empty text,
		// and markup in it is interpreted.
		tvQuality.setText(Html.fromHtml("<b>"+getContext().getString(R.string.CommentMonthTitle3)+"</b> "+ (item.getQuanlityComment() == null ? "" : item.getQuanlityComment())));

		TextView tvCompetence = (TextView) convertView.findViewById(R.id.tvCompetence);
		// The skills and study lines follow the same pattern as the quality line: a bold title,
		// then the comment or empty text.
		tvCompetence.setText(Html.fromHtml("<b>"+getContext().getString(R.string.CommentMonthTitle2)+"</b> "+ (item.getSkillsComment() == null ? "" : item.getSkillsComment())));

		TextView tvComment = (TextView) convertView.findViewById(R.id.tvComment);
		tvComment.setText(Html.fromHtml("<b>"+getContext().getString(R.string.CommentMonthTitle1)+"</b> "+ (item.getStudyComment() == null ? "" : item.getStudyComment())));

		return convertView;
	}
}
