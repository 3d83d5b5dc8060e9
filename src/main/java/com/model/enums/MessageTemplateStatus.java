/*
 * Holds the two states, active and inactive, for message templates.
 */
package com.model.enums;

public enum MessageTemplateStatus {
    ACTIVE,
    INACTIVE
}
