// Stand-in for the mini-app (applet) SDK, which no registry serves: the applet's page stack, telling its listeners when pages come and go.
package com.syvonix.lib.applet.main;

import com.syvonix.lib.applet.j.g;

import java.util.ArrayList;
import java.util.List;

public class e {

    /** Page-change listener: a page shown, a page gone, a page shown over another. */
    public interface s {
        void a(g page);

        void b(g page);

        void a(g page, g topPage);
    }

    private final List<s> listeners = new ArrayList<>();

    public void a(s listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
