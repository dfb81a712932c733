// Stand-in for LoginEvent of the old Crashlytics Answers SDK (not served here).
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {

    public LoginEvent() {
        super("login");
    }

    /**
     * Predefined attributes share the custom attribute map in this stub; the library keeps them
     * apart.
     */
    public LoginEvent putSuccess(boolean sucesso) {
        atributos.put("success", sucesso);
        return this;
    }

    public LoginEvent putMethod(String metodo) {
        atributos.put("method", metodo);
        return this;
    }
}
