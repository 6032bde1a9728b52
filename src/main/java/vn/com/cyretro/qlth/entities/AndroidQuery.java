/*
 * Holds a version string and a nested DialogRes carrying one body string. DialogRes is an inner,
 * non-static class, so creating one needs an enclosing AndroidQuery instance.
 */
package vn.com.cyretro.qlth.entities;

public class AndroidQuery {
	private String version;
	private DialogRes dialog;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public DialogRes getDialog() {
		return dialog;
	}

	public void setDialog(DialogRes dialog) {
		this.dialog = dialog;
	}

	public class DialogRes {

		private String wbody;

		public String getWbody() {
			return wbody;
		}

		public void setWbody(String wbody) {
			this.wbody = wbody;
		}
	}
}
