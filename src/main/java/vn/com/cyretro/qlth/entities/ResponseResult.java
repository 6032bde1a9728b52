/*
 * Carries an outcome made of an error code, a message, a status flag and a result of any type.
 * Because the result is kept as Object, a caller must cast what getResultValue returns back to the
 * type it stored.
 */
package vn.com.cyretro.qlth.entities;

public class ResponseResult {
    private String ErrorCode;
    private String Message;

    /**
     * Stored by reference with no copy; null is allowed and is the starting value, so readers must
     * check before casting or using it.
     */
    private Object ResultValue;
    private boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public Object getResultValue() {
        return ResultValue;
    }

    public void setResultValue(Object resultValue) {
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
