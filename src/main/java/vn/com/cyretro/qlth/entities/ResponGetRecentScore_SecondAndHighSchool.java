/*
 * Carries an error code, a message, a boolean status and a list of ScoreStudy results as direct
 * fields, instead of wrapping them in a ResponseObjectResult as most sibling response classes do.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponGetRecentScore_SecondAndHighSchool {
    private String ErrorCode;
    private String Message;
    /**
     * Primitive boolean, so Status reads false until setStatus(true) is called.
     */
    private boolean Status;
    private List<ScoreStudy> ResultValue;
    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public List<ScoreStudy> getResultValue() {
        return ResultValue;
    }

    public void setResultValue(List<ScoreStudy> resultValue) {
        ResultValue = resultValue;
    }
}
