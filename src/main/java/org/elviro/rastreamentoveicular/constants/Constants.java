/*
 * Public string constants shared across the app: tags whose values repeat their own names, two
 * lock-state labels and two short numeric command codes.
 */
package org.elviro.rastreamentoveicular.constants;

public class Constants {

    public static final String FRAGMENT_VEICULO_DETALHE =  "FRAGMENT_VEICULO_DETALHE";
    public static final String BLOQUEADO = "BLOQUEADO";
    public static final String DESBLOQUEADO = "DESBLOQUEADO";

    public static final String FRAGMENT_DISPOSITIVO_PAREADO = "FRAGMENT_DISPOSITIVO_PAREADO";

    /**
     * The command codes are strings, so any comparison must use equals rather than a numeric
     * check.
     */
    public static final String COMANDO_BLOQUEIO = "12";
    public static final String COMANDO_DESBLOQUEIO = "13";

    public static final String TOKEN_CONVERSATION = "YOUR_CONVERSATION_TOKEN";


}
