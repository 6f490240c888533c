/*
 * Callbacks for a named action, told when it starts, succeeds, fails and finishes, each with an
 * untyped payload whose meaning depends on the action name.
 */
package com.belnonex.gameguider.common;

public interface ViewActionHandle {
    void handleActionStart(String actionName, Object object);

    void handleActionSuccess(String actionName, Object object);

    void handleActionError(String actionName, Object object);

    void handleActionFinish(String actionName, Object object);
}
