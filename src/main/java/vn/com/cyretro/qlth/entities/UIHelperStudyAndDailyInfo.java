/*
 * Gathers a general subject result list, one subject result list per semester, a
 * UIHelperDailyRecord and a semester number. Each is set and read on its own.
 */
package vn.com.cyretro.qlth.entities;

public class UIHelperStudyAndDailyInfo {


    private ListSubjectResult listSubjectResult;

    private UIHelperDailyRecord ListDailyRecording;

    /**
     * Two separate references, one for each semester, and each is null until its setter runs.
     */
    private ListSubjectResult listSubjectResultSem1;
    private ListSubjectResult listSubjectResultSem2;

    /**
     * Defaults to 0 when never set. Nothing here uses this value to choose among
     * listSubjectResult, listSubjectResultSem1 and listSubjectResultSem2, so callers make that
     * choice.
     */
    private int semester;

    public ListSubjectResult getListSubjectResult() {
        return listSubjectResult;
    }

    public void setListSubjectResult(ListSubjectResult listSubjectResult) {
        this.listSubjectResult = listSubjectResult;
    }

    public UIHelperDailyRecord getListDailyRecording() {
        return ListDailyRecording;
    }

    public void setListDailyRecording(UIHelperDailyRecord listDailyRecording) {
        ListDailyRecording = listDailyRecording;
    }

    public ListSubjectResult getListSubjectResultSem1() {
        return listSubjectResultSem1;
    }

    public void setListSubjectResultSem1(ListSubjectResult listSubjectResultSem1) {
        this.listSubjectResultSem1 = listSubjectResultSem1;
    }

    public ListSubjectResult getListSubjectResultSem2() {
        return listSubjectResultSem2;
    }

    public void setListSubjectResultSem2(ListSubjectResult listSubjectResultSem2) {
        this.listSubjectResultSem2 = listSubjectResultSem2;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }

    public int getSemester() {
        return semester;
    }
}
