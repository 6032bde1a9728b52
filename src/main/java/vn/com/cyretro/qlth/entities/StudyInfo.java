/*
 * Pairs a list of per-subject results with a list of summary details. Both lists start null and
 * are kept by reference. Each field shares its name with its element type; Java resolves the name
 * as the type in type positions and as the field elsewhere.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class StudyInfo {
    private List<ListSubjectResult> ListSubjectResult;
    private List<ListSummaryDetail> ListSummaryDetail;

    public List<ListSubjectResult> getListSubjectResult() {
        return ListSubjectResult;
    }

    public void setListSubjectResult(List<ListSubjectResult> listSubjectResult) {
        ListSubjectResult = listSubjectResult;
    }

    public List<ListSummaryDetail> getListSummaryDetail() {
        return ListSummaryDetail;
    }

    public void setListSummaryDetail(List<ListSummaryDetail> listSummaryDetail) {
        ListSummaryDetail = listSummaryDetail;
    }
}
