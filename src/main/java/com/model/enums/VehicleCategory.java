package com.model.enums;

/**
 * Vehicle stores these by name.
 */
public enum VehicleCategory {
    /**
     * Rows hold the name, e.g. E_BIKE, so renaming a constant needs the stored rows changed.
     */
    SCOOTER,
    BIKE,
    E_BIKE
}
