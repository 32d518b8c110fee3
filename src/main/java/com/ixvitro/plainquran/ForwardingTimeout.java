/*
 * Passes every Timeout call to the delegate, so timeout settings, deadlines and throwIfReached act
 * on the delegate's state, not this object's. Setter-style calls return whatever the delegate
 * returns, not this wrapper. Because the field is public and not final, reassigning it redirects
 * all later calls.
 */
package com.ixvitro.plainquran;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/** A {@link Timeout} which forwards all calls to another. */
public class ForwardingTimeout extends Timeout {
  public Timeout delegate;

  public ForwardingTimeout(Timeout delegate) {
    // Rejecting null here reports a missing delegate at construction instead of at the first
    // forwarded call.
    if (delegate == null) {
      throw new IllegalArgumentException("delegate == null");
    }
    this.delegate = delegate;
  }

  @Override
  public Timeout timeout(long timeout, TimeUnit unit) {
    return delegate.timeout(timeout, unit);
  }

  @Override
  public long timeoutNanos() {
    return delegate.timeoutNanos();
  }

  @Override
  public boolean hasDeadline() {
    return delegate.hasDeadline();
  }

  @Override
  public long deadlineNanoTime() {
    return delegate.deadlineNanoTime();
  }

  @Override
  public Timeout deadlineNanoTime(long deadlineNanoTime) {
    return delegate.deadlineNanoTime(deadlineNanoTime);
  }

  @Override
  public Timeout clearTimeout() {
    return delegate.clearTimeout();
  }

  @Override
  public Timeout clearDeadline() {
    return delegate.clearDeadline();
  }

  @Override
  public void throwIfReached() throws IOException {
    delegate.throwIfReached();
  }
}
