/*
 * Lists vehicle states, each with a readable description and two fixed flags saying whether a
 * vehicle in that state may be unlocked or locked. RESERVED and REPORTED allow both, DAMAGED and
 * LOST allow neither.
 */
package com.model.enums;

public enum VehicleStatus {
    AVAILABLE("Available", true, false),
    RUNNING("Running", false, true),
    RESERVED("Reserved", true, true),
    REPORTED("Reported", true, true),
    MAINTAINING("Maintaining", false, true),
    MAINTENANCE_PENDING("Maintenance Pending", false, true),
    DAMAGED("Damaged", false, false),
    LOST("Lost", false, false);

    private final String description;
    private final boolean unlockable;
    private final boolean lockable;


    /**
     * Arguments are description, unlockable, lockable in that order; AVAILABLE allows unlock only,
     * while RUNNING and both maintenance states allow lock only, so swapping the booleans inverts
     * a state's rules.
     */
    VehicleStatus(String description, boolean unlockable, boolean lockable) {
        this.description = description;
        this.unlockable = unlockable;
        this.lockable = lockable;
    }

    public String getDescription() {
        return description;
    }

    public boolean isUnlockable() {
        return unlockable;
    }

    public boolean isLockable() {
        return lockable;
    }
}
