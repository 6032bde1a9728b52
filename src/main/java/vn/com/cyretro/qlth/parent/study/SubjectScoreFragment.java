/*
 * Shows one subject's score, completion level, name and an optional italic comment. setSubject
 * must be called before the view is created, because onCreateView reads the subject to fill every
 * field.
 */
package vn.com.cyretro.qlth.parent.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.entities.SubjectScore;
import vn.com.cyretro.qlth.parent.R;

public class SubjectScoreFragment extends Fragment{
	private TextView recommendText;
	private TextView scoreText;
	private TextView completeText;
	private TextView subjectNameText;
	private View scoreLayout;
	private SubjectScore subject;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.subject_score_fragment, container, false);

		recommendText = (TextView) view.findViewById(R.id.tvRecomment);

		//score
		scoreText = (TextView) view.findViewById(R.id.tvScore);
		// The score becomes text through string concatenation; when the score is null, its layout
		// is hidden further down.
		scoreText.setText(subject.getScore()+"");

		//complete
		completeText = (TextView) view.findViewById(R.id.tvComplate);

		subjectNameText = (TextView) view.findViewById(R.id.tvSujectName);
		scoreLayout = view.findViewById(R.id.layoutScore);
		// The comment is wrapped in italics, and any markup inside it is interpreted.
		recommendText.setText(Html.fromHtml("<i>"+subject.getComment()+"</i>"));

		// A null or blank comment hides both the comment row and its divider.
		if (subject.getComment() == null || subject.getComment().trim().equals("")) {
			view.findViewById(R.id.viewReComment).setVisibility(View.GONE);
			view.findViewById(R.id.divider_recomment).setVisibility(View.GONE);
		}

		if (subject.getScore() == null) {
			this.scoreLayout.setVisibility(View.GONE);
		}

		// The completion label comes from looking up the level ID in SubjectScoreCompleteLevel.
		completeText.setText(CommonEnum.SubjectScoreCompleteLevel.getCompleteLevelByID(subject.getCompleteLevelID()).getStringLevel());
		subjectNameText.setText(subject.getSubjectName());
		return view;
	}
	public void setSubject(SubjectScore subject){
		this.subject = subject;
	}
}
