package com.model.enums;

/**
 * A task waits, is assigned, then ends successful or failed; stored by name.
 */
public enum TaskStatus {
    /**
     * Saved rows hold these names. Renaming one leaves them unreadable; reordering does not
     * matter.
     */
    WAITING,
    ASSIGNED,
    SUCCESSFUL,
    FAILED
}
