/*
 * Carries an error code, a message, a boolean status and an int result as direct fields, without a
 * ResponseObjectResult wrapper.
 */
package vn.com.cyretro.qlth.entities;

public class ResponeAttendence {
    private String ErrorCode;
    private String Message;
    private boolean Status;
    /**
     * Primitive int, so a missing result reads as 0 and can't be told apart from an actual 0.
     */
    private int ResultValue;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getResultValue() {
        return ResultValue;
    }

    public void setResultValue(int resultValue) {
        ResultValue = resultValue;
    }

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
}
