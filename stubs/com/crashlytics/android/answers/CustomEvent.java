// Stand-in for CustomEvent of the old Crashlytics Answers SDK (not served here).
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    /**
     * The name is kept unchecked here, where the library validates it.
     */
    public CustomEvent(String nome) {
        super(nome);
    }
}
