package greet;

/**
 * View of a greeting screen (the greet dialogs, the incoming-call dialog). GreetPresenter reports
 * nothing back, so it declares no callbacks.
 */
public interface GreetView {
}
