/*
 * Reports the outcome of a logout: a success flag, a result value, an error code and a message.
 * Status defaults to false and the strings to null.
 */
package vn.com.cyretro.qlth.entities;

public class LogoutResult {
	private boolean Status;
	private String ResultValue;
	private String ErrorCode;
	private String Message;

	public boolean isStatus() {
		return Status;
	}

	public void setStatus(boolean status) {
		Status = status;
	}

	public String getResultValue() {
		return ResultValue;
	}

	public void setResultValue(String resultValue) {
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
