/*
 * Callback contract with one method for resuming and one for reporting an error.
 */
package org.elviro.rastreamentoveicular.observer;

public interface FinishObserver {

    void onResume();
    void onError();
}
