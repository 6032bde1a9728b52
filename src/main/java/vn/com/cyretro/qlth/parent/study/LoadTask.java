/*
 * Loads one student's study and training data for the fragment's semester and turns it into a flat
 * list of tree nodes, each with its own renderer. requestTrainData runs off the main thread;
 * render then picks the live or cached copy and fills fragment.items with each parent followed by
 * its children. Finally it installs a new TreeAdapter and schedules the spinner to stop. The
 * renderers keep this task to reach the fragment, its inflater and the raw response.
 */
package vn.com.cyretro.qlth.parent.study;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.RequestGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetTHStudyAndTrain;
import vn.com.cyretro.qlth.entities.SubjectScore;
import vn.com.cyretro.qlth.entities.SummaryByAssessment;
import vn.com.cyretro.qlth.entities.THAssessmentTypeDetail;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.study.StudyFragment.ResultCell;
import vn.com.cyretro.qlth.tree.TreeAdapter;
import vn.com.cyretro.qlth.tree.TreeNode;

/**
 * Fetches study and training data off the main thread, then rebuilds the fragment's tree. A
 * successful response is cached per student and semester. A failed or null response falls back
 * to the last cached copy.
 */
class LoadTask extends AsyncTask {
	final StudyFragment fragment;
	/**
	 * Raw server response set by render and read by AssessmentDetailRenderer. It can be null or a
	 * failed response even while a cached copy is displayed.
	 */
	ResponGetTHStudyAndTrain train;

	LoadTask(StudyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Object doInBackground(Object... params) {
		// StudyFragment executes with new Void[0], so the varargs array arrives as a Void[] and
		// the cast holds; an array of any other runtime type would throw ClassCastException.
		return requestTrainData((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object object) {
		render((ResponGetTHStudyAndTrain) object);
	}

	protected void render(ResponGetTHStudyAndTrain train) {
		try{
			// Stored before any fallback, so with a null response the assessment detail rows show
			// no comments even when cached data fills the tree.
			this.train = train;
			fragment.items.clear();
			ResponGetTHStudyAndTrain result = train;
			if(train!=null && train.getObjectResult().isStatus()){
				// The key joins the cache prefix, the student ID, an underscore and the semester,
				// so each semester of a student has its own slot.
				MISACache.getInstance().putString(MISAConstant.Study_Cache + MISAConstant.StudentID + "_" + fragment.semester, new Gson().toJson(result));
			}else{
				String jsonObject = MISACache.getInstance().getString(MISAConstant.Study_Cache + MISAConstant.StudentID + "_" + fragment.semester);
				if(jsonObject!= null){
					result = new Gson().fromJson(jsonObject, ResponGetTHStudyAndTrain.class);
				}
			}
			// With neither a response nor a cached copy, the list is hidden and the empty view is
			// shown.
			if(result == null){
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
			}else
			{
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.GONE);
			}
			List<SummaryByAssessment> listAssesment1 = new ArrayList<>(), listAssesment2 = new ArrayList<>();
			// The tree is built only for a successful result. A cached copy passed this check when
			// it was stored, so the fallback is shown too. Otherwise items stays empty and the new
			// adapter shows nothing.
			if (result != null && result.getObjectResult().isStatus()) {
				for (SummaryByAssessment summaryByAssessment : result
						.getSummaryByAssessments()) {
					// Summaries are split by assessment type ID 1 and 2; any other ID is dropped.
					if (summaryByAssessment.getAssessmentTypeID() == 1) {
						listAssesment1.add(summaryByAssessment);
					} else {
						if (summaryByAssessment.getAssessmentTypeID() == 2) {
							listAssesment2.add(summaryByAssessment);
						}
					}
				}
				// The loop only fixes the section order: i = 1 appends the study section and i = 2
				// the training section.
				for (int i = 1; i <= 2; i++) {
					if (i == 1) {
						String studyTitle = fragment.getString(R.string.StudyTitle);
						TreeNode root = new TreeNode(studyTitle,
								null, new StudyHeaderRenderer(this),
								true);
						fragment.items.add(root);
								
						String subjectScoreTitle = fragment.getActivity().getString(
								R.string.SubjectScore);
						String assessmentType1 = fragment.getActivity()
								.getString(R.string.AssessmentTypeID1);
						String assessmentType2 = fragment.getActivity()
								.getString(R.string.AssessmentTypeID2);
						String assessmentType3 = fragment.getActivity()
								.getString(R.string.AssessmentTypeID3);
						// Four rows are added in a fixed order. Their index p below decides which
						// children each row gets, so reordering these adds breaks the pairing.
						List<ResultCell> results = new ArrayList<>();
						ResultCell subjectScore = fragment.new ResultCell();
						subjectScore.setTitle(subjectScoreTitle);
						results.add(subjectScore);
						ResultCell assessmentType1Cell = fragment.new ResultCell();
						assessmentType1Cell.setTitle(assessmentType1);
						// Only the first summary of the type sets the status: comment type 1 shows
						// Pass in blue, and any other value shows NotPass in red. With no summary,
						// the status stays null and the color stays 0.
						if (listAssesment1.size() > 0) {
							if(listAssesment1.get(0).getCommentType() == 1){
								assessmentType1Cell.setStatus(fragment.getString(R.string.Pass));
								assessmentType1Cell.setColor(Color.BLUE);
							}else{
								assessmentType1Cell.setStatus(fragment.getString(R.string.NotPass));
								assessmentType1Cell.setColor(Color.RED);
							}
						}
						
						results.add(assessmentType1Cell);
						ResultCell assessmentType2Cell = fragment.new ResultCell();
						assessmentType2Cell.setTitle(assessmentType2);
						if (listAssesment2.size() > 0) {
							if(listAssesment2.get(0).getCommentType() == 1){
								assessmentType2Cell.setStatus(fragment.getString(R.string.Pass));
								assessmentType2Cell.setColor(Color.BLUE);
							}else{
								assessmentType2Cell.setStatus(fragment.getString(R.string.NotPass));
								assessmentType2Cell.setColor(Color.RED);
							}
						}
						results.add(assessmentType2Cell);
						ResultCell assessmentType3Cell = fragment.new ResultCell();
						assessmentType3Cell.setTitle(assessmentType3);
						results.add(assessmentType3Cell);
						
						// Each row is appended with its children right after it. Row 0 gets one
						// node per subject score, rows 1 and 2 get the details of the matching
						// type, and row 3 gets a single summary node.
						for (int p = 0; p < results.size(); p++) {
							TreeNode node = new TreeNode(results.get(p),
									root, new ResultRowRenderer(this));
							fragment.items.add(node);
							if (p == 0) {
								for (SubjectScore subjectScore2 : result
										.getSubjectScores()) {
									TreeNode n = new TreeNode(subjectScore2,
											node,
											new SubjectScoreRenderer(this));
									fragment.items.add(n);
								}

							} else if (p == 1 || p == 2) {
								for (THAssessmentTypeDetail thAssessmentTypeDetail : result
										.getAssessmentTypeDetails()) {
									// The two tests keep only details whose type ID equals p. For
									// example, a detail of type 2 fails the first test when p is 1
									// and passes both when p is 2.
									if (p != 1
											|| thAssessmentTypeDetail
													.getTHAssessmentTypeID() == 1) {
										if (p != 2
												|| thAssessmentTypeDetail
														.getTHAssessmentTypeID() == 2) {
											TreeNode n = new TreeNode(
													thAssessmentTypeDetail,
													node,
													new AssessmentDetailRenderer(
															this));
											fragment.items.add(n);
										}
									}

								}
							} else {
								TreeNode n = new TreeNode(
										result.getSummaryList(), node,
										new SummaryRenderer(this));
								fragment.items.add(n);
							}
							
							
						}
						
					} else if (i == 2) {
						String trainTitle = fragment.getString(R.string.TrainTitle);
						TreeNode root = new TreeNode(trainTitle, null,
								new TrainHeaderRenderer(this), true);

						fragment.items.add(root);
						// The training section has one child carrying the whole response;
						// DailyRecordRenderer splits its daily records itself.
						TreeNode node = new TreeNode(result,
								root, new DailyRecordRenderer(this));
						fragment.items.add(node);
						
					}
				}
			}
			// A new adapter replaces the one built in onCreateView, and ItemClickListener finds it
			// through fragment.adapter.
			fragment.adapter = new TreeAdapter(fragment.items);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.setOnItemClickListener(new ItemClickListener(this));

			if (fragment.refreshLayout != null) {// for pull down refreshing
				// Handler() binds to the calling thread's looper, here the main thread, since
				// render runs from onPostExecute. StopRefreshTask clears the spinner one second
				// later.
				new Handler().postDelayed(new StopRefreshTask(this), 1000);
			}
		}catch(Exception ex){
			MISACommon.handleException(ex);
		}
	}

	protected ResponGetTHStudyAndTrain requestTrainData(Void... params) {
		RequestGetStudentStudyAndDailyInfo request = new RequestGetStudentStudyAndDailyInfo();
		// Runs on the background thread; the student ID and school year come from MISAConstant and
		// the semester from the fragment.
		request.setStudentID(MISAConstant.StudentID);
		request.setSemester(fragment.semester);
		request.setSchoolYear(MISAConstant.SCHOOL_YEAR);
		return StudentService.getInstance().getTHStudyAndTrain(request);
	}
}
