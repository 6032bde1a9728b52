package vn.com.cyretro.qlth.entities.enums;

public enum StudyPrimaryEnum {
    /*[{\"Value\":0,\"Name\":\"Không áp dụng\"},{\"Value\":1,\"Name\":\"Nhận xét từng môn học và hoạt động giáo dục\"},{\"Value\":2,\"Name\":\"Nhận xét kết quả học tập từng môn học , phẩm chất và năng lực\"}]*/
    NONE(0), EDUCATIONAL_ACTIVITIES(1), QUALITY_CAPACITY(2);
    private final int value;

    StudyPrimaryEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes resolve to NONE.
     */
    public static StudyPrimaryEnum getType(int type) {
        switch (type) {
            case 0:
                return NONE;
            case 1:
                return EDUCATIONAL_ACTIVITIES;
            case 2:
                return QUALITY_CAPACITY;
        }
        return StudyPrimaryEnum.NONE;
    }
}
