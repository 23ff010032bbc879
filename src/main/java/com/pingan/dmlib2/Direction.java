package com.pingan.dmlib2;

/**
 * The way danmaku items travel; value is the dm_direction attribute value.
 */
public enum Direction {
    RIGHT_LEFT(1), LEFT_RIGHT(2), UP_DOWN(3), DOWN_UP(4);

    public final int value;

    Direction(int value) {
        this.value = value;
    }

    /** The direction with this value; RIGHT_LEFT for an unknown one. */
    public static Direction getType(int value) {
        for (Direction direction : values()) {
            if (direction.value == value) return direction;
        }
        return RIGHT_LEFT;
    }
}
