// Stand-in for the host: Architectury's side-gated runner.
package dev.architectury.utils;

import dev.architectury.platform.Platform;

import java.util.function.Supplier;

/**
 * Only runInEnv exists in this stub.
 */
public final class EnvExecutor {
    private EnvExecutor() {
    }

    public static void runInEnv(Env env, Supplier<Runnable> task) {
        if (Platform.getEnvironment() == env) {
            task.get().run();
        }
    }
}
