package com.model.enums;

/**
 * The two actions that VehicleStatus's lockable and unlockable flags rule on; stored by name.
 */
public enum VehicleAction {
    /**
     * Stored as text, so renaming a constant breaks rows already saved with it.
     */
    LOCK,
    UNLOCK
}
