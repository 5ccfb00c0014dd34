package com.example.webdemo.executor;

import java.util.concurrent.Executor;

/**
 * Executor implementation can be based on different frameworks or techniques of asynchronous
 * execution, but every implementation will execute the interactor out of the UI thread.
 *
 * 线程调度器。它用于执行后台任务
 */
public interface ThreadExecutor extends Executor {}
