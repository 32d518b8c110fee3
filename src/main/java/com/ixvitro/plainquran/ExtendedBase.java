package com.ixvitro.plainquran;

/**
 * Adds no state or behaviour beyond Base. Only the constructor differs.
 */
public class ExtendedBase extends Base {

    public ExtendedBase(int first, int second, int third, int fourth) {
        // the fourth value is not passed on
        super(first, second, third);
    }
}
