/*
 * Holds three int values, first, second and third, fixed when constructed.
 */
package com.ixvitro.plainquran;

public class Base {

    public final int first;
    public final int second;
    public final int third;

    public Base(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
