/*
 * Requests the login screen makes of its presenter: submit credentials and load initial data.
 */
package vn.com.cyretro.qlth.parentv2.ui.login;

public interface LoginContract {
    void login(String userName, String password);
    void loadData();

}
