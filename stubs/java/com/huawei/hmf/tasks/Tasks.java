// Stand-in for HMS's Tasks (com.huawei.hmf.tasks, which no registry serves): await gives a task's result, throwing ExecutionException when it failed.
package com.huawei.hmf.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        try {
            return task.getResult();
        } catch (IllegalStateException e) {
            throw new ExecutionException(e.getCause());
        }
    }
}
