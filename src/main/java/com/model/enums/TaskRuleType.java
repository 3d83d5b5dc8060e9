/*
 * Names four kinds of task rule, each paired with a readable label that getDisplayName returns;
 * LAST_USED's label reads Unused Days.
 */
package com.model.enums;

public enum TaskRuleType {
    BATTERY_LEVEL("Battery Level"),
    LAST_USED("Unused Days"),
    OUT_OF_REGION("Out of Region"),
    ALARM("Vehicle Alarm Type");

    private final String displayName;

    TaskRuleType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
