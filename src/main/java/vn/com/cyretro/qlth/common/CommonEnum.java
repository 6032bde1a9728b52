/*
 * Groups int-backed enums that map numeric codes to named constants. Most keep a code set in the
 * constructor and returned by a getter. Many add a static lookup whose switch turns a code back
 * into a constant and falls back to a fixed constant for any unlisted code rather than throwing or
 * returning null. Several turn a code into a label from R.string resources read through
 * QLTHApplication.getAppContext(), so the text depends on the context that call returns. The same
 * number can mean different constants in different enums.
 */
package vn.com.cyretro.qlth.common;

import android.content.Context;

import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.QLTHApplication;

public class CommonEnum {

    /**
     * Codes start at 1; getEnumWithId maps only 1 to Teacher and sends every other id, such as 0
     * or 3, to Parent.
     */
    public enum AppType {
        Teacher(1),
        Parent(2);

        private int value;

        public int getValue() {
            return this.value;
        }

        AppType(int value){
            this.value = value;
        }

        public static AppType getEnumWithId(int id) {
            switch (id) {
                case 1:
                    return AppType.Teacher;
                default:
                    return AppType.Parent;
            }
        }
    }

    /**
     * Numbers the same roles from 0, so AppType codes do not carry over:
     * AppType.Teacher.getValue() is 1, and FCMAppType.getEnumWithId(1) returns Parent.
     */
    public enum FCMAppType {
        Teacher(0),
        Parent(1);

        private int value;

        public int getValue() {
            return this.value;
        }

        FCMAppType(int value){
            this.value = value;
        }

        /**
         * Only 1 selects Parent; 0 and any other id fall back to Teacher.
         */
        public static FCMAppType getEnumWithId(int id) {
            switch (id) {
                case 1:
                    return FCMAppType.Parent;
                default:
                    return FCMAppType.Teacher;
            }
        }
    }

    public enum DeviceType {
        iOS(0),
        Android(1),
        WindowPhone(2);

        private int value;

        public int getValue() {
            return this.value;
        }

        DeviceType(int value){
            this.value = value;
        }

        /**
         * Unknown ids, e.g. -1 or 3, resolve to iOS, the same constant as id 0.
         */
        public static DeviceType getEnumWithId(int id) {
            switch (id) {
                case 0:
                    return DeviceType.iOS;
                case 1:
                    return DeviceType.Android;
                case 2:
                    return DeviceType.WindowPhone;
                default:
                    return DeviceType.iOS;
            }
        }
    }

    public enum StatusMainAppService {
        Success(1),
        Fail(0),
        RuntimeError(-1);

        private int value;

        public int getValue() {
            return this.value;
        }

        StatusMainAppService(int value){
            this.value = value;
        }

        /**
         * Only 1 and 0 are matched exactly; any other id, not just -1, yields RuntimeError, so 2
         * maps to RuntimeError.
         */
        public static StatusMainAppService getEnumWithId(int id) {
            switch (id) {
                case 1:
                    return StatusMainAppService.Success;
                case 0:
                    return StatusMainAppService.Fail;
                default:
                    return StatusMainAppService.RuntimeError;
            }
        }
    }

    public enum NotificationType {
        Default(0),
        EInvoice(1);

        private int value;

        public int getValue() {
            return this.value;
        }

        NotificationType(int value){
            this.value = value;
        }

        /**
         * Any id other than 1, including 0 and negatives, yields Default.
         */
        public static NotificationType getEnumWithId(int id) {
            switch (id) {
                case 1:
                    return NotificationType.EInvoice;
                default:
                    return NotificationType.Default;
            }
        }
    }

    public enum SignStatus {
        NotSign(0),
        Signed(1);

        private int value;

        public int getValue() {
            return this.value;
        }

        SignStatus(int value){
            this.value = value;
        }

        /**
         * Only 1 means Signed; every other id is read as NotSign.
         */
        public static SignStatus getEnumWithId(int id) {
            switch (id) {
                case 1:
                    return SignStatus.Signed;
                default:
                    return SignStatus.NotSign;
            }
        }
    }

    public enum DashBoardItemViewType {
        Avatar(0),
        Content(1),
        Monitor(2),
        Utilities(3);

        private int value;

        public int getValue() {
            return this.value;
        }

        DashBoardItemViewType(int value){
            this.value = value;
        }

        /**
         * Ids 0 to 3 map in declaration order; anything outside that range falls back to Avatar,
         * the same as 0.
         */
        public static DashBoardItemViewType getEnumWithId(int id) {
            switch (id) {
                case 0:
                    return Avatar;
                case 1:
                    return Content;
                case 2:
                    return Monitor;
                case 3:
                    return Utilities;
                default:
                    return Avatar;
            }
        }
    }

    public enum EvaluateMethod {
        Score(0),
        Comment(1);

        /**
         * Exposes the code through getId rather than the getValue used by most sibling enums.
         */
        public int getId() {
            return id;
        }

        private int id;
        EvaluateMethod(int id){
            this.id = id;
        }

        /**
         * Unknown ids fall back to Score, the same as 0.
         */
        public static EvaluateMethod getEnumWithId(int id) {
            switch (id) {
                case 0:
                    return EvaluateMethod.Score;
                case 1:
                    return EvaluateMethod.Comment;
                default:
                    return EvaluateMethod.Score;
            }
        }
    }

    /**
     * Codes run from 2 for Monday to 7 for Saturday, so code minus 2 equals the ordinal; no
     * constant exists for Sunday.
     */
    public enum DayInWeekTimetable {
        Monday(2),
        Tuesday(3),
        Wednesday(4),
        Thursday(5),
        Friday(6),
        Saturday(7);

        DayInWeekTimetable(int id){
            this.value = id;
        }

        private int value;
        public int getValue() {
            return value;
        }

        /**
         * Ids below 2 or above 6 all yield Saturday; 1 and 8 both map there, not only 7.
         */
        public static DayInWeekTimetable getEnumWithId(int id) {
            switch (id) {
                case 2:
                    return DayInWeekTimetable.Monday;
                case 3:
                    return DayInWeekTimetable.Tuesday;
                case 4:
                    return DayInWeekTimetable.Wednesday;
                case 5:
                    return DayInWeekTimetable.Thursday;
                case 6:
                    return DayInWeekTimetable.Friday;
                default:
                    return DayInWeekTimetable.Saturday;
            }
        }

        /**
         * Takes the raw code rather than a constant and follows the same mapping as getEnumWithId,
         * so codes outside 2 to 6 get the Saturday label.
         */
        public static String getStringLevel(int typeId) {
            Context mcontext = QLTHApplication.getAppContext();

            switch (typeId) {
                case 2:
                    return mcontext.getString(R.string.Monday);
                case 3:
                    return mcontext.getString(R.string.Tuesday);
                case 4:
                    return mcontext.getString(R.string.Webnesday);
                case 5:
                    return mcontext.getString(R.string.Thusday);
                case 6:
                    return mcontext.getString(R.string.Friday);
                default:
                    return mcontext.getString(R.string.Saturday);
            }
        }
    }

    public enum TimeType {
        WEEK(1),
        MONTH(2),
        SEMESTERI(3),
        SEMESTERII(4),
        YEAR(5);

        TimeType(int id){
            this.value = id;
        }

        private int value;
        public int getValue() {
            return value;
        }

        /**
         * Codes 1 to 4 map to WEEK through SEMESTERII; 5 and every unlisted id, e.g. 0, yield
         * YEAR.
         */
        public static TimeType getEnumWithId(int id) {
            switch (id) {
                case 1:
                    return WEEK;
                case 2:
                    return MONTH;
                case 3:
                    return SEMESTERI;
                case 4:
                    return SEMESTERII;
                default:
                    return YEAR;
            }
        }
    }

    public enum AbsentType {
        Absent(1),
        Late(2);

        AbsentType(int value) {
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }

        /**
         * Only 2 means Late; any other id, including 0, is read as Absent.
         */
        public static AbsentType getAbsentTypeByID(int id) {
            switch (id) {
                case 2:
                    return Late;
                default:
                    return Absent;
            }
        }

        /**
         * Uses the same rule as getAbsentTypeByID: 2 gets the AbsenceTypeII string and every other
         * code gets the AbsenceTypeI string.
         */
        public static String getStringLevel(int typeId) {
            Context mcontext = QLTHApplication.getAppContext();
            switch (typeId) {
                case 2:
                    return mcontext.getString(R.string.AbsenceTypeII);
                default:
                    return mcontext.getString(R.string.AbsenceTypeI);
            }
        }
    }

    /**
     * Shares codes 1 to 4 with THStatusType but differs at 0 (Score versus DailyComment), so a
     * code maps to different constants depending on which enum reads it.
     */
    public enum StatusType {
        Score(0),
        Attendance(1),
        Award(2),
        Mistake(3),
        Health(4);

        StatusType(int value) {
            this.type = value;
        }

        int type;

        public int getType() {
            return type;
        }

        /**
         * Unlisted ids, e.g. 0 or 9, fall back to Score.
         */
        public static StatusType getStatusTypeByID(int id) {
            switch (id) {
                case 1:
                    return Attendance;
                case 2:
                    return Award;
                case 3:
                    return Mistake;
                case 4:
                    return Health;
                default:
                    return Score;
            }
        }
    }


    public enum THStatusType {
        DailyComment(0),
        Attendance(1),
        Award(2),
        Mistake(3),
        Health(4);

        THStatusType(int value) {
            this.type = value;
        }

        int type;

        public int getType() {
            return type;
        }

        /**
         * Unlisted ids, including 0 and anything above 4, fall back to DailyComment.
         */
        public static THStatusType getStatusTypeByID(int id) {
            switch (id) {
                case 1:
                    return Attendance;
                case 2:
                    return Award;
                case 3:
                    return Mistake;
                case 4:
                    return Health;
                default:
                    return DailyComment;
            }
        }
    }


    /**
     * Levels start at 3: Good is 3, Pass 4 and NeedToTry 5.
     */
    public enum AssessmentLevel {
        Good(3),
        Pass(4),
        NeedToTry(5);

        AssessmentLevel(int value) {
            this.level = value;
        }

        int level;

        public int getLevel() {
            return level;
        }

        /**
         * NeedToTry, level 5, takes the default branch and shows the NotFinish string.
         */
        public String getStringLevel() {
            Context mcontext = QLTHApplication.getAppContext();
            switch (level) {
                case 3:
                    return mcontext.getString(R.string.THGood);
                case 4:
                    return mcontext.getString(R.string.THPass);
                default:
                    return mcontext.getString(R.string.NotFinish);
            }
        }

        /**
         * Any id other than 3 or 4, e.g. 1, maps to NeedToTry.
         */
        public static AssessmentLevel getAssessmentLevelByID(int id) {
            switch (id) {
                case 3:
                    return Good;
                case 4:
                    return Pass;
                default:
                    return NeedToTry;
            }
        }
    }

    /**
     * Uses the same 3, 4 and 5 codes as AssessmentLevel, so one level code reads under either
     * enum.
     */
    public enum SubjectScoreCompleteLevel {
        GoodFinished(3),
        Finish(4),
        NotFinish(5);

        SubjectScoreCompleteLevel(int value) {
            this.level = value;
        }

        int level;

        public int getLevel() {
            return level;
        }

        public String getStringLevel() {
            Context mcontext = QLTHApplication.getAppContext();
            switch (level) {
                case 3:
                    return mcontext.getString(R.string.THFinishedGood);
                case 4:
                    return mcontext.getString(R.string.Finish);
                default:
                    return mcontext.getString(R.string.NotFinish);
            }
        }

        /**
         * Ids other than 3 and 4 fall back to NotFinish.
         */
        public static SubjectScoreCompleteLevel getCompleteLevelByID(int id) {
            switch (id) {
                case 3:
                    return GoodFinished;
                case 4:
                    return Finish;
                default:
                    return NotFinish;
            }
        }
    }

    /**
     * Extends the 1 to 4 status codes of StatusType with PickUpLate at 5 and uses 0 for
     * MonthlyComment.
     */
    public enum MNStatusType {
        MonthlyComment(0),
        Attendance(1),
        Award(2),
        Mistake(3),
        Health(4),
        PickUpLate(5);

        MNStatusType(int value) {
            this.type = value;
        }

        int type;

        public int getType() {
            return type;
        }

        /**
         * Unlisted ids, such as 6 or negatives, fall back to MonthlyComment.
         */
        public static MNStatusType getStatusTypeByID(int id) {
            switch (id) {
                case 1:
                    return Attendance;
                case 2:
                    return Award;
                case 3:
                    return Mistake;
                case 4:
                    return Health;
                case 5:
                    return PickUpLate;
                default:
                    return MonthlyComment;
            }
        }
    }

    /**
     * Carries a code but no method that maps a code back to a constant.
     */
    public enum GradeType {
        MN(0),
        TH(1),
        THCS(2);

        GradeType(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    public enum FontFamily {
        Roboto(0),
        FontAwesome(1);

        FontFamily(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    public enum CustomFont {
        Regular(0),
        Medium(1),
        Bold(2);

        CustomFont(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * getString and getStringLevel give two different labels per score type from separate R.string
     * keys; each of the four constants holds a value from 1 to 4, so both switches hit an explicit
     * case for them.
     */
    public enum ScoreType {
        ScoreTypeMouth(1),
        ScoreType15M(2),
        ScoreTypeLession(3),
        ScoreTypeSemester(4);

        ScoreType(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }

        public String getString() {
            Context mcontext = QLTHApplication.getAppContext();

            switch (value) {
                case 1:
                    return mcontext.getString(R.string.ScoreTypeMouth);
                case 2:
                    return mcontext.getString(R.string.ScoreType15M);
                case 3:
                    return mcontext.getString(R.string.ScoreTypeLession);
                case 4:
                    return mcontext.getString(R.string.ScoreTypeSemester);
                default:
                    return mcontext.getString(R.string.ScoreTypeLession);
            }
        }

        public String getStringLevel() {
            Context mcontext = QLTHApplication.getAppContext();

            switch (value) {
                case 1:
                    return mcontext.getString(R.string.ScoreMouth);
                case 2:
                    return mcontext.getString(R.string.Score15Minutes);
                case 3:
                    return mcontext.getString(R.string.Score1Lesion);
                case 4:
                    return mcontext.getString(R.string.ScoreSemester);
                default:
                    return mcontext.getString(R.string.Score1Lesion);
            }
        }

        /**
         * Unknown values, e.g. 0 or 5, fall back to ScoreTypeLession (3), matching the default
         * label branches.
         */
        public static ScoreType getByValue(int value) {
            switch (value) {
                case 1:
                    return ScoreTypeMouth;
                case 2:
                    return ScoreType15M;
                case 3:
                    return ScoreTypeLession;
                case 4:
                    return ScoreTypeSemester;
                default:
                    return ScoreTypeLession;
            }
        }
    }

    /**
     * Constants hold values 1 to 5, and Kem (5) is served by the default branch of getString.
     */
    public enum StudentCapacityType {
        // 1-Gioi, 2-Kha, 3-Trung_Binh, 4-Yeu, 5-Kem

        StudentCapacityTypeGioi(1),
        StudentCapacityTypeKha(2),
        StudentCapacityTypeTB(3),
        StudentCapacityTypeYeu(4),
        StudentCapacityTypeKem(5);

        StudentCapacityType(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }

        public String getString() {
            Context mcontext = QLTHApplication.getAppContext();

            switch (value) {
                case 1:
                    return mcontext.getString(R.string.StudentCapacityTypeGioi);
                case 2:
                    return mcontext.getString(R.string.StudentCapacityTypeKha);
                case 3:
                    return mcontext.getString(R.string.StudentCapacityTypeTB);
                case 4:
                    return mcontext.getString(R.string.StudentCapacityTypeYeu);
                default:
                    return mcontext.getString(R.string.StudentCapacityTypeKem);
            }
        }

        /**
         * Any value outside 1 to 4, e.g. 0 or 6, maps to StudentCapacityTypeKem, the same as 5.
         */
        public static StudentCapacityType getByValue(int value) {
            switch (value) {
                case 1:
                    return StudentCapacityTypeGioi;
                case 2:
                    return StudentCapacityTypeKha;
                case 3:
                    return StudentCapacityTypeTB;
                case 4:
                    return StudentCapacityTypeYeu;
                default:
                    return StudentCapacityTypeKem;
            }
        }
    }

    /**
     * Constants hold values 1 to 4; StudentConductTypeYeu (4) is reached through the default
     * branches.
     */
    public enum StudentConductType {
        // 1-Tot, 2-Kha, 3-Trung_Binh, 4-Yeu
        StudentConductTypeTot(1),
        StudentConductTypeKha(2),
        StudentConductTypeTB(3),
        StudentConductTypeYeu(4);

        StudentConductType(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }

        public String getString() {
            Context mcontext = QLTHApplication.getAppContext();

            switch (value) {
                case 1:
                    return mcontext.getString(R.string.StudentConductTypeTot);
                case 2:
                    return mcontext.getString(R.string.StudentConductTypeKha);
                case 3:
                    return mcontext.getString(R.string.StudentConductTypeTB);
                default:
                    return mcontext.getString(R.string.StudentConductTypeYeu);
            }
        }

        /**
         * Any value other than 1 to 3 yields StudentConductTypeYeu, so 0 and 5 both do.
         */
        public static StudentConductType getByValue(int value) {
            switch (value) {
                case 1:
                    return StudentConductTypeTot;
                case 2:
                    return StudentConductTypeKha;
                case 3:
                    return StudentConductTypeTB;
                default:
                    return StudentConductTypeYeu;
            }
        }
    }

    public enum DailyType {
        DailyTypeI(1),
        DailyTypeII(2),
        DailyTypeIII(3),
        DailyTypeIV(4);

        DailyType(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }

        public String getString() {
            Context mcontext = QLTHApplication.getAppContext();

            switch (value) {
                case 1:
                    return mcontext.getString(R.string.DailyTypeI);
                case 2:
                    return mcontext.getString(R.string.DailyTypeII);
                case 3:
                    return mcontext.getString(R.string.DailyTypeIII);
                default:
                    return mcontext.getString(R.string.DailyTypeIV);
            }
        }

        /**
         * Values 1 to 3 map directly; 4 and every other value yield DailyTypeIV.
         */
        public static DailyType getByValue(int value) {
            switch (value) {
                case 1:
                    return DailyTypeI;
                case 2:
                    return DailyTypeII;
                case 3:
                    return DailyTypeIII;
                default:
                    return DailyTypeIV;
            }
        }
    }

    public enum Passcode {
        Add(0),
        Edit(1),
        Delete(2),
        FromSplash(3);

        Passcode(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes start at 1; the default branches repeat the case-3 result.
     */
    public enum HealthGrade {
        HealthGradeI(1),
        HealthGradeII(2),
        HealthGradeIII(3);

        HealthGrade(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }

        public String getString() {
            Context mcontext = QLTHApplication.getAppContext();

            switch (value) {
                case 1:
                    return mcontext.getString(R.string.HealthGradeI);
                case 2:
                    return mcontext.getString(R.string.HealthGradeII);
                case 3:
                    return mcontext.getString(R.string.HealthGradeIII);
                default:
                    return mcontext.getString(R.string.HealthGradeIII);
            }
        }

        /**
         * Unknown values fall back to HealthGradeIII, the same as 3.
         */
        public static HealthGrade getByValue(int value) {
            switch (value) {
                case 1:
                    return HealthGradeI;
                case 2:
                    return HealthGradeII;
                case 3:
                    return HealthGradeIII;
                default:
                    return HealthGradeIII;
            }
        }
    }

    /**
     * Codes start at 0, unlike HealthGrade's 1, so one number names different grades: 1 is
     * SeverityII here but HealthGradeI there.
     */
    public enum Severity {
        SeverityI(0),
        SeverityII(1),
        SeverityIII(2);

        Severity(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }

        public String getString() {
            Context mcontext = QLTHApplication.getAppContext();

            switch (value) {
                case 0:
                    return mcontext.getString(R.string.SeverityI);
                case 1:
                    return mcontext.getString(R.string.SeverityII);
                case 2:
                    return mcontext.getString(R.string.SeverityIII);
                default:
                    return mcontext.getString(R.string.SeverityI);
            }
        }

        /**
         * Unknown values fall back to SeverityI, the same as 0.
         */
        public static Severity getByValue(int value) {
            switch (value) {
                case 0:
                    return SeverityI;
                case 1:
                    return SeverityII;
                case 2:
                    return SeverityIII;
                default:
                    return SeverityI;
            }
        }
    }

    public enum CommentType {
        CommentTypeI(1),
        CommentTypeII(2),
        CommentTypeIII(3);

        CommentType(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }

        /**
         * Labels come from the CommentTypeFull string keys; an unlisted value gets the first one.
         */
        public String getString() {
            Context mcontext = QLTHApplication.getAppContext();

            switch (value) {
                case 1:
                    return mcontext.getString(R.string.CommentTypeFullI);
                case 2:
                    return mcontext.getString(R.string.CommentTypeFullII);
                case 3:
                    return mcontext.getString(R.string.CommentTypeFullIII);
                default:
                    return mcontext.getString(R.string.CommentTypeFullI);
            }
        }

        /**
         * Unknown values fall back to CommentTypeI, the same as 1.
         */
        public static CommentType getByValue(int value) {
            switch (value) {
                case 1:
                    return CommentTypeI;
                case 2:
                    return CommentTypeII;
                case 3:
                    return CommentTypeIII;
                default:
                    return CommentTypeI;
            }
        }
    }

    /**
     * Codes jump from 7 to 11, so numbers in the gap, such as 9, match no case in getEnumByValue.
     */
    public enum SchoolLevel {
        PreSchool(0),       // Mầm non
        PrimarySchool(1),   // Tiểu học
        SecondarySchool(2),  // THCS
        HighSchool(3),      // THPT
        InterLevel1_2(4),    // THCS + Tiểu học
        InterLevel2_3(5),    // THPT + THCS
        InterLevel1_2_3(6),   // THPT + THCS + Tiểu học
        Intermediate(7),

        NurserySchool(11),    // Nhà trẻ
        Kindergarten(12);       // Mẫu giáo

        SchoolLevel(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }

        /**
         * Case 0 is not listed; 0 reaches PreSchool through the default branch, as do unlisted
         * values such as 8 or 13.
         */
        public static SchoolLevel getEnumByValue(int value) {
            switch (value) {
                case 1:
                    return PrimarySchool;
                case 2:
                    return SecondarySchool;
                case 3:
                    return HighSchool;
                case 4:
                    return InterLevel1_2;
                case 5:
                    return InterLevel2_3;
                case 6:
                    return InterLevel1_2_3;
                case 7:
                    return Intermediate;
                case 11:
                    return NurserySchool;
                case 12:
                    return Kindergarten;
                default:
                    return PreSchool;
            }
        }
    }

    /**
     * Holds no numeric code; only the ordinal and name tell constants apart.
     */
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
    }

    /**
     * Shares Notification at 0 and SchoolFee at 2 with TypeNews but diverges elsewhere: Study is 6
     * here and 1 in TypeNews.
     */
    public enum TypePreNews {
        Notification(0),
        Comment(1),
        SchoolFee(2),
        Menu(3),
        PlanWeek(4),
        Weight_Height(5),
        Study(6);

        TypePreNews(int Value) {
            this.value = Value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    public enum TypeNews {
        Notification(0),
        Study(1),
        SchoolFee(2),
        Schedule(3);

        TypeNews(int Value) {
            this.value = Value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    public enum TypeContact {
        Teacher(0),
        Parent(1),
        SearchContact(2);

        TypeContact(int Value) {
            this.value = Value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * FullDay is declared last yet has value 0, so ordinal() and getValue() differ for every
     * constant; Morning has ordinal 0 but value 1.
     */
    public enum TypeSchedule {
        Morning(1), Afternoon(2), FullDay(0);
        int value;

        TypeSchedule(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Uses the same 1 to 4 numbering as ScoreType's constants and adds TH at 5; getValue is the
     * only way to read the code.
     */
    public enum ScoreTypeEnum {
        M(1),
        V15p(2),
        V(3),
        HK(4),
        TH(5);

        ScoreTypeEnum(int type) {
            this.value = type;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * Health is 0 and Medical is 1, matching their ordinals.
     */
    public enum TypeMedicalHealth {
        Health(0),
        Medical(1);

        TypeMedicalHealth(int type) {
            this.value = type;
        }

        int value;

        public int getValue() {
            return value;
        }
    }
}
