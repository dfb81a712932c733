/*
 * Declares access to a single DashboardMobile: a read with no arguments, a save, and an update
 * that takes two instances, dashboard and newDashboard.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import org.elviro.rastreamentoveicular.model.mobile.DashboardMobile;

public interface DashboardDAO {

    DashboardMobile getDashboard();

    void save(DashboardMobile dashboard);

    void update(DashboardMobile dashboard, DashboardMobile newDashboard);
}
