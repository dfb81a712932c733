// Stand-in for the event base of the old Crashlytics Answers SDK (not served here): a name and its attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent<T>> {

    private final String nome;
    final Map<String, Object> atributos = new LinkedHashMap<>();

    AnswersEvent(String nome) {
        this.nome = nome;
    }

    /**
     * Any key and value are stored unchecked here, while the library validates attribute names and
     * values and caps their number.
     */
    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String chave, String valor) {
        atributos.put(chave, valor);
        return (T) this;
    }

    @Override
    public String toString() {
        return nome + " " + atributos;
    }
}
