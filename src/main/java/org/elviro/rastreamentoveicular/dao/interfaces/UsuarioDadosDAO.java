/*
 * Declares a read of one UsuarioDados with no arguments, and a saveManaged call that returns a
 * UsuarioDados.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import org.elviro.rastreamentoveicular.model.mobile.UsuarioDados;

public interface UsuarioDadosDAO {

    UsuarioDados get();

    UsuarioDados saveManaged(UsuarioDados usuarioDados);

}
