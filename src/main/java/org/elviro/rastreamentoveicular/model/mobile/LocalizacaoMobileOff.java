/*
 * Wraps a list of PosicaoMobileOff entries that starts empty, so getPosicoes() returns a usable
 * list until setPosicoes replaces it.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import java.util.ArrayList;
import java.util.List;

public class LocalizacaoMobileOff {

    private List<PosicaoMobileOff> posicoes;

    public LocalizacaoMobileOff() {
        posicoes = new ArrayList<>();
    }

    public List<PosicaoMobileOff> getPosicoes() {
        return posicoes;
    }

    public void setPosicoes(List<PosicaoMobileOff> posicoes) {
        this.posicoes = posicoes;
    }
}
