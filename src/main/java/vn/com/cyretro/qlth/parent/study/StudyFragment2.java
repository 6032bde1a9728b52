/*
 * Shows one student's study and training results for one semester as an expandable tree inside a
 * ListView. A swipe, the retry button or view creation leads to onRefresh, which starts an
 * AsyncTask that asks StudentService for the data in the background. The task caches a successful
 * response as JSON under a key made from the student and the semester, and falls back to that
 * cached copy when a call fails. On the main thread it clears and refills the shared items list: a
 * study heading with four rows of details and, for most semesters, a training heading with a panel
 * of record counts, each node carrying its own renderer that builds its view when drawn. Tapping a
 * list row toggles that node in a new TreeAdapter, and tapping a subject or a count opens a detail
 * screen through the host BaseActivity.
 */
package vn.com.cyretro.qlth.parent.study;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.RequestGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetTHStudyAndTrain;
import vn.com.cyretro.qlth.entities.SubjectScore;
import vn.com.cyretro.qlth.entities.SummaryByAssessment;
import vn.com.cyretro.qlth.entities.THAssessmentTypeDetail;
import vn.com.cyretro.qlth.entities.THListDailyRecord;
import vn.com.cyretro.qlth.entities.THSummaryList;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;
import vn.com.cyretro.qlth.tree.NodeRenderer;
import vn.com.cyretro.qlth.tree.TreeAdapter;
import vn.com.cyretro.qlth.tree.TreeNode;

/**
 * The fragment is its own swipe listener and its own StatusRefreshListener, so both the swipe
 * gesture and refresh(boolean) end in onRefresh and run the same reload.
 */
public class StudyFragment2 extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, StatusRefreshListener {

    /**
     * 0: Tất cả học kỳ, 1: Học kỳ 1, 2: Học kỳ 2, 3: Kết quả cuối năm, 4: Quá
     * trình bổ sung
     */
    int semester;
    /**
     * Kept from onCreateView because the node renderers run later, whenever the adapter draws a
     * node, and inflate their layouts with it; it is null until onCreateView has run.
     */
    LayoutInflater inflater;
    /**
     * A new TreeAdapter is assigned here after every load. The item click listener reads this
     * field when the tap happens rather than capturing a value, so taps always reach the adapter
     * of the newest tree.
     */
    TreeAdapter adapter;
    /**
     * Set in onCreateView and used by onPostExecute to switch between the tree and the message
     * view, so a load must not finish before the view is created.
     */
    ListView listView;

    /**
     * One flat node list shared by every adapter built in this fragment. Each load clears it and
     * appends nodes in pre-order: a heading, then each of its rows followed at once by that row's
     * detail nodes.
     */
    List<TreeNode> items;

    /**
     * Can be null when the inflated layout has no swipeMain view, which is why every use below is
     * guarded with a null check.
     */
    SwipeRefreshLayout swipeRefresh;

    /**
     * The value is read when the task's doInBackground runs, again in onPostExecute, and again in
     * the summary renderer each time it draws. Call this before the view is created so the first
     * load asks for the right semester; left unset, the field keeps Java's default of 0.
     */
    public void setSemester(int semester) {
        this.semester = semester;
    }

    /**
     * Holds only the most recently started task; each loadData call overwrites it, so onDestroy
     * can cancel that task alone.
     */
    private AsyncTask<Void, Void, ResponGetTHStudyAndTrain> loadTask;

    /**
     * Starts the first load as soon as the view exists, so the list view, inflater and items list
     * set in onCreateView are ready for onPostExecute.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onRefresh();
    }

    /**
     * Builds and starts a new task on every call. Any exception thrown while creating or starting
     * the task goes to handleException instead of reaching onRefresh or the retry button.
     */
    private void loadData() {
        try {
            loadTask = new AsyncTask<Void, Void, ResponGetTHStudyAndTrain>() {
                protected void onPreExecute() {
                };

                // Runs on a worker thread and calls the service synchronously. The request takes
                // the student ID and school year from static MISAConstant fields and the semester
                // from this fragment. A null return is allowed; onPostExecute then falls back to
                // the cache.
                @Override
                protected ResponGetTHStudyAndTrain doInBackground(Void... params) {
                    RequestGetStudentStudyAndDailyInfo request = new RequestGetStudentStudyAndDailyInfo();
                    request.setStudentID(MISAConstant.StudentID);
                    request.setSemester(semester);
                    request.setSchoolYear(MISAConstant.SCHOOL_YEAR);
                    return StudentService.getInstance().getTHStudyAndTrain(request);
                }

                // A field on the task rather than a local, so the assessment renderers created
                // inside onPostExecute can still read it after that method has returned, when the
                // adapter draws them.
                ResponGetTHStudyAndTrain result;

                // Runs on the main thread after doInBackground. Every step that builds or shows
                // the tree is inside one try block, and any exception there is passed to
                // handleException.
                @Override
                protected void onPostExecute(
                        ResponGetTHStudyAndTrain response) {
                    int i;
                    try {
                        // result starts as the response the service returned, and is replaced
                        // below together with response when cached data is shown instead.
                        result = response;
                        // Clearing first keeps a reload from appending a second copy of the tree
                        // to the nodes of the last load. It also means that when neither the
                        // service nor the cache gives data, the old tree is gone and only the
                        // message view remains.
                        items.clear();

                        // nếu có trả về được dữ liệu từ api thì cache lại còn
                        // ngược lại thì lấy dữ liệu đã cache
                        if (response != null
                                && response.getObjectResult().isStatus()) {
                            // The cache key is Study_Cache plus StudentID and the semester, so one
                            // response is stored per student and semester, and the most recent
                            // successful load of that semester overwrites it.
                            MISACache
                                    .getInstance()
                                    .putString(
                                            MISAConstant.Study_Cache
                                                    + MISAConstant.StudentID
                                                    + "_" + semester,
                                            new Gson().toJson(response));
                        } else {
                            // Reads the same key that a successful load writes. str is null when
                            // nothing was ever cached for this student and semester; response then
                            // stays as the service returned it, either null or with a false
                            // status.
                            String str = MISACache
                                    .getInstance()
                                    .getString(
                                            MISAConstant.Study_Cache
                                                    + MISAConstant.StudentID
                                                    + "_" + semester);
                            // đọc dữ liệu cache
                            if (str != null) {
                                // This replaces both the local response parameter and result, so
                                // the assessment rows read the shown data when they are drawn.
                                response = new Gson().fromJson(str, ResponGetTHStudyAndTrain.class);
                                result = response;
                            }
                        }

                        // nếu không cache lần nào hoàn toàn mà trả về rỗng thì
                        // gì cũng không hiển thị
                        if (response == null) {
                            // Only a null response hides the list. A response that is not null but
                            // has a false status leaves the list visible with no rows, because the
                            // building step below is skipped for it.
                            listView.setVisibility(View.GONE);
                            messageView.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            messageView.setVisibility(View.GONE);
                        }

                        // The tree is built only for a true status. A response taken from the
                        // cache was written only after a true status, so restored data also passes
                        // this check.
                        if (response != null
                                && response.getObjectResult().isStatus()) {

                            List<SummaryByAssessment> listNormal = new ArrayList<SummaryByAssessment>();
                            List<SummaryByAssessment> listAdvanced = new ArrayList<SummaryByAssessment>();
                            for (SummaryByAssessment item : response
                                    .getSummaryByAssessments()) {
                                if (item.getAssessmentTypeID() == 1) {
                                    listNormal.add(item);
                                } else if (item.getAssessmentTypeID() == 2) {
                                    listAdvanced.add(item);
                                }
                            }
                            // Bảng điểm
                            TreeNode studyRoot = null;
                            TreeNode trainRoot = null;
                            // Pass 1 builds the study section and pass 2 the training section. For
                            // example, with semester 2 both passes add nodes; with semester 3 the
                            // second pass is skipped and only the study section appears.
                            for (i = 1; i <= 2; i++/*
                                     * i == 1:bảng điểm, 2: rèn luyện đạo đức
					 */) {
                                if (i == 1) {
                                    String heading = StudyFragment2.this
                                            .getString(R.string.THStudyTitle);
                                    // The heading node's renderer inflates a fresh header view on
                                    // every draw and picks the arrow icon from node.isExpanded(),
                                    // so a redraw after a toggle shows the node's current state.
                                    studyRoot = new TreeNode(
                                            heading, null, new NodeRenderer() {
                                        @Override
                                        public View createView(
                                                TreeNode node) {
                                            View returnView = inflater
                                                    .inflate(
                                                            R.layout.studentandtrain_header,
                                                            null);

                                            TextView tvTiTle = (((TextView) returnView
                                                    .findViewById(R.id.tvTitle)));
                                            String heading = (String) node
                                                    .getData();
                                            ImageView imageView = (ImageView) returnView
                                                    .findViewById(R.id.btnExpandStudy);
                                            if (node.isExpanded()) {
                                                imageView
                                                        .setBackgroundResource(R.drawable.icon_ep);
                                            } else {
                                                imageView
                                                        .setBackgroundResource(R.drawable.icon_cl);
                                            }
                                            tvTiTle.setText(heading);

                                            return returnView;
                                        }
                                    }, true);

                                    // tree 1
                                    items.add(studyRoot);
                                    // row 1
                                    String strSubject = getActivity()
                                            .getString(R.string.SubjectScore);
                                    // The four row titles come from string resources in the order
                                    // Subject, type 1, type 2 and type 3, matching the order the
                                    // rows are added below.
                                    String strNormal = getActivity().getString(
                                            R.string.AssessmentTypeID1);
                                    String strAdvanced = getActivity()
                                            .getString(R.string.AssessmentTypeID2);
                                    String strResolute = getActivity()
                                            .getString(R.string.AssessmentTypeID3);

                                    // Row order is fixed and the loop below depends on it: index 0
                                    // gets the subject scores, 1 the details with
                                    // THAssessmentTypeID 3, 2 the details with THAssessmentTypeID
                                    // 4, and 3 the summary node. Reordering these rows changes
                                    // which details each row receives.
                                    List<ScoreRow> listReport = new ArrayList<StudyFragment2.ScoreRow>();
                                    ScoreRow scoreRow = new ScoreRow();
                                    scoreRow.setTitle(strSubject);
                                    listReport.add(scoreRow);

                                    ScoreRow scoreRow2 = new ScoreRow();
                                    scoreRow2.setTitle(strNormal);
                                    listReport.add(scoreRow2);

                                    ScoreRow scoreRow3 = new ScoreRow();
                                    scoreRow3.setTitle(strAdvanced);
                                    listReport.add(scoreRow3);

                                    ScoreRow scoreRow4 = new ScoreRow();
                                    scoreRow4.setTitle(strResolute);
                                    listReport.add(scoreRow4);
                                    // For each index the row node is created with studyRoot as its
                                    // parent and appended, and then its detail nodes are appended
                                    // straight after it, which keeps items in pre-order.
                                    for (int k = 0; k < listReport.size(); k++) {
                                        TreeNode rowNode = new TreeNode(
                                                listReport.get(k), studyRoot,
                                                new NodeRenderer() {

                                            // Inflates a new row header on every draw and fills
                                            // the title and status text from the ScoreRow stored
                                            // as the node's data.
                                            @Override
                                            public View createView(
                                                    TreeNode node) {
                                                View returnView = inflater
                                                        .inflate(
                                                                R.layout.thstudy_header,
                                                                null);
                                                TextView tvTiTle = (((TextView) returnView
                                                        .findViewById(R.id.tvTitle)));
                                                TextView tvStatus = (((TextView) returnView
                                                        .findViewById(R.id.tvStatus)));
                                                ScoreRow scoreRow = (ScoreRow) node
                                                        .getData();

                                                ImageView imageView = (ImageView) returnView
                                                        .findViewById(R.id.btnExpandStudy);
                                                // The same expanded and collapsed icons as the
                                                // heading, chosen from this row node's own state.
                                                if (node.isExpanded()) {
                                                    imageView
                                                            .setBackgroundResource(R.drawable.icon_ep);
                                                } else {
                                                    imageView
                                                            .setBackgroundResource(R.drawable.icon_cl);
                                                }
                                                tvTiTle.setText(scoreRow
                                                        .getTitle());
                                                tvStatus.setText(scoreRow
                                                        .getStatus());
                                                tvStatus.setTextColor(scoreRow
                                                        .getColor3());
                                                return returnView;
                                            }
                                        });

                                        // tree 2
                                        items.add(rowNode);

                                        // chi tiet
                                        if (k == 0) {
                                            // Row 0 gets one child node per SubjectScore, in the
                                            // order the response lists them.
                                            for (SubjectScore item : response
                                                    .getSubjectScores()) {
                                                TreeNode node = new TreeNode(
                                                        item, rowNode,
                                                        new NodeRenderer() {
                                                            // Each detail node gets its own renderer instance,
                                                            // so this view is inflated once per node on its
                                                            // first draw and reused on later draws. Because the
                                                            // view is reused, every visibility below is set
                                                            // explicitly rather than relying on the layout's
                                                            // defaults.
                                                            private View itemView;

                                                            @Override
                                                            public View createView(
                                                                    final TreeNode node) {

                                                                if (itemView == null) {
                                                                    itemView = inflater
                                                                            .inflate(
                                                                                    R.layout.item_thstudy,
                                                                                    null);
                                                                }
                                                                // The subject is read from the node on each draw;
                                                                // the click listener below captures it, so each row
                                                                // opens its own subject.
                                                                final SubjectScore subjectScore = (SubjectScore) node
                                                                        .getData();

                                                                // The listener is replaced on every draw. The host
                                                                // activity must be a BaseActivity, otherwise the
                                                                // cast throws ClassCastException; onFragmentSelected
                                                                // receives a new SubjectScoreFragment holding this
                                                                // subject.
                                                                itemView.setOnClickListener(new View.OnClickListener()
                                                                {
                                                                    @Override
                                                                    public void onClick(
                                                                            View v) {

                                                                        BaseActivity activity = (BaseActivity) getActivity();
                                                                        SubjectScoreFragment frament = new SubjectScoreFragment();
                                                                        frament.setSubject(subjectScore);
                                                                        activity.onFragmentSelected(frament);

                                                                    }
                                                                });

                                                                View viewStudy = itemView
                                                                        .findViewById(R.id.viewStudy);
                                                                View viewTrain = itemView
                                                                        .findViewById(R.id.viewTrain);

                                                                View viewSummaryList = itemView
                                                                        .findViewById(R.id.viewSummaryList);

                                                                TextView tvSubject = ((TextView) itemView
                                                                        .findViewById(R.id.tvSubject));

                                                                TextView tvScore = ((TextView) itemView
                                                                        .findViewById(R.id.tvScore));

                                                                TextView tvComment = ((TextView) itemView
                                                                        .findViewById(R.id.tvComment));
                                                                // item_thstudy has three sections. Subject rows show
                                                                // only viewTrain, assessment rows only viewStudy,
                                                                // and the summary row only viewSummaryList, so each
                                                                // renderer sets all three.
                                                                viewStudy
                                                                        .setVisibility(View.GONE);
                                                                viewTrain
                                                                        .setVisibility(View.VISIBLE);
                                                                viewSummaryList
                                                                        .setVisibility(View.GONE);
                                                                tvSubject.setText(subjectScore
                                                                        .getSubjectName());

                                                                // A null score hides the score text. It is set back
                                                                // to VISIBLE in the other branch because this view
                                                                // is reused across draws.
                                                                if (subjectScore
                                                                        .getScore() != null) {
                                                                    tvScore.setText(subjectScore
                                                                            .getScore()
                                                                            + "");
                                                                    tvScore.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    tvScore.setVisibility(View.GONE);
                                                                }
                                                                // The comment text is the level name that CommonEnum
                                                                // returns for the subject's completeLevelID, not a
                                                                // text taken from the response.
                                                                tvComment.setText(CommonEnum.SubjectScoreCompleteLevel
                                                                        .getCompleteLevelByID(
                                                                                subjectScore
                                                                                        .getCompleteLevelID())
                                                                        .getStringLevel());

                                                                return itemView;
                                                            }
                                                        });
                                                items.add(node);
                                            }
                                        } else {
                                            // Rows 1 and 2 share one loop over all assessment
                                            // details and keep different subsets. For example,
                                            // details with THAssessmentTypeID 3, 4, 3 and 5 give
                                            // row 1 two nodes and row 2 one node, and the detail
                                            // with 5 goes under neither row.
                                            if (k == 1 || k == 2) {
                                                // chi tiet

                                                for (THAssessmentTypeDetail item : response
                                                        .getAssessmentTypeDetails()) {
                                                    if (k == 1) {
                                                        if (item.getTHAssessmentTypeID() != 3) {
                                                            continue;
                                                        }
                                                    } else {
                                                        if (item.getTHAssessmentTypeID() != 4) {
                                                            continue;
                                                        }
                                                    }
                                                    TreeNode node2 = new TreeNode(
                                                            item, rowNode,
                                                            new NodeRenderer() {

                                                        // As with subject rows, the view is inflated once
                                                        // per node and reused, so all three sections are set
                                                        // on every draw.
                                                        private View itemView;

                                                        @Override
                                                        public View createView(
                                                                TreeNode node) {
                                                            if (itemView == null) {
                                                                itemView = inflater
                                                                        .inflate(
                                                                                R.layout.item_thstudy,
                                                                                null);
                                                            }
                                                            // The detail that this node was created with; its ID
                                                            // is matched against the summaries to find the level
                                                            // text.
                                                            THAssessmentTypeDetail assessmentType = (THAssessmentTypeDetail) node
                                                                    .getData();

                                                            View viewStudy = itemView
                                                                    .findViewById(R.id.viewStudy);
                                                            View viewTrain = itemView
                                                                    .findViewById(R.id.viewTrain);

                                                            View viewSummaryList = itemView
                                                                    .findViewById(R.id.viewSummaryList);


                                                            TextView tvContent = ((TextView) itemView
                                                                    .findViewById(R.id.tvContent));
                                                            TextView tvAssessment = ((TextView) itemView
                                                                    .findViewById(R.id.tvAssessment));
                                                            String assessmentString = "";

                                                            // Assessment rows show only the viewStudy section of
                                                            // the shared layout.
                                                            viewStudy
                                                                    .setVisibility(View.VISIBLE);
                                                            viewTrain
                                                                    .setVisibility(View.GONE);
                                                            viewSummaryList
                                                                    .setVisibility(View.GONE);
                                                            // result is the response the tree was built from,
                                                            // whether it came from the service or the cache. If
                                                            // it is null, the lookup is skipped and the
                                                            // assessment text stays empty instead of throwing.
                                                            if (result != null) {
                                                                assessmentString = getLevelText(
                                                                        assessmentType
                                                                                .getTHAssessmentTypeDetailID(),
                                                                        result);
                                                            }

                                                            // The detail name and its level are wrapped in b
                                                            // tags and passed through Html.fromHtml, so both
                                                            // show in bold.
                                                            tvContent
                                                                    .setText(Html
                                                                            .fromHtml("<b>"
                                                                                    + assessmentType
                                                                                    .getTHAssessmentTypeDetailName()
                                                                                    + "</b>"));
                                                            tvAssessment
                                                                    .setText(Html
                                                                            .fromHtml("<b>"
                                                                                    + assessmentString
                                                                                    + "</b>"));
                                                            return itemView;
                                                        }

                                                        // Scans the summaries in order and returns the level
                                                        // text of the first one whose detail ID equals Id.
                                                        // For example, if Id is 7 and the second summary has
                                                        // detail ID 7, its levelID decides the text through
                                                        // CommonEnum. If no summary matches, it returns an
                                                        // empty string and the row shows no level.
                                                        private String getLevelText(
                                                                int Id,
                                                                ResponGetTHStudyAndTrain responGetTHStudyAndTrain) {

                                                            for (SummaryByAssessment item : responGetTHStudyAndTrain
                                                                    .getSummaryByAssessments()) {
                                                                if (item.getAssessmentTypeDetailID() == Id) {
                                                                    return CommonEnum.AssessmentLevel
                                                                            .getAssessmentLevelByID(
                                                                                    item.getLevelID())
                                                                            .getStringLevel();
                                                                }
                                                            }
                                                            return "";
                                                        }
                                                    });
                                                    items.add(node2);
                                                }
                                            } else {
                                                // Tổng kết
                                                TreeNode node5 = new TreeNode(
                                                        response.getSummaryList(), rowNode,
                                                        new NodeRenderer() {

                                                    @Override
                                                    public View createView(
                                                            TreeNode node) {
                                                        // Unlike the other detail rows, this renderer
                                                        // inflates a fresh view on every draw. That is why
                                                        // the branches below only hide views, such as the
                                                        // award detail, and never set them back to visible:
                                                        // each draw starts from the layout's defaults.
                                                        View itemView = inflater
                                                                .inflate(
                                                                        R.layout.item_thstudy,
                                                                        null);

                                                        View viewStudy = itemView
                                                                .findViewById(R.id.viewStudy);
                                                        View viewTrain = itemView
                                                                .findViewById(R.id.viewTrain);
                                                        View viewSummaryList = itemView
                                                                .findViewById(R.id.viewSummaryList);

                                                        TextView tvAward = ((TextView) itemView
                                                                .findViewById(R.id.tvAward));
                                                        TextView tvAwardDetail = ((TextView) itemView
                                                                .findViewById(R.id.tvAwardDetail));

                                                        LinearLayout lnRestTime = ((LinearLayout) itemView
                                                                .findViewById(R.id.lnRestTime));
                                                        TextView tvRegisteredRest = ((TextView) itemView
                                                                .findViewById(R.id.tvRegisteredRest));
                                                        TextView tvUnRegisteredRest = ((TextView) itemView
                                                                .findViewById(R.id.tvUnRegisteredRest));
                                                        TextView tvTotalRes = ((TextView) itemView
                                                                .findViewById(R.id.tvTotalRes));

                                                        TextView tvRecomment = ((TextView) itemView
                                                                .findViewById(R.id.tvRecomment));
                                                        TextView tvRecommentDetail = ((TextView) itemView
                                                                .findViewById(R.id.tvRecommentDetail));

                                                        LinearLayout lnConclusion = ((LinearLayout) itemView
                                                                .findViewById(R.id.lnConclusion));
                                                        TextView tvComplete = ((TextView) itemView
                                                                .findViewById(R.id.tvComplete));

                                                        LinearLayout lnLevelUp = ((LinearLayout) itemView
                                                                .findViewById(R.id.lnLevelUp));
                                                        TextView tvConclusion = ((TextView) itemView
                                                                .findViewById(R.id.tvConclusion));

                                                        // The node data is the summary list taken from the
                                                        // response when the node was created, not a later
                                                        // response.
                                                        THSummaryList summaryList = (THSummaryList) node
                                                                .getData();

                                                        // The summary row shows only the viewSummaryList
                                                        // section.
                                                        viewSummaryList
                                                                .setVisibility(View.VISIBLE);
                                                        viewStudy
                                                                .setVisibility(View.GONE);
                                                        viewTrain
                                                                .setVisibility(View.GONE);
                                                        // Both the award and recommendation labels come from
                                                        // string resources and are drawn in bold through
                                                        // Html.fromHtml.
                                                        String txtAwardLB = getActivity()
                                                                .getString(
                                                                        R.string.AwardLB);
                                                        tvAward.setText(Html
                                                                .fromHtml("<b>"
                                                                        + txtAwardLB
                                                                        + "</b>"));
                                                        // A null or empty award hides its detail text and
                                                        // leaves only the bold label.
                                                        if (summaryList.getAward() != null
                                                                && !summaryList
                                                                .getAward()
                                                                .isEmpty()) {
                                                            String strAward = summaryList
                                                                    .getAward();
                                                            // replaceAll takes "null" as a pattern with no
                                                            // special characters, so each occurrence is removed
                                                            // from the text. For example, "Good student null"
                                                            // becomes "Good student ".
                                                            strAward = strAward.replaceAll(
                                                                    "null", "");
                                                            tvAwardDetail
                                                                    .setText(strAward);
                                                        } else {
                                                            tvAwardDetail
                                                                    .setVisibility(View.GONE);
                                                        }

                                                        // The three rest counts are shown only for semester
                                                        // 0 or 1; for any other value the whole rest block
                                                        // is hidden. Each count is turned into text by
                                                        // appending a space.
                                                        if (semester == 1
                                                                || semester == 0) {
                                                            lnRestTime
                                                                    .setVisibility(View.VISIBLE);
                                                            tvRegisteredRest
                                                                    .setText(summaryList
                                                                            .getRegisteredRest()
                                                                            + " ");
                                                            tvUnRegisteredRest
                                                                    .setText(summaryList
                                                                            .getUnRegisteredRest()
                                                                            + " ");
                                                            tvTotalRes
                                                                    .setText(summaryList
                                                                            .getTotalRest()
                                                                            + " ");

                                                        } else {
                                                            lnRestTime
                                                                    .setVisibility(View.GONE);
                                                        }

                                                        // Same handling as the award: a bold label, then
                                                        // detail text with each "null" removed, or the
                                                        // detail hidden when the recommendation is null or
                                                        // empty.
                                                        String strReccommentLB = getString(R.string.RecommentLB);
                                                        tvRecomment
                                                                .setText(Html
                                                                        .fromHtml("<b>"
                                                                                + strReccommentLB
                                                                                + "</b>"));
                                                        if (summaryList
                                                                .getRecomment() != null
                                                                && !summaryList
                                                                .getRecomment()
                                                                .isEmpty()) {
                                                            String strRecomment = summaryList
                                                                    .getRecomment();
                                                            strRecomment = strRecomment
                                                                    .replaceAll(
                                                                            "null",
                                                                            "");
                                                            tvRecommentDetail
                                                                    .setText(strRecomment);
                                                        } else {
                                                            tvRecommentDetail
                                                                    .setVisibility(View.GONE);

                                                        }

                                                        // The conclusion block appears only when semester is
                                                        // 0 and the complete-level name is not null or
                                                        // empty; every other case hides it.
                                                        if (semester == 0) {
                                                            if (summaryList
                                                                    .getCompleteLevelName() != null
                                                                    && !summaryList
                                                                    .getCompleteLevelName()
                                                                    .isEmpty()) {
                                                                lnConclusion
                                                                        .setVisibility(View.VISIBLE);
                                                                // When getGradeOfStudent returns 5, the name is
                                                                // followed by the THProgramPrimary text and the
                                                                // level-up line is hidden. For any other grade it is
                                                                // followed by THProgram, and a second line shows
                                                                // THIsLevelUp or THIsNotLevelUp according to
                                                                // isLevelUp.
                                                                if (MISACommon
                                                                        .getGradeOfStudent(MISAConstant.StudentID) == 5) {
                                                                    String strComplete = summaryList
                                                                            .getCompleteLevelName()
                                                                            + " "
                                                                            + getString(R.string.THProgramPrimary);
                                                                    tvComplete
                                                                            .setText(Html
                                                                                    .fromHtml("<b>"
                                                                                            + strComplete
                                                                                            + "</b> "));
                                                                    lnLevelUp
                                                                            .setVisibility(View.GONE);
                                                                } else {
                                                                    String strComplete = summaryList
                                                                            .getCompleteLevelName()
                                                                            + " "
                                                                            + getString(R.string.THProgram);
                                                                    tvComplete
                                                                            .setText(Html
                                                                                    .fromHtml("<b>"
                                                                                            + strComplete
                                                                                            + "</b> "));
                                                                    String strLevel = "";
                                                                    if (summaryList
                                                                            .isLevelUp()) {
                                                                        strLevel = getString(R.string.THIsLevelUp);
                                                                        tvConclusion
                                                                                .setText(Html
                                                                                        .fromHtml("<b>"
                                                                                                + strLevel
                                                                                                + "</b> "));
                                                                    } else {
                                                                        strLevel = getString(R.string.THIsNotLevelUp);
                                                                        tvConclusion
                                                                                .setText(Html
                                                                                        .fromHtml("<b>"
                                                                                                + strLevel
                                                                                                + "</b> "));

                                                                    }
                                                                }
                                                            } else {
                                                                lnConclusion
                                                                        .setVisibility(View.GONE);

                                                            }
                                                        } else {
                                                            lnConclusion
                                                                    .setVisibility(View.GONE);

                                                        }

                                                        return itemView;
                                                    }
                                                });
                                                // The summary is a single node under row 3, appended
                                                // right after that row so the list stays in
                                                // pre-order.
                                                items.add(node5);
                                            }
                                        }
                                    }

                                } else if (i == 2) {

                                    // For semester 3 or 4 the training section is left out.
                                    // Because this is the last pass of the loop, continue simply
                                    // ends the loop, and trainRoot stays null.
                                    if (semester == 3 || semester == 4) {
                                        continue;
                                    }
                                    // Tạo tree 1: 1 nút cha, những phần tử
                                    // tương ứng là những nút con
                                    // header

                                    String heading = StudyFragment2.this
                                            .getString(R.string.TrainTitle);
                                    // The training heading uses the same header layout and icon
                                    // logic as the study heading, with its own title string.
                                    trainRoot = new TreeNode(
                                            heading, null, new NodeRenderer() {
                                        @Override
                                        public View createView(
                                                TreeNode node) {
                                            View returnView = inflater
                                                    .inflate(
                                                            R.layout.studentandtrain_header,
                                                            null);

                                            TextView tvTiTle = (((TextView) returnView
                                                    .findViewById(R.id.tvTitle)));
                                            String heading = (String) node
                                                    .getData();
                                            ImageView imageView = (ImageView) returnView
                                                    .findViewById(R.id.btnExpandStudy);
                                            tvTiTle.setText(heading);
                                            if (node.isExpanded()) {
                                                imageView
                                                        .setBackgroundResource(R.drawable.icon_ep);
                                            } else {
                                                imageView
                                                        .setBackgroundResource(R.drawable.icon_cl);
                                            }

                                            return returnView;
                                        }
                                    }, true);
                                    // tree 1
                                    items.add(trainRoot);

                                    // row 1

                                    TreeNode resultRoot = new TreeNode(
                                            response, trainRoot, new NodeRenderer() {

                                        // The training panel node caches its inflated
                                        // fragment_thtrain view per renderer instance and reuses
                                        // it on later draws.
                                        private View itemView;

                                        @Override
                                        public View createView(
                                                TreeNode node) {
                                            if (itemView == null) {
                                                itemView = inflater
                                                        .inflate(
                                                                R.layout.fragment_thtrain,
                                                                null);
                                            }
                                            // The node holds the same response the tree was built
                                            // from, fresh or cached. This local hides the outer
                                            // response for the rest of the method.
                                            ResponGetTHStudyAndTrain response = (ResponGetTHStudyAndTrain) node
                                                    .getData();

                                            // lấy về phản hồi
                                            final List<THListDailyRecord> listResponse = new ArrayList<THListDailyRecord>();

                                            // lấy về nhắc nhở
                                            final List<THListDailyRecord> listReminder = new ArrayList<THListDailyRecord>();

                                            // lấy về nhận xét
                                            final List<THListDailyRecord> listComment = new ArrayList<THListDailyRecord>();

                                            // lấy về sổ đầu bài
                                            final List<THListDailyRecord> listDailyRecord = new ArrayList<THListDailyRecord>();

                                            // Each record goes into exactly one of four lists:
                                            // type 1 with comment type 3 into the first, type 1
                                            // with any other comment type into the second, type 2
                                            // into the third, and any other type into the fourth.
                                            // For example, records of type 1/3, 1/0, 2 and 5 give
                                            // counts of 1, 1, 1 and 1.
                                            for (THListDailyRecord item : response
                                                    .getListDailyRecord()) {
                                                if (item.getType() == 1) {
                                                    if (item.getCommentType() == 3) {
                                                        listResponse.add(item);
                                                    } else {
                                                        listReminder.add(item);
                                                    }
                                                } else {
                                                    if (item.getType() == 2) {
                                                        listComment.add(item);
                                                    } else {
                                                        listDailyRecord.add(item);
                                                    }
                                                }
                                            }
                                            // The lists are rebuilt on each draw, so the four
                                            // counts always match the node's data. Each count is
                                            // turned into text by appending an empty string.
                                            TextView tvCount1 = ((TextView) itemView
                                                    .findViewById(R.id.tvCount1));
                                            TextView tvCount2 = ((TextView) itemView
                                                    .findViewById(R.id.tvCount2));
                                            TextView tvCount3 = ((TextView) itemView
                                                    .findViewById(R.id.tvCount3));
                                            TextView tvCount4 = ((TextView) itemView
                                                    .findViewById(R.id.tvCount4));
                                            tvCount1.setText(listResponse.size()
                                                    + "");
                                            tvCount2.setText(listReminder
                                                    .size() + "");
                                            tvCount3.setText(listComment.size()
                                                    + "");
                                            tvCount4.setText(listDailyRecord
                                                    .size() + "");

                                            View viewCount1 = itemView
                                                    .findViewById(R.id.viewCount1);

                                            // The lists are final so each listener captures the
                                            // list built in this draw. Tapping the first count
                                            // area opens a DailyRecordFragment with view mode 1
                                            // and the first list through the host BaseActivity.
                                            viewCount1
                                                    .setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {

                                                            DailyRecordFragment f = new DailyRecordFragment();
                                                            f.setViewMode(1);
                                                            f.setRecords(listResponse);
                                                            BaseActivity activity = (BaseActivity) StudyFragment2.this
                                                                    .getActivity();
                                                            activity.onFragmentSelected(f);

                                                        }
                                                    });
                                            // The second count area opens a DailyRecordFragment
                                            // with the second list and view mode 2.
                                            View viewCount2 = itemView
                                                    .findViewById(R.id.viewCount2);

                                            viewCount2
                                                    .setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {

                                                            DailyRecordFragment f = new DailyRecordFragment();
                                                            f.setRecords(listReminder);
                                                            f.setViewMode(2);
                                                            BaseActivity activity = (BaseActivity) StudyFragment2.this
                                                                    .getActivity();
                                                            activity.onFragmentSelected(f);
                                                        }
                                                    });
                                            // The third and fourth count areas pass a
                                            // DailyRecordSectionAdapter holding their list, with
                                            // view mode 3 or 4, to onFragmentSelected in the same
                                            // way.
                                            View viewCount3 = itemView
                                                    .findViewById(R.id.viewCount3);

                                            viewCount3
                                                    .setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {

                                                            DailyRecordSectionAdapter f = new DailyRecordSectionAdapter();
                                                            f.setRecords(listComment);
                                                            f.setViewMode(3);
                                                            BaseActivity activity = (BaseActivity) StudyFragment2.this
                                                                    .getActivity();
                                                            activity.onFragmentSelected(f);
                                                        }
                                                    });
                                            View viewCount4 = itemView
                                                    .findViewById(R.id.viewCount4);

                                            viewCount4
                                                    .setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {

                                                            DailyRecordSectionAdapter f = new DailyRecordSectionAdapter();
                                                            f.setRecords(listDailyRecord);
                                                            f.setViewMode(4);
                                                            BaseActivity activity = (BaseActivity) StudyFragment2.this
                                                                    .getActivity();
                                                            activity.onFragmentSelected(f);

                                                        }
                                                    });
                                            return itemView;

                                        }

                                    });
                                    // The panel is the only child of the training heading.
                                    items.add(resultRoot);
                                }
                            }

                        }

                        // Every load wraps the same items list in a new adapter and sets it on the
                        // list view, so the rebuilt tree replaces the old one on screen.
                        adapter = new TreeAdapter(items);
                        listView.setAdapter(adapter);

                        // The listener is set again on every load. It reads the adapter field when
                        // tapped, so it always uses the adapter set just above.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(
                                    AdapterView<?> parent,
                                    View view, int position,
                                    long id) {

                                // Toggles the node at the tapped position, then runs the loader
                                // task that the adapter returns.
                                adapter.toggleNode(position);
                                adapter.createLoader().execute();

                            }
                        });

                        // The spinner stops one second after the tree is built. The Handler is
                        // created here on the main thread, so the runnable also runs there, and
                        // any exception it throws goes to handleException.
                        if (swipeRefresh != null) {
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        swipeRefresh.setRefreshing(false);
                                    } catch (Exception e) {
                                        MISACommon.handleException(e);
                                    }
                                }
                            }, 1000);
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            };
            // The task runs on the thread-pool executor, so refreshes started
            // close together run at the same time. Each onPostExecute clears and rebuilds the same
            // items list, and the task that finishes last decides what is shown.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (Exception e) {
            // Only failures in creating or starting the task reach this handler; failures during
            // the task's own callbacks are caught inside them.
            MISACommon.handleException(e);
        }
    }

    /**
     * cancel(true) applies to the latest task only. Under AsyncTask's rules a cancelled task skips
     * onPostExecute, so no tree is built for a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Holds the title, status text and text colour that the row header renderer reads for each of
     * the four study rows.
     */
    public class ScoreRow {
        private String title;

        /**
         * Returns the same value as the color field.
         */
        public int getColor3() {
            return color;
        }

        private String status;
        private int color;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

    }

    /**
     * Shown instead of the list when the load gives no data at all; set in onCreateView.
     */
    View messageView;
    /**
     * The retry control inside the message area; tapping it goes through refresh and so through
     * onRefresh.
     */
    private View tryAgainButton;

    /**
     * Must run before any load finishes, since it sets the inflater, list view, items list and
     * message view that onPostExecute and the renderers use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.study_fragment,
                container, false);

        // The renderers read this field when they draw, after this method has returned.
        this.inflater = inflater;

        listView = (ListView) view.findViewById(R.id.listView1);

        // A line view is added as a list footer under the tree.
        View line = inflater.inflate(R.layout.header_line,
                null);
        listView.addFooterView(line);

        swipeRefresh = (SwipeRefreshLayout) view
                .findViewById(R.id.swipeMain);
        // The swipe setup runs only when the layout has swipeMain; the spinner starts off and
        // cycles through four colours from resources while it spins.
        if (swipeRefresh != null) {

            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setColorSchemeColors(getResources().getColor(
                    R.color.blue),
                    getResources().getColor(R.color.green), getResources()
                            .getColor(R.color.orange), getResources().getColor(
                            R.color.red));
        }

        // The list starts with an empty items list and its own adapter, so it has an adapter
        // before the first load finishes; onPostExecute later clears this same list.
        items = new ArrayList<TreeNode>();
        adapter = new TreeAdapter(items);
        listView.setAdapter(adapter);
        messageView = view.findViewById(R.id.lvMessage);
        tryAgainButton = view.findViewById(R.id.btnTryagain);
        // Any exception from the retry path is passed to handleException inside the click handler.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    refresh(true);
                } catch (Exception e) {
                    MISACommon.handleException(e);

                }
            }
        });
        return view;
    }

    /**
     * The flag is not read; every call starts the same reload as a swipe.
     */
    @Override
    public void refresh(boolean isRefresh) {
        onRefresh();
    }

    /**
     * Shows the spinner before starting the load, so a retry or a first load displays it too;
     * onPostExecute turns it off one second after building the tree.
     */
    @Override
    public void onRefresh() {
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
            loadData();
        } catch (Exception e) {
            // If starting the load fails, the spinner is turned off here so it does not keep
            // spinning with no task running.
            MISACommon.handleException(e);
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);

            }
        }
    }
}
