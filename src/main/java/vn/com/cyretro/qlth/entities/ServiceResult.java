/*
 * Holds an outcome of error code, message, status flag and a result kept as a String, each behind
 * an unchecked getter and setter; Status starts false and the Strings start null.
 */
package vn.com.cyretro.qlth.entities;

public class ServiceResult {
    private String ErrorCode;
    private String Message;
    private String ResultValue;
    private boolean Status;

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

    public String getResultValue() {
        return ResultValue;
    }

    public void setResultValue(String resultValue) {
        ResultValue = resultValue;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
