package com.model.enums;

/**
 * Vehicle stores these by name.
 */
public enum LockStatus {
    /**
     * Renaming a constant orphans rows saved under the old name. Reordering is harmless.
     */
    LOCKED,
    UNLOCKED
}
