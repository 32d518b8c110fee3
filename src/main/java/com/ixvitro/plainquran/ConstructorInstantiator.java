package com.ixvitro.plainquran;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConstructorInstantiator implements ObjectFactory<Object> {
  public final Constructor<?> constructor;

  public ConstructorInstantiator(
      ConstructorProvider provider, Constructor<?> constructor) {
    this.constructor = constructor;
  }

  /**
   * Supports only no-argument construction. If the constructor throws, its own exception becomes
   * the cause rather than the reflective wrapper, and an access failure is treated as impossible.
   */
  @Override
  public Object newInstance() {
    try {
      return constructor.newInstance();
    } catch (InstantiationException e) {
      throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
    } catch (InvocationTargetException e) {
      Throwable targetException = e.getTargetException();
      StringBuilder exceptionMessageBuilder = new StringBuilder();
      exceptionMessageBuilder.append("Failed to invoke ").append(constructor).append(" with no args");
      throw new RuntimeException(exceptionMessageBuilder.toString(), targetException);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }
}
