/*
 * Lists the three states a battery can have, stored by name in Battery.
 */
package com.model.enums;

public enum BatteryStatus {
    ACTIVE,
    INACTIVE,
    MAINTENANCE
}
