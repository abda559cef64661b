// Stand-in for the mini-app (applet) SDK, which no registry serves: the SDK's collection helper: runs the action on each item of a copy,
// so an action may add or remove items meanwhile.
package com.syvonix.lib.applet.modules.ext;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class j {

    private j() {
    }

    public static <T> void a(Iterable<? extends T> items, Function1<? super T, Unit> action) {
        ArrayList<T> copy = new ArrayList<>();
        for (T item : items) {
            copy.add(item);
        }
        for (T item : copy) {
            action.invoke(item);
        }
    }
}
