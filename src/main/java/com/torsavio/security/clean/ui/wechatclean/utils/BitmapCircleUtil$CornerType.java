/*
 * Nine constants with no fields or behavior, each naming a corner or side choice.
 */
package com.torsavio.security.clean.ui.wechatclean.utils;

public enum BitmapCircleUtil$CornerType {
    ALL,
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM,
    LEFT,
    RIGHT,
    BOTTOM,
    TOP;

    BitmapCircleUtil$CornerType() {
    }
}
