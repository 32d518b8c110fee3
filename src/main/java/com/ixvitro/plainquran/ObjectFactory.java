package com.ixvitro.plainquran;

/**
 * Makes new objects of one type.
 */
public interface ObjectFactory<T> {

    T newInstance();
}
