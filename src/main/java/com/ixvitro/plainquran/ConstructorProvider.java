package com.ixvitro.plainquran;

/**
 * Where a ConstructorInstantiator's constructor was found.
 */
public interface ConstructorProvider {
}
