/*
 * Holds the four parts of a call outcome: an error code, a message, an integer result and a status
 * flag. Each is read and written through a plain getter and setter with no checks, so null strings
 * are stored as given.
 */
package vn.com.cyretro.qlth.entities;

public class ResponseObjectResult {
    private String ErrorCode;
    private String Message;
    /**
     * ResultValue is a primitive int, so an instance whose setter was never called reports 0
     * rather than null, and Status likewise starts false.
     */
    private int ResultValue;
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

    public int getResultValue() {
        return ResultValue;
    }

    public void setResultValue(int resultValue) {
        ResultValue = resultValue;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
