package com.model.enums;

/**
 * What a ground-team task does; Task stores these by name.
 */
public enum TaskCategory {
    /**
     * Stored text must match these names, so a rename needs saved rows changed too.
     */
    BATTERY_SWAP,
    RELOCATION,
    MAINTENANCE
}
