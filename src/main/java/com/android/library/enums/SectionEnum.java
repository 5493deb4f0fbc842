/*
 * Three constants, in the order ITEM, SectionEnum, SECTION; the middle one has the same name as
 * the enum type.
 */
package com.android.library.enums;

public enum SectionEnum {

    ITEM(),SectionEnum(),SECTION();
}
