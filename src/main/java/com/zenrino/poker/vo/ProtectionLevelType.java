/*
 * Whether a cash table is protected (for beginners) or open to everyone.
 */
package com.zenrino.poker.vo;

public enum ProtectionLevelType {
    NOT_PROTECTED,
    IS_PROTECTED
}
