// Stand-in for Zendesk Support's help centre screen, which no registry serves: there is no help centre behind it, so show() does nothing.
package zendesk.support.guide;

import android.content.Context;

public class HelpCenterActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public void show(Context context) {
        }
    }
}
