/*
 * Loads the current student's weekly plan through PlanWeeklyModel and reshapes the server rows
 * into a list of day objects. Each server row holds one cell per weekday, and the list gets one
 * day object per weekday that has entries. loadWeekPlan reads the student ID from MISACache and
 * sends the request. The model then calls back onWeekPlanLoaded, onLoadFailed or
 * onNotAuthenticated, and each is passed on to the PlanWeeklyView. A built result is stored in
 * MISAConstant.weekPlanResult before the view gets it, so PlanWeeklyActivity can show it again
 * without a request. Any exception while reshaping is handled and shown as no data.
 */
package vn.com.cyretro.qlth.parentv2.ui.planweekly;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.predashboarh.DataWeekPlanByStudentID;
import vn.com.cyretro.qlth.entities.predashboarh.ItemPlanWeek;
import vn.com.cyretro.qlth.entities.predashboarh.ItemPlanWeekByDate;
import vn.com.cyretro.qlth.entities.predashboarh.PlanWeekByDateByStudentID;
import vn.com.cyretro.qlth.entities.predashboarh.RequestPlanWeekByDate;
import vn.com.cyretro.qlth.entities.predashboarh.WeekPlanResult;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

public class PlanWeeklyPresenter extends BasePresenter<PlanWeeklyView, PlanWeeklyModel> implements PlanWeeklyPresenterContract,
        PlanWeeklyModel.PlanWeeklyModelListener {

    public PlanWeeklyPresenter(PlanWeeklyView view) {
        super(view);
    }

    @Override
    public PlanWeeklyModel createModel() {
        // The presenter is its own model listener, so every model callback comes back to the
        // methods below.
        return new PlanWeeklyModel(this);
    }

    @Override
    public void loadWeekPlan() {
        try {
            RequestPlanWeekByDate requestPlanWeekByDate = new RequestPlanWeekByDate();
            // The student ID is the only field set on the request, read from the cached value
            // under STUDENT_ID_INFOR.
            requestPlanWeekByDate.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            model.requestWeekPlan(requestPlanWeekByDate);
        }
        catch (Exception ex){
            MISACommon.handleException(ex, " PlanWeeklyPresenter getWeekPlanByStudentID");
        }
    }

    @Override
    public void onWeekPlanLoaded(PlanWeekByDateByStudentID planWeekByDateByStudentID) {
        try {
            WeekPlanResult weekPlanResult = new WeekPlanResult();
            // Set thời gian
            if(planWeekByDateByStudentID.getWeekPlan() != null && !planWeekByDateByStudentID.getWeekPlan().isEmpty()
                    && !MISACommon.isNullOrEmpty(planWeekByDateByStudentID.getWeekPlan().get(0).getDateRange())){
                weekPlanResult.setDateRange(planWeekByDateByStudentID.getWeekPlan().get(0).getDateRange());
            }
            // Khai báo biến danh sách ngày
            List<ItemPlanWeekByDate> itemPlanWeekByDateList = new ArrayList<>();
            // khỏi tạo dữ liệu ngay trong tuần
            ItemPlanWeekByDate monday = new ItemPlanWeekByDate();
            // Day numbers 2 to 8 (Monday to Sunday) let the activity find a day's page and the
            // pager title each page, since days without items get no page.
            monday.setDay(2);
            ItemPlanWeekByDate tuesday = new ItemPlanWeekByDate();
            tuesday.setDay(3);
            ItemPlanWeekByDate webnesday = new ItemPlanWeekByDate();
            webnesday.setDay(4);
            ItemPlanWeekByDate thursday = new ItemPlanWeekByDate();
            thursday.setDay(5);
            ItemPlanWeekByDate friday = new ItemPlanWeekByDate();
            friday.setDay(6);
            ItemPlanWeekByDate saturday = new ItemPlanWeekByDate();
            saturday.setDay(7);
            ItemPlanWeekByDate sunday = new ItemPlanWeekByDate();
            sunday.setDay(8);

            // khai báo biến dữ liệu trong từng ngày
            List<ItemPlanWeek> itemPlanWeeksMonday = new ArrayList<>();
            List<ItemPlanWeek> itemPlanWeeksTuesday = new ArrayList<>();
            List<ItemPlanWeek> itemPlanWeeksWebnesday = new ArrayList<>();
            List<ItemPlanWeek> itemPlanWeeksThursday = new ArrayList<>();
            List<ItemPlanWeek> itemPlanWeeksFriday = new ArrayList<>();
            List<ItemPlanWeek> itemPlanWeeksSaturday = new ArrayList<>();
            List<ItemPlanWeek> itemPlanWeeksSunday = new ArrayList<>();

            // The lists are attached to the day objects only when there is at least one row.
            if(planWeekByDateByStudentID.getDataWeekPlan().size() > 0){
                for ( DataWeekPlanByStudentID weekPlanByStudentID: planWeekByDateByStudentID.getDataWeekPlan()) {
                    // A row's title flag decides whether each non-empty weekday cell becomes an
                    // item with a title or with content; empty cells are skipped. Example: a title
                    // row with Monday "Morning" and an empty Tuesday, followed by a content row
                    // with Monday "Song" and Tuesday "Draw", gives Monday [title Morning, content
                    // Song] and Tuesday [content Draw].
                    if(weekPlanByStudentID.isTilte()){
                        //title
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getMonday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setTitle(weekPlanByStudentID.getMonday());
                            itemPlanWeeksMonday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getTuesday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setTitle(weekPlanByStudentID.getTuesday());
                            itemPlanWeeksTuesday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getWebnesday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setTitle(weekPlanByStudentID.getWebnesday());
                            itemPlanWeeksWebnesday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getThursday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setTitle(weekPlanByStudentID.getThursday());
                            itemPlanWeeksThursday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getFriday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setTitle(weekPlanByStudentID.getFriday());
                            itemPlanWeeksFriday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getSaturday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setTitle(weekPlanByStudentID.getSaturday());
                            itemPlanWeeksSaturday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getSunday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setTitle(weekPlanByStudentID.getSunday());
                            itemPlanWeeksSunday.add(item);
                        }
                    }
                    else {
                        //content
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getMonday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setContent(weekPlanByStudentID.getMonday());
                            itemPlanWeeksMonday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getTuesday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setContent(weekPlanByStudentID.getTuesday());
                            itemPlanWeeksTuesday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getWebnesday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setContent(weekPlanByStudentID.getWebnesday());
                            itemPlanWeeksWebnesday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getThursday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setContent(weekPlanByStudentID.getThursday());
                            itemPlanWeeksThursday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getFriday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setContent(weekPlanByStudentID.getFriday());
                            itemPlanWeeksFriday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getSaturday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setContent(weekPlanByStudentID.getSaturday());
                            itemPlanWeeksSaturday.add(item);
                        }
                        if(!MISACommon.isNullOrEmpty(weekPlanByStudentID.getSunday())){
                            ItemPlanWeek item = new ItemPlanWeek();
                            item.setContent(weekPlanByStudentID.getSunday());
                            itemPlanWeeksSunday.add(item);
                        }
                    }
                }

                // Set in list item plan week
                monday.setItemPlanWeeks(itemPlanWeeksMonday);
                tuesday.setItemPlanWeeks(itemPlanWeeksTuesday);
                webnesday.setItemPlanWeeks(itemPlanWeeksWebnesday);
                thursday.setItemPlanWeeks(itemPlanWeeksThursday);
                friday.setItemPlanWeeks(itemPlanWeeksFriday);
                saturday.setItemPlanWeeks(itemPlanWeeksSaturday);
                sunday.setItemPlanWeeks(itemPlanWeeksSunday);
            }
            // Đưa vào danh sách ngày
            if(monday.getItemPlanWeeks().size() > 0){
                itemPlanWeekByDateList.add(monday);
            }
            if(tuesday.getItemPlanWeeks().size() > 0){
                itemPlanWeekByDateList.add(tuesday);
            }
            if(webnesday.getItemPlanWeeks().size() > 0){
                itemPlanWeekByDateList.add(webnesday);
            }
            if(thursday.getItemPlanWeeks().size() > 0){
                itemPlanWeekByDateList.add(thursday);
            }
            if(friday.getItemPlanWeeks().size() > 0){
                itemPlanWeekByDateList.add(friday);
            }
            if(saturday.getItemPlanWeeks().size() > 0){
                itemPlanWeekByDateList.add(saturday);
            }
            if(sunday.getItemPlanWeeks().size() > 0){
                itemPlanWeekByDateList.add(sunday);
            }

            // Đưa vào danh sách
            weekPlanResult.setList(itemPlanWeekByDateList);
            // Set dữ liệu vào chung
            MISAConstant.weekPlanResult = weekPlanResult;
            view.showWeekPlan(weekPlanResult);
        }
        catch (Exception ex){
            MISACommon.handleException(ex, " PlanWeeklyPresenter onGetWeekPlanByDateSuccess");
            // A null row list from the server also ends here, so the view shows no data instead of
            // staying in a loading state.
            view.showNoData();
        }
    }


    @Override
    public void onLoadFailed() {
        // Every failed or empty load ends on the view's no-data state.
        view.showNoData();
    }

    @Override
    public void onNotAuthenticated() {
        try {
            // Forwarded to the view, which logs the user out.
            view.onNotAuthenticated();
        } catch (Exception e) {
            MISACommon.handleException(e, " PlanWeeklyPresenter onNotAuthenticated");
        }
    }
}
