/*
 * One success callback per step, code sending and reset; errors shared.
 */
package contract;

/** Results of ResetPwdPresenter. */
public interface ResetPwdView {

    void onSendCodeSuccess();

    void onResetSuccess();

    void showError(String msg);
}
