// Stand-in for the mini-app (applet) SDK, which no registry serves: one page of an applet.
package com.syvonix.lib.applet.j;

public class g {
}
