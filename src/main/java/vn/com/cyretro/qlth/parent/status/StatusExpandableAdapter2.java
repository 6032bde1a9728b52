/*
 * Renders the daily status timeline, with one header per day key string and one row per Info
 * entry. createChildView reuses or inflates a row and keeps its views in a RowHolder stored as the
 * view tag. It then picks a bind method from the entry's status type. Every bind method works on
 * the shared rowHolder field, so that field must point at the row being bound before any of them
 * runs. Because rows are recycled, each bind method sets the visibility of the type sections it
 * uses, so a row reused from another status type does not show stale parts.
 */
package vn.com.cyretro.qlth.parent.status;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.Info;
import vn.com.cyretro.qlth.parent.R;

public class StatusExpandableAdapter2 extends
		GroupedExpandableAdapter<String, Info> {

	
	/**
	 * Holder of the row currently being bound; set at the start of each createChildView and read
	 * by the bind methods.
	 */
	private RowHolder rowHolder;
	private HeaderHolder headerHolder;
	
	public StatusExpandableAdapter2(Context context, List<String> items,
			HashMap<String, List<Info>> childrenMap) {
		super(context, items, childrenMap);
	}


	/**
	 * View lookups for one row, done once per inflated view; type0View, type1View and type4View
	 * are the alternative sections a row switches between.
	 */
	private class RowHolder {
		TextView statusText;
		TextView measureText;
		TextView handlingText;
		TextView healthProblemText;
		ImageView statusIcon;
		ImageView statusIcon2;
		TextView subjectSectionText;
		TextView status2Text;
		
		TextView noteText;
		View noteView;
		LinearLayout scoreLayout;
		TextView scoreLabelText, scoreText, noteLabelText;
		View type4View, type1View, type0View;
	}

	
	@Override
	public View createChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try{
			// A recycled view already carries its holder in its tag, so the findViewById lookups
			// are skipped.
			if (convertView != null) {
				rowHolder = (RowHolder) convertView.getTag();
				
			} else {
				convertView = inflater.inflate(R.layout.status_row, null);
				rowHolder = new RowHolder();
				rowHolder.statusText = (TextView) convertView.findViewById(R.id.tvStatus);
				rowHolder.measureText = (TextView) convertView .findViewById(R.id.tvMeasure);
				rowHolder.handlingText = (TextView) convertView .findViewById(R.id.tvHandling);
				rowHolder.healthProblemText = (TextView) convertView .findViewById(R.id.tvHealthProblem);
				rowHolder.statusIcon = (ImageView) convertView .findViewById(R.id.iconStatus);
				
				rowHolder.statusIcon2 = (ImageView) convertView.findViewById(R.id.iconStatus2);
				rowHolder.subjectSectionText = (TextView) convertView.findViewById(R.id.tvSubjectSection);
				rowHolder.status2Text = (TextView) convertView.findViewById(R.id.tvStatus2);
				
				rowHolder.noteText = (TextView) convertView.findViewById(R.id.tvNote);
				rowHolder.noteView = convertView.findViewById(R.id.viewNote);
				rowHolder.scoreLayout = (LinearLayout) convertView.findViewById(R.id.lnScore);
				rowHolder.scoreLabelText = (TextView) convertView.findViewById(R.id.tvScoreLb);
				rowHolder.scoreText = (TextView) convertView.findViewById(R.id.tvScore);
				rowHolder.noteLabelText = (TextView) convertView.findViewById(R.id.tvNoteLb);
				rowHolder.type4View = convertView.findViewById(R.id.viewType4);
				rowHolder.type1View = convertView.findViewById(R.id.viewType1);
				rowHolder.type0View = convertView.findViewById(R.id.viewType0);

				convertView.setTag(rowHolder);
			}
			
			// The group position selects the day key, the key selects that day's list in
			// childrenMap, and the child position picks the entry.
			final Info item = childrenMap.get(items.get(groupPosition)).get(childPosition);
			
			// Types outside these five cases bind nothing, so such a row keeps whatever its
			// recycled view last showed.
			switch (CommonEnum.StatusType.getStatusTypeByID(item.getType())) {
			case Score:
				bindScore(item);
				break;
			case Attendance:
				bindAttendance(item);
				break;
			case Award:
				bindAward(item);
				break;
			case Mistake:
				bindMistake(item);
				break;
			case Health:
				bindHealth(item);
				break;
			}
			
			// An empty listener still makes the row clickable, so taps are consumed by the row and
			// do nothing.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
		return convertView;
	}
	
	private void bindHealth(final Info item){
		try{
			// Health entries show only the type4 section.
			rowHolder.type4View.setVisibility(View.VISIBLE);
			rowHolder.type1View.setVisibility(View.GONE);
			rowHolder.type0View.setVisibility(View.GONE);

			// The health problem line is hidden when the entry has no text for it.
			if(!MISACommon.isNullOrEmpty(item.getHealthProblem())){
				rowHolder.healthProblemText.setVisibility(View.VISIBLE);
				rowHolder.healthProblemText.setText(item.getHealthProblem());
			}
			else{
				rowHolder.healthProblemText.setVisibility(View.GONE);
			}


			// Severity label followed by the enum text for the entry's severity value.
			rowHolder.measureText.setText(getContext().getString(R.string.Serverity) + ": " 
					+ CommonEnum.Severity.getByValue(item.getSeverity()).getString());
			
			// Handling text is prefixed with the HandlingTitle2 string, and the line is hidden
			// when there is none.
			if(!MISACommon.isNullOrEmpty(item.getHandling())){
				String handling = String.format("%s %s",getContext().getString(R.string.HandlingTitle2), item.getHandling());
				rowHolder.handlingText.setVisibility(View.VISIBLE);
				rowHolder.handlingText.setText(handling);
			}
			else{
				rowHolder.handlingText.setVisibility(View.GONE);
			}
			
			rowHolder.statusIcon.setBackgroundResource(R.drawable.icon_medical);	

		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
	}

	private void bindScore(Info item) {
		try{
			// Score entries use the type0 section with both the score block and the status line
			// visible.
			rowHolder.type1View.setVisibility(View.GONE);
			rowHolder.type4View.setVisibility(View.GONE);
			rowHolder.type0View.setVisibility(View.VISIBLE);

			rowHolder.scoreLayout.setVisibility(View.VISIBLE);
			rowHolder.statusText.setVisibility(View.VISIBLE);
	
			
			// The subject name is wrapped in bold HTML, but it is cleared when missing so the
			// status line goes empty instead of showing the Subject label alone.
			String subjectName = String.format("<b>%s</b>", item.getSubjectName());
			if(MISACommon.isNullOrEmpty(item.getSubjectName())){
				subjectName = "";
			}
			if(!MISACommon.isNullOrEmpty(subjectName)){
				String msg = String.format("%s %s", getContext().getString(R.string.Subject), subjectName);
				rowHolder.statusText.setText(Html.fromHtml(msg));
			}
			else{
				rowHolder.statusText.setText("");
			}
			
			// The label combines the Score string with the level text of the score type and ends
			// in a colon.
			rowHolder.scoreLabelText.setText(String.format("%s %s: ", getContext().getString(R.string.Score),
					CommonEnum.ScoreType.getByValue(item.getScoreTypeID()).getStringLevel()));
			
			String score = MISACommon.covertDouble(item.getScore());
			int evaluateMethod = item.getEvaluateMethod();
			// With evaluateMethod 1, the number becomes a letter key: a score of 1 shows KeyD and
			// any other score shows KeyK. Other methods keep the formatted number.
			if(evaluateMethod == 1){
				if(item.getScore() == 1)
					score = getContext().getString(R.string.KeyD);
				else
					score = getContext().getString(R.string.KeyK);
			}
			
			rowHolder.scoreText.setText(score);
			
			rowHolder.noteLabelText.setText(String.format("%s ", getContext().getString(R.string.Comment)));
			
			// The text is replaced only when a comment exists; when the comment is null or empty,
			// the whole note block is hidden below instead.
			if(!MISACommon.isNullOrEmpty(item.getComment()))
				rowHolder.noteText.setText(item.getComment());
			
			if (item.getComment() != null && !item.getComment().equals("")) {
				rowHolder.noteView.setVisibility(View.VISIBLE);
			} else {
				rowHolder.noteView.setVisibility(View.GONE);
			}

			// Score, award, mistake and health rows set statusIcon, while attendance rows set
			// statusIcon2.
			rowHolder.statusIcon.setBackgroundResource(R.drawable.timeline_edit);
	
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
	}
	
	private void bindAttendance(Info item){
		try{
			// Attendance entries use the type1 section and also make the note block visible.
			rowHolder.noteView.setVisibility(View.VISIBLE);
			
			rowHolder.type1View.setVisibility(View.VISIBLE);
			rowHolder.type4View.setVisibility(View.GONE);
			rowHolder.type0View.setVisibility(View.GONE);
			
			int section = item.getSection();
			
			
			// Time 2 shifts the section number by five, e.g. section 3 with time 2 is shown as
			// section 8.
			if(item.getTime() == 2)
				section += 5;
			
			// Renders as the Subject label, the bold subject name, then the Section label and
			// number in brackets.
			String subjectSection = String.format("%s <b>%s</b> (%s %s)", getContext().getString(R.string.Subject),item.getSubjectName(), getContext().getString(R.string.Section), section);
					
			rowHolder.subjectSectionText.setText(Html.fromHtml(subjectSection));
			
			// An empty string from the enum leaves the second status line blank.
			String absentType = CommonEnum.AbsentType.getStringLevel(item.getAbsenceType());
			if(!MISACommon.isNullOrEmpty(absentType))
				rowHolder.status2Text.setText(absentType);
			else
				rowHolder.status2Text.setText("");
				
			// Only the Absent type gets the absent icon; every other absence type shows the late
			// icon.
			if(item.getAbsenceType() == CommonEnum.AbsentType.Absent.getValue()){
				rowHolder.statusIcon2.setBackgroundResource(R.drawable.timeline_absent);
			}
			else{
				rowHolder.statusIcon2.setBackgroundResource(R.drawable.timeline_trucking_late);
			}
				
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
	}
	
	private void bindAward(Info item){
		try{
			// Award rows use the type0 section without the score block and show the description as
			// the note.
			rowHolder.noteView.setVisibility(View.VISIBLE);
			rowHolder.scoreLayout.setVisibility(View.GONE);
			rowHolder.type1View.setVisibility(View.GONE);
			rowHolder.type4View.setVisibility(View.GONE);
			rowHolder.type0View.setVisibility(View.VISIBLE);
	
			int section = item.getSection();
			
			
			if(item.getTime() == 2)
				section += 5;
			
			String title = String.format("%s <b>%s</b> (%s %s)", getContext().getString(R.string.Subject),item.getSubjectName(), getContext().getString(R.string.Section), section);
			
			// The title line is hidden when the entry has no subject name.
			if(MISACommon.isNullOrEmpty(item.getSubjectName())){	
				rowHolder.statusText.setVisibility(View.GONE);
			}
			else{
				rowHolder.statusText.setVisibility(View.VISIBLE);	
				rowHolder.statusText.setText(Html.fromHtml(title));
			}
			
			
			
			if(!MISACommon.isNullOrEmpty(item.getDescription()))
				rowHolder.noteText.setText(item.getDescription());
			else
				rowHolder.noteText.setText("");
			
			// The note label is cleared because the description is shown without a comment label.
			rowHolder.noteLabelText.setText("");
			
			rowHolder.statusIcon.setBackgroundResource(R.drawable.icon_award);
				
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
	}
	
	private void bindMistake(Info item){
		try{
			// Same layout and title rules as awards; only the icon differs.
			rowHolder.noteView.setVisibility(View.VISIBLE);
			rowHolder.scoreLayout.setVisibility(View.GONE);
			rowHolder.type1View.setVisibility(View.GONE);
			rowHolder.type4View.setVisibility(View.GONE);
			rowHolder.type0View.setVisibility(View.VISIBLE);
	
			int section = item.getSection();

			if(item.getTime() == 2)
				section += 5;
			
			
			String title = String.format("%s <b>%s</b> (%s %s)", getContext().getString(R.string.Subject),item.getSubjectName(), getContext().getString(R.string.Section), section);
			
			if(MISACommon.isNullOrEmpty(item.getSubjectName())){	
				rowHolder.statusText.setVisibility(View.GONE);
			}
			else{
				rowHolder.statusText.setVisibility(View.VISIBLE);			
				rowHolder.statusText.setText(Html.fromHtml(title));
			}
			
			
			if(!MISACommon.isNullOrEmpty(item.getDescription()))
				rowHolder.noteText.setText(item.getDescription());
			else
				rowHolder.noteText.setText("");
			
			rowHolder.noteLabelText.setText("");
		
			rowHolder.statusIcon.setBackgroundResource(R.drawable.icon_mistake);	

		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
	}

	/**
	 * Cached lookup for the header's date text.
	 */
	private class HeaderHolder{
		TextView createdDateText;
	}
	
	@Override
	public View createGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		try{		
			if (convertView != null) {
				// A recycled header carries its holder in its tag.
				headerHolder = (HeaderHolder) convertView.getTag();	
			} else {
				convertView = inflater.inflate(R.layout.status_row_header, null);
				headerHolder = new HeaderHolder();
				headerHolder.createdDateText = (TextView) convertView .findViewById(R.id.tvCreatedDate);		

				convertView.setTag(headerHolder);

			}
			
			try{
				// The header text is the group key, i.e. the day string the fragment built when
				// grouping.
				headerHolder.createdDateText.setText(String.valueOf(items.get(groupPosition)));
				
				// An empty listener makes the header consume its own taps.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}catch(Exception e){
				MISACommon.handleException(e);
			}


		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
		return convertView;
	}

	
}
