/*
 * Creates objects for Gson by calling a stored constructor with no arguments, turning reflective
 * failures into unchecked errors; the provider argument is not kept.
 */
package com.ixvitro.plainquran;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConstructorInstantiator implements ObjectConstructor<Object> {
  public final Constructor<?> constructor;

  public ConstructorInstantiator(
      ConstructorConstructor provider, Constructor<?> constructor) {
    this.constructor = constructor;
  }

  @Override
  public Object construct() {
    try {
      return constructor.newInstance();
    } catch (InstantiationException e) {
      throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
    } catch (InvocationTargetException e) {
      // Uses the constructor's own exception as the cause instead of the reflective wrapper.
      throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }
}
