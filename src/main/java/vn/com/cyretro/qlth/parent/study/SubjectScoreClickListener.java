/*
 * Opens a SubjectScoreFragment for one subject through the hosting BaseActivity.
 * SubjectScoreRenderer sets it on the subject row with that node's SubjectScore.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.entities.SubjectScore;

class SubjectScoreClickListener implements View.OnClickListener {

	final SubjectScoreRenderer renderer;
	final SubjectScore text;

	SubjectScoreClickListener(SubjectScoreRenderer renderer, SubjectScore text) {
		this.renderer = renderer;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		BaseActivity baseActivity = (BaseActivity) renderer.task.fragment
				.getActivity();
		SubjectScoreFragment sF = new SubjectScoreFragment();
		sF.setSubject(text);
		baseActivity.onFragmentSelected(sF);

	}

}
