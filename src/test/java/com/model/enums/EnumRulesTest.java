/*
 * Pins the rules enum constants carry: which vehicle statuses allow locking or unlocking, and the
 * readable text behind VehicleStatus and TaskRuleType constants.
 */
package com.model.enums;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EnumRulesTest {

    @Test
    void vehicleStatusSaysWhatMayBeLockedOrUnlocked() {
        assertTrue(VehicleStatus.AVAILABLE.isUnlockable());
        assertFalse(VehicleStatus.AVAILABLE.isLockable());
        assertTrue(VehicleStatus.RUNNING.isLockable());
        assertFalse(VehicleStatus.RUNNING.isUnlockable());
        // REPORTED allows both actions and LOST neither, so the two flags are independent rather
        // than opposites.
        assertTrue(VehicleStatus.REPORTED.isLockable() && VehicleStatus.REPORTED.isUnlockable());
        assertFalse(VehicleStatus.LOST.isLockable() || VehicleStatus.LOST.isUnlockable());
        assertEquals("Maintenance Pending", VehicleStatus.MAINTENANCE_PENDING.getDescription());
    }

    @Test
    void taskRuleTypeHasDisplayNames() {
        // Display names need not follow the constant name: LAST_USED shows as Unused Days.
        assertEquals("Unused Days", TaskRuleType.LAST_USED.getDisplayName());
        assertEquals("Vehicle Alarm Type", TaskRuleType.ALARM.getDisplayName());
    }
}
