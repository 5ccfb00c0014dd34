/*
 * Supplies the RxJava Scheduler on which results are delivered.
 */
package com.example.webdemo.executor;

import io.reactivex.Scheduler;

/**
 * Provides the {@link Scheduler} on which results are observed.
 * 观察者的调度器。
 *
 */
public interface PostExecutionThread {
  Scheduler getScheduler();
}
