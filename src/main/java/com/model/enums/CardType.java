/*
 * Lists the three card types a card can be: VISA, MASTER, MADA.
 */
package com.model.enums;

public enum CardType {
    VISA,
    MASTER,
    MADA
}
