/*
 * Declares a read of one SessaoMobile with no arguments, and a saveManaged call that returns a
 * SessaoMobile.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;

public interface SessaoMobileDAO {

    SessaoMobile get();

    SessaoMobile saveManaged(SessaoMobile sessaoMobile);

}
