package vn.com.cyretro.qlth.entities;

/**
 * Một tiết học trong buổi: tên môn và giáo viên dạy
 */
public class SessionSubject {
	private String subject;

	private String teacher;

	public SessionSubject(String subject, String teacher) {
		this.subject = subject;
		this.teacher = teacher;
	}

	public String getSubject() {
		return subject;
	}

	public String getTeacher() {
		return teacher;
	}
}
